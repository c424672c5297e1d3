/*
 * Shows the free tele-consultation slots for the unit and date from the intent and books the one
 * the user picks. onCreate sets up a TimeSlotAdapter on a grid and queues the slot GET; showSlots
 * fills the adapter from the slot_list array; a SlotClickListener on a row records the picked slot
 * in the adapter; confirmSlot posts it; and on success showBooking opens DocumentUploadActivity
 * for the new appointment. Both requests send errors to a MultiDispatcher.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.TimeSlotAdapter;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotModel;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Tele-consultation: the free slots of a unit on a date; a picked slot is booked on confirm. */
public class TeleAppointmentSlotSelectionActivity extends AppCompatActivity {
    /**
     * Static fields hold the views of the most recently created instance, since every onCreate
     * overwrites them.
     */
    public static View selectedSlotPanel;
    /** The confirm button; the slot grid shows it only while a slot is picked. */
    public static Button confirmSlotButton;

    public TextView selectedSlotText, messageText;
    public TimeSlotAdapter adapter;
    public String deptUnitCode, date;
    /**
     * Supplies the CR number for the booking request.
     */
    public SessionPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_slot_selection);
        session = new SessionPreferences(this, 0);
        deptUnitCode = getIntent().getStringExtra("deptUnitCode");
        // Both extras come from the book intent built in ScreeningActivity.showResult.
        date = getIntent().getStringExtra("date");
        selectedSlotPanel = findViewById(R.id.selected_slot_panel);
        confirmSlotButton = findViewById(R.id.confirm_slot_button);
        selectedSlotText = findViewById(R.id.selected_slot_text);
        messageText = findViewById(R.id.tv_slot_message);
        // Both start hidden; confirmSlot reads adapter.selectedSlot, which only a slot click sets.
        selectedSlotPanel.setVisibility(View.GONE);
        confirmSlotButton.setVisibility(View.GONE);
        confirmSlotButton.setOnClickListener(v -> confirmSlot());

        adapter = new TimeSlotAdapter();
        // context must be this activity, because SlotClickListener casts it to
        // TeleAppointmentSlotSelectionActivity; a selectedPosition of -1 means no slot is picked
        // yet.
        adapter.context = this;
        adapter.slots = new ArrayList();
        adapter.selectedPosition = -1;
        ((GridView) findViewById(R.id.slot_grid)).setAdapter(adapter);

        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "tele/slots?deptUnitCode=" + deptUnitCode + "&date=" + date,
                this::showSlots, new MultiDispatcher(this, 10)));
    }

    public void showSlots(String response) {
        try {
            // Expects an object whose slot_list array holds entries with string keys DT, SHIFT,
            // SHIFTST, SHIFTET, SLOTST, SLOTET and FREESLOTDETAIL, passed to SlotModel in that
            // order.
            JSONArray list = new JSONObject(response).getJSONArray("slot_list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                adapter.slots.add(new SlotModel(s.getString("DT"), s.getString("SHIFT"), s.getString("SHIFTST"),
                        s.getString("SHIFTET"), s.getString("SLOTST"), s.getString("SLOTET"), s.getString("FREESLOTDETAIL")));
            }
            // With three entries the message is tele_slots_available formatted with 3 and the
            // date; an empty array shows tele_no_slot.
            messageText.setText(list.length() == 0 ? getString(R.string.tele_no_slot)
                    : getString(R.string.tele_slots_available, list.length(), date));
        } catch (Exception e) {
            // A missing key stops the loop, so entries added before it stay in the adapter while
            // the no-slot message is shown.
            messageText.setText(R.string.tele_no_slot);
        }
        // Runs on both paths, so the grid shows whatever was added.
        adapter.notifyDataSetChanged();
    }

    public void confirmSlot() {
        // selectedSlot holds the SlotModel stored by the row's SlotClickListener.
        SlotModel slot = (SlotModel) adapter.selectedSlot;
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST,
                ApiConstants.BASE_URL + "tele/book", this::showBooking, new MultiDispatcher(this, 10)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                p.put("crNo", session.getCrNo());
                p.put("deptUnitCode", deptUnitCode);
                p.put("date", slot.date);
                p.put("shift", slot.shift);
                p.put("slotST", slot.slotStart);
                p.put("slotET", slot.slotEnd);
                return p;
            }
        });
    }

    public void showBooking(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            messageText.setText(answer.getString("message"));
            // Only a status of "1" counts as booked; any other value leaves the user here with the
            // server message.
            if ("1".equals(answer.getString("status"))) {
                startActivity(new Intent(this, DocumentUploadActivity.class)
                        .putExtra("documentId", answer.getString("appointmentNo")));
                // finish removes this screen, so Back from the upload screen does not return to
                // the slot grid.
                finish();
            }
        } catch (Exception e) {
            messageText.setText(response);
        }
    }
}
