/* Stand-in for Material's BottomSheetBehavior (shrunk from = B, setState = I): the sheet state shown through visibility. */
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    private static final int STATE_HIDDEN = 5;

    private final View sheet;

    private BottomSheetBehavior(View sheet) { this.sheet = sheet; }

    /* Shrunk from(View). */
    public static BottomSheetBehavior B(View view) {
        if (view == null) throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        // A new one is built on each call, while Material returns the view's CoordinatorLayout
        // behaviour.
        return new BottomSheetBehavior(view);
    }

    /* Shrunk setState(int). */
    public void I(int newState) { sheet.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE); }
}
