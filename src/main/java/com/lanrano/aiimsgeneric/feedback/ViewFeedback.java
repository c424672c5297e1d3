/*
 * Fetches the patient's feedback by CR number as soon as the screen opens and shows each entry as
 * one three-line row. Errors go to MultiPurposeListener kind 3. showFeedback expects an object
 * holding a feedback array and keeps only display strings, so nothing else of the answer survives
 * beyond the adapter.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The feedback the patient has given, with the hospital's reply, as the server holds it. */
public class ViewFeedback extends AppCompatActivity {
    public ListView feedbackList;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_feedback);
        feedbackList = findViewById(R.id.feedback_list);
        emptyView = findViewById(R.id.tv_empty);
        // The CR number is appended unencoded after the fixed hospCode parameter.
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "feedback/details?hospCode=21917&crNo=" + new SessionPreferences(this, 0).getCrNo(),
                this::showFeedback, new MultiPurposeListener(this, 3)));
    }

    public void showFeedback(String response) {
        List<String> rows = new ArrayList<>();
        try {
            // The catch takes any exception. A non-object answer, a missing feedback array or a
            // missing field stops parsing, and the rows built before it are still shown.
            JSONArray list = new JSONObject(response).getJSONArray("feedback");
            for (int i = 0; i < list.length(); i++) {
                JSONObject f = list.getJSONObject(i);
                // Example: rating 4 for Cardiology gives the date, "Cardiology  (4/5)", then the
                // comments on line two and the reply, formatted through the rx_feedback_reply
                // string, on line three.
                rows.add(f.getString("date") + "  " + f.getString("department") + "  (" + f.getString("rating") + "/5)\n"
                        + f.getString("comments") + "\n" + getString(R.string.rx_feedback_reply, f.getString("reply")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty view shows whenever no row was built, including after a failed parse.
        emptyView.setVisibility(rows.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        feedbackList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
