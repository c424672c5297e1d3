/*
 * Fetches the OPD schedule with one GET request at creation and lists each unit as a three-line
 * text row, or shows a no-record message when nothing could be listed.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import app.callback.CallbackDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** OPD enquiry: which units sit on which days, when and where. */
public class Enquiry extends AppCompatActivity {
    public View progressView;
    public ListView enquiryList;
    public TextView noRecordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opd_enquiry);
        progressView = findViewById(R.id.progress_view);
        enquiryList = findViewById(R.id.lv_enquiry);
        noRecordView = findViewById(R.id.no_record_found);
        // A failed request goes to the separate error handler; show runs only when a reply
        // arrives.
        StringRequest request = new StringRequest(Request.Method.GET, ApiConstants.OPD_ENQUIRY_URL,
                response -> show((String) response), new CallbackDispatcher(this, 27));
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Expects an object holding an enquiry_list array, and each entry must have all five fields.
     * For example, DEPTNAME "Medicine", UNITNAME "Unit 1", DAYS "Mon, Thu", TIMING "9-1" and
     * LOCATION "Block B" become "Medicine - Unit 1", then "Days: Mon, Thu  Timing: 9-1", then
     * "Block B".
     */
    private void show(String response) {
        progressView.setVisibility(View.GONE);
        ArrayList<String> rows = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(response).getJSONArray("enquiry_list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject unit = list.getJSONObject(i);
                rows.add(unit.getString("DEPTNAME") + " - " + unit.getString("UNITNAME") + "\nDays: "
                        + unit.getString("DAYS") + "  Timing: " + unit.getString("TIMING") + "\n"
                        + unit.getString("LOCATION"));
            }
        } catch (Exception e) {
            // Any failure ends the loop, and the rows built before it are still shown.
            e.printStackTrace();
        }
        enquiryList.setAdapter(new ArrayAdapter<>(this, R.layout.for_layout, rows));
        // The no-record view shows only when not a single row was built, whether the list was
        // empty or the reply was unreadable.
        noRecordView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
