/*
 * Click handler tied to one row: on click it stores its fixed position as the AppointmentAdapter's
 * selectedPosition, then calls notifyDataSetChanged so the adapter rebinds its views against the
 * new selection.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.view.View;

import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;

public final class PositionClickListener implements View.OnClickListener {

    public final AppointmentAdapter adapter;
    public final int position;

    public PositionClickListener(final AppointmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
