package com.lanrano.aiimsgeneric.appointment;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import com.lanrano.aiimsgeneric.payment.TransactionHistory;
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
        int i = this.type;
        AppCompatDialog appCompatDialog = this.dialog;
        switch (i) {
            case 0:
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;
                appCompatDialog.dismiss();
                return;
            default:
                int h1 = TransactionHistory.DEFAULT_VALUE;
                appCompatDialog.dismiss();
                return;
        }
    }
}
