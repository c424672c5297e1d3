/* Stand-in for an appcompat runnable (shrunk k) handed on to a delivery runnable. */
package androidx.appcompat.widget;

public abstract class k implements Runnable {
}
