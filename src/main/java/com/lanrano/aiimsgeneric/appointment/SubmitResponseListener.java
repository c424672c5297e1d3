/*
 * Hands control from the slot screen to the payment result screen once the report request answers,
 * whatever the answer holds.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;

import com.android.volley.q;

/** Answer of the payment report: goes on to the payment result screen. */
public final class SubmitResponseListener implements q {
    public final OPDAppointmentSlotSelectionActivity activity;
    public final Intent statusIntent;

    public SubmitResponseListener(OPDAppointmentSlotSelectionActivity activity, Intent statusIntent) {
        this.activity = activity;
        this.statusIntent = statusIntent;
    }

    @Override
    public void n(Object response) {
        // The status screen starts before finish, so the slot screen leaves the back stack and
        // back does not return to it.
        activity.startActivity(statusIntent);
        activity.finish();
    }
}
