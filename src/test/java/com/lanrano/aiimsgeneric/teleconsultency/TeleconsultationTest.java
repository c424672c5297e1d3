/*
 * Tests teleconsultation for a logged-in patient. The screening form stores its answers and leads
 * to a unit's slots. The slot screens load, pick, confirm and refuse slots, sample collection
 * slots show their charge, documents are uploaded and viewed, and help topics render with icons.
 * answering overrides one server route only for the block it is given, which reproduces missing
 * lists and failures. Stored records are read through server.stored at the count taken before the
 * action.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.ScreenTestBase;
import com.lanrano.aiimsgeneric.teleconsultency.fragments.HelpDetailsFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class TeleconsultationTest extends ScreenTestBase {

    @Before
    public void login() {
        loginPatient();
    }

    private static TeleAppointmentSlotSelectionActivity slotScreen(String unit, String date) {
        // Starts the appointment slot screen with the unit code and date extras it loads slots
        // for.
        return start(TeleAppointmentSlotSelectionActivity.class, new Intent().putExtra("deptUnitCode", unit).putExtra("date", date));
    }

    @Test
    public void screeningAnswersAreStoredAndLeadToTheUnitsSlots() {
        ScreeningActivity screening = open(start(PatientDrawerHomeActivity.class), R.id.menu_teleconsultation, ScreeningActivity.class);
        // Fever and breathing are ticked. The stored record holds 1 for fever and 0 for the
        // unticked cough, and the result counts 2 symptoms.
        screening.feverAnswer.setChecked(true);
        screening.breathAnswer.setChecked(true);
        int before = server.stored("tele_screenings").size();
        screening.submitButton.performClick();
        waitFor(() -> screening.bookButton.getVisibility() == View.VISIBLE);

        JsonObject stored = server.stored("tele_screenings").get(before).getAsJsonObject();
        assertEquals("219170000001", stored.get("crNo").getAsString());
        assertEquals("1", stored.get("fever").getAsString());
        assertEquals("0", stored.get("cough").getAsString());
        assertTrue(text(screening.resultText).contains("2 symptom(s)"));
        screening.bookButton.performClick();
        Intent slots = nextStarted(screening, TeleAppointmentSlotSelectionActivity.class);
        // The book button passes 10201 as the unit to the slot screen.
        assertEquals("10201", slots.getStringExtra("deptUnitCode"));
    }

    @Test
    public void aPickedSlotIsBookedThenRefusedToAnotherScreenAndLeftOutOfTheFreeSlots() {
        // Two screens for the same unit and date both load the same five free slots before either
        // one books.
        TeleAppointmentSlotSelectionActivity other = slotScreen("10101", "10-Mar-2031");
        TeleAppointmentSlotSelectionActivity screen = slotScreen("10101", "10-Mar-2031");
        waitFor(() -> screen.adapter.getCount() == 5 && other.adapter.getCount() == 5);
        // confirmSlotButton and selectedSlotPanel are static fields, shared by every instance, so
        // they are read through the class. The confirm button stays hidden until a slot is picked.
        assertEquals(View.GONE, TeleAppointmentSlotSelectionActivity.confirmSlotButton.getVisibility());

        // Clicking row 1 picks the 09:30 - 10:00 slot, which shows the panel and the confirm
        // button.
        screen.adapter.getView(1, null, null).performClick();
        screen.adapter.getView(1, null, null); // the grid redraws its rows on the change
        assertEquals(View.VISIBLE, TeleAppointmentSlotSelectionActivity.selectedSlotPanel.getVisibility());
        assertEquals(View.VISIBLE, TeleAppointmentSlotSelectionActivity.confirmSlotButton.getVisibility());
        assertEquals("09:30 - 10:00", text(screen.selectedSlotText));

        // Confirming through the static button books the slot for screen, which finishes and opens
        // document upload with an id that starts with TC followed by the unit code.
        TeleAppointmentSlotSelectionActivity.confirmSlotButton.performClick();
        waitFor(screen::isFinishing);
        Intent documents = nextStarted(screen, DocumentUploadActivity.class);
        assertTrue(documents.getStringExtra("documentId").startsWith("TC10101"));

        other.adapter.getView(1, null, null).performClick();
        // other's own confirmSlot is called directly because the button is shared. The slot is
        // refused as already booked, and other stays open.
        other.confirmSlot();
        waitFor(() -> text(other.messageText).contains("already booked"));
        assertFalse(other.isFinishing());
        TeleAppointmentSlotSelectionActivity again = slotScreen("10101", "10-Mar-2031");
        // A fresh screen then lists four slots, leaving the booked one out.
        waitFor(() -> again.adapter.getCount() == 4);
    }

    @Test
    public void aHolidayHasNoSlots() {
        TeleAppointmentSlotSelectionActivity holiday = slotScreen("10101", "26-Jan-2027");
        waitFor(() -> holiday.messageText.getText().length() > 0);
        // The holiday date gives an empty adapter and the no-slot message.
        assertEquals(0, holiday.adapter.getCount());
        assertEquals(holiday.getString(R.string.tele_no_slot), text(holiday.messageText));
    }

    @Test
    public void sampleCollectionSlotShowsItsCharge() {
        ScreeningActivity screening = open(start(PatientDrawerHomeActivity.class), R.id.menu_teleconsultation, ScreeningActivity.class);
        // Submitting with nothing ticked is enough to show the sample slot button.
        screening.submitButton.performClick();
        waitFor(() -> screening.sampleButton.getVisibility() == View.VISIBLE);
        SlotSelectionActivity screen = open(screening, R.id.btn_sample_slot, SlotSelectionActivity.class);
        waitFor(() -> screen.dateSpinner.getAdapter() != null);
        // If no date has been chosen yet, the first date is selected by calling the spinner
        // listener directly, so the slots load either way.
        if (screen.dateSelection.dateText == null) {
            screen.dateSpinner.getOnItemSelectedListener().onItemSelected(screen.dateSpinner, null, 0, 0);
        }
        waitFor(() -> screen.slotList.size() == 5);
        assertEquals(View.VISIBLE, screen.resultsView.getVisibility());
        assertTrue(text(screen.messageText).startsWith("5 Slots Available"));

        ListView slots = screen.findViewById(R.id.slot_list);
        slots.performItemClick(null, 0, 0);
        assertEquals("09:00 - 09:30", text(screen.slotText));
        // Slot 0 has a charge containing 150, while slot 3 shows the no-charge text. The charge
        // arrives after the click, hence the waits.
        waitFor(() -> text(screen.chargeText).contains("150"));
        slots.performItemClick(null, 3, 3);
        waitFor(() -> text(screen.chargeText).equals(screen.getString(R.string.tele_no_charge)));
    }

    @Test
    public void sampleSlotsWithoutAHolidayListOrSlotAnswer() {
        SlotSelectionActivity screen = start(SlotSelectionActivity.class, new Intent().putExtra("deptUnitCode", "10101"));
        // With the holidays route answering status 0 and no list, the date spinner still offers
        // seven dates.
        answering("tele/holidays", req -> "{\"status\":\"0\"}", () -> {
            SlotSelectionActivity noList = start(SlotSelectionActivity.class, new Intent().putExtra("deptUnitCode", "10101"));
            waitFor(() -> noList.dateSpinner.getAdapter() != null);
            assertEquals(7, noList.dateSpinner.getAdapter().getCount());
        });
        waitFor(() -> screen.dateSpinner.getAdapter() != null);
        // The slots route throws while loadSlots runs, so the loading view hides and the
        // exception's message is toasted.
        answering("tele/slots", req -> {
            throw new IllegalStateException("Slots are not available");
        }, () -> {
            screen.loadSlots("10-Mar-2031");
            waitFor(() -> screen.loadingView.getVisibility() == View.GONE);
        });
        assertTrue(toast().contains("Slots are not available"));
    }

    @Test
    public void anUploadedDocumentIsListedAndCanBeViewed() throws Exception {
        DocumentUploadActivity upload = start(DocumentUploadActivity.class, new Intent().putExtra("documentId", "TCDOC1"));
        upload.uploadButton.performClick();
        // Pressing upload before choosing a file toasts the choose-file prompt.
        assertEquals(upload.getString(R.string.tele_choose_file), toast());

        File file = new File(upload.getCacheDir(), "report.txt");
        Files.write(file.toPath(), "Haemoglobin 12.1 g/dL".getBytes("UTF-8"));
        upload.chooseFileButton.performClick();
        // Answers the file chooser with a file URI, whose file name then appears on the screen.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals("report.txt", text(upload.fileNameText));
        upload.uploadButton.performClick();
        waitFor(() -> rows(upload.documentList) == 1);
        assertEquals("Successfully Uploaded.", text(upload.statusText));
        // After a successful upload the document is listed and upload is enabled again for another
        // document.
        assertTrue(upload.uploadButton.isEnabled());

        upload.documentList.performItemClick(null, 0, 0);
        ViewDocumentActivity view = start(ViewDocumentActivity.class, nextStarted(upload));
        view.viewButton.performClick();
        // Share is disabled while the document loads and enabled once its text appears.
        assertFalse(view.shareButton.isEnabled());
        waitFor(() -> text(view.documentText).equals("Haemoglobin 12.1 g/dL"));
        assertTrue(view.shareButton.isEnabled());
    }

    @Test
    public void eachCameraPhotoOfAnAppointmentHasItsOwnName() {
        DocumentUploadActivity upload = start(DocumentUploadActivity.class, new Intent().putExtra("documentId", "TCDOC2"));
        // Two camera photos of different sizes, 1 by 1 and then 2 by 2, are uploaded in turn. Each
        // must add a row, and the two listed items must differ.
        for (int n = 1; n <= 2; n++) {
            upload.cameraButton.performClick();
            shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888)));
            upload.uploadButton.performClick();
            // The loop counter is copied to an effectively final local so the lambda can use it.
            int rows = n;
            waitFor(() -> rows(upload.documentList) == rows);
        }
        assertNotEquals(upload.documentList.getItemAtPosition(0), upload.documentList.getItemAtPosition(1));
    }

    @Test
    public void aMissingDocumentReEnablesTheViewer() {
        Intent intent = new Intent().putExtra("documentId", "TCNONE").putExtra("fileName", "lost.pdf");
        ViewDocumentActivity view = start(ViewDocumentActivity.class, intent);
        // Downloading a document the server lacks disables view while it runs, then enables view,
        // download and share again.
        view.downloadButton.performClick();
        assertFalse(view.viewButton.isEnabled());
        waitFor(view.viewButton::isEnabled);
        assertTrue(view.downloadButton.isEnabled() && view.shareButton.isEnabled());
    }

    @Test
    public void helpRowsHaveTheirOwnIconAndATopicOpensAsHtml() {
        ScreeningActivity screening = start(ScreeningActivity.class);
        ListView help = screening.findViewById(R.id.help_list);
        // Row 1 of the help list has its own title, subtitle and icon resource.
        View row = help.getAdapter().getView(1, null, help);
        assertEquals("Booking a slot", text(row, R.id.title));
        assertEquals("How to pick a time", text(row, R.id.subtitle));
        assertEquals(R.drawable.slots_available,
                shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        help.performItemClick(row, 1, 1);
        // Idling commits the fragment transaction the item click started, so the help container
        // holds the topic.
        shadowOf(Looper.getMainLooper()).idle();
        HelpDetailsFragment topic = (HelpDetailsFragment) screening.getFragmentManager().findFragmentById(R.id.help_container);
        assertEquals("Booking a slot", text(topic.title));
        Spanned text = (Spanned) topic.description.getText();
        assertTrue(text.toString().contains("and press Confirm."));
        // The HTML description must keep exactly one image, made from the same drawable as the
        // row's icon.
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(R.drawable.slots_available, shadowOf(images[0].getDrawable()).getCreatedFromResId());
    }
}
