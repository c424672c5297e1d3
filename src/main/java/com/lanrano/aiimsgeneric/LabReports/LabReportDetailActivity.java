/*
 * Shows the result lines of a single lab report. The report id, date and test name arrive as
 * intent extras. The id and the session's CR number form the query of a GET request, and the
 * reply, a JSON array of result objects, becomes one text line per result in a plain list. The
 * progress view is shown before the request and hidden when a reply is rendered.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One lab report's results (extras reportid, reportdate, testname). */
public class LabReportDetailActivity extends AppCompatActivity {
    public View progressView;
    public TextView titleView;
    public ListView resultList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_report_detail);
        progressView = findViewById(R.id.progress_view);
        titleView = findViewById(R.id.tv_report_title);
        resultList = findViewById(R.id.result_listview);
        // A missing extra appears as the text "null", because string concatenation converts it.
        titleView.setText(getIntent().getStringExtra("testname") + "  " + getIntent().getStringExtra("reportdate"));

        progressView.setVisibility(View.VISIBLE);
        // Only the report id is URL-encoded; the CR number is appended as stored.
        StringRequest request = new StringRequest(Request.Method.GET, AppConstants.LAB_REPORT_DETAIL_URL
                + Uri.encode(getIntent().getStringExtra("reportid")) + "&crno=" + new SessionPreferences(this, 0).getCrNo(),
                response -> showResults(response), new CallbackDispatcher(this, 25));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Builds one line per result. For example, PARAM "Hb", VALUE "13.2", UNIT "g/dL" and RANGE
     * "12-16" give "Hb: 13.2 g/dL  (normal 12-16)".
     */
    void showResults(String response) {
        progressView.setVisibility(View.GONE);
        ArrayList<String> rows = new ArrayList<>();
        try {
            JSONArray results = new JSONArray(response);
            for (int i = 0; i < results.length(); i++) {
                JSONObject r = results.getJSONObject(i);
                rows.add(r.getString("PARAM") + ": " + r.getString("VALUE") + " " + r.getString("UNIT")
                        + "  (normal " + r.getString("RANGE") + ")");
            }
        } catch (JSONException e) {
            // A reply that is not a JSON array, or an entry missing any of the four fields, ends
            // the loop. Lines built before that point stay, followed by this message.
            rows.add("Report is not available.");
        }
        resultList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
