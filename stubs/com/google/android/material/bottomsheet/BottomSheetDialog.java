/* Stand-in for Material's BottomSheetDialog: shows its content at the bottom inside the design_bottom_sheet frame. */
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends f {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View view) {
        Context c = getContext();
        // This uses a plain bottom frame, while Material nests design_bottom_sheet in a
        // CoordinatorLayout with a BottomSheetBehavior.
        FrameLayout sheet = new FrameLayout(c);
        sheet.setId(c.getResources().getIdentifier("design_bottom_sheet", "id", c.getPackageName()));
        sheet.addView(view);
        super.setContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
