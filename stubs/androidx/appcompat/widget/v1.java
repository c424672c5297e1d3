/* Stand-in for an appcompat widget callback interface (shrunk v1); no member is called. */
package androidx.appcompat.widget;

public interface v1 {
}
