/*
 * Fetches the session patient's uploaded prescriptions with one GET on creation and lists them.
 * showList parses the "prescriptions" array into JSON rows for PrescriptionListAdapter, titled by
 * fileName with uploadedOn below. A failed request goes to MultiDispatcher kind 8.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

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
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The older prescription scanner: the prescriptions the patient has uploaded. */
public class PrescriptionListFragment extends Fragment {
    public ListView listView;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_list, container, false);
        listView = view.findViewById(R.id.prescription_list);
        emptyView = view.findViewById(R.id.tv_empty);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "prescription/list?crNo=" + new SessionPreferences(getActivity(), 0).getCrNo(),
                this::showList, new MultiDispatcher(this, 8)));
        return view;
    }

    public void showList(String response) {
        List<JSONObject> rows = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(response).getJSONArray("prescriptions");
            // A malformed item stops the loop; items read before it are still listed.
            for (int i = 0; i < list.length(); i++) rows.add(list.getJSONObject(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty text shows when nothing was parsed, for an empty array and an unreadable body
        // alike.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new PrescriptionListAdapter(getActivity(), rows, "fileName", "uploadedOn"));
    }
}
