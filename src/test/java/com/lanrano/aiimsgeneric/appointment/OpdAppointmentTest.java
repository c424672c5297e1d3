/*
 * Walks the OPD appointment flow end to end: departments by type, the slot screen for a unit and
 * date, free, pay-at-hospital and online bookings, the status list, rescheduling and the enquiry
 * list. The helpers chain as departments, then slots, then pick, and then sheet or confirm and
 * proceed; each waits for the screen's asynchronous loads before the next tap. Bookings and
 * payments are checked against the last record the server stored, which is the one the test's own
 * tap added. Some tests change shared state (PaymentGateway's next result, the server's feature
 * list, the slot answer), and the confirm button is a static field shared by every slot screen.
 */
package com.lanrano.aiimsgeneric.appointment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.ScreenTestBase;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import paymentgateway.PaymentGateway;

public class OpdAppointmentTest extends ScreenTestBase {

    @Before
    public void login() {
        loginPatient();
    }

    /** Waits until the list has rows, no request is still running and no other answer replaced them for a while. */
    private static void settle(ListView list) {
        // Single-element arrays let the lambda keep state between polls. last starts as null, so a
        // list with no adapter never counts as changed, but rows then returns -1 and the wait
        // cannot pass.
        Object[] last = {null};
        long[] since = {0};
        waitFor(() -> {
            // A volley-worker thread that is still running could replace the adapter at any
            // moment, so it resets the quiet period just as a new adapter does.
            boolean requestRunning = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("volley-worker") && t.getState() == Thread.State.RUNNABLE);
            if (list.getAdapter() != last[0] || requestRunning) {
                last[0] = list.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            // Rows are trusted only after 400 ms without change. For example, if an adapter is set
            // at t=0 and replaced at t=300, the wait passes only after t=700.
            return rows(list) > 0 && System.currentTimeMillis() - since[0] > 400;
        });
    }

    private static OPDAppointmentActivity departments(int type) {
        OPDAppointmentActivity a = start(OPDAppointmentActivity.class);
        settle(a.departmentList);
        // General is taken as the type selected on open, so only other types need a click; the
        // adapter reference is saved first so that the wait sees the new list rather than the old
        // one.
        if (type != R.id.radio_general) {
            Object before = a.departmentList.getAdapter();
            a.findViewById(type).performClick();
            waitFor(() -> a.departmentList.getAdapter() != before);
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
        OPDAppointmentSlotSelectionActivity s = start(OPDAppointmentSlotSelectionActivity.class, nextStarted(a));
        // Seven dates are offered; a negative dateIndex leaves the date unpicked so that a test
        // can load slots itself.
        waitFor(() -> s.availableDates.size() == 7);
        if (dateIndex >= 0) pick(s, () -> s.dateList.getChildAt(dateIndex).performClick());
        return s;
    }

    private static void pick(OPDAppointmentSlotSelectionActivity s, Runnable load) {
        // Hiding the data layout first means the wait passes only once this load shows it again,
        // not because an earlier load left it visible.
        s.dataLayout.setVisibility(View.GONE);
        load.run();
        waitFor(() -> s.dataLayout.getVisibility() == View.VISIBLE);
    }

    private static Dialog confirm(OPDAppointmentSlotSelectionActivity s) {
        // The previous latest dialog is kept so that the wait knows a new one has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        OPDAppointmentSlotSelectionActivity.confirmButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    private static Dialog sheet(OPDAppointmentSlotSelectionActivity s) {
        // Waiting on slotsEnabled makes the confirm tap open the payment sheet; when slotsEnabled
        // stays false, as in feeDecidesHowToPay, confirm asks the question instead.
        waitFor(() -> s.slotsEnabled);
        return confirm(s);
    }

    /** Answers the question before booking with yes; answers the summary's intent. */
    private static Intent proceed(OPDAppointmentSlotSelectionActivity s) {
        AlertDialog dialog = (AlertDialog) confirm(s);
        assertEquals("Do you want to proceed?", message(dialog));
        // Answering yes books the appointment and must start the summary screen, whose intent
        // carries the booking's apptno.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return nextStarted(s, AppointmentSummaryActivity.class);
    }

    private static JsonObject lastBooking() {
        JsonArray bookings = server.stored("opd_bookings");
        // The newest record is at the end of the list, so this is the booking made by the most
        // recent tap.
        return bookings.get(bookings.size() - 1).getAsJsonObject();
    }

    @Test
    public void departmentsByType() {
        // General is expected to list three departments and Special one, against the four listed
        // under All in slots.
        assertEquals(3, rows(departments(R.id.radio_general).departmentList));
        OPDAppointmentActivity a = departments(R.id.radio_special);
        assertEquals(1, rows(a.departmentList));
        assertTrue(a.departmentList.getAdapter().getItem(0).toString().startsWith("Cardiology Unit I"));
        assertEquals(View.GONE, a.noDepartmentText.getVisibility());
        a.departmentList.performItemClick(null, 0, 0);
        nextStarted(a, OPDAppointmentSlotSelectionActivity.class);
    }

    @Test
    public void slotsForADate() {
        // Index 6 is the seventh and last offered date.
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", 6);
        waitFor(() -> s.slotsEnabled);
        assertEquals(s.availableDates.get(6).displayDate, text(s.selectedDateText));
        assertEquals("Surgery Unit I", text(s.availableSlotsText));
        // The description begins with the slot count, so only its fixed ending is compared.
        assertTrue(text(s.slotDescriptionText).endsWith("Slots Available, Please press confirm to raise appointment request."));
        assertEquals(View.VISIBLE, OPDAppointmentSlotSelectionActivity.confirmButton.getVisibility());
        assertEquals(s.availableDates.get(6).date, s.slots.get(0).date);
    }

    @Test
    public void bookFreeAppointment() {
        Intent summary = proceed(slots("Medicine Unit I", 6));
        // Payment type 3 marks the free booking, in both the summary intent and the stored
        // booking.
        assertEquals("3", summary.getStringExtra("paymentType"));
        JsonObject booking = lastBooking();
        assertEquals(summary.getStringExtra("apptno"), booking.get("apptNo").getAsString());
        assertEquals("Asha", booking.get("patFirstName").getAsString());
        assertEquals("10101", booking.get("deptUnitCode").getAsString());
        assertEquals("3", booking.get("payment_type").getAsString());
        assertEquals("09:00", booking.get("slotST").getAsString());
    }

    private static Intent payOnline(int dateIndex) {
        OPDAppointmentSlotSelectionActivity s = slots("Cardiology Unit I", dateIndex);
        Dialog sheet = sheet(s);
        // Choosing Pay Online and proceeding starts the payment status screen, where
        // PaymentGateway's next result decides the outcome.
        sheet.findViewById(R.id.tv_pay_online).performClick();
        sheet.findViewById(R.id.btn_proceed).performClick();
        return nextStarted(s);
    }

    @Test
    public void onlinePaymentFailsUnlessPaid() {
        PaymentStatusActivity failed = start(PaymentStatusActivity.class, payOnline(5));
        assertEquals("Payment Failed", text(failed.headerText));
        // Idling the main looper for six seconds runs main-thread work posted with delays up to
        // that point, after which the data layout must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, failed.dataLayout.getVisibility());
        failed.helpText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_home).performClick();
        nextStarted(failed, PatientDrawerHomeActivity.class);
        JsonArray payments = server.stored("opd_payments");
        // No setNextResult call precedes this payment, and it is stored with isValid "0".
        assertEquals("0", payments.get(payments.size() - 1).getAsJsonObject().get("isValid").getAsString());
    }

