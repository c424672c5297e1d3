/*
 * Plays two roles depending on the constructor used. With a list and kind it is a response
 * listener. For kind 12 it parses the answer's visits into list, copies them into
 * PatientFragment's items, and sets the heading count and the no-records view. It then wires the
 * list adapter, row clicks and the filter spinner. A tapped visit goes to openVisit, which packs
 * the visit's fields into one string and replaces the container with PrescriptionUploadFragment.
 */
package com.google.mlkit.common.internal.model;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.q;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * App-own class under a shrunk name. With (owner) it is a grid row holder (b_2 = the row's view);
 * with (owner, list, kind) a Volley response listener: 12 = the patient's visit list (PatientFragment).
 */
public final class a_2 implements q {
    public final Object owner;
    public final ArrayList list;
    public final int kind;
    public Object b_2;

    /**
     * The one-argument form leaves list null and kind 0, so n falls through the switch and does
     * nothing.
     */
    public a_2(Object owner) {
        this(owner, null, 0);
    }

    public a_2(Object owner, ArrayList list, int kind) {
        this.owner = owner;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 12: {
                PatientFragment fragment = (PatientFragment) owner;
                fragment.progressLayout.setVisibility(View.GONE);
                try {
                    // response must be a String holding the answer text. A parse error keeps the
                    // visits read so far, and the screen is still built from them.
                    JSONArray visits = new JSONObject((String) response).getJSONArray("visits");
                    for (int i = 0; i < visits.length(); i++) list.add(visits.getJSONObject(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // items receives everything in list, including any entries it held before this
                // answer.
                fragment.items.addAll(list);
                // An empty result shows the no-records view; otherwise it is hidden.
                fragment.noRecordsLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // The count goes in as the format argument; three visits pass 3.
                fragment.headingView.setText(fragment.getString(R.string.rx_select_visit, list.size()));
                // The adapter is given list together with the keys deptName, visitDate and status.
                fragment.adapter = new PrescriptionListAdapter(fragment.getActivity(), list, "deptName", "visitDate", "status");
                fragment.listView.setAdapter(fragment.adapter);
                // The tapped row's JSONObject is taken back from the adapter by position.
                fragment.listView.setOnItemClickListener((parent, view, position, id) -> openVisit(fragment,
                        (JSONObject) parent.getItemAtPosition(position)));
                fragment.filterSpinner.setAdapter(ArrayAdapter.createFromResource(fragment.getActivity(),
                        R.array.rx_visit_filters, android.R.layout.simple_spinner_item));
                break;
            }
        }
    }

    /** Opens a visit's prescription screen; the visit goes as "deptValue", its fields joined by '^'. */
    static void openVisit(PatientFragment fragment, JSONObject visit) {
        String[] keys = {"crNo", "episodeCode", "hospCode", "visitNo", "deptCode", "deptUnitCode", "unitName",
                "deptName", "gender", "patName", "visitDate"};
        StringBuilder deptValue = new StringBuilder();
        // Keys are joined in the fixed order above with '^' between them. A missing key adds an
        // empty field, so the positions never shift. Example: crNo "123", no episodeCode and
        // hospCode "9" begin the string as "123^^9^".
        for (String key : keys) deptValue.append(deptValue.length() > 0 ? "^" : "").append(visit.optString(key));
        Bundle args = new Bundle();
        args.putString("deptValue", deptValue.toString());
        PrescriptionUploadFragment next = new PrescriptionUploadFragment();
        next.setArguments(args);
        // No addToBackStack is called, so this replacement is not recorded on the back stack.
        fragment.getFragmentManager().beginTransaction().replace(R.id.container, next).commit();
    }
}
