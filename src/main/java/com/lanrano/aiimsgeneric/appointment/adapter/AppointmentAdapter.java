/*
 * Binds a JSON array of booked appointments to list rows, and shows a reschedule button on the one
 * selected row that opens AppointmentRescheduleActivity with that booking's keys. Row taps go to
 * PositionClickListener with this adapter and the row's position. selectedPosition is the shared
 * state that decides which row shows the button.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.PositionClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/** Rows of a patient's booked appointments; the selected row offers a reschedule. */
public class AppointmentAdapter extends BaseAdapter {
    public final Activity context;
    public final JSONArray rows;
    /**
     * -1 matches no position, so no row shows the reschedule button until one is selected.
     */
    public int selectedPosition = -1;

    public AppointmentAdapter(Activity context, JSONArray rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.length();
    }

    @Override
    public Object getItem(int position) {
        return rows.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every text, visibility and listener below is set again on each
        // bind; otherwise a row would keep another row's state.
        View row = convertView != null ? convertView
                : context.getLayoutInflater().inflate(R.layout.appointment_row, parent, false);
        JSONObject item = rows.optJSONObject(position);
        ((TextView) row.findViewById(R.id.tv_appointment_no)).setText("Appointment No. " + item.optString("apptNo"));
        ((TextView) row.findViewById(R.id.tv_appointment_unit)).setText(item.optString("deptUnitName"));
        ((TextView) row.findViewById(R.id.tv_appointment_date)).setText(item.optString("appointmentDate"));
        Button reschedule = row.findViewById(R.id.btn_reschedule);
        // Only the row whose index equals selectedPosition shows the button; with selectedPosition
        // 2, rows 0, 1 and 3 hide it.
        reschedule.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        reschedule.setOnClickListener(v -> {
            Intent intent = new Intent(context, AppointmentRescheduleActivity.class);
            // The extras come from this row's item, which the lambda captures; crNo is read from
            // patCrNo and unitName from deptUnitName.
            intent.putExtra("apptNo", item.optString("apptNo"));
            intent.putExtra("crNo", item.optString("patCrNo"));
            intent.putExtra("deptUnitCode", item.optString("deptUnitCode"));
            intent.putExtra("unitName", item.optString("deptUnitName"));
            context.startActivity(intent);
        });
        row.setOnClickListener(new PositionClickListener(this, position));
        return row;
    }
}
