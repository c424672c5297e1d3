/*
 * Lets a nurse record a department visit in three steps that share state through fields. onCreate
 * loads the unit list into the spinner. searchPatient looks up the typed CR number; on success it
 * stores the match in patient and enables Save. saveVisit then posts that patient's code with the
 * selected unit's code, and MultiPurposeListener kind 8 takes the answer. Every request sends the
 * same fixed hospCode and shows progressView, which the unit handler, the search handler and
 * showError hide again.
 */
package com.example.aiims_rx_creation.Nurse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.AppConstants;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.model.NamedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Nurse: finds a patient by CR number and saves a visit to a department unit. */
public class newDepartmentVisit extends AppCompatActivity {
    /**
     * Set only by a successful search and cleared at the start of each search, so Save is enabled
     * exactly while it is non-null.
     */
    public NamedItem patient;
    public EditText crNoText;
    public TextView patientText;
    public Spinner unitSpinner;
    public Button saveButton;
    public View progressView;
    /**
     * Filled by showUnits; the spinner shows each item's toString().
     */
    public final ArrayList<NamedItem> units = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_department_visit);
        crNoText = (EditText) findViewById(R.id.et_crno);
        patientText = (TextView) findViewById(R.id.tv_patient_name);
        unitSpinner = (Spinner) findViewById(R.id.spinner_unit);
        saveButton = (Button) findViewById(R.id.btn_save);
        progressView = findViewById(R.id.progress_view_visit);
        // Save starts disabled because saveVisit reads patient.code without a null check.
        saveButton.setEnabled(false);
        findViewById(R.id.btn_search).setOnClickListener(v -> searchPatient());
        saveButton.setOnClickListener(v -> saveVisit());
        progressView.setVisibility(View.VISIBLE);
        // The unit answer goes to showUnits and any failure to showError; either one hides the
        // progress view shown just above.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppConstants.EVISIT_UNIT_URL + "?hospCode=21917",
                this::showUnits, e -> showError(e)));
    }

    /**
     * Example: [{"code":"U1","name":"A"},{"name":"B"}] adds one unit and then stops at the second
     * element, which lacks code. The spinner is still set with the units read so far.
     */
    private void showUnits(String response) {
        hideProgress();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                units.add(new NamedItem(array.getJSONObject(i).getString("code"), array.getJSONObject(i).getString("name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        unitSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, units));
    }

    private void searchPatient() {
        // Clearing patient, Save and the shown name first means a failed or pending search never
        // leaves an earlier patient selectable.
        patient = null;
        saveButton.setEnabled(false);
        patientText.setText("");
        progressView.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                AppConstants.NURSE_PATIENT_URL + "?hospCode=21917&crNo=" + crNoText.getText().toString().trim(), response -> {
                    hideProgress();
                    try {
                        JSONObject o = new JSONObject(response);
                        patient = new NamedItem(o.getString("crNo"), o.getString("name"));
                        patientText.setText(patient.name);
                        saveButton.setEnabled(true);
                    } catch (JSONException e) {
                        // Any answer that is not an object with crNo and name is shown as-is under
                        // this title, and patient stays null, so Save stays disabled.
                        showMessage(response, "Patient not found");
                    }
                }, e -> showError(e)));
    }

    private void saveVisit() {
        progressView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("hospCode", "21917");
        params.put("crNo", patient.code);
        // The cast holds because the spinner's adapter was built from units, a list of NamedItem.
        params.put("unitCode", ((NamedItem) unitSpinner.getSelectedItem()).code);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.NURSE_VISIT_SAVE_URL,
                new MultiPurposeListener(this, 8), e -> showError(e)) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        });
    }

    private void showError(Exception error) {
        hideProgress();
        // String.valueOf shows "null" when the error carries no message, rather than failing.
        showMessage(String.valueOf(error.getMessage()), "Error");
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    public void showMessage(String message, String title) {
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }
}
