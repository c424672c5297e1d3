/* Stand-in for androidx core's WindowInsetsCompat.BuilderImpl (shrunk d2) over the platform builder. */
package androidx.core.view;

import android.view.WindowInsets;

public class d2 {
    private final WindowInsets.Builder b;

    public d2(l2 insets) { b = new WindowInsets.Builder(insets.a.w); }

    /* Shrunk setSystemWindowInsets. */
    public void g(androidx.core.graphics.g insets) { b.setSystemWindowInsets(insets.e()); }

    public l2 build() { return new l2(b.build()); }
}
