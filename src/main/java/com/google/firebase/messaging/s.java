/*
 * Handles the server answer to a prescription upload when kind is 9. It hides the upload
 * fragment's progress and shows the answer's message as a long toast. When status is "1" it also
 * clears the fragment's held content and requests the visit's details again. That second answer
 * goes to BloodStockResponseListener kind 5, and its failure goes to MultiDispatcher kind 7.
 */
package com.google.firebase.messaging;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.q;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockResponseListener;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.LinkedHashSet;

import org.json.JSONObject;

/**
 * App-own class under a shrunk name. Kind 9: the answer to a prescription upload of
 * PrescriptionUploadFragment. Field e is the key set its LIB role (frame cache) keeps.
 */
public final class s implements q {
    public final LinkedHashSet<Object> e = new LinkedHashSet<>();
    public final Object target;
    public final String docType, docTypeCode, fileName;
    public final int kind;

    public s(Object target, String docType, String docTypeCode, String fileName, int kind) {
        this.target = target;
        this.docType = docType;
        this.docTypeCode = docTypeCode;
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 9: {
                // For kind 9, target must be a PrescriptionUploadFragment, or this cast throws
                // ClassCastException.
                PrescriptionUploadFragment fragment = (PrescriptionUploadFragment) target;
                fragment.progressLayout.setVisibility(View.GONE);
                JSONObject answer = (JSONObject) response;
                Toast.makeText(fragment.getActivity(), answer.optString("message"), Toast.LENGTH_LONG).show();
                // The status is compared as text; optString turns a numeric 1 into "1", so it
                // matches too. Any other status leaves the fragment unchanged apart from the
                // toast.
                if ("1".equals(answer.optString("status"))) {
                    // contentBase64 is not cleared here on failure, so the same content stays held
                    // for another attempt.
                    fragment.contentBase64 = null;
                    // Shows the visit again, now with this upload.
                    VolleyHelper.getInstance(fragment.getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.GET,
                            BloodStockResponseListener.rxDetailsUrl(fragment), null,
                            new BloodStockResponseListener(fragment, 5), new MultiDispatcher(fragment, 7)));
                }
                break;
            }
        }
    }
}
