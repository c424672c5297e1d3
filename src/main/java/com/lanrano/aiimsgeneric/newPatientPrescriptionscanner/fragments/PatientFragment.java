/*
 * Fragment that, on each view creation, binds a list, a progress layout, a no-records layout, a
 * heading and a filter spinner. It then queues a request to AppConstants.PATIENT_VISITS_URL with
 * Request.Method.POST. The request object is built with this fragment, a fresh JSON list and
 * CalendarResponseListener, and added to the Volley queue from VolleyHelper. Results arrive later
 * on the main thread, after the view has been returned. The filter spinner gets its selection
 * listener before the request is queued.
 */
package com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.a2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.TariffEnquiry.CalendarResponseListener;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONObject;

public final class PatientFragment extends Fragment {


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and empty.
     */
    public PatientFragment() {
        // Required empty public constructor
    }

    /**
     * BackClickListener calls this with 0. The argument is not stored, so the result is the same
     * as the no-argument constructor.
     */
    public PatientFragment(int i) {}

    public ListView listView;
    public SessionPreferences loadingHelper;
    public LinearLayout progressLayout, noRecordsLayout;
    public AppCompatTextView headingView;
    /**
     * Raw list created empty each time the view is built, so a recreated view starts with no
     * items.
     */
    public ArrayList items;
    public PrescriptionListAdapter adapter;
    public Spinner filterSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fview =  inflater.inflate(R.layout.fragment_patient, container, false);

        AppCompatActivity actionBar = (AppCompatActivity) getActivity();
        actionBar.getSupportActionBar().x();

        loadingHelper = new SessionPreferences(getActivity(), 0);

        listView = (ListView)fview.findViewById(R.id.lv);
        progressLayout = (LinearLayout)fview.findViewById(R.id.pb);
        GeometricProgressView progressView = (GeometricProgressView)fview.findViewById(R.id.progress_view);
        noRecordsLayout = (LinearLayout)fview.findViewById(R.id.noRecords);
        headingView = (AppCompatTextView)fview.findViewById(R.id.selectVisitHeading);

        // Reset here rather than at declaration, so items left over from an earlier view of this
        // fragment are dropped.
        items = new ArrayList();
        filterSpinner = (Spinner)fview.findViewById(R.id.filter_spinner);
        filterSpinner.setOnItemSelectedListener(new a2(this, 11));

        String URL = AppConstants.PATIENT_VISITS_URL;

        // This same list instance is handed to the response listener object, so that object and
        // this method refer to one list.
        ArrayList<JSONObject> json = new ArrayList<JSONObject>();

        Request strReq = new com.atom.atompaynetzsdk.e(this, Request.Method.POST,
                URL, new com.google.mlkit.common.internal.model.a_2(this, json, 12),
                new CalendarResponseListener(this, 10), 13);
        // Requests here use a DefaultRetryPolicy built with 50000; the upload screens use the same
        // value.
        strReq.k = new DefaultRetryPolicy(50000);

        // Queued with the activity as context. The view below is returned before any response can
        // be delivered.
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(strReq);

        return fview;
    }
}
