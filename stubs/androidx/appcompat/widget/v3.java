/* Stand-in for appcompat's Toolbar.OnMenuItemClickListener (shrunk v3); the type of Toolbar.I. */
package androidx.appcompat.widget;

public interface v3 {
}
