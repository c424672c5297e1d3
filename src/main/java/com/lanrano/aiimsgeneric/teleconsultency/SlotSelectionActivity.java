/*
 * Lets the user pick a sample-collection date from the next seven non-holiday days, lists the
 * slots for that date and the unit from the intent, and fetches the charge for a slot. onCreate
 * builds the slot list and queues the holiday request; setupCalendar fills the date spinner, and
 * choosing a date calls loadSlots, which clears slotList and requests that date. Slot taps go to a
 * MultiDispatcher with the row position, and loadPhlebotomyCharge shows whether a charge applies.
 * Replies are passed to helper objects built with this activity.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.SlotClickListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** Sample collection: a date that is not a holiday, a free slot on it, and the collection charge for that slot. */
public class SlotSelectionActivity extends AppCompatActivity {
    /** The date the slots were asked for. */
    public static class DateSelection {
        /**
         * Set by loadSlots to the date string being loaded, in dd-MMM-yyyy form.
         */
        public CharSequence dateText;
    }

    public View loadingView, slotsLayout, resultsView, availabilityIcon;
    public TextView dateLabel, messageText, slotText, chargeText;
    public Spinner dateSpinner;
    /**
     * A raw ArrayAdapter backed directly by slotList, so changes to slotList show only after
     * notifyDataSetChanged.
     */
    public ArrayAdapter slotAdapter;
    public final DateSelection dateSelection = new DateSelection();
    public final List slotList = new ArrayList();
    public final List<Calendar> holidayCalendars = new ArrayList<>();
    /**
     * setupCalendar compares these by exact string match against dd-MMM-yyyy dates in Locale.US,
     * so a holiday stored in any other form is not skipped.
     */
    public final List<String> holidayDates = new ArrayList<>();
    /**
     * billDate is today in dd-MMM-yyyy, fixed when the screen is created; deptUnitCode comes from
     * the intent.
     */
    public String billDate, deptUnitCode;
    public SessionPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_slot_selection);
        session = new SessionPreferences(this, 0);
        deptUnitCode = getIntent().getStringExtra("deptUnitCode");
        loadingView = findViewById(R.id.loading_view);
        slotsLayout = findViewById(R.id.slots_layout);
        resultsView = findViewById(R.id.results_view);
        availabilityIcon = findViewById(R.id.availability_icon);
        dateLabel = findViewById(R.id.tv_date_label);
        messageText = findViewById(R.id.tv_slot_message);
        slotText = findViewById(R.id.tv_selected_slot);
        chargeText = findViewById(R.id.tv_charge);
        dateSpinner = findViewById(R.id.date_spinner);
        // Locale.US keeps month abbreviations in English whatever the device language, matching
        // the strings setupCalendar builds.
        billDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Calendar.getInstance().getTime());

        slotAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, slotList);
        ListView slotListView = findViewById(R.id.slot_list);
        slotListView.setAdapter(slotAdapter);
        // MultiDispatcher is used through the SlotClickListener type; the list position goes
        // straight to onSlotClicked, not through onClick.
        SlotClickListener slotClick = new MultiDispatcher(this, 0);
        slotListView.setOnItemClickListener((parent, view, position, id) -> slotClick.onSlotClicked(position));

        MultiPurposeListener holidays = new MultiPurposeListener(this, 11);
        // Success goes to a MultiPurposeListener; on an error the calendar is built at once with
        // whatever holidayDates holds.
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "tele/holidays?hospCode=21917", holidays, error -> setupCalendar(this)));
    }

    /** Offers the next seven days that are not holidays. */
    public static void setupCalendar(SlotSelectionActivity activity) {
        // Static and given the activity, so it can be called from outside an instance, as the
        // error listener above does.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        List<String> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        while (dates.size() < 7) {
            // The day is advanced before its first check, so today is never offered; with
            // tomorrow+1 a holiday, the list runs tomorrow, tomorrow+2, up to the seventh free
            // day.
            day.add(Calendar.DAY_OF_MONTH, 1);
            String text = format.format(day.getTime());
            if (!activity.holidayDates.contains(text)) dates.add(text);
        }
        activity.dateSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, dates));
        activity.dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // dates is the same list given to the spinner's adapter, so position indexes it
                // directly.
                activity.loadSlots(dates.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void loadSlots(String date) {
        dateSelection.dateText = date;
        // Slots of the previous date are cleared and the list redrawn before the request, so they
        // are not shown while the new date loads.
        slotList.clear();
        slotAdapter.notifyDataSetChanged();
        // Made visible for the duration of the slot request.
        loadingView.setVisibility(View.VISIBLE);
        MultiTypeCallback slots = new MultiTypeCallback(this, 14);
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "tele/slots?deptUnitCode=" + deptUnitCode + "&date=" + date, response -> {
                    // The reply is handed to the callback first, then the adapter is notified to
                    // redraw from slotList.
                    slots.n(response);
                    slotAdapter.notifyDataSetChanged();
                }, slots));
    }

    public void loadPhlebotomyCharge(String slotId, String billDate) {
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                ApiConstants.BASE_URL + "tele/phlebotomy/charge?slotId=" + slotId + "&billDate=" + billDate, response -> {
                    try {
                        JSONObject answer = new JSONObject(response);
                        // An applicable value of "1" formats the charge into tele_charge; any
                        // other value shows tele_no_charge.
                        chargeText.setText("1".equals(answer.getString("applicable"))
                                ? getString(R.string.tele_charge, answer.getString("charge"))
                                : getString(R.string.tele_no_charge));
                    } catch (Exception e) {
                        // A non-JSON reply or a missing key shows the raw reply instead.
                        chargeText.setText(response);
                    }
                }, error -> kotlin.jvm.internal.i.l(this, error)));
    }
}
