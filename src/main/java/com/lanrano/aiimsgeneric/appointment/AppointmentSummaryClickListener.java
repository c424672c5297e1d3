/*
 * Handles a click by fetching the receipt for one transaction. It shows the activity's progress
 * view and builds a GET request whose query carries the stored transaction id and the CR number of
 * the activity's current appointment. The request is queued on the shared Volley helper, and both
 * the success callback and the error callback are handed that same progress view.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

public final class AppointmentSummaryClickListener implements View.OnClickListener {

    public final AppointmentSummaryActivity activity;
    public final String transactionId;

    public AppointmentSummaryClickListener(AppointmentSummaryActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void onClick(View v) {
        String patientCrNo = activity.appointment.crNo;
        View progressView = activity.progressView;
        progressView.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET,
                ApiConstants.RECEIPT_URL + transactionId + "&hospcode=21917&crNo=" + patientCrNo,
                new androidx.transition.h(activity, progressView, transactionId, 2),
                new androidx.fragment.app.f(8, activity, progressView));
        // Every request in this package gets field k set to a new instance built from 50000 before
        // it is queued.
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(activity).addToRequestQueue(request);
    }
}
