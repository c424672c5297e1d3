/*
 * Grid adapter that shows each SlotModel's slotTime as a tappable cell and highlights the cell
 * whose index equals selectedPosition. Each bind also shows or hides the selection panel and the
 * confirm button, which are static fields of TeleAppointmentSlotSelectionActivity, depending only
 * on whether any slot is selected. Taps go to a SlotClickListener built from this adapter, the row
 * index and that row's model.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotInfo;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotModel;

import java.util.ArrayList;

public final class TimeSlotAdapter extends BaseAdapter {

    public Context context;
    public ArrayList slots;
    public LayoutInflater inflater;
    /**
     * Index of the highlighted slot, with -1 meaning none. As an int field it is 0 until assigned,
     * so the first cell draws as selected by default.
     */
    public int selectedPosition;
    public SlotInfo selectedSlot;


    @Override
    public int getCount() {
        // slots must be assigned before the adapter is attached, because getCount dereferences it.
        return slots.size();
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SlotModel slotModel = (SlotModel) slots.get(position);

        com.google.mlkit.common.internal.model.a_2 holder = new com.google.mlkit.common.internal.model.a_2(this);


        // A new single_item view is inflated on every call; convertView is ignored.
        View gridView = inflater.inflate(R.layout.single_item, null);
        holder.b_2 = (TextView) gridView.findViewById(R.id.btn_time);
        ((TextView)holder.b_2).setText(((SlotModel) slots.get(position)).slotTime);

        if (selectedPosition == position) {
            ((TextView)holder.b_2).setBackgroundResource(R.drawable.selected_date_bacground);

        } else {
            ((TextView)holder.b_2).setBackgroundResource(R.drawable.slot_background);

        }

        // The slot-dependent controls are shown only while a slot is selected
        if (selectedPosition == -1) {
            // Every row bind sets the same two activity-level views, so the outcome depends only
            // on selectedPosition and not on the row position.
            TeleAppointmentSlotSelectionActivity.selectedSlotPanel.setVisibility(View.GONE);
            TeleAppointmentSlotSelectionActivity.confirmSlotButton.setVisibility(View.GONE);
        } else {
            TeleAppointmentSlotSelectionActivity.selectedSlotPanel.setVisibility(View.VISIBLE);
            TeleAppointmentSlotSelectionActivity.confirmSlotButton.setVisibility(View.VISIBLE);
        }

        gridView.setOnClickListener(new SlotClickListener(this, position, slotModel));

        return gridView;
    }
}
