/*
 * Holds an adapter, a row position and a slot, so that a click on that row records the slot as the
 * adapter's selection and shows its time in the slot activity. onClick forwards the stored
 * position to onSlotClicked, which subclasses may override.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.view.View;

import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotModel;

/**
 * A click on a slot. A grid row's listener marks its slot as the selected one; a screen with its own
 * slot list (MultiDispatcher) extends this class and overrides onSlotClicked.
 */
public class SlotClickListener implements View.OnClickListener {
    public final TimeSlotAdapter adapter;
    public final int position;
    public final SlotModel slotModel;

    public SlotClickListener() {
        // Leaves adapter and slotModel null and position -1, so a subclass built this way must
        // override onSlotClicked, since the base version dereferences adapter.
        this(null, -1, null);
    }

    public SlotClickListener(TimeSlotAdapter adapter, int position, SlotModel slotModel) {
        this.adapter = adapter;
        this.position = position;
        this.slotModel = slotModel;
    }

    @Override
    public void onClick(View v) {
        // The position stored at construction is used, not anything read from the clicked view.
        onSlotClicked(position);
    }

    public void onSlotClicked(int position) {
        adapter.selectedPosition = position;
        // adapter.context must be a TeleAppointmentSlotSelectionActivity, or the cast on the next
        // line throws ClassCastException.
        adapter.selectedSlot = slotModel;
        ((TeleAppointmentSlotSelectionActivity) adapter.context).selectedSlotText.setText(slotModel.slotTime);
        // Redraws the grid so the rows can reflect the new selectedPosition.
        adapter.notifyDataSetChanged();
    }
}
