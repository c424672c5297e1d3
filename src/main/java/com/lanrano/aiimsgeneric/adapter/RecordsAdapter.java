/*
 * Lists the patient's record requests and lets a tap refresh one row's status from the server.
 * getView binds the row and wires the tap to refreshStatus. refreshStatus fetches the status by
 * the record's code, swaps that entry in records for a copy carrying the new status, and redraws
 * the list.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.model.PatientRecord;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.List;

import org.json.JSONObject;

/** The patient's record requests; a tap asks the server for the request's current status. */
public class RecordsAdapter extends ArrayAdapter<PatientRecord> {
    public final Context context;
    public final List<PatientRecord> records;

    public RecordsAdapter(Context context, List<PatientRecord> records) {
        super(context, R.layout.prescription_list_item, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; both texts and the click listener are rewritten for the new
        // position.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.prescription_list_item, parent, false);
        PatientRecord record = records.get(position);
        ((TextView) row.findViewById(R.id.tv_item_title)).setText(record.label);
        ((TextView) row.findViewById(R.id.tv_item_subtitle)).setText(record.type + "  |  " + record.status
                + "  |  " + record.description);
        // The listener is replaced on every bind, so a recycled row never refreshes the record it
        // showed before.
        row.setOnClickListener(v -> refreshStatus(position));
        return row;
    }

    public void refreshStatus(int position) {
        PatientRecord record = records.get(position);
        VolleyHelper.getInstance(context).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "records/requests/status?code=" + record.code, response -> {
                    try {
                        // The other four fields are carried over and only status changes; the
                        // position is the one captured at tap time, so it must still index the
                        // same record when the answer arrives.
                        records.set(position, new PatientRecord(record.code, record.label, record.description, record.type,
                                new JSONObject(response).getString("status")));
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        // A body that is not JSON, or that lacks status, leaves the entry and the
                        // list unchanged.
                        e.printStackTrace();
                    }
                }, new MultiPurposeListener(this, 0)));
    }
}
