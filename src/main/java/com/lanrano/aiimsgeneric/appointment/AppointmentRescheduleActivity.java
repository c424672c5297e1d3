/*
 * Lets the patient move an existing appointment to another date. onCreate reads the appointment,
 * the patient and the unit from the intent extras, then requests the holiday list.
 * onHolidaysLoaded offers the upcoming dates, a date tap calls loadSlots to fetch that day's
 * slots, and the confirm button posts the first slot back to the server. holidayDates must be
 * filled before onHolidaysLoaded runs, and slotList must hold a slot before confirm is tapped.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentSlot;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import app.callback.CallbackDispatcher;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Moves a booked appointment to another date (holidays are not offered). */
public class AppointmentRescheduleActivity extends AppCompatActivity {

    /** The chosen date; G is its text. */
    public static final class SelectedDate {
        public String text;
    }

    public View progressView;
    public View progressLayout;
    public View slotListView;
    public View slotDetailsLayout;
    public TextView selectedDateText;
    public TextView slotMessageText;
    public View slotStatusImage;
    public LinearLayout dateList;
    /**
     * Holds the last date tapped, as set by loadSlots.
     */
    public final SelectedDate selectedDate = new SelectedDate();
    public final List<AppointmentSlot> slotList = new ArrayList<>();
    public final List<Calendar> holidayCalendars = new ArrayList<>();
    /**
     * Holiday dates as dd-MMM-yyyy text in Locale.US, the exact form that onHolidaysLoaded
     * compares against.
     */
    public final List<String> holidayDates = new ArrayList<>();
    public String apptNo;
    public String crNo;
    public String deptUnitCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_reschedule);
        progressLayout = findViewById(R.id.progress_layout);
        progressView = findViewById(R.id.progress_view);
        slotListView = findViewById(R.id.ll_slot_confirm);
        slotDetailsLayout = findViewById(R.id.ll_slot_details);
        selectedDateText = findViewById(R.id.tv_selected_date);
        slotMessageText = findViewById(R.id.tv_slot_message);
        slotStatusImage = findViewById(R.id.img_slot_status);
        dateList = findViewById(R.id.date_list);
        apptNo = getIntent().getStringExtra("apptNo");
        crNo = getIntent().getStringExtra("crNo");
        deptUnitCode = getIntent().getStringExtra("deptUnitCode");
        ((TextView) findViewById(R.id.tv_unit_name)).setText(getIntent().getStringExtra("unitName"));
        // Confirm posts the first entry of slotList, so slots for a date must be loaded first.
        findViewById(R.id.btn_reschedule_confirm).setOnClickListener(v -> reschedule());
        // Both progress views are shown while the holiday list is fetched; onHolidaysLoaded hides
        // progressLayout.
        showProgress();
        StringRequest request = new StringRequest(Request.Method.GET, ApiConstants.HOLIDAY_LIST_URL,
                new CallbackDispatcher(this, 7), new MultiTypeCallback(this, 0));
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /** Offers the next 14 days that are not holidays. */
    public static void onHolidaysLoaded(AppointmentRescheduleActivity activity) {
        activity.progressLayout.setVisibility(View.GONE);
        // Clears earlier date buttons, so a second call does not add duplicates.
        activity.dateList.removeAllViews();
        // Locale.US keeps the month abbreviation in English whatever the device language, so the
        // text can match holidayDates entries written the same way.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 14; i++) {
            // The day advances before formatting, so the first offered date is tomorrow and the
            // last is 14 days ahead; today is never offered.
            day.add(Calendar.DATE, 1);
            String date = format.format(day.getTime());
            // A holiday is skipped without widening the window, so 2 holidays among those 14 days
            // leave 12 buttons.
            if (activity.holidayDates.contains(date)) {
                continue;
            }
            TextView item = (TextView) activity.getLayoutInflater().inflate(R.layout.date_item, activity.dateList, false);
            item.setText(date);
            // date is a fresh local on each pass, so each button loads its own day.
            item.setOnClickListener(v -> activity.loadSlots(date));
            activity.dateList.addView(item);
        }
    }

    public void loadSlots(String date) {
        // The date is kept before the request. slotList is emptied so that slots from an earlier
        // date can't be confirmed while the new ones load.
        selectedDate.text = date;
        slotList.clear();
        showProgress();
        StringRequest request = new StringRequest(Request.Method.GET,
                ApiConstants.SLOT_LIST_URL + deptUnitCode + "&date=" + date,
                new com.google.mlkit.common.sdkinternal.d(this, 26), new MultiTypeCallback(this, 0));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    private void reschedule() {
        // Takes the first slot at tap time; get(0) throws IndexOutOfBoundsException while slotList
        // is empty.
        AppointmentSlot slot = slotList.get(0);
        showProgress();
        StringRequest request = new StringRequest(Request.Method.POST, ApiConstants.RESCHEDULE_URL, response -> {
            progressLayout.setVisibility(View.GONE);
            JSONObject json = new JSONObject();
            try {
                // A body that is not JSON leaves json empty, so the toast falls back to "Unable to
                // reschedule." and the screen stays open.
                json = new JSONObject((String) response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, json.optString("msg", "Unable to reschedule."), Toast.LENGTH_LONG).show();
            // Only status "1" closes the screen; any other answer lets the user choose again.
            if ("1".equals(json.optString("status"))) {
                finish();
            }
        }, new MultiTypeCallback(this, 0)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("hospCode", "21917");
                params.put("apptNo", apptNo);
                params.put("crNo", crNo);
                params.put("newDate", slot.date);
                params.put("shiftId", slot.shift);
                params.put("slotST", slot.slotStart);
                params.put("slotET", slot.slotEnd);
                return params;
            }
        };
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }
}
