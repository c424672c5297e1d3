/*
 * Shows one request's patient and complaint, taken from the launching Intent, and lets the doctor
 * act on it. The primary button stores the typed text in prescriptionInfo and posts it with reqId
 * and crNo to the PDF address; d kind 21 takes the answer and b kind 23 the failure. The secondary
 * button posts status Rejected and returns to DoctorRequestListActivity on any answer. Both
 * buttons go through post. savePrescriptionDetails posts the text alone to the save address with
 * its own handlers.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.util.AppConstants;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import java.util.HashMap;
import java.util.Map;

/** Doctor desk: writes the prescription for one request and saves it (primary) or rejects the request (secondary). */
public class PrescriptionPreviewActivity extends AppCompatActivity {
    public View progressBar;
    public Button primaryButton, secondaryButton;
    public EditText prescriptionText;
    public PrescriptionInfo prescriptionInfo;
    public String reqId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_preview);
        progressBar = findViewById(R.id.progress_bar);
        primaryButton = (Button) findViewById(R.id.btn_primary);
        secondaryButton = (Button) findViewById(R.id.btn_secondary);
        prescriptionText = (EditText) findViewById(R.id.et_prescription);
        // Read once from the Intent and used by both buttons; a missing extra gives null.
        reqId = getIntent().getStringExtra("reqId");
        ((TextView) findViewById(R.id.tv_patient)).setText(getIntent().getStringExtra("name") + " ("
                + getIntent().getStringExtra("crNo") + ")\n" + getIntent().getStringExtra("complaint"));
        primaryButton.setOnClickListener(v -> {
            // Stored before posting, so it always holds the latest text sent.
            prescriptionInfo = new PrescriptionInfo(reqId, prescriptionText.getText().toString());
            Map<String, String> params = new HashMap<>();
            params.put("reqId", reqId);
            params.put("crNo", getIntent().getStringExtra("crNo"));
            params.put("prescription", prescriptionInfo.text);
            post(AppConstants.RX_PDF_URL, params, new d(this, 21), new b(this, 23));
        });
        secondaryButton.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("reqId", reqId);
            params.put("status", "Rejected");
            // Any answer returns to the list whatever it says; failures go to CallbackDispatcher
            // kind 21.
            post(AppConstants.DOCTOR_STATUS_URL, params, response -> backToList(), new CallbackDispatcher(this, 21));
        });
    }

    /** Stores the prescription text against its request; the answer is not read. */
    public void savePrescriptionDetails(String reqId, String prescription) {
        // This builds its own request instead of calling post, so the progress bar and buttons are
        // left as they are.
        Map<String, String> params = new HashMap<>();
        params.put("reqId", reqId);
        params.put("prescription", prescription);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.RX_SAVE_URL, new d(this, 22), new b(this, 24)) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        });
    }

    private void post(String url, Map<String, String> params, Response.Listener<? super String> listener, Response.ErrorListener errorListener) {
        // Progress is shown and both buttons disabled before queueing, so a second tap cannot send
        // another request while this one is waiting.
        progressBar.setVisibility(View.VISIBLE);
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        // getParams returns the caller's map, which Volley sends as the form body of the POST.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        });
    }

    private void backToList() {
        Intent intent = new Intent(this, DoctorRequestListActivity.class);
        // CLEAR_TOP closes every screen above a list screen already in the task, including this
        // one. With no other flag the list screen is itself recreated, so its onCreate fetches the
        // requests again; if none is in the task, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
