/* Stand-in for androidx core's WindowInsetsCompat.Impl (shrunk j2) over platform WindowInsets. */
package androidx.core.view;

import android.view.WindowInsets;

public class j2 {
    public final WindowInsets w;

    public j2(WindowInsets w) { this.w = w; }

    /* Shrunk isConsumed. */
    public boolean m() { return w.isConsumed(); }
}
