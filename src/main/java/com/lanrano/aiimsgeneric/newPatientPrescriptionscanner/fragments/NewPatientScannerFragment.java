/*
 * Shows the session patient's name and CR number, fetched with one GET on creation. Only after
 * that does it reveal the button that replaces this fragment in the container with
 * PatientFragment(0). A reply that is not the expected JSON is shown raw in the patient text. A
 * failed request goes to MultiDispatcher kind 6.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import org.json.JSONObject;

/** Start of the prescription scanner: fetches the session patient from the records server and opens the visit list. */
public class NewPatientScannerFragment extends Fragment {
    public TextView patientView;
    public View visitsButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_patient_scanner, container, false);
        patientView = view.findViewById(R.id.tv_patient);
        visitsButton = view.findViewById(R.id.btn_visits);
        // The replace is not added to the back stack, so Back does not return to this screen.
        visitsButton.setOnClickListener(v -> getFragmentManager().beginTransaction()
                .replace(R.id.container, new PatientFragment(0)).commit());
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/patient?crNo="
                        + new SessionPreferences(getActivity(), 0).getCrNo(),
                response -> {
                    try {
                        JSONObject p = new JSONObject(response);
                        // Example: {"firstName":"A","lastName":"B","crNo":"123"} shows as "A B
                        // (123)".
                        patientView.setText(p.getString("firstName") + " " + p.getString("lastName") + " ("
                                + p.getString("crNo") + ")");
                        // Reached only when all three fields parsed, so on a bad reply the button
                        // keeps the visibility the layout gives it.
                        visitsButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        patientView.setText(response);
                    }
                }, new MultiDispatcher(this, 6)));
        return view;
    }
}
