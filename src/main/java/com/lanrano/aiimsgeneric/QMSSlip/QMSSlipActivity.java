/*
 * Asks the server for the patient's queue slip when the screen opens, then fills two text views
 * from the answer. onCreate binds the views and queues a GET that carries the CR number kept in
 * SessionPreferences. showSlip turns the JSON answer into either the queue number plus a formatted
 * slip, or a single message.
 */
package com.lanrano.aiimsgeneric.QMSSlip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import org.json.JSONObject;

/** The patient's queue slip: the latest visit registered for the patient and its queue number. */
public class QMSSlipActivity extends AppCompatActivity {
    public View progressBar;
    public TextView queueNoText, slipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qms_slip);
        progressBar = findViewById(R.id.progress_bar);
        queueNoText = findViewById(R.id.tv_queue_no);
        slipText = findViewById(R.id.tv_slip);
        SessionPreferences session = new SessionPreferences(this, 0);
        // showSlip is the success listener, so it receives the raw response body as text.
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "qms/slip?hospCode=21917&crNo=" + session.getCrNo(), this::showSlip,
                new com.google.mlkit.vision.common.internal.b(this, 25)));
    }

    public void showSlip(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject slip = new JSONObject(response);
            // Any status other than "1" shows the server's message and leaves queueNoText as it
            // was.
            if (!"1".equals(slip.getString("status"))) {
                slipText.setText(slip.getString("message"));
                return;
            }
            queueNoText.setText(slip.getString("queueNo"));
            slipText.setText(getString(R.string.rx_slip, slip.getString("patName"), slip.getString("crNo"),
                    slip.getString("deptName"), slip.getString("unitName"), slip.getString("roomNo"), slip.getString("date")));
        } catch (Exception e) {
            // A body that is not JSON, or that lacks any key read above, ends up here and is shown
            // verbatim, so the user still sees what the server sent.
            slipText.setText(response);
        }
    }
}
