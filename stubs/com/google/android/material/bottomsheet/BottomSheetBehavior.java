/* Stand-in for Material's BottomSheetBehavior (shrunk from = B, setState = I): the sheet state shown through visibility. */
package com.google.android.material.bottomsheet;

import android.view.View;
import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    private static final WeakHashMap<View, BottomSheetBehavior> BEHAVIORS = new WeakHashMap<>();

    private final View sheet;
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(View sheet) { this.sheet = sheet; }

    /* Shrunk from(View). */
    public static BottomSheetBehavior B(View view) {
        if (view == null) throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        BottomSheetBehavior b = BEHAVIORS.get(view);
        if (b == null) BEHAVIORS.put(view, b = new BottomSheetBehavior(view));
        return b;
    }

    /* Shrunk setState(int). */
    public void I(int newState) {
        state = newState;
        sheet.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }

    public int getState() { return state; }
}
