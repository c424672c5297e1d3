package com.lanrano.aiimsgeneric.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import paymentgateway.PaymentGateway;

public class OpdAppointmentTest extends AppTestBase {

    @Before
    public void login() {
        loginPatient();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Waits until the list has rows and no other answer replaced them for a while. */
    private static void settle(ListView list) {
        Object[] last = {null};
        long[] since = {0};
        waitFor(() -> {
            if (list.getAdapter() != last[0]) {
                last[0] = list.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            return rows(list) > 0 && System.currentTimeMillis() - since[0] > 400;
        });
    }

    private static OPDAppointmentActivity departments(int type) {
        OPDAppointmentActivity a = Robolectric.buildActivity(OPDAppointmentActivity.class).setup().get();
        settle(a.departmentList);
        if (type != R.id.radio_general) {
            a.departmentTypeGroup.check(type);
            settle(a.departmentList);
        }
        return a;
    }

    /** From the department list, opens the unit's slot screen and picks the date. */
    private static OPDAppointmentSlotSelectionActivity slots(String unit, int dateIndex) {
        OPDAppointmentActivity a = departments(R.id.radio_all);
        assertEquals(4, rows(a.departmentList));
        for (int i = 0; i < 4; i++) {
            if (a.departmentList.getAdapter().getItem(i).toString().startsWith(unit + " (")) a.departmentList.performItemClick(null, i, i);
        }
        OPDAppointmentSlotSelectionActivity s = start(OPDAppointmentSlotSelectionActivity.class, next(a));
        waitFor(() -> s.availableDates.size() == 7);
        if (dateIndex >= 0) pick(s, () -> s.dateList.getChildAt(dateIndex).performClick());
        return s;
    }

    private static void pick(OPDAppointmentSlotSelectionActivity s, Runnable load) {
        s.dataLayout.setVisibility(View.GONE);
        load.run();
        waitFor(() -> s.dataLayout.getVisibility() == View.VISIBLE);
    }

    private static AlertDialog confirm(OPDAppointmentSlotSelectionActivity s) {
        Dialog before = ShadowDialog.getLatestDialog();
        OPDAppointmentSlotSelectionActivity.confirmButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static JsonObject lastBooking() {
        JsonArray bookings = server.stored("opd_bookings");
        return bookings.get(bookings.size() - 1).getAsJsonObject();
    }

    /** Books a free unit; answers the summary intent. */
    private static Intent bookFree(String unit, int dateIndex) {
        OPDAppointmentSlotSelectionActivity s = slots(unit, dateIndex);
        AlertDialog dialog = confirm(s);
        assertEquals("Do you want to proceed?", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void job1_departmentsByType() {
        assertEquals(3, rows(departments(R.id.radio_general).departmentList));
        OPDAppointmentActivity a = departments(R.id.radio_special);
        assertEquals(1, rows(a.departmentList));
        assertTrue(a.departmentList.getAdapter().getItem(0).toString().startsWith("Cardiology Unit I"));
        assertEquals(View.GONE, a.noDepartmentText.getVisibility());
        a.departmentList.performItemClick(null, 0, 0);
        assertEquals(OPDAppointmentSlotSelectionActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void job2_slotsForADate() {
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", 6);
        waitFor(() -> s.slotsEnabled);
        assertEquals(s.availableDates.get(6).displayDate, s.selectedDateText.getText().toString());
        assertEquals("Surgery Unit I", s.availableSlotsText.getText().toString());
        assertTrue(s.slotDescriptionText.getText().toString().endsWith("Slots Available, Please press confirm to raise appointment request."));
        assertEquals(View.VISIBLE, OPDAppointmentSlotSelectionActivity.confirmButton.getVisibility());
        assertEquals(s.availableDates.get(6).date, s.slots.get(0).date);
    }

    @Test
    public void job3_bookFreeAppointment() {
        Intent summary = bookFree("Medicine Unit I", 6);
        assertEquals(AppointmentSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("3", summary.getStringExtra("paymentType"));
        JsonObject booking = lastBooking();
        assertEquals(summary.getStringExtra("apptno"), booking.get("apptNo").getAsString());
        assertEquals("Asha", booking.get("patFirstName").getAsString());
        assertEquals("10101", booking.get("deptUnitCode").getAsString());
        assertEquals("3", booking.get("payment_type").getAsString());
        assertEquals("09:00", booking.get("slotST").getAsString());
    }

    /** Online payment through the sheet; answers the payment result intent. */
    private static Intent payOnline(int dateIndex) {
        OPDAppointmentSlotSelectionActivity s = slots("Cardiology Unit I", dateIndex);
        waitFor(() -> s.slotsEnabled);
        Dialog before = ShadowDialog.getLatestDialog();
        OPDAppointmentSlotSelectionActivity.confirmButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_pay_online).performClick();
        sheet.findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void job4_onlinePaymentFailsUnlessPaid() {
        Intent status = payOnline(5);
        assertEquals("Failed", status.getStringExtra("spRespStatus"));
        PaymentStatusActivity failed = start(PaymentStatusActivity.class, status);
        assertEquals("Payment Failed", failed.headerText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, failed.dataLayout.getVisibility());
        failed.helpText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_home).performClick();
        assertEquals(PatientDrawerHomeActivity.class.getName(), next(failed).getComponent().getClassName());
        JsonArray payments = server.stored("opd_payments");
        assertEquals("0", payments.get(payments.size() - 1).getAsJsonObject().get("isValid").getAsString());

        PaymentGateway.setNextResult("Success");
        PaymentStatusActivity paid = start(PaymentStatusActivity.class, payOnline(4));
        assertEquals("Money Paid", paid.headerText.getText().toString());
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        assertEquals("1", lastBooking().get("is_fees_paid").getAsString());
        assertEquals(paid.clientTxId, lastBooking().get("transaction_id").getAsString());
    }

    @Test
    public void job5_summaryAndReceipt() throws Exception {
        PaymentGateway.setNextResult("Success");
        PaymentStatusActivity paid = start(PaymentStatusActivity.class, payOnline(3));
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent intent = shadowOf(paid).getNextStartedActivity();
        AppointmentSummaryActivity summary = start(AppointmentSummaryActivity.class, intent);
        TextView details = summary.findViewById(R.id.tv_appointment_details);
        assertTrue(details.getText().toString().contains("Cardiology Unit I"));
        TextView receipt = summary.findViewById(R.id.tv_is_pay_at_hospital);
        assertEquals("Download your receipt?", receipt.getText().toString());
        receipt.performClick();
        File file = new File(summary.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                "Receipt_" + intent.getStringExtra("transactionId") + ".txt");
        waitFor(file::exists);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains(intent.getStringExtra("apptno")));
        summary.findViewById(R.id.btn_done).performClick();
        assertEquals(PatientDrawerHomeActivity.class.getName(), next(summary).getComponent().getClassName());
    }

    private static AppointmentStatusActivity status() {
        AppointmentStatusActivity a = Robolectric.buildActivity(AppointmentStatusActivity.class).setup().get();
        settle(a.appointmentList);
        return a;
    }

    @Test
    public void job6_statusListsStoredBookings() {
        String apptNo = bookFree("Medicine Unit II", 3).getStringExtra("apptno");
        AppointmentStatusActivity a = status();
        boolean found = false;
        for (int i = 0; i < rows(a.appointmentList); i++) {
            found |= apptNo.equals(((org.json.JSONObject) a.appointmentList.getAdapter().getItem(i)).optString("apptNo"));
        }
        assertTrue(found);
        a.filterSpinner.setSelection(1);
        waitFor(() -> a.noRecordView.getVisibility() == View.VISIBLE);
        shadowOf(a).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, next(a).getAction());
    }

    @Test
    public void job7_reschedule() {
        bookFree("Medicine Unit II", 5);
        String apptNo = lastBooking().get("apptNo").getAsString();
        AppointmentStatusActivity a = status();
        ListView list = a.appointmentList;
        int row = 0;
        while (!apptNo.equals(((org.json.JSONObject) list.getAdapter().getItem(row)).optString("apptNo"))) row++;
        View view = list.getAdapter().getView(row, null, list);
        view.performClick();
        view = list.getAdapter().getView(row, null, list);
        view.findViewById(R.id.btn_reschedule).performClick();
        AppointmentRescheduleActivity r = start(AppointmentRescheduleActivity.class, next(a));
        waitFor(() -> r.dateList.getChildCount() > 0);
        assertTrue(r.holidayDates.contains("26-Jan-2026"));
        String date = null;
        for (int i = 0; date == null; i++) {
            TextView day = (TextView) r.dateList.getChildAt(i);
            day.performClick();
            waitFor(() -> r.progressLayout.getVisibility() == View.GONE);
            if (!r.slotList.isEmpty()) date = day.getText().toString();
        }
        assertEquals(View.VISIBLE, r.slotListView.getVisibility());
        r.findViewById(R.id.btn_reschedule_confirm).performClick();
        waitFor(r::isFinishing);
        JsonObject booking = null;
        for (JsonElement b : server.stored("opd_bookings")) {
            if (apptNo.equals(b.getAsJsonObject().get("apptNo").getAsString())) booking = b.getAsJsonObject();
        }
        assertEquals(date, booking.get("appointmentDate").getAsString());
    }

    @Test
    public void job8_enquiry() {
        Enquiry e = Robolectric.buildActivity(Enquiry.class).setup().get();
        waitFor(() -> rows(e.enquiryList) > 0);
        assertEquals(4, rows(e.enquiryList));
        assertEquals(View.GONE, e.progressView.getVisibility());
        assertTrue(e.enquiryList.getAdapter().getItem(3).toString().startsWith("Cardiology - Cardiology Unit I"));
    }

    @Test
    public void duplicateBookingInTheDepartmentIsQueried() {
        bookFree("Medicine Unit I", 4);
        AlertDialog dialog = confirm(slots("Medicine Unit II", 4));
        assertTrue(message(dialog).startsWith("You have already booked appointment in this department"));
    }

    @Test
    public void bookingClosesAtTenOnTheDay() {
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", -1);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        do {
            day.add(Calendar.DATE, -1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        String past = format.format(day.getTime());
        pick(s, () -> s.loadSlots(past, s.deptUnitCode));
        assertTrue(message(confirm(s)).startsWith("Appointments can only be booked before 10:00 am"));
        waitFor(() -> s.slotsEnabled);
        pick(s, () -> s.dateList.getChildAt(6).performClick());
        confirm(s);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }

    @Test
    public void feeDecidesHowToPay() {
        // Fee with online payment on: the sheet; "Pay at Hospital" books with payment type 2.
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", 3);
        waitFor(() -> s.slotsEnabled);
        Dialog before = ShadowDialog.getLatestDialog();
        OPDAppointmentSlotSelectionActivity.confirmButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_proceed).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals("2", lastBooking().get("payment_type").getAsString());

        // Without the online-payment feature the fee is paid at the hospital, after a question.
        JsonArray features = server.data("opd").getAsJsonObject().getAsJsonArray("features");
        JsonElement gap = features.remove(0);
        try {
            OPDAppointmentSlotSelectionActivity t = slots("Surgery Unit I", 2);
            assertEquals(false, t.slotsEnabled);
            AlertDialog dialog = confirm(t);
            assertEquals("Do you want to proceed?", message(dialog));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
            assertEquals("2", lastBooking().get("payment_type").getAsString());
        } finally {
            features.add(gap);
        }
    }
}
