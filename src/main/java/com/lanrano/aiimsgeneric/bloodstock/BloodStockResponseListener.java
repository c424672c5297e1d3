/*
 * Handles a JSON object answer for the screen held in target, chosen by kind. Only kind 5 is
 * handled: the prescription details of one visit on PrescriptionUploadFragment. Any other kind
 * leaves the answer unused. rxDetailsUrl builds the request address from the fragment's crNo,
 * episodeCode and visitNo, and n then shows the status and the uploaded documents. Tapping a row
 * swaps the container to PatientPrescriptionFragment for the same visit.
 */
package com.lanrano.aiimsgeneric.bloodstock;

import android.os.Bundle;
import android.view.View;

import com.android.volley.q;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientPrescriptionFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Volley response listener; kind 5 = a visit's prescription details on PrescriptionUploadFragment. */
public final class BloodStockResponseListener implements q {
    /**
     * n casts this to the screen that kind names, so the pair must match or n throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public BloodStockResponseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The visit's prescription details, as PrescriptionUploadFragment asks for them. */
    public static String rxDetailsUrl(PrescriptionUploadFragment f) {
        // The three values are appended without URL encoding; for example crNo 123, episodeCode 4
        // and visitNo 1 end the address with crNo=123&episodeCode=4&visitNo=1.
        return ApiConstants.BASE_URL + "HISDRDESK/services/restful/rx/get/patient/rxDetails?hospitalCode=21917&Modval=5&crNo="
                + f.crNo + "&episodeCode=" + f.episodeCode + "&visitNo=" + f.visitNo;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 5: {
                PrescriptionUploadFragment fragment = (PrescriptionUploadFragment) target;
                fragment.progressLayout.setVisibility(View.GONE);
                // The answer must be a JSONObject. A missing status shows "Status:" followed by a
                // tab and nothing else, because optString returns an empty string.
                JSONObject details = (JSONObject) response;
                fragment.statusView.setText("Status: \t" + details.optString("status"));
                List<JSONObject> rows = new ArrayList<>();
                JSONArray documents = details.optJSONArray("documents");
                // A missing or non-array documents field leaves rows empty instead of throwing,
                // and the list then shows nothing.
                for (int i = 0; documents != null && i < documents.length(); i++) rows.add(documents.optJSONObject(i));
                // The rows go to the adapter together with the keys doc_type, file_name and
                // uploaded_on.
                fragment.listView.setAdapter(new PrescriptionListAdapter(fragment.getActivity(), rows, "doc_type",
                        "file_name", "uploaded_on"));
                // A row opens the pages uploaded for this visit.
                fragment.listView.setOnItemClickListener((parent, view, position, id) -> {
                    Bundle args = new Bundle();
                    // The pages screen gets the visit as one caret-joined string,
                    // episodeCode^crNo^visitNo, for example 4^123^1. The tapped position is not
                    // used, so every row opens the same pages.
                    args.putString("details", fragment.episodeCode + "^" + fragment.crNo + "^" + fragment.visitNo);
                    PatientPrescriptionFragment pages = new PatientPrescriptionFragment();
                    pages.setArguments(args);
                    // replace removes the current fragment from the container, and since the
                    // transaction is not added to the back stack, Back does not return to it.
                    fragment.getFragmentManager().beginTransaction().replace(R.id.container, pages).commit();
                });
                break;
            }
        }
    }
}
