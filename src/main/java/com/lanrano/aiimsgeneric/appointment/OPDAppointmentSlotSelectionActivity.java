/*
 * Books an OPD appointment for one unit. onCreate reads the unit and patient JSON from the intent
 * into fields and appointmentDetails, then fetches the features and the unit's bookable dates.
 * showDates lists those dates and routes taps to SlotSelectionCallback kind 7, and loadSlots
 * fetches one day's slots into slots. Confirm runs checkBooking, which copies the first slot into
 * appointmentDetails and asks for a duplicate check. showPaymentOptions offers paying at the
 * hospital or online; online runs payOnline then reportPayment. bookAppointment sends the booking
 * and onBooked opens the summary. appointmentDetails is the record each step fills and hands on.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentSlot;
import com.lanrano.aiimsgeneric.teleconsultency.model.AvailableDate;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import paymentgateway.PaymentGateway;

/** Pick a date and see the unit's free slots, then confirm and choose how to pay. */
public class OPDAppointmentSlotSelectionActivity extends AppCompatActivity {

    public static Button confirmButton;
    /**
     * Empty here, and copied into appointmentDetails.remarks in onCreate.
     */
    public String remarks = "";
    public AppointmentDetails appointmentDetails = new AppointmentDetails();
    /**
     * Free slots of the chosen date; checkBooking always books the first one.
     */
    public final List<AppointmentSlot> slots = new ArrayList<>();
    public boolean slotsEnabled;
    public final List<AvailableDate> availableDates = new ArrayList<>();
    public TextView selectedDateText;
    public String deptUnitCode;
    public String unitName;
    public View progressView;
    public View thumbsImage;
    public TextView availableSlotsText;
    public TextView slotDescriptionText;
    public View dataLayout;
    public LinearLayout dateList;
    /**
     * The fee as a number, passed to SlotBookingResponseListener; appointmentDetails keeps the
     * same FEE as text.
     */
    public double amount;
    public String tariffId;
    public String location;

