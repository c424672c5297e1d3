/*
 * Adapts a list of JSON objects into two-line rows, using the key names given at construction.
 * keys[0] picks the title, and the later keys are joined into the subtitle. Missing keys show as
 * empty strings through optString.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;

import com.lanrano.aiimsbhubaneswar.R;

/** Rows of server records: the first key's value as the title, the others' values below it. */
public class PrescriptionListAdapter extends ArrayAdapter<JSONObject> {
    public final Context context;
    public final List<JSONObject> rows;
    public final String[] keys;

    public PrescriptionListAdapter(Context context, List<JSONObject> rows, String... keys) {
        super(context, R.layout.prescription_list_item, rows);
        this.context = context;
        this.rows = rows;
        this.keys = keys;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise it inflates a new row without
        // attaching it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.prescription_list_item, parent, false);
        JSONObject record = rows.get(position);
        StringBuilder details = new StringBuilder();
        // Example: keys doc_type, file_name, visit_date give the subtitle "<file_name>  |
        // <visit_date>"; with one key the subtitle is empty, and with none keys[0] throws.
        for (int i = 1; i < keys.length; i++) details.append(i > 1 ? "  |  " : "").append(record.optString(keys[i]));
        ((TextView) row.findViewById(R.id.tv_item_title)).setText(record.optString(keys[0]));
        ((TextView) row.findViewById(R.id.tv_item_subtitle)).setText(details);
        return row;
    }
}
