/*
 * Handles the server reply to a slot check and decides the next step in booking. A reply must
 * parse as JSON with status "1", or nothing happens. An existing booking for the same department
 * and date, or a date whose booking window is closed, stops the flow with a dialog. Otherwise a
 * zero amount, or a disabled slot mode, asks for confirmation before SlotDialogClickListener
 * books. A paid amount with slots enabled opens the payment options.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.app.AlertDialog;

import com.android.volley.Response;

import org.json.JSONObject;

public final class SlotBookingResponseListener implements Response.Listener {

    public final OPDAppointmentSlotSelectionActivity activity;
    public final double amount;

    public SlotBookingResponseListener(OPDAppointmentSlotSelectionActivity activity, double amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onResponse(Object obj) {
        String rawResponse = (String) obj;

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(rawResponse);
            String status = jsonObject.getString("status");
            // Any other status, a missing key or unparsable JSON ends silently, with no dialog.
            if (status.equalsIgnoreCase("1")) {
                // duplicatecount arrives as a string. A non-numeric value throws, and the
                // exception handler below swallows it.
                if (Integer.parseInt(jsonObject.getString("duplicatecount")) > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("You have already booked appointment in this department for selected date. Do you want to change the consultant!!");
                    // Proceed uses type 0 and reopens the department screen. Cancel uses type 1
                    // and goes to the login screen. Both close this activity.
                    builder.setPositiveButton("Proceed", new SlotDialogClickListener(activity, 0));
                    builder.setNegativeButton("Cancel", new SlotDialogClickListener(activity, 1));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                } else if (OPDAppointmentSlotSelectionActivity.isBookingClosed(activity.slots.get(0).date)) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Information")
                            .setMessage("Appointments can only be booked before 10:00 am on the same day. Please book appointment for another date.")
                            .setPositiveButton("OK", null)
                            .show();
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // An exact 0.0 amount skips payment. Proceed uses type 2, which books with payment code
        // "3".
        if (this.amount == 0.0d) {
            try {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setMessage("Do you want to proceed?");
                builder2.setPositiveButton("Proceed", new SlotDialogClickListener(activity, 2));
                builder2.setNegativeButton("Cancel", null);
                AlertDialog dialog2 = builder2.create();
                dialog2.show();
                return;
            } catch (Exception e2) {
                return;
            }
        }
        try {
            // With slots enabled a paid booking goes to payment first. Otherwise type 3 falls to
            // the default branch and books with code "2". Any exception while showing these is
            // ignored.
            if (activity.slotsEnabled) {
                activity.showPaymentOptions();
            } else {
                AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                builder3.setMessage("Do you want to proceed?");
                builder3.setPositiveButton("Proceed", new SlotDialogClickListener(activity, 3));
                builder3.setNegativeButton("Cancel", null);
                AlertDialog dialog3 = builder3.create();
                dialog3.show();
            }
        } catch (Exception e3) {
        }
    }
}
