/*
 * Handles the server's answer to a booking sent after an online payment on PaymentStatusActivity.
 * Status "1" runs PaymentStatusUpdater kind 0 and opens AppointmentSummaryActivity with the new
 * apptno. Any other status, or a body that can't be read, runs kind 1. A network error runs kind
 * 2.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/** Answer of the booking made after an online payment: the summary, or the failure sheet. */
public final class AppointmentsResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final PaymentStatusActivity activity;

    public AppointmentsResponseListener(PaymentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("1".equals(json.getString("status"))) {
                new PaymentStatusUpdater(activity, 0).run();
                Intent intent = new Intent(activity, AppointmentSummaryActivity.class);
                intent.putExtra("appointmentDetails", activity.appointmentDetails);
                intent.putExtra("apptno", json.getString("apptno"));
                intent.putExtra("paymentType", activity.paymentType);
                intent.putExtra("transactionId", activity.clientTxId);
                activity.startActivity(intent);
                activity.finish();
                // Returning here keeps a successful booking from also running the kind 1 updater
                // below.
                return;
            }
        } catch (Exception e) {
            // A body that isn't JSON, or that lacks status or apptno, lands here and then reaches
            // the kind 1 updater.
            e.printStackTrace();
        }
        new PaymentStatusUpdater(activity, 1).run();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new PaymentStatusUpdater(activity, 2).run();
    }
}