    /** True when the date is past, or is today and it is 10:00 or later. */
    public static boolean isBookingClosed(String date) {
        try {
            // The date text passed in must use this pattern in Locale.US, or parsing fails and the
            // date counts as closed.
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Calendar now = Calendar.getInstance();
            String today = format.format(now.getTime());
            // Today is matched as text, ignoring case, so the 10:00 cut-off applies only to today:
            // at 09:59 the method returns false, and at 10:00 it returns true.
            if (today.equalsIgnoreCase(date)) {
                return now.get(Calendar.HOUR_OF_DAY) >= 10;
            }
            // Both sides parse to midnight, so yesterday is before today and closed, while
            // tomorrow is open.
            return format.parse(date).before(format.parse(today));
        } catch (Exception e) {
            // A null or unreadable date throws and is reported as closed, so bad input never opens
            // booking.
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opd_slot_selection);
        progressView = findViewById(R.id.progress_view);
        selectedDateText = findViewById(R.id.tv_selected_date);
        dateList = findViewById(R.id.date_list);
        dataLayout = findViewById(R.id.ll_slot_data);
        thumbsImage = findViewById(R.id.img_slots);
        availableSlotsText = findViewById(R.id.tv_available_slots);
        slotDescriptionText = findViewById(R.id.tv_slot_description);
        confirmButton = findViewById(R.id.btn_confirm);
        // The intent must carry department and patient JSON. A missing required key throws
        // JSONException, which is rethrown unchecked, so the screen stops at once instead of
        // running without codes.
        try {
            JSONObject department = new JSONObject(getIntent().getStringExtra("department"));
            JSONObject patient = new JSONObject(getIntent().getStringExtra("patient"));
            deptUnitCode = department.getString("DEPTUNITCODE");
            unitName = department.getString("UNITNAME");
            amount = Double.parseDouble(department.getString("FEE"));
            tariffId = department.getString("TARIFFID");
            location = department.getString("LOCATION");
            AppointmentDetails d = appointmentDetails;
            d.crNo = patient.getString("crNo");
            // Optional patient keys read as empty text when absent; of the patient keys only crNo
            // is required.
            d.firstName = patient.optString("firstName");
            d.lastName = patient.optString("lastName");
            d.gender = patient.optString("gender");
            d.age = patient.optString("age");
            d.ageUnit = patient.optString("ageUnit");
            d.fatherName = patient.optString("fatherName");
            d.spouseName = patient.optString("spouseName");
            d.mobileNo = patient.optString("mobile");
            d.email = patient.optString("email");
            d.unitName = unitName;
            d.deptUnitCode = deptUnitCode;
            d.deptUnitName = unitName;
            // Kept as text for the booking and payment requests; amount above holds the same fee
            // parsed.
            d.transactionAmount = department.getString("FEE");
            d.remarks = remarks;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ((TextView) findViewById(R.id.tv_unit_name)).setText(unitName);
        confirmButton.setOnClickListener(v -> checkBooking());
        // One SlotSelectionCallback kind 4 receives both the answer and the error of the features
        // request.
        StringRequest features = new StringRequest(Request.Method.GET, ApiConstants.FEATURES_URL,
                new SlotSelectionCallback(this, 4), new SlotSelectionCallback(this, 4));
        VolleyHelper.getInstance(this).addToRequestQueue(features);
        // The date request is queued right after the features request without waiting for it, so
        // the two answers may arrive in either order.
        loadCalendarDates();
    }

    public void loadCalendarDates() {
        // showDates hides the spinner again; errors go to SlotSelectionCallback kind 0.
        progressView.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, ApiConstants.OPD_DATES_URL + deptUnitCode,
                response -> showDates((String) response), new SlotSelectionCallback(this, 0));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    private void showDates(String response) {
        progressView.setVisibility(View.GONE);
        // Both lists are rebuilt from scratch, so a reload does not append duplicates.
        availableDates.clear();
        dateList.removeAllViews();
        // One kind 7 callback serves every date button.
        SlotSelectionCallback onDate = new SlotSelectionCallback(this, 7);
        try {
            JSONArray dates = new JSONObject(response).getJSONArray("date_list");
            for (int i = 0; i < dates.length(); i++) {
                JSONObject date = dates.getJSONObject(i);
                availableDates.add(new AvailableDate(date.getString("date"), date.getString("displayDate")));
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.date_item, dateList, false);
                item.setText(date.getString("displayDate"));
                // Copied to a final local so each lambda keeps its own index. That index matches
                // the AvailableDate added to availableDates in the same pass.
                final int position = i;
                item.setOnClickListener(v -> onDate.onSlotSelected(position));
                dateList.addView(item);
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop but keeps the dates added before it.
            e.printStackTrace();
        }
    }

    public void loadSlots(String date, String deptUnitCode) {
        // Slots of the previous date are dropped before the request, and the new date goes into
        // appointmentDetails at once.
        slots.clear();
        appointmentDetails.appointmentDate = date;
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while the slots load, so no other
        // date tap or confirm tap is taken meanwhile.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressView.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        StringRequest request = new StringRequest(Request.Method.GET,
                ApiConstants.SLOT_LIST_URL + deptUnitCode + "&date=" + date,
                new SlotSelectionCallback(this, 7), new SlotSelectionCallback(this, 7));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Puts the first free slot into the details. The second group of fields carries the booking
     * values in the order the booking request takes them (see PaymentStatusActivity).
     */
    private void checkBooking() {
        // Only the first free slot is used; with slots empty, get(0) throws
        // IndexOutOfBoundsException.
        AppointmentSlot slot = slots.get(0);
        AppointmentDetails d = appointmentDetails;
        d.shiftId = slot.shift;
        d.shiftStartTime = slot.shiftStart;
        d.shiftEndTime = slot.shiftEnd;
        d.slotStartTime = slot.slotStart;
        d.slotEndTime = slot.slotEnd;
        d.citizenId = d.firstName;
        d.department = "";
        d.applicantName = d.lastName;
        d.mailId = slot.date;
        d.district = d.email;
        d.state = d.mobileNo;
        d.pinCode = slot.slotStart;
        d.speciality = d.remarks;
        d.doj = d.gender;
        d.date = slot.shift;
        d.payModeDesc = slot.slotEnd;
        d.payModeCode = slot.freeSlotDetail;
        d.secCode = slot.shiftStart;
        d.secNumber = slot.shiftEnd;
        d.doctor = deptUnitCode;
        d.modeOfPayment = unitName;
        d.transactionNumber = location;
        d.timeSlot = tariffId;
        d.teleAppointmentTime = d.transactionAmount;
        // Checks this patient, unit and slot date for an existing booking.
        // SlotBookingResponseListener gets the answer along with amount, and errors go to kind 1.
        StringRequest request = new StringRequest(Request.Method.GET, ApiConstants.DUPLICATE_CHECK_URL + d.crNo
                + "&deptUnitCode=" + deptUnitCode + "&date=" + slot.date,
                new SlotBookingResponseListener(this, amount), new SlotSelectionCallback(this, 1));
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    public void showPaymentOptions() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.payment_options_sheet, null));
        TextView atHospital = dialog.findViewById(R.id.tv_pay_at_hospital);
        TextView online = dialog.findViewById(R.id.tv_pay_online);
        // Acts as a mutable holder that the proceed lambda and both ToggleOptionClickListeners
        // share, since captured locals must be effectively final. It starts false, so paying at
        // the hospital is the default.
        AtomicBoolean onlineChosen = new AtomicBoolean(false);
        atHospital.setOnClickListener(new ToggleOptionClickListener(this, onlineChosen, atHospital, online, 0));
        online.setOnClickListener(new ToggleOptionClickListener(this, onlineChosen, atHospital, online, 1));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new BottomSheetDismissListener(dialog, 0));
        dialog.findViewById(R.id.btn_proceed).setOnClickListener(v -> {
            // The online branch dismisses the sheet first; the hospital branch hands the
            // still-open sheet to SlotDialogClickListener kind 3.
            if (onlineChosen.get()) {
                dialog.dismiss();
                payOnline();
            } else {
                new SlotDialogClickListener(this, 3).onClick(dialog, 0);
            }
        });
        dialog.show();
    }

    private void payOnline() {
        // "OPD" plus the current time in milliseconds, so payments started in different
        // milliseconds get different client ids.
        String clientTxnId = "OPD" + System.currentTimeMillis();
        // The amount is the FEE text from the department extra; the gateway's result map comes
        // back to reportPayment.
        PaymentGateway.pay(clientTxnId, appointmentDetails.transactionAmount, this::reportPayment);
    }

    /** Reports the gateway's answer to the server, then shows the payment result screen. */
    private void reportPayment(Map<String, String> result) {
        String status = result.get("status");
        // The result screen's intent is built here but handed to SubmitResponseListener rather
        // than started directly.
        Intent intent = new Intent(this, PaymentStatusActivity.class);
        intent.putExtra("appointmentDetails", appointmentDetails);
        intent.putExtra("firstName", appointmentDetails.firstName);
        intent.putExtra("email", appointmentDetails.email);
        intent.putExtra("mobileNo", appointmentDetails.mobileNo);
        intent.putExtra("transDate", result.get("transDate"));
        intent.putExtra("spRespStatus", status);
        intent.putExtra("payMode", result.get("payMode"));
        intent.putExtra("SabPaisaTxId", result.get("SabPaisaTxId"));
        intent.putExtra("ClientTxId", result.get("ClientTxId"));
        intent.putExtra("amount", result.get("amount"));
        intent.putExtra("orgTxnAmount", result.get("orgTxnAmount"));
        intent.putExtra("paymentType", "1");
        // Only "Success" in any letter case gives "1": "SUCCESS" gives "1", while "Failed" or a
        // missing status gives "0".
        String paid = "Success".equalsIgnoreCase(status) ? "1" : "0";
        // The gateway's fields go to the confirm URL in this order, with the paid flag passed
        // twice; errors go to SlotSelectionCallback kind 3.
        PaymentConfirmationRequest request = new PaymentConfirmationRequest(this, ApiConstants.PAYMENT_CONFIRM_URL,
                new SubmitResponseListener(this, intent), new SlotSelectionCallback(this, 3),
                result.get("ClientTxId"), result.get("transDate"), status, result.get("payMode"),
                result.get("SabPaisaTxId"), result.get("amount"), result.get("orgTxnAmount"), paid, paid);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    public void bookAppointment(String firstName, String middleName, String lastName, String age,
                                String guardianName, String mobileNo, String emailId,
                                String remarks, String genderCode, String deptUnitCode, String deptUnitName,
                                String deptLocation, String shiftId, String shiftStartTime, String shiftEndTime,
                                String slotTime, String slotEndTime, String actualParameterReferenceId, String appointmentDate, String crNo,
                                String tariffId, String paymentFee, String paymentType) {
        // Spouse name and age unit come from appointmentDetails, not from the parameters.
        // paymentType is captured for onBooked, and errors go to SlotSelectionCallback kind 2.
        AppointmentBookingRequest request = new AppointmentBookingRequest(this, ApiConstants.BOOK_APPOINTMENT_URL,
                response -> onBooked(response, paymentType), new SlotSelectionCallback(this, 2),
                firstName, middleName, lastName, guardianName, appointmentDetails.spouseName, appointmentDate, emailId,
                mobileNo, slotTime, remarks, appointmentDetails.ageUnit, age, genderCode, shiftId, slotEndTime, actualParameterReferenceId,
                shiftStartTime, shiftEndTime, deptUnitCode, deptUnitName, deptLocation, crNo, "0", tariffId,
                paymentFee, paymentType, 0);
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    private void onBooked(String response, String paymentType) {
        try {
            JSONObject json = new JSONObject(response);
            // Only status "1" opens AppointmentSummaryActivity with the returned apptno and closes
            // this screen.
            if ("1".equals(json.getString("status"))) {
                Intent intent = new Intent(this, AppointmentSummaryActivity.class);
                intent.putExtra("appointmentDetails", appointmentDetails);
                intent.putExtra("apptno", json.getString("apptno"));
                intent.putExtra("paymentType", paymentType);
                startActivity(intent);
                finish();
                return;
            }
            // Any other status shows the server's msg, or the fallback text when msg is absent,
            // and leaves the user on this screen.
            Toast.makeText(this, json.optString("msg", "Unable to book the appointment."), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            // A body that can't be read, or a success without apptno, shows the fallback message.
            Toast.makeText(this, "Unable to book the appointment.", Toast.LENGTH_LONG).show();
        }
    }
}
