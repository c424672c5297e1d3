/*
 * Exercises the newer prescription scanner. From the home menu it finds the patient, lists the
 * visits with a filter, opens a visit's upload screen, uploads a camera photo or a picked file,
 * and shows the stored pages and all prescriptions. Screens are fragments swapped into the home's
 * container: shown idles the main looper so pending transactions commit before the current
 * fragment is read, and show replaces the fragment directly. Camera and file pickers are answered
 * by handing a result to the activity's last started-for-result intent, and picked files are
 * served by a local content provider.
 */
package com.lanrano.aiimsgeneric.prescription;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.provider.OpenableColumns;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.ScreenTestBase;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.*;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrescriptionTest extends ScreenTestBase {
    /**
     * CR number of a second patient, whose visit list holds one visit, as the upload test waits
     * for.
     */
    static final String SECOND_PATIENT = "219170000002";

    /** The prescription scanner as the home's menu opens it, once it has found the patient. */
    static NewPatientScannerFragment scanner(Activity home) {
        home.findViewById(R.id.menu_prescriptions).performClick();
        NewPatientScannerFragment start = shown(home);
        // The visits button becomes visible only once the patient lookup finishes, so callers can
        // press it right away.
        waitFor(() -> start.visitsButton.getVisibility() == View.VISIBLE);
        return start;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(Activity home) {
        // Fragment transactions commit on the main looper, so idling first makes findFragmentById
        // return the fragment just shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked: a caller that assigns the result to the wrong fragment type fails
        // with ClassCastException at the assignment.
        return (T) home.getFragmentManager().findFragmentById(R.id.container);
    }

    static <T extends Fragment> T show(Activity home, T fragment) {
        // commit() does not run at once, so shown idles the looper before the fragment is read
        // back.
        home.getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return shown(home);
    }

    static void takePhoto(Activity home, View cameraButton) {
        // The camera button must start an activity for result. receiveResult answers that intent
        // with an 8 by 8 bitmap in the data extra.
        cameraButton.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void visitsListFiltersAndOpensAVisitAndGoesBack() {
        PatientDrawerHomeActivity home = home();
        NewPatientScannerFragment start = scanner(home);
        assertEquals("Asha Das (219170000001)", text(start.patientView));
        start.visitsButton.performClick();
        PatientFragment visits = shown(home);
        waitFor(() -> rows(visits.listView) == 2);
        assertEquals("Select a visit (2)", text(visits.headingView));
        assertEquals(View.GONE, visits.progressLayout.getVisibility());

        // The spinner listener is called directly. Position 1 filters both visits out, and
        // position 2 shows both again.
        visits.filterSpinner.getOnItemSelectedListener().onItemSelected(visits.filterSpinner, null, 1, 1);
        assertEquals(0, rows(visits.listView));
        visits.filterSpinner.getOnItemSelectedListener().onItemSelected(visits.filterSpinner, null, 2, 2);
        assertEquals(2, rows(visits.listView));

        // Row 1 is the ENT visit. The upload fragment shows its department and date at once, while
        // the upload status loads later.
        visits.listView.performItemClick(null, 1, 1);
        PrescriptionUploadFragment visit = shown(home);
        assertEquals("Dept Name: \tENT", text(visit.deptView));
        assertEquals("Date: \t2025-02-03", text(visit.episodeDateView));
        waitFor(() -> text(visit.statusView).contains("not uploaded"));
        // The home's back button returns to the visit list.
        home.findViewById(R.id.btn_back).performClick();
        assertTrue(shown(home) instanceof PatientFragment);
    }

    @Test
    public void aPhotoOfThePrescriptionIsUploadedAndItsPageViewedAgain() {
        PatientDrawerHomeActivity home = home();
        new SessionPreferences(home, 0).setCrNo(SECOND_PATIENT);
        scanner(home).visitsButton.performClick();
        PatientFragment visits = shown(home);
        waitFor(() -> rows(visits.listView) == 1);
        visits.listView.performItemClick(null, 0, 0);
        PrescriptionUploadFragment visit = shown(home);
        waitFor(() -> visit.statusView.getText().length() > 0);

        visit.uploadButton.performClick();
        // Upload loads three document types. Pressing scan before any file is chosen only toasts.
        waitFor(() -> rows(visit.typeSpinner) == 3);
        visit.scanButton.performClick();
        assertEquals("Please choose any file for upload", toast());
        // A camera activity with an IMAGE_CAPTURE filter is registered with the package manager,
        // so the capture intent resolves to an activity.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, capture);
        takePhoto(home, visit.cameraButton);
        // The photo is named Image, and the record stored for it has the file name Image.jpg.
        assertEquals("Image", text(visit.fileNameEdit));

        // Counting the stored uploads first lets the new record be read at index before, whatever
        // earlier tests stored.
        int before = server.stored("rx_uploads").size();
        visit.scanButton.performClick();
        waitFor(() -> rows(visit.listView) == 1);
        JsonObject stored = server.stored("rx_uploads").get(before).getAsJsonObject();
        assertEquals("Prescription", stored.get("doc_type").getAsString());
        assertEquals("11", stored.get("doc_type_code").getAsString());
        assertEquals("Image.jpg", stored.get("file_name").getAsString());
        assertTrue(text(visit.statusView).contains("Prescription uploaded"));

        visit.listView.performItemClick(null, 0, 0);
        PatientPrescriptionFragment pages = shown(home);
        waitFor(() -> pages.progressView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pages.firstImage.getVisibility());
        assertNotNull(pages.firstImage.getDrawable());
        // There is only one page: the second page button is hidden, and pressing the first one
        // sets selectedTab to 1.
        assertEquals(View.GONE, pages.secondButton.getVisibility());
        pages.firstButton.performClick();
        assertEquals(1, pages.selectedTab);
        // Reload fetches the pages again, which again ends with the progress view hidden.
        home.findViewById(R.id.btn_reload).performClick();
        waitFor(() -> pages.progressView.getVisibility() == View.GONE);

        home.findViewById(R.id.btn_view_record).performClick();
        PrescriptionDetailFragment all = shown(home);
        waitFor(() -> rows(all.listView) == 1);
        assertEquals("Prescriptions of CR No. " + SECOND_PATIENT, text(all.headingView));
    }

    @Test
    public void aFailedPageRequestReEnablesThePagesAndSaysSo() {
        PatientDrawerHomeActivity home = home();
        Bundle args = new Bundle();
        // details holds three caret-separated fields, with the second patient's CR number in the
        // middle.
        args.putString("details", "1^" + SECOND_PATIENT + "^1");
        PatientPrescriptionFragment pages = new PatientPrescriptionFragment();
        pages.setArguments(args);
        // The page images route throws only while the block runs, so the fragment's page request
        // fails during show.
        answering("HISDRDESK/services/restful/rx/get/patient/rxImages", req -> {
            throw new IllegalStateException("Pages are not available");
        }, () -> {
            show(home, pages);
            waitFor(() -> pages.progressView.getVisibility() == View.GONE);
        });
        // After the failure the page button is enabled again and the exception's message reaches a
        // toast.
        assertTrue(pages.firstButton.isEnabled());
        assertTrue(toast().contains("Pages are not available"));
    }

    /** The device's file picker: hands back the file it is given, as a document with a name and a type. */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
            return type == null ? "application/octet-stream" : type;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // pickFile appends the file's absolute path after the picked.files authority, so the
            // URI path maps straight back to the cache file.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void pickFile(PrescriptionUploadFragment visit, String name) throws Exception {
        Activity home = visit.getActivity();
        // Registers the provider under the picked.files authority. The file is written with its
        // own name as content, so it is not empty.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        File file = new File(home.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        // The file button must start an activity for result. It is answered with a content URI
        // that the provider above serves.
        visit.fileButton.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked.files" + file.getAbsolutePath())));
    }

    @Test
    public void clearedOrRejectedFilesAreNotSentAndAFailedUploadRestoresTheScreen() throws Exception {
        PatientDrawerHomeActivity home = home();
        Bundle args = new Bundle();
        // deptValue is a caret-separated visit record that the server does not know, so the screen
        // toasts No such visit yet still lets files be picked.
        args.putString("deptValue", "219170000001^99999^21917^9^101^10101^Medicine Unit I^General Medicine^F^Asha Das^2025-03-01 10:00:00");
        PrescriptionUploadFragment visit = new PrescriptionUploadFragment();
        visit.setArguments(args);
        show(home, visit);
        waitFor(() -> toast() != null && toast().contains("No such visit"));

        visit.uploadButton.performClick();
        pickFile(visit, "rx scan.pdf");
        // The name shown drops the extension and turns the space into an underscore: rx scan.pdf
        // shows as rx_scan.
        assertEquals("rx_scan", text(visit.fileNameEdit));
        // Clear drops the chosen file, so scan then only toasts.
        visit.clearButton.performClick();
        visit.scanButton.performClick();
        assertEquals("Please choose any file for upload", toast());

        pickFile(visit, "rx scan.pdf");
        // Picking the exe after the pdf leaves no file to send, so scan toasts again.
        pickFile(visit, "tool.exe");
        visit.scanButton.performClick();
        assertEquals("Please choose any file for upload", toast());

        pickFile(visit, "rx scan.pdf");
        int before = server.stored("rx_uploads").size();
        visit.scanButton.performClick();
        // The progress layout shows during the upload for the unknown visit. When the upload fails
        // it hides, scan is enabled again, and the stored count is unchanged.
        assertEquals(View.VISIBLE, visit.progressLayout.getVisibility());
        waitFor(() -> visit.progressLayout.getVisibility() == View.GONE);
        assertTrue(visit.scanButton.isEnabled());
        assertEquals(before, server.stored("rx_uploads").size());
    }
}
