/*
 * Loads the logged-in patient's details and lab report list with two independent GET requests sent
 * at creation. Both are keyed by the session's CR number, and the details request also by the
 * mobile number. showNoReports and showReports redraw the report area: the first clears it and
 * shows the empty message, the second inflates one row per entry in reportList, in the list's
 * current order. Each row carries two click listeners that share this fragment and the row's
 * entry: one opens the report detail screen and the other opens the trends screen.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.model.StringTriple;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

/** The patient's lab reports, newest first; a row opens the report, its Trends button the test's trends. */
public class LabReportFragment extends Fragment {
    public View progressView;
    public TextView crNoView, nameView, noReportsView;
    public LinearLayout reportRows;
    /**
     * The field is final, so the same list instance stays in use; it must be filled in place
     * before showReports reads it.
     */
    public final List<StringTriple> reportList = new ArrayList<>();
    public SessionPreferences session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab_reports, container, false);
        session = new SessionPreferences(getActivity(), 0);
        progressView = view.findViewById(R.id.progress_view);
        crNoView = view.findViewById(R.id.cr);
        nameView = view.findViewById(R.id.name);
        noReportsView = view.findViewById(R.id.tv_no_reports);
        reportRows = view.findViewById(R.id.report_rows);

        // This one object handles both the success and the error of the patient request.
        b patientListener = new b(this, 24);
        StringRequest patientRequest = new StringRequest(Request.Method.GET, AppConstants.PATIENT_DETAILS_URL + session.getCrNo()
                + "&hospcode=21917&mobileno=" + session.getMobileNo(), patientListener, patientListener);
        patientRequest.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(patientRequest);

        // The progress view is tied to the report list request only; the patient request runs
        // without it.
        progressView.setVisibility(View.VISIBLE);
        // The two requests run in parallel, so their replies may arrive in either order.
        StringRequest reportsRequest = new StringRequest(Request.Method.GET, AppConstants.LAB_REPORTS_URL + session.getCrNo()
                + "&hospcode=21917", new CallbackDispatcher(this, 24), new d(this, 23));
        reportsRequest.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(reportsRequest);
        return view;
    }

    /**
     * Removes any rows drawn earlier so that stale reports do not remain under the empty message.
     */
    public void showNoReports() {
        progressView.setVisibility(View.GONE);
        reportRows.removeAllViews();
        noReportsView.setVisibility(View.VISIBLE);
    }

    public void showReports() {
        noReportsView.setVisibility(View.GONE);
        reportRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each entry's detail is the test name shown, its key is the date shown, and its value is
        // the report id passed on when the row is clicked.
        for (StringTriple report : reportList) {
            View row = inflater.inflate(R.layout.lab_report_row, reportRows, false);
            ((TextView) row.findViewById(R.id.tv_report_test)).setText(report.detail);
            ((TextView) row.findViewById(R.id.tv_report_date)).setText(report.key);
            row.setOnClickListener(new MultiPurposeClickListener(0, this, report));
            row.findViewById(R.id.btn_trends).setOnClickListener(new MultiPurposeClickListener(1, this, report));
            reportRows.addView(row);
        }
    }
}
