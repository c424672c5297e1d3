/*
 * Sends an eVisit request or lists existing ones, depending on the intent. With a code extra,
 * onCreate posts the request; without one, it fetches the list. The post's answer goes to
 * MultiTypeCallback kind 5, and errors from both calls go to MultiDispatcher kind 1. onCreate
 * never lists after sending. loadRequests is public so other code, such as EVisitDialogListener
 * kind 0, can reload. showRequests formats each request into one two-line row.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.util.AppConstants;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** eVisit: sends the visit request picked on eVisitDeptUnitList (if any) and lists the patient's requests. */
public class eVisitRequestList extends AppCompatActivity {
    public View progressView;
    public SessionPreferences session;
    public ListView requestListView;
    public TextView emptyText;
    /**
     * Holds display strings, not request objects, and is rebuilt on each list answer.
     */
    public final ArrayList<String> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evisit_request_list);
        session = new SessionPreferences(this, 0);
        progressView = findViewById(R.id.progress_view_evisit);
        requestListView = (ListView) findViewById(R.id.evisit_request_list);
        emptyText = (TextView) findViewById(R.id.tv_no_request);
        String code = getIntent().getStringExtra("code");
        // With no code extra, the screen was opened only to view requests.
        if (code != null) {
            sendRequest(code, getIntent().getStringExtra("visitType"));
        } else {
            loadRequests();
        }
    }

    private void sendRequest(String code, String visitType) {
        progressView.setVisibility(View.VISIBLE);
        // The map is built once outside the request and returned by getParams, so the POST form
        // body is fixed when the request is made.
        Map<String, String> params = new HashMap<>();
        params.put("hospCode", "21917");
        params.put("crNo", session.getCrNo());
        params.put("code", code);
        params.put("visitType", visitType);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.EVISIT_REQUEST_URL,
                new MultiTypeCallback(this, 5), new MultiDispatcher(this, 1)) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        });
    }

    public void loadRequests() {
        progressView.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                AppConstants.EVISIT_REQUEST_LIST_URL + "?hospCode=21917&crNo=" + session.getCrNo(),
                this::showRequests, new MultiDispatcher(this, 1)));
    }

    private void showRequests(String response) {
        progressView.setVisibility(View.GONE);
        // Cleared first so that a reload replaces the rows instead of adding to them.
        requests.clear();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Example: the date, then "Cardiology (Unit 2)" on the first line and "Room No: 12
                // Queue No: 7" on the second. A missing key stops parsing at that element and
                // keeps the earlier rows.
                requests.add(o.getString("date") + "  " + o.getString("department") + " (" + o.getString("unit")
                        + ")\nRoom No: " + o.getString("room_no") + "  Queue No: " + o.getString("queue_no"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, requests));
        emptyText.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
