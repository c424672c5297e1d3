/*
 * Covers the older prescription scanner, record image upload with the status of record requests,
 * desk QR stamping with the queue slip, and viewing feedback. Each is reached from the patient
 * home or started directly. It uses PrescriptionTest's shown and takePhoto to read the container's
 * fragment and to answer the camera. Server state carries over within a test: the uploaded image
 * joins the record requests, and the stamped visit shows on the slip.
 */
package com.lanrano.aiimsgeneric.prescription;

import static com.lanrano.aiimsgeneric.prescription.PrescriptionTest.shown;
import static com.lanrano.aiimsgeneric.prescription.PrescriptionTest.takePhoto;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.ScreenTestBase;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.fragments.ImageUploadFragment;
import com.lanrano.aiimsgeneric.fragments.RequestFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.*;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RecordsAndQueueTest extends ScreenTestBase {

    @Test
    public void olderScannerUploadsAPhotoAndListsIt() {
        PatientDrawerHomeActivity home = home();
        new SessionPreferences(home, 0).setCrNo(PrescriptionTest.SECOND_PATIENT);
        home.findViewById(R.id.menu_prescription_scanner).performClick();
        PrescriptionScanFragment scan = shown(home);
        // The upload button is enabled only after the patient is found, and the patient view then
        // names the second patient.
        waitFor(scan.uploadButton::isEnabled);
        assertEquals("Bikash Das (219170000002)", text(scan.patientView));
        scan.uploadButton.performClick();
        PrescriptionUploadFragment upload = shown(home);
        upload.uploadButton.performClick();
        // Pressing upload with no image chosen only sets the status text to the choose-image
        // prompt.
        assertEquals(upload.getString(R.string.rx_choose_image), text(upload.statusText));
        takePhoto(home, upload.cameraButton);
        upload.uploadButton.performClick();
        waitFor(() -> text(upload.statusText).equals("Successfully Uploaded."));
        assertTrue(upload.uploadButton.isEnabled() && upload.galleryButton.isEnabled());
        // After a successful upload both buttons are enabled again and the held base64 image is
        // null.
        assertNull(upload.imageBase64);

        // Back pops the upload fragment, returning to the scan screen, whose list button enables
        // once it is ready.
        home.onBackPressed();
        PrescriptionScanFragment back = shown(home);
        waitFor(back.listButton::isEnabled);
        back.listButton.performClick();
        PrescriptionListFragment list = shown(home);
        waitFor(() -> rows(list.listView) == 1);
    }

    @Test
    public void anUploadedImageJoinsTheRecordRequestsWhoseStatusCanBeChecked() {
        PatientDrawerHomeActivity home = home();
        home.findViewById(R.id.menu_upload_record).performClick();
        ImageUploadFragment upload = shown(home);
        takePhoto(home, home.findViewById(R.id.btn_camera));
        upload.titleEdit.setText("Old X-ray report");
        upload.uploadButton.performClick();
        // Waits until the dialog exists and is showing, since the upload answers after the request
        // returns.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Image Uploaded Successfully!!", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        home.onBackPressed();
        home.findViewById(R.id.menu_record_requests).performClick();
        RequestFragment requests = shown(home);
        waitFor(() -> requests.listView.getAdapter() != null);
        ListView list = requests.listView;
        // Row 0 reads In process. Clicking it must change the adapter's data, which the registered
        // observer records.
        assertTrue(list.getAdapter().getCount() >= 3);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(text(row, R.id.tv_item_subtitle).contains("In process"));
        // A one-element array lets the anonymous observer set a flag that the waitFor lambda
        // reads, because captured locals must be effectively final.
        boolean[] refreshed = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        row.performClick();
        waitFor(() -> refreshed[0]);
    }

    @Test
    public void scanningTheDeskQrRegistersTheVisitAndTheSlipShowsItsQueueNumber() {
        PatientDrawerHomeActivity home = home();
        // A slip screen opened before any stamping must still finish loading, which shows as its
        // progress bar hiding.
        QMSSlipActivity none = start(QMSSlipActivity.class);
        waitFor(() -> none.progressBar.getVisibility() == View.GONE);
        EstampingActivity stamping = open(home, R.id.menu_estamping, EstampingActivity.class);
        // scanned is handed the QR's JSON directly. Hospital, department and unit codes for this
        // hospital register the visit, and the result text names the unit and a queue number.
        stamping.barcodeView.scanned("{\"hospcode\":\"21917\",\"deptcode\":\"104\",\"unitcode\":\"01\"}");
        waitFor(() -> text(stamping.resultText).contains("queue number"));
        assertTrue(text(stamping.resultText).startsWith("Registered in ENT (ENT Unit I)"));
        assertEquals(View.GONE, stamping.progressView.getVisibility());

        QMSSlipActivity slip = start(QMSSlipActivity.class);
        waitFor(() -> slip.queueNoText.getText().length() > 0);
        assertTrue(text(slip.slipText).contains("Asha Das (CR No. 219170000001)\nENT, ENT Unit I\nRoom 31"));
    }

    @Test
    public void aForeignOrBrokenQrCodeIsNotRegistered() {
        PatientDrawerHomeActivity home = home();
        EstampingActivity stamping = open(home, R.id.menu_estamping, EstampingActivity.class);
        // This first code gets the not-this-hospital message in the result text. The second, with
        // unit and desk fields, is toasted as invalid with its raw text appended.
        stamping.barcodeView.scanned("{\"key\":\"99999$101$10101\",\"x\":1}");
        waitFor(() -> stamping.resultText.getText().length() > 0);
        assertEquals("This QR code does not belong to a department of this hospital.", text(stamping.resultText));
        EstampingActivity other = open(home, R.id.menu_estamping, EstampingActivity.class);
        other.barcodeView.scanned("{\"unit\":\"10101\",\"desk\":\"A\"}");
        assertEquals("Invalid QR Code{\"unit\":\"10101\",\"desk\":\"A\"}", toast());
    }

    @Test
    public void feedbackDetailsAreShownAndAFailureIsReported() {
        loginPatient();
        ViewFeedback feedback = start(ViewFeedback.class);
        waitFor(() -> rows(feedback.feedbackList) == 2);
        assertTrue(feedback.feedbackList.getAdapter().getItem(1).toString().contains("Reply: We have added a second counter."));

        // An unknown CR number makes the next feedback screen toast the fetch error.
        new SessionPreferences(feedback, 0).setCrNo("219179999999");
        start(ViewFeedback.class);
        waitFor(() -> "Error While Fetching Feedback Details".equals(toast()));
    }
}
