/* Stand-in for androidx core's Insets (shrunk g). */
package androidx.core.graphics;

public final class g {
    public final int left, top, right, bottom;

    private g(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /* Shrunk Insets.of. */
    public static g b(int left, int top, int right, int bottom) { return new g(left, top, right, bottom); }

    /* Shrunk toPlatformInsets. */
    public android.graphics.Insets e() { return android.graphics.Insets.of(left, top, right, bottom); }
}
