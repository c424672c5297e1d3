/*
 * Binds doctor request rows, held as JSON objects, into a list; each row shows patient,
 * department, complaint and status. Tapping a row launches the prescription preview with the
 * request's identifiers as extras. The Accept button posts a status change, writes the server's
 * answer back into the same JSON object, and then redraws the list. The adapter and its base class
 * share the one rows list, so edits to a row object show on the next redraw.
 */
package com.lanrano.aiimsgeneric.DoctorDesk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.callback.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.util.AppConstants;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Rows of the doctor desk: a request opens its prescription preview; a pending one can be accepted. */
public class DoctorDeskAdapter extends ArrayAdapter<JSONObject> {
    public final Context context;
    public final List<JSONObject> rows;

    public DoctorDeskAdapter(Context context, List<JSONObject> rows) {
        super(context, R.layout.row_doctor_request, rows);
        this.context = context;
        this.rows = rows;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled, so every field, visibility and listener below is set again on
        // each bind; otherwise a reused view would keep the previous row's button state and click
        // targets.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_doctor_request, parent, false);
        JSONObject row = rows.get(position);
        ((TextView) view.findViewById(R.id.tv_request_patient)).setText(row.optString("name") + " (" + row.optString("crNo") + ")");
        ((TextView) view.findViewById(R.id.tv_request_details)).setText(row.optString("department") + ": " + row.optString("complaint"));
        ((TextView) view.findViewById(R.id.tv_request_status)).setText(row.optString("status"));
        View accept = view.findViewById(R.id.btn_accept);
        // The status must equal "Pending" exactly, case-sensitively, for Accept to show; any other
        // status, including "Accepted" after a successful update, hides it.
        accept.setVisibility(row.optString("status").equals("Pending") ? View.VISIBLE : View.GONE);
        accept.setOnClickListener(v -> updateStatus(row, "Accepted"));
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, PrescriptionPreviewActivity.class);
            intent.putExtra("reqId", row.optString("reqId"));
            intent.putExtra("crNo", row.optString("crNo"));
            intent.putExtra("name", row.optString("name"));
            intent.putExtra("complaint", row.optString("complaint"));
            context.startActivity(intent);
        });
        return view;
    }

    /**
     * Sends reqId and the new status as a POST form. The reply must be a JSON object with a status
     * field, and that value, not the requested one, becomes the row's status. If the reply fails
     * to parse, the row keeps its old status, but the list still redraws.
     */
    private void updateStatus(JSONObject row, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("reqId", row.optString("reqId"));
        params.put("status", status);
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.POST, AppConstants.DOCTOR_STATUS_URL, response -> {
            try {
                row.put("status", new JSONObject(response).getString("status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }, new CallbackDispatcher(this, 22)) {
            // Volley sends this map as the form-encoded POST body.
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        });
    }
}
