/*
 * Drives the doctor's request list and prescription screen against the server's doctor_requests:
 * accepting, completing and rejecting requests. Each test checks both the screens and the status
 * the server stored. Rows are built fresh from the adapter every time they are needed, so each
 * check sees the latest data.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ScreenTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class DoctorDeskTest extends ScreenTestBase {

    private static DoctorRequestListActivity list() {
        DoctorRequestListActivity list = start(DoctorRequestListActivity.class);
        // The list is ready once the progress bar is gone and at least one request has loaded.
        waitFor(() -> list.progressBar.getVisibility() == View.GONE && !list.requests.isEmpty());
        return list;
    }

    /** The request's row, or null when the shown tab does not list it. */
    private static View row(DoctorRequestListActivity list, String reqId) {
        // Only the rows of the shown tab are searched, matching the reqId of each adapter item.
        for (int i = 0; i < rows(list.requestList); i++) {
            if (((JSONObject) list.requestList.getAdapter().getItem(i)).optString("reqId").equals(reqId)) {
                // getView with no recycled view builds a new row on every call, so callers fetch
                // the row again after a change.
                return list.requestList.getAdapter().getView(i, null, list.requestList);
            }
        }
        return null;
    }

    private static String status(String reqId) {
        // Reads the server's stored record rather than the screen, and gives null for an unknown
        // reqId.
        for (JsonElement e : server.stored("doctor_requests")) {
            if (e.getAsJsonObject().get("reqId").getAsString().equals(reqId)) return e.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    private static PrescriptionPreviewActivity preview(String reqId, String text) {
        // Builds the extras the list would pass, so the preview can be opened without the list.
        Intent intent = new Intent().putExtra("reqId", reqId).putExtra("crNo", "219170000001").putExtra("name", "Asha Das");
        PrescriptionPreviewActivity preview = start(PrescriptionPreviewActivity.class, intent);
        preview.prescriptionText.setText(text);
        return preview;
    }

    @Test
    public void requestIsAcceptedThenItsPrescriptionSavedAndTheListShowsItDone() {
        DoctorRequestListActivity list = list();
        row(list, "DR1").findViewById(R.id.btn_accept).performClick();
        // The row is fetched again inside the wait, because a row already built does not update.
        waitFor(() -> text(row(list, "DR1"), R.id.tv_request_status).equals("Accepted"));
        assertEquals("Accepted", status("DR1"));

        // Clicking the row starts the preview, whose intent carries the reqId.
        row(list, "DR1").performClick();
        Intent open = nextStarted(list);
        assertEquals("DR1", open.getStringExtra("reqId"));
        // Starts the preview with the very intent the list sent.
        PrescriptionPreviewActivity preview = start(PrescriptionPreviewActivity.class, open);
        preview.prescriptionText.setText("Tab. Aspirin 75 mg once daily");
        // primaryButton saves the prescription and returns to the list.
        preview.primaryButton.performClick();
        Intent back = nextStarted(preview, DoctorRequestListActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes the return reuse the list below the preview instead of
        // stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        waitFor(() -> server.stored("prescriptions").toString().contains("Tab. Aspirin 75 mg once daily"));
        // Saving the prescription also marks the request Completed on the server.
        assertEquals("Completed", status("DR1"));

        DoctorRequestListActivity again = list();
        // After this call the second tab, index 1, is selected and lists the completed request.
        again.tabLayout.j(1).a();
        assertNotNull(row(again, "DR1"));
        assertEquals(1, again.selectedTab);
    }

    @Test
    public void pullToRefreshReloadsOnTheFirstTab() {
        DoctorRequestListActivity list = list();
        list.tabLayout.j(1).a();
        // Emptying the list first makes the reload visible.
        list.requests.clear();
        // A down at y 0 followed by an up at y 400 is handed to the refresh layout as a pull.
        list.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        // Refreshing switches back to the first tab.
        assertEquals(0, list.selectedTab);
        waitFor(() -> !list.requests.isEmpty() && !list.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void emptyPrescriptionOrUnknownRequestIsRefused() {
        PrescriptionPreviewActivity empty = preview("DR3", "");
        empty.primaryButton.performClick();
        // The button is enabled again once the failed save has been answered.
        waitFor(() -> empty.primaryButton.isEnabled());
        assertEquals("Unable to save prescription.", toast());
        assertEquals(View.GONE, empty.progressBar.getVisibility());

        // DR9 is unknown to the server, so its status update fails.
        PrescriptionPreviewActivity unknown = preview("DR9", "x");
        unknown.secondaryButton.performClick();
        waitFor(() -> unknown.secondaryButton.isEnabled());
        assertEquals("Unable to update status.Try again after sometime.", toast());
    }

    @Test
    public void rejectedRequestLeavesThePendingTab() {
        // The secondary button, with empty text, rejects DR2.
        preview("DR2", "").secondaryButton.performClick();
        waitFor(() -> "Rejected".equals(status("DR2")));
        DoctorRequestListActivity list = list();
        // The list stays visible, while DR2 is gone from the tab shown on start.
        assertEquals(View.VISIBLE, list.listContainer.getVisibility());
        assertNull(row(list, "DR2"));
    }
}
