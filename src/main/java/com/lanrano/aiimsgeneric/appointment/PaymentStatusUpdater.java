/*
 * Ends the loading state of PaymentStatusActivity by hiding progressLayout and showing dataLayout.
 * Action 0 stops there, while every other action also calls showFailedDialog. run() changes views,
 * so it has to execute on the main thread.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;

public final class PaymentStatusUpdater implements Runnable {
    public final int action;
    public final PaymentStatusActivity activity;

    public PaymentStatusUpdater(PaymentStatusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.progressLayout.setVisibility(View.GONE);
                activity.dataLayout.setVisibility(View.VISIBLE);
                break;
            // Cases 1, 2 and default are identical, so any action other than 0 shows the failure
            // dialog.
            case 1:
                activity.progressLayout.setVisibility(View.GONE);
                activity.dataLayout.setVisibility(View.VISIBLE);
                activity.showFailedDialog();
                break;
            case 2:
                activity.progressLayout.setVisibility(View.GONE);
                activity.dataLayout.setVisibility(View.VISIBLE);
                activity.showFailedDialog();
                break;
            default:
                activity.progressLayout.setVisibility(View.GONE);
                activity.dataLayout.setVisibility(View.VISIBLE);
                activity.showFailedDialog();
                break;
        }
    }
}
