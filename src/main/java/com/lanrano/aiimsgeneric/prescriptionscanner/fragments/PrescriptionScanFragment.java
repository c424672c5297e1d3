/*
 * Fetches the session patient by CR number and shows the name and number. Once the reply parses,
 * it enables the buttons that open the upload and list screens. A reply that is not the expected
 * JSON is shown as raw text, and the buttons keep the state the layout gives them. A failed
 * request goes to MultiTypeCallback type 12.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import org.json.JSONObject;

/** The older prescription scanner: the session patient, and the way to upload a prescription or see the uploads. */
public class PrescriptionScanFragment extends Fragment {
    public TextView patientView;
    public View uploadButton, listButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_scan, container, false);
        patientView = view.findViewById(R.id.tv_patient);
        uploadButton = view.findViewById(R.id.btn_open_upload);
        listButton = view.findViewById(R.id.btn_open_list);
        // Each tap creates a new fragment instance.
        uploadButton.setOnClickListener(v -> open(new PrescriptionUploadFragment()));
        listButton.setOnClickListener(v -> open(new PrescriptionListFragment()));
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/patient?crNo="
                        + new SessionPreferences(getActivity(), 0).getCrNo(), response -> {
                    try {
                        JSONObject p = new JSONObject(response);
                        patientView.setText(p.getString("firstName") + " " + p.getString("lastName") + " ("
                                + p.getString("crNo") + ")");
                        // Reached only after the name and number parse, so a bad reply leaves both
                        // buttons untouched.
                        uploadButton.setEnabled(true);
                        listButton.setEnabled(true);
                    } catch (Exception e) {
                        patientView.setText(response);
                    }
                }, new MultiTypeCallback(this, 12)));
        return view;
    }

    private void open(Fragment next) {
        // addToBackStack lets Back return here from the opened screen.
        getFragmentManager().beginTransaction().replace(R.id.container, next).addToBackStack(null).commit();
    }
}
