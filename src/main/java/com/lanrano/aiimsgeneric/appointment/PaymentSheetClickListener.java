/*
 * Handles taps on the buttons of a bottom sheet shown over PaymentStatusActivity. Action 0 sets
 * the activity's paymentType to "2" and only dismisses the sheet, leaving the user on the status
 * screen. Action 1 and every other value dismiss the sheet, open PatientDrawerHomeActivity and
 * finish the status screen.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

public final class PaymentSheetClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentStatusActivity activity;
    public final com.google.android.material.bottomsheet.f bottomSheetDialog;

    public PaymentSheetClickListener(PaymentStatusActivity activity,
                                     com.google.android.material.bottomsheet.f bottomSheetDialog, int action) {
        this.action = action;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.paymentType = "2";
                bottomSheetDialog.dismiss();
                break;
            case 1:
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(activity, PatientDrawerHomeActivity.class);
                // CLEAR_TOP removes activities stacked above an existing home instance. finish()
                // then ensures Back cannot return to the payment status screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            // Behaves exactly like case 1.
            default:
                bottomSheetDialog.dismiss();
                Intent intent2 = new Intent(activity, PatientDrawerHomeActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                activity.finish();
                break;
        }
    }
}
