/*
 * Reads the CR number from the "crno" argument, shows it in the heading and fetches that patient's
 * prescriptions with one GET. showPrescriptions turns the "prescriptions" array into JSON rows for
 * PrescriptionListAdapter. The adapter titles each row with doc_type and puts file_name and
 * visit_date below. Rows keep the order the server sends.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Every prescription uploaded for a patient (argument "crno"), newest visit first. */
public class PrescriptionDetailFragment extends Fragment {
    public TextView headingView;
    public ListView listView;

    public PrescriptionDetailFragment() {
    }

    public PrescriptionDetailFragment(int unused) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_detail, container, false);
        headingView = view.findViewById(R.id.tv_detail_heading);
        listView = view.findViewById(R.id.detail_list);
        // Arguments must be set before the fragment is shown, or this call throws.
        String crNo = getArguments().getString("crno");
        headingView.setText(getString(R.string.rx_prescriptions_of, crNo));
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/patient/prescriptions?crNo=" + crNo,
                this::showPrescriptions, error -> kotlin.jvm.internal.i.l(getActivity(), error)));
        return view;
    }

    public void showPrescriptions(String response) {
        List<JSONObject> rows = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(response).getJSONArray("prescriptions");
            // A malformed item stops the loop; rows read before it are still listed.
            for (int i = 0; i < list.length(); i++) rows.add(list.getJSONObject(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an empty result the heading is replaced by the no-prescription message, and the empty
        // adapter is still set.
        if (rows.isEmpty()) headingView.setText(R.string.rx_no_prescription);
        listView.setAdapter(new PrescriptionListAdapter(getActivity(), rows, "doc_type", "file_name", "visit_date"));
    }
}
