/* Stand-in for androidx core's MenuProvider (shrunk s); an element type only. */
package androidx.core.view;

public interface s {
}
