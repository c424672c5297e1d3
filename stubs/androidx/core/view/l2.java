/* Stand-in for androidx core's WindowInsetsCompat (shrunk l2) over platform WindowInsets. */
package androidx.core.view;

import android.view.WindowInsets;

public class l2 {
    public final j2 a;

    public l2(WindowInsets insets) { a = new j2(insets); }

    /* Shrunk getSystemWindowInsetBottom. */
    public int a() { return a.w.getSystemWindowInsetBottom(); }

    /* Shrunk getSystemWindowInsetLeft. */
    public int b() { return a.w.getSystemWindowInsetLeft(); }

    /* Shrunk getSystemWindowInsetRight. */
    public int c() { return a.w.getSystemWindowInsetRight(); }

    /* Shrunk getSystemWindowInsetTop. */
    public int d() { return a.w.getSystemWindowInsetTop(); }

    @Override
    public boolean equals(Object other) { return other instanceof l2 && ((l2) other).a.w.equals(a.w); }

    @Override
    public int hashCode() { return a.w.hashCode(); }
}
