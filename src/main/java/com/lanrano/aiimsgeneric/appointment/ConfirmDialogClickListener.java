/*
 * Handles a dialog button press on the slot selection screen. Action 0 closes the activity, and
 * any other action reloads its calendar through loadCalendarDates. The which argument is ignored,
 * so every button of that dialog does the same thing.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final OPDAppointmentSlotSelectionActivity activity;

    public ConfirmDialogClickListener(OPDAppointmentSlotSelectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.loadCalendarDates();
                break;
        }
    }
}
