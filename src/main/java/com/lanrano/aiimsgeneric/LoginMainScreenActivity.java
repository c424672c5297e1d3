/*
 * Runs the login screen. Patient and doctor logins both go through post, which hides the form
 * behind a progress view and sends a form-encoded POST. On success each handler writes the answer
 * into the session, opens the matching home screen and finishes this one, so Back does not return
 * here. storePatients and signOut are static so that other screens can reuse them to load the
 * patient list and to log out.
 */
package com.lanrano.aiimsgeneric;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionManager;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The launcher: patient login by mobile number or CR number, doctor login, or the way to the health-worker login. */
public class LoginMainScreenActivity extends AppCompatActivity {
    public View progressBar;
    public View progressLayout;
    public View loginLayout;
    public Button patientLoginButton;
    /**
     * One field serves as the mobile or CR number for patients and as the user id for doctors; the
     * password is used only by the doctor login.
     */
    private EditText mobileOrCr, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main_screen);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.progressLayout);
        loginLayout = findViewById(R.id.loginLayout);
        patientLoginButton = findViewById(R.id.patientLoginButton);
        mobileOrCr = findViewById(R.id.et_mobile_cr);
        password = findViewById(R.id.et_password);
        patientLoginButton.setOnClickListener(v -> loginPatient());
        findViewById(R.id.doctorLoginButton).setOnClickListener(v -> loginDoctor());
        findViewById(R.id.healthWorkerLoginButton).setOnClickListener(
                v -> startActivity(new Intent(this, HealthWorkerLoginActivity.class)));
    }

    private void loginPatient() {
        // The id is trimmed and sent as the single form field, and the whole reply is handed to
        // storePatients before the patient home opens.
        post(ApiConstants.PATIENT_LOGIN_URL, Collections.singletonMap("id", mobileOrCr.getText().toString().trim()), response -> {
            storePatients(this, response);
            startActivity(new Intent(this, PatientDrawerHomeActivity.class));
            finish();
        });
    }

    private void loginDoctor() {
        Map<String, String> params = new HashMap<>();
        // The user id is trimmed, but the password is sent as typed, so any spaces in it are kept.
        params.put("userId", mobileOrCr.getText().toString().trim());
        params.put("password", password.getText().toString());
        post(ApiConstants.DOCTOR_LOGIN_URL, params, response -> {
            // The reply must be a JSON object with userId, userdisplayname and hospCode as
            // strings. Each is copied into the staff session together with the login type
            // "doctorlogin".
            JsonObject doctor = JsonParser.parseString(response).getAsJsonObject();
            SessionManager staff = new SessionManager(this, 0);
            staff.setUserId(doctor.get("userId").getAsString());
            staff.setUserDisplayName(doctor.get("userdisplayname").getAsString());
            staff.setHospCode(doctor.get("hospCode").getAsString());
            staff.setLoginType("doctorlogin");
            startActivity(new Intent(this, DoctorDrawerHomeActivity.class));
            finish();
        });
    }

    /** Posts a login form with the form hidden behind the progress; a refusal goes to b kind 28, which restores the form. */
    private void post(String url, Map<String, String> params, Response.Listener<String> onAnswer) {
        // Only the patient button is disabled and relabelled, whichever login is running.
        patientLoginButton.setEnabled(false);
        patientLoginButton.setText(R.string.please_wait);
        loginLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, url, onAnswer, new b(this, 28)) {
            @Override
            protected Map<String, String> getParams() {
                // For patient login this is the single-entry map built by loginPatient; for doctor
                // login it holds user id and password.
                return params;
            }
        });
    }

    /** Keeps the patients of the login answer (a JSON array) as the session's crlist; the first one is the selected patient. */
    public static void storePatients(Context context, String patientsJson) {
        // The list is parsed and its first entry taken before anything is written, so a failure
        // there leaves the stored session unchanged. The answer must therefore hold at least one
        // patient.
        SessionPreferences session = new SessionPreferences(context, 0);
        List<DepartmentItem> patients = App.parseCrList(patientsJson);
        DepartmentItem first = patients.get(0);
        // The raw JSON is stored unchanged, alongside separate fields copied from the first
        // patient.
        session.setCrList(patientsJson);
        session.setCrNo(first.crNo);
        session.setMobileNo(first.mobile);
        // First and last names are joined by a single space; "A" and "B" give "A B".
        session.setPatName(first.firstName + " " + first.lastName);
        session.setPatientDetails(first);
    }

    /** Clears the session and goes back to this screen, leaving nothing behind it. */
    public static void signOut(Activity from) {
        new SessionManager(from, 0).clearSession();
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, which
        // is why both are set; finish also ends the calling activity.
        from.startActivity(new Intent(from, LoginMainScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        from.finish();
    }
}