    @Test
    public void summaryAndReceipt() throws Exception {
        // This is set before the payment starts, so the status screen receives a successful
        // result.
        PaymentGateway.setNextResult("Success");
        PaymentStatusActivity paid = start(PaymentStatusActivity.class, payOnline(3));
        assertEquals("Money Paid", text(paid.headerText));
        Intent intent = nextStarted(paid);
        // A successful payment updates the booking: the fees are marked paid, and the status
        // screen's client transaction id is stored as transaction_id.
        assertEquals("1", lastBooking().get("is_fees_paid").getAsString());
        assertEquals(paid.clientTxId, lastBooking().get("transaction_id").getAsString());
        AppointmentSummaryActivity summary = start(AppointmentSummaryActivity.class, intent);
        assertTrue(text(summary, R.id.tv_appointment_details).contains("Cardiology Unit I"));
        TextView receipt = summary.findViewById(R.id.tv_is_pay_at_hospital);
        assertEquals("Download your receipt?", text(receipt));
        receipt.performClick();
        // The receipt is a text file in the app's Downloads directory, named from the
        // transactionId extra, and it must contain the appointment number.
        File file = new File(summary.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                "Receipt_" + intent.getStringExtra("transactionId") + ".txt");
        waitFor(file::exists);
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains(intent.getStringExtra("apptno")));
        summary.findViewById(R.id.btn_done).performClick();
        nextStarted(summary, PatientDrawerHomeActivity.class);
    }

    /** Waits for the status list; answers the row of the appointment. */
    private static int statusRow(AppointmentStatusActivity a, String apptNo) {
        settle(a.appointmentList);
        // After settle, rows are searched from the top for the matching apptNo, and the
        // appointment is expected to be listed.
        int row = 0;
        while (!apptNo.equals(((JSONObject) a.appointmentList.getAdapter().getItem(row)).optString("apptNo"))) row++;
        return row;
    }

    @Test
    public void statusListsStoredBookings() {
        String apptNo = proceed(slots("Medicine Unit II", 3)).getStringExtra("apptno");
        AppointmentStatusActivity a = start(AppointmentStatusActivity.class);
        statusRow(a, apptNo);
        // Filter index 1 is expected to match none of this patient's bookings, hence the no-record
        // view.
        a.filterSpinner.setSelection(1);
        waitFor(() -> a.noRecordView.getVisibility() == View.VISIBLE);
        shadowOf(a).clickMenuItem(R.id.action_share);
        // Share goes out through a chooser intent rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(a).getAction());
    }

    @Test
    public void reschedule() {
        String apptNo = proceed(slots("Medicine Unit II", 5)).getStringExtra("apptno");
        AppointmentStatusActivity a = start(AppointmentStatusActivity.class);
        ListView list = a.appointmentList;
        int row = statusRow(a, apptNo);
        // getView is called twice: once to tap the row, and again so that the reschedule button is
        // taken from a view built after that tap.
        list.getAdapter().getView(row, null, list).performClick();
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_reschedule).performClick();
        AppointmentRescheduleActivity r = start(AppointmentRescheduleActivity.class, nextStarted(a));
        waitFor(() -> r.dateList.getChildCount() > 0);
        assertTrue(r.holidayDates.contains("26-Jan-2026"));
        String date = null;
        // Dates are tried in order until one returns slots; each tap waits for its load to finish,
        // and the first date with a non-empty slot list is the one that gets rebooked.
        for (int i = 0; date == null; i++) {
            TextView day = (TextView) r.dateList.getChildAt(i);
            day.performClick();
            waitFor(() -> r.progressLayout.getVisibility() == View.GONE);
            if (!r.slotList.isEmpty()) date = text(day);
        }
        assertEquals(View.VISIBLE, r.slotListView.getVisibility());
        r.findViewById(R.id.btn_reschedule_confirm).performClick();
        waitFor(r::isFinishing);
        // Rescheduling keeps the appointment number and stores the new date in a record at the end
        // of the bookings list.
        assertEquals(apptNo, lastBooking().get("apptNo").getAsString());
        assertEquals(date, lastBooking().get("appointmentDate").getAsString());
    }

    @Test
    public void enquiry() {
        // home() logs in again and opens the patient home; open taps the OPD enquiry entry and
        // asserts that Enquiry was started.
        Enquiry e = open(home(), R.id.menu_opd_enquiry, Enquiry.class);
        waitFor(() -> rows(e.enquiryList) > 0);
        assertEquals(4, rows(e.enquiryList));
        assertEquals(View.GONE, e.progressView.getVisibility());
        assertTrue(e.enquiryList.getAdapter().getItem(3).toString().startsWith("Cardiology - Cardiology Unit I"));
    }

    @Test
    public void duplicateBookingInTheDepartmentIsQueried() {
        proceed(slots("Medicine Unit I", 4));
        // A first booking in a department makes a second one in another unit of that department,
        // on the same date index, answer with the already-booked message instead of the sheet.
        assertTrue(message(confirm(slots("Medicine Unit II", 4))).startsWith("You have already booked appointment in this department"));
    }

    @Test
    public void bookingClosesAtTenOnTheDay() {
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", -1);
        // This steps back at least one day and past any Sunday, giving the latest past day that is
        // not a Sunday; for example, on a Monday it lands on Saturday. The day is then formatted
        // as dd-MMM-yyyy in the US locale.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DATE, -1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        String past = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(day.getTime());
        pick(s, () -> s.loadSlots(past, s.deptUnitCode));
        assertTrue(message(confirm(s)).startsWith("Appointments can only be booked before 10:00 am"));
    }

    @Test
    public void aSlotCountThatIsNoNumberShowsNoSlot() {
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", -1);
        // answering is given a reply for opd/slots whose one entry has a slot count that is not a
        // number, and the pick runs inside it; the screen must treat this as no slot and hide
        // confirm.
        answering("opd/slots", req -> "{\"status\":\"1\",\"slot_list\":[{\"AVAILABLE_SLOTS\":\"\"}]}",
                () -> pick(s, () -> s.loadSlots(s.availableDates.get(0).date, s.deptUnitCode)));
        assertEquals("No slot is available for the selected date, Kindly select another date.", text(s.slotDescriptionText));
        assertEquals(View.GONE, OPDAppointmentSlotSelectionActivity.confirmButton.getVisibility());
    }

    @Test
    public void feeDecidesHowToPay() {
        // With online payment on, the sheet's "Pay at Hospital" books with payment type 2.
        OPDAppointmentSlotSelectionActivity s = slots("Surgery Unit I", 3);
        sheet(s).findViewById(R.id.btn_proceed).performClick();
        // The started intent is taken only to clear it from the queue; the stored booking is what
        // gets checked.
        nextStarted(s);
        assertEquals("2", lastBooking().get("payment_type").getAsString());

        // Without the online-payment feature the fee is paid at the hospital, after a question.
        JsonArray features = server.data("opd").getAsJsonObject().getAsJsonArray("features");
        // Removing the first entry of the server's feature list switches online payment off for
        // this part. The finally block adds it back at the end of the list, so later tests still
        // see it.
        JsonElement gap = features.remove(0);
        try {
            OPDAppointmentSlotSelectionActivity t = slots("Surgery Unit I", 2);
            // Without that feature, slotsEnabled stays false and confirm asks the question instead
            // of showing the sheet.
            assertFalse(t.slotsEnabled);
            proceed(t);
            assertEquals("2", lastBooking().get("payment_type").getAsString());
        } finally {
            features.add(gap);
        }
    }
}
