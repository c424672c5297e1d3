/*
 * Shows the doctor desk's consultation requests, fetched as one JSON array and split by status
 * between a Pending and a Completed tab. loadRequestList runs at start. showRequests stores every
 * request in requests, and then showTab filters them for the tab held in selectedTab. Tab
 * selections go to TabSelectListener kind 1, swipe refreshes to d kind 30, and fetch errors to b
 * kind 22.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.util.AppConstants;
import com.google.android.material.tabs.TabLayout;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Doctor desk: the consultation requests the server holds, pending and done, under two tabs. */
public class DoctorRequestListActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    public TabLayout tabLayout;
    public View progressBar, listContainer, errorLayout;
    public ListView requestList;
    public TextView emptyText;
    /**
     * Kept so a reload redraws the tab the user is on instead of jumping back; it starts at 0.
     */
    public int selectedTab;
    /**
     * Holds every request from the last answer for both tabs; showTab only filters it.
     */
    public final ArrayList<JSONObject> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_request_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        tabLayout = (TabLayout) findViewById(R.id.request_tabs);
        progressBar = findViewById(R.id.progress_bar);
        listContainer = findViewById(R.id.list_container);
        errorLayout = findViewById(R.id.error_layout);
        requestList = (ListView) findViewById(R.id.request_list);
        emptyText = (TextView) findViewById(R.id.tv_no_request);
        // showTab treats position 1 as the completed list, so Completed must remain the second tab
        // set up here.
        TabLayout.Tab tab = tabLayout.k();
        tab.b("Pending");
        tabLayout.b(tab);
        tab = tabLayout.k();
        tab.b("Completed");
        tabLayout.b(tab);
        tabLayout.a(new TabSelectListener(this, 1));
        swipeRefreshLayout.setOnRefreshListener(new d(this, 30));
        loadRequestList();
    }

    public void loadRequestList() {
        progressBar.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                AppConstants.DOCTOR_REQUEST_LIST_URL + "?hospCode=21917", this::showRequests, new b(this, 22)));
    }

    private void showRequests(String response) {
        // The refresh spinner, progress and error views are reset before redrawing. The old
        // requests are cleared so a reload replaces the list rather than adding to it.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        requests.clear();
        try {
            // A malformed answer stops reading at the bad element and keeps those read before it.
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                requests.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showTab(selectedTab);
    }

    /** Tab 0 lists the requests still open, tab 1 those completed or rejected. */
    public void showTab(int position) {
        selectedTab = position;
        ArrayList<JSONObject> rows = new ArrayList<>();
        for (JSONObject request : requests) {
            String status = request.optString("status");
            // Only the exact texts Completed and Rejected count as done; any other status,
            // including an empty or missing one, lands in Pending.
            boolean done = status.equals("Completed") || status.equals("Rejected");
            // Example: status Rejected makes done true, so that request is shown only when
            // position is 1; an open request is shown for any other position.
            if (done == (position == 1)) {
                rows.add(request);
            }
        }
        // A new adapter over a fresh rows list is built on every call.
        requestList.setAdapter(new DoctorDeskAdapter(this, rows));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
