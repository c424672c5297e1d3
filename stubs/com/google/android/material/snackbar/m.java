/* Stand-in for Material's BaseTransientBottomBar (shrunk m): the bar view and its extra inset margins m, n, o. */
package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;

public class m {
    public final View a;
    public int m, n, o;

    public m(View bar) { a = bar; }

    /* Shrunk updateMargins: adds the bottom, left and right insets to the bar's margins. */
    public void e() {
        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
        // This overwrites the margins with m, n and o, while Material adds them to the original
        // margins.
        mp.bottomMargin = m;
        mp.leftMargin = n;
        mp.rightMargin = o;
        a.requestLayout();
    }
}
