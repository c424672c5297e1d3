/* Stand-in for appcompat's AppCompatDelegateImpl (shrunk m0): the members its LIB callbacks use. */
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;

public class m0 {
    private final AppCompatActivity activity;
    public ActionBar o;

    public m0(AppCompatActivity activity) { this.activity = activity; }

    /* Shrunk initWindowDecorActionBar. */
    public void C() { if (o == null) o = activity.getSupportActionBar(); }

    /* Shrunk getActionBarThemedContext. */
    public Context z() { return activity; }

    /* Shrunk updateStatusGuard: the new top inset. */
    public int L(androidx.core.view.l2 insets, Rect rect) { return insets.d(); }
}
