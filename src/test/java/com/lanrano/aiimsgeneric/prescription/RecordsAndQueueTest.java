package com.lanrano.aiimsgeneric.prescription;

import static com.lanrano.aiimsgeneric.prescription.PrescriptionTest.home;
import static com.lanrano.aiimsgeneric.prescription.PrescriptionTest.show;
import static com.lanrano.aiimsgeneric.prescription.PrescriptionTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.ViewFeedback;
import com.lanrano.aiimsgeneric.fragments.ImageUploadFragment;
import com.lanrano.aiimsgeneric.fragments.RequestFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionListFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionUploadFragment;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecordsAndQueueTest extends AppTestBase {

    private static void takePhoto(Activity home, View cameraButton) {
        cameraButton.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void olderScannerUploadsAPhotoAndListsIt() {
        PatientDrawerHomeActivity home = home();
        new SessionPreferences(home, 0).setCrNo(PrescriptionTest.SECOND_PATIENT);
        PrescriptionScanFragment scan = show(home, new PrescriptionScanFragment());
        waitFor(scan.uploadButton::isEnabled);
        assertEquals("Bikash Das (219170000002)", scan.patientView.getText().toString());
        scan.uploadButton.performClick();
        PrescriptionUploadFragment upload = shown(home);
        upload.uploadButton.performClick();
        assertEquals(upload.getString(R.string.rx_choose_image), upload.statusText.getText().toString());
        takePhoto(home, upload.cameraButton);
        upload.uploadButton.performClick();
        waitFor(() -> upload.statusText.getText().toString().equals("Successfully Uploaded."));
        assertTrue(upload.uploadButton.isEnabled() && upload.galleryButton.isEnabled());
        assertEquals(null, upload.imageBase64);

        home.onBackPressed();
        PrescriptionScanFragment back = shown(home);
        waitFor(back.listButton::isEnabled);
        back.listButton.performClick();
        PrescriptionListFragment list = shown(home);
        waitFor(() -> list.listView.getAdapter() != null);
        assertEquals(1, list.listView.getAdapter().getCount());
    }

    @Test
    public void anUploadedImageJoinsTheRecordRequestsWhoseStatusCanBeChecked() {
        PatientDrawerHomeActivity home = home();
        ImageUploadFragment upload = show(home, new ImageUploadFragment());
        takePhoto(home, home.findViewById(R.id.btn_camera));
        upload.titleEdit.setText("Old X-ray report");
        upload.uploadButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Image Uploaded Successfully!!", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        RequestFragment requests = show(home, new RequestFragment());
        waitFor(() -> requests.listView.getAdapter() != null);
        ListView list = requests.listView;
        assertTrue(list.getAdapter().getCount() >= 3);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_item_subtitle)).getText().toString().contains("In process"));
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
        loginPatient();
        QMSSlipActivity none = Robolectric.buildActivity(QMSSlipActivity.class).setup().get();
        waitFor(() -> none.progressBar.getVisibility() == View.GONE);
        EstampingActivity stamping = Robolectric.buildActivity(EstampingActivity.class).setup().get();
        stamping.barcodeView.scanned("{\"hospcode\":\"21917\",\"deptcode\":\"104\",\"unitcode\":\"01\"}");
        waitFor(() -> stamping.resultText.getText().toString().contains("queue number"));
        assertTrue(stamping.resultText.getText().toString().startsWith("Registered in ENT (ENT Unit I)"));
        assertEquals(View.GONE, stamping.progressView.getVisibility());

        QMSSlipActivity slip = Robolectric.buildActivity(QMSSlipActivity.class).setup().get();
        waitFor(() -> slip.queueNoText.getText().length() > 0);
        assertTrue(slip.slipText.getText().toString().contains("Asha Das (CR No. 219170000001)\nENT, ENT Unit I\nRoom 31"));
    }

    @Test
    public void aForeignOrBrokenQrCodeIsNotRegistered() {
        loginPatient();
        EstampingActivity stamping = Robolectric.buildActivity(EstampingActivity.class).setup().get();
        stamping.barcodeView.scanned("{\"key\":\"99999$101$10101\",\"x\":1}");
        waitFor(() -> stamping.resultText.getText().length() > 0);
        assertEquals("This QR code does not belong to a department of this hospital.", stamping.resultText.getText().toString());
        EstampingActivity other = Robolectric.buildActivity(EstampingActivity.class).setup().get();
        other.barcodeView.scanned("{\"unit\":\"10101\",\"desk\":\"A\"}");
        assertEquals("Invalid QR Code{\"unit\":\"10101\",\"desk\":\"A\"}", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackDetailsAreShownAndAFailureIsReported() {
        loginPatient();
        ViewFeedback feedback = Robolectric.buildActivity(ViewFeedback.class).setup().get();
        waitFor(() -> feedback.feedbackList.getAdapter() != null);
        assertEquals(2, feedback.feedbackList.getAdapter().getCount());
        assertTrue(feedback.feedbackList.getAdapter().getItem(1).toString().contains("Reply: We have added a second counter."));

        new SessionPreferences(feedback, 0).setCrNo("219179999999");
        Robolectric.buildActivity(ViewFeedback.class).setup();
        waitFor(() -> "Error While Fetching Feedback Details".equals(ShadowToast.getTextOfLatestToast()));
    }
}
