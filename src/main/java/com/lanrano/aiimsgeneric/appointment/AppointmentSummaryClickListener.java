package com.lanrano.aiimsgeneric.appointment;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

public final class AppointmentSummaryClickListener implements View.OnClickListener {

    public final AppointmentSummaryActivity activity;
    public final String crNo;

    public AppointmentSummaryClickListener(AppointmentSummaryActivity activity, String crNo) {
        this.activity = activity;
        this.crNo = crNo;
    }

    @Override
    public void onClick(View v) {
        String patCrNo = crNo;
        String patientCrNo = activity.appointment.crNo;
        View progressView = activity.progressView;
        progressView.setVisibility(View.VISIBLE);
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET,
                ApiConstants.DELETE_APPOINTMENT_URL + patCrNo + "&hospcode=21917&crNo=" + patientCrNo,
                new androidx.transition.h(activity, progressView, patCrNo, 2),
                new androidx.fragment.app.f(8, activity, progressView));
        jsonArrayRequest.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(activity).addToRequestQueue(jsonArrayRequest);
    }
}
