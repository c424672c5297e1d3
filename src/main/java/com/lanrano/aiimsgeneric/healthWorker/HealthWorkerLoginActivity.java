/*
 * Posts the typed username and password as form parameters to the health-worker login address and
 * shows a progress view while it waits. The SessionManager and progress view are public fields,
 * reachable from the success and failure handlers, which are both given this activity. Neither
 * field is touched again in this class after the request is queued.
 */
package com.lanrano.aiimsgeneric.healthWorker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionManager;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/** Health-worker login; the answer goes to MultiPurposeListener mode 5, a failure to MultiTypeCallback type 8. */
public class HealthWorkerLoginActivity extends AppCompatActivity {
    public View progressBar;
    public SessionManager sessionManager;
    private EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_worker_login);
        // Created once per activity instance, before any login can be sent.
        sessionManager = new SessionManager(this, 0);
        progressBar = findViewById(R.id.hw_progress);
        username = findViewById(R.id.et_hw_username);
        password = findViewById(R.id.et_hw_password);
        // Each tap builds and queues its own request.
        findViewById(R.id.btn_hw_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Shown here and not hidden anywhere in this class.
        progressBar.setVisibility(View.VISIBLE);
        // Built before the request and captured by getParams, which Volley calls later to form the
        // POST body.
        final Map<String, String> params = new HashMap<>();
        // Only the username is trimmed; the password is sent exactly as typed, so leading or
        // trailing spaces count.
        params.put("username", username.getText().toString().trim());
        params.put("password", password.getText().toString());
        StringRequest request = new StringRequest(Request.Method.POST, ApiConstants.HEALTH_WORKER_LOGIN_URL,
                new MultiPurposeListener(this, 5), new MultiTypeCallback(this, 8)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }
}
