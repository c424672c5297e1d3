/*
 * Dismisses the bottom sheet dialog it was built with whenever the clicked view fires, whatever
 * type value it carries.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {

    public final int type;
    public final BottomSheetDialog dialog;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
