package com.lanrano.aiimsgeneric.teleconsultency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.teleconsultency.fragments.HelpDetailsFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TeleconsultationTest extends AppTestBase {

    private static TeleAppointmentSlotSelectionActivity slotScreen(String unit, String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleAppointmentSlotSelectionActivity.class)
                .putExtra("deptUnitCode", unit).putExtra("date", date);
        return Robolectric.buildActivity(TeleAppointmentSlotSelectionActivity.class, intent).setup().get();
    }

    @Test
    public void screeningAnswersAreStoredAndLeadToTheUnitsSlots() {
        loginPatient();
        PatientDrawerHomeActivity home = Robolectric.buildActivity(PatientDrawerHomeActivity.class).setup().get();
        home.findViewById(R.id.menu_teleconsultation).performClick();
        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        screening.feverAnswer.setChecked(true);
        screening.breathAnswer.setChecked(true);
        int before = server.stored("tele_screenings").size();
        screening.submitButton.performClick();
        waitFor(() -> screening.bookButton.getVisibility() == View.VISIBLE);

        JsonObject stored = server.stored("tele_screenings").get(before).getAsJsonObject();
        assertEquals("219170000001", stored.get("crNo").getAsString());
        assertEquals("1", stored.get("fever").getAsString());
        assertEquals("0", stored.get("cough").getAsString());
        assertTrue(screening.resultText.getText().toString().contains("2 symptom(s)"));
        screening.bookButton.performClick();
        Intent slots = shadowOf(screening).getNextStartedActivity();
        assertEquals(TeleAppointmentSlotSelectionActivity.class.getName(), slots.getComponent().getClassName());
        assertEquals("10201", slots.getStringExtra("deptUnitCode"));
    }

    @Test
    public void aPickedSlotIsBookedAndThenLeftOutOfTheFreeSlots() {
        loginPatient();
        TeleAppointmentSlotSelectionActivity screen = slotScreen("10101", "10-Mar-2031");
        waitFor(() -> screen.adapter.getCount() == 5);
        GridView grid = screen.findViewById(R.id.slot_grid);
        assertEquals(View.GONE, TeleAppointmentSlotSelectionActivity.confirmSlotButton.getVisibility());

        screen.adapter.getView(1, null, grid).performClick();
        screen.adapter.getView(1, null, grid);
        assertEquals(View.VISIBLE, TeleAppointmentSlotSelectionActivity.selectedSlotPanel.getVisibility());
        assertEquals(View.VISIBLE, TeleAppointmentSlotSelectionActivity.q.getVisibility());
        assertEquals("09:30 - 10:00", screen.selectedSlotText.getText().toString());

        TeleAppointmentSlotSelectionActivity.q.performClick();
        waitFor(screen::isFinishing);
        Intent documents = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocumentUploadActivity.class.getName(), documents.getComponent().getClassName());
        assertTrue(documents.getStringExtra("documentId").startsWith("TC10101"));

        TeleAppointmentSlotSelectionActivity again = slotScreen("10101", "10-Mar-2031");
        waitFor(() -> again.adapter.getCount() == 4);
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedAndAHolidayHasNoSlots() {
        loginPatient();
        TeleAppointmentSlotSelectionActivity first = slotScreen("10201", "11-Mar-2031");
        TeleAppointmentSlotSelectionActivity second = slotScreen("10201", "11-Mar-2031");
        waitFor(() -> first.adapter.getCount() == 5 && second.adapter.getCount() == 5);
        first.adapter.getView(0, null, null).performClick();
        first.confirmSlot();
        waitFor(first::isFinishing);
        second.adapter.getView(0, null, null).performClick();
        second.confirmSlot();
        waitFor(() -> second.messageText.getText().toString().contains("already booked"));
        assertTrue(!second.isFinishing());

        TeleAppointmentSlotSelectionActivity holiday = slotScreen("10101", "26-Jan-2027");
        waitFor(() -> holiday.messageText.getText().length() > 0);
        assertEquals(0, holiday.adapter.getCount());
        assertEquals(holiday.getString(R.string.tele_no_slot), holiday.messageText.getText().toString());
    }

    @Test
    public void sampleCollectionSlotShowsItsCharge() {
        loginPatient();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlotSelectionActivity.class).putExtra("deptUnitCode", "10101");
        SlotSelectionActivity screen = Robolectric.buildActivity(SlotSelectionActivity.class, intent).setup().get();
        waitFor(() -> screen.dateSpinner.getAdapter() != null);
        if (screen.dateSelection.dateText == null) {
            screen.dateSpinner.getOnItemSelectedListener().onItemSelected(screen.dateSpinner, null, 0, 0);
        }
        waitFor(() -> screen.slotList.size() == 5);
        assertEquals(View.VISIBLE, screen.resultsView.getVisibility());
        assertTrue(screen.messageText.getText().toString().startsWith("5 Slots Available"));

        ListView slots = screen.findViewById(R.id.slot_list);
        slots.performItemClick(null, 0, 0);
        assertEquals("09:00 - 09:30", screen.slotText.getText().toString());
        waitFor(() -> screen.chargeText.getText().toString().contains("150"));
        slots.performItemClick(null, 3, 3);
        waitFor(() -> screen.chargeText.getText().toString().equals(screen.getString(R.string.tele_no_charge)));
    }

    @Test
    public void anUploadedDocumentIsListedAndCanBeViewed() throws Exception {
        loginPatient();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentUploadActivity.class).putExtra("documentId", "TCDOC1");
        DocumentUploadActivity upload = Robolectric.buildActivity(DocumentUploadActivity.class, intent).setup().get();
        upload.uploadButton.performClick();
        assertEquals(upload.getString(R.string.tele_choose_file), ShadowToast.getTextOfLatestToast());

        File file = new File(upload.getCacheDir(), "report.txt");
        Files.write(file.toPath(), "Haemoglobin 12.1 g/dL".getBytes("UTF-8"));
        upload.chooseFileButton.performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals("report.txt", upload.fileNameText.getText().toString());
        upload.uploadButton.performClick();
        waitFor(() -> upload.documentList.getAdapter() != null && upload.documentList.getAdapter().getCount() == 1);
        assertEquals("Successfully Uploaded.", upload.statusText.getText().toString());
        assertTrue(upload.uploadButton.isEnabled());

        upload.documentList.performItemClick(null, 0, 0);
        ViewDocumentActivity view = Robolectric.buildActivity(ViewDocumentActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        view.viewButton.performClick();
        assertTrue(!view.shareButton.isEnabled());
        waitFor(() -> view.documentText.getText().toString().equals("Haemoglobin 12.1 g/dL"));
        assertTrue(view.shareButton.isEnabled());
    }

    @Test
    public void aMissingDocumentReEnablesTheViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDocumentActivity.class)
                .putExtra("documentId", "TCNONE").putExtra("fileName", "lost.pdf");
        ViewDocumentActivity view = Robolectric.buildActivity(ViewDocumentActivity.class, intent).setup().get();
        view.downloadButton.performClick();
        assertTrue(!view.viewButton.isEnabled());
        waitFor(view.viewButton::isEnabled);
        assertTrue(view.downloadButton.isEnabled() && view.shareButton.isEnabled());
    }

    @Test
    public void helpRowsHaveTheirOwnIconAndATopicOpensAsHtml() {
        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class).setup().get();
        ListView help = screening.findViewById(R.id.help_list);
        View row = help.getAdapter().getView(1, null, help);
        assertEquals("Booking a slot", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("How to pick a time", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(R.drawable.slots_available,
                shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        help.performItemClick(row, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        HelpDetailsFragment topic = (HelpDetailsFragment) screening.getFragmentManager().findFragmentById(R.id.help_container);
        assertEquals("Booking a slot", topic.title.getText().toString());
        Spanned text = (Spanned) topic.description.getText();
        assertTrue(text.toString().contains("and press Confirm."));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(R.drawable.slots_available, shadowOf(images[0].getDrawable()).getCreatedFromResId());
    }
}
