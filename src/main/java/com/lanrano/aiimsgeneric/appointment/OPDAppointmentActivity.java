/*
 * Shows a patient picker fed from the CR list stored in the session, plus a radio group that picks
 * what to load for that patient. The picker is filled first and preselected to the session's
 * patient. Each radio change then builds a GET request with that entry's CR number and queues it
 * on the shared Volley helper. The success and error callbacks take over the result. A picker
 * entry with no CR number sends no request and only rebuilds the picker.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a2;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.App;
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

public class OPDAppointmentActivity extends AppCompatActivity {

    /**
     * Session store with preference mode 0. It provides the serialized CR list and the patient
     * details used for preselection.
     */
    public SessionPreferences patientSession;
    public Spinner departmentSpinner;
    public View spinnerView;
    public ListView departmentList;
    public TextView noDepartmentText;
    public RadioGroup departmentTypeGroup;
    public GeometricProgressView progressView;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opdappointment);
        progressView = findViewById(R.id.progress_view);
        noDepartmentText = findViewById(R.id.tv_no_department_found);
        patientSession = new SessionPreferences(this, 0);
        getSupportActionBar().o(true);
        departmentTypeGroup = findViewById(R.id.radio_group_department_type);
        // The default check is made before the change listener is attached, so it sends no request
        // on start.
        departmentTypeGroup.check(R.id.radio_general);
        departmentSpinner = findViewById(R.id.for_spinner);
        spinnerView = findViewById(R.id.for_spinner_view);
        departmentList = findViewById(R.id.department_list);

        departmentSpinner.setOnItemSelectedListener(new a2(this, 8));

        // The picker must hold an entry before any radio change runs, because both load methods
        // read its selected item.
        populateDoctorSpinner();
        departmentTypeGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Runs for the "all" radio choice. A fresh list and a VolleyHelper built with list code 10
     * form the success listener, and a MultiTypeCallback of type 1 handles errors.
     */
    public final void loadAppointmentsForPatient() {
        progressView.setVisibility(View.VISIBLE);
        String url;
        final com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem patientInfo = (com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem) departmentSpinner.getSelectedItem();
        // An entry without a CR number hides the progress again and rebuilds the picker from the
        // session, so no request goes out.
        if (patientInfo.crNo == null) {
            progressView.setVisibility(View.GONE);
            populateDoctorSpinner();
            return;
        }
        final ArrayList appointmentList = new ArrayList<>();
        final VolleyHelper volleyHelper = new VolleyHelper(this, appointmentList, 10);
        url = ApiConstants.DEPARTMENT_LIST_URL + "&patCrNo=" + patientInfo.crNo;
        StringRequest jsonRequest = new StringRequest(Request.Method.GET, url, volleyHelper, new MultiTypeCallback(this, 1));
        jsonRequest.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(jsonRequest);
    }

    /**
     * Rebuilds the picker adapter from the session CR list and selects the entry whose toString
     * equals that of the session patient details.
     */
    public final void populateDoctorSpinner() {
        int i = 0;
        DepartmentItem selectedEntry = null;
        String json = patientSession.getCrList();
        List<DepartmentItem> items = App.parseCrList(json);
        // Find the entry matching the patient stored in the session
        for (i = 0; i < items.size(); i++) {
            if ((patientSession.getPatientDetails() != null) && patientSession.getPatientDetails().toString().equals(items.get(i).toString())) {
                selectedEntry = (DepartmentItem) items.get(i);
            }
        }
        ArrayAdapter<DepartmentItem> adapter = new ArrayAdapter<>(this, R.layout.for_layout, items);
        departmentSpinner.setAdapter(adapter);
        // With no session patient or no match, the adapter's default first position stays
        // selected.
        if ((patientSession.getPatientDetails() == null) || (selectedEntry == null)) {
            return;
        }
        i = adapter.getPosition(selectedEntry);
        departmentSpinner.setSelection(i);
    }

    /**
     * The URL is the same one used for the "all" choice. The type string, "1" for general or "2"
     * for special, never goes into the URL and reaches only the success callback, together with an
     * empty list for it to fill.
     */
    public final void loadDepartmentsOfType(String type) {
        progressView.setVisibility(View.VISIBLE);
        String url;
        final com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem patientInfo = (com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem) departmentSpinner.getSelectedItem();
        if (patientInfo.crNo == null) {
            progressView.setVisibility(View.GONE);
            populateDoctorSpinner();
            return;
        }
        final ArrayList departments = new ArrayList<>();
        url = ApiConstants.DEPARTMENT_LIST_URL + "&patCrNo=" + patientInfo.crNo;
        StringRequest jsonRequest = new StringRequest(Request.Method.GET, url,
                new androidx.appcompat.app.f(this, type, departments, 16),
                new com.google.mlkit.common.sdkinternal.d(this, 27));
        jsonRequest.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(jsonRequest);
    }
}
