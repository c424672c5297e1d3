/*
 * Fills the prescription upload fragment's document-type spinner from a server answer when kind is
 * 13; any other kind does nothing. Each entry of the docTypes array is kept three ways: the whole
 * object in the caller's list, its name in fragment.docTypes for display, and a name-to-code
 * mapping in fragment.docTypeCodes. The mapping lets a chosen name be turned back into its code.
 */
package com.cambotutorial.sovary.qrscanner.util;

import android.widget.ArrayAdapter;

import com.android.volley.q;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Volley response listener; kind 13 = the document types offered in the prescription upload dialog. */
public final class DocTypeResponseListener implements q {
    public final PrescriptionUploadFragment fragment;
    public final ArrayList<JSONObject> list;
    public final int kind;

    public DocTypeResponseListener(PrescriptionUploadFragment fragment, ArrayList<JSONObject> list, int kind) {
        this.fragment = fragment;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 13: {
                JSONArray types = ((JSONObject) response).optJSONArray("docTypes");
                // Both fragment collections are emptied before refilling, but list is only
                // appended to here.
                fragment.docTypes.clear();
                fragment.docTypeCodes.clear();
                // A missing docTypes array gives zero rounds and an empty spinner.
                for (int i = 0; types != null && i < types.length(); i++) {
                    JSONObject type = types.optJSONObject(i);
                    list.add(type);
                    fragment.docTypes.add(type.optString("name"));
                    // Two types sharing a name keep only the later code in the map, while the name
                    // appears twice in the spinner.
                    fragment.docTypeCodes.put(type.optString("name"), type.optString("code"));
                }
                fragment.typeSpinner.setAdapter(new ArrayAdapter<>(fragment.getActivity(),
                        android.R.layout.simple_spinner_item, fragment.docTypes));
                break;
            }
        }
    }
}
