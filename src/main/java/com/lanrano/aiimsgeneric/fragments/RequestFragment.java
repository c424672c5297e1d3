/*
 * Loads the patient's record requests with one GET keyed by the session's CR number and lists
 * them. The response goes straight to showRequests, which parses the "requests" array into
 * PatientRecord objects for RecordsAdapter. A failed request goes to MultiDispatcher kind 3. The
 * list and empty-state views are looked up before the request is queued, because showRequests uses
 * both.
 */
package com.lanrano.aiimsgeneric.fragments;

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
import com.lanrano.aiimsgeneric.adapter.RecordsAdapter;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.model.PatientRecord;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The patient's record requests (e.g. copies of records, uploaded documents) with their status. */
public class RequestFragment extends Fragment {
    public ListView listView;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        listView = view.findViewById(R.id.request_list);
        emptyView = view.findViewById(R.id.tv_empty);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "records/requests?crNo=" + new SessionPreferences(getActivity(), 0).getCrNo(),
                this::showRequests, new MultiDispatcher(this, 3)));
        return view;
    }

    public void showRequests(String response) {
        List<PatientRecord> records = new ArrayList<>();
        try {
            // Parsing stops at the first missing key or malformed item; items read before it are
            // still shown, and an unreadable body leaves the list empty.
            JSONArray list = new JSONObject(response).getJSONArray("requests");
            for (int i = 0; i < list.length(); i++) {
                JSONObject r = list.getJSONObject(i);
                records.add(new PatientRecord(r.getString("code"), r.getString("label"), r.getString("description"),
                        r.getString("type"), r.getString("status")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty text shows whenever nothing was parsed, whether the server sent no requests or
        // the body failed to parse.
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        // Each call sets a fresh adapter rather than updating the old one.
        listView.setAdapter(new RecordsAdapter(getActivity(), records));
    }
}
