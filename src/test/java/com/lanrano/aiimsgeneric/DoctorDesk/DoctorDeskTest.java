package com.lanrano.aiimsgeneric.DoctorDesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DoctorDeskTest extends AppTestBase {

    private static DoctorRequestListActivity list() {
        DoctorRequestListActivity list = Robolectric.buildActivity(DoctorRequestListActivity.class).setup().get();
        waitFor(() -> list.progressBar.getVisibility() == View.GONE && !list.requests.isEmpty());
        return list;
    }

    private static View row(DoctorRequestListActivity list, String reqId) {
        for (int i = 0; i < list.requestList.getAdapter().getCount(); i++) {
            if (((JSONObject) list.requestList.getAdapter().getItem(i)).optString("reqId").equals(reqId)) {
                return list.requestList.getAdapter().getView(i, null, list.requestList);
            }
        }
        throw new AssertionError(reqId + " not listed in tab " + list.selectedTab + " of " + list.requests);
    }

    private static String status(String reqId) {
        for (JsonElement e : server.stored("doctor_requests")) {
            if (e.getAsJsonObject().get("reqId").getAsString().equals(reqId)) return e.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    private static PrescriptionPreviewActivity preview(String reqId, String text) {
        Intent intent = new Intent().putExtra("reqId", reqId).putExtra("crNo", "219170000001").putExtra("name", "Asha Das");
        PrescriptionPreviewActivity preview = Robolectric.buildActivity(PrescriptionPreviewActivity.class, intent).setup().get();
        preview.prescriptionText.setText(text);
        return preview;
    }

    @Test
    public void requestIsAcceptedThenItsPrescriptionSavedAndTheListShowsItDone() {
        DoctorRequestListActivity list = list();
        row(list, "DR1").findViewById(R.id.btn_accept).performClick();
        waitFor(() -> ((TextView) row(list, "DR1").findViewById(R.id.tv_request_status)).getText().toString().equals("Accepted"));
        assertEquals("Accepted", status("DR1"));

        row(list, "DR1").performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("DR1", open.getStringExtra("reqId"));
        PrescriptionPreviewActivity preview = Robolectric.buildActivity(PrescriptionPreviewActivity.class, open).setup().get();
        preview.prescriptionText.setText("Tab. Aspirin 75 mg once daily");
        preview.primaryButton.performClick();
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent back = shadowOf(preview).getNextStartedActivity();
        assertEquals(DoctorRequestListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        waitFor(() -> server.stored("prescriptions").toString().contains("Tab. Aspirin 75 mg once daily"));
        assertEquals("Completed", status("DR1"));

        DoctorRequestListActivity again = list();
        again.tabLayout.j(1).a();
        row(again, "DR1");
        assertEquals(1, again.selectedTab);
    }

    @Test
    public void pullToRefreshReloadsOnTheFirstTab() {
        DoctorRequestListActivity list = list();
        list.tabLayout.j(1).a();
        list.requests.clear();
        list.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        assertEquals(0, list.selectedTab);
        waitFor(() -> !list.requests.isEmpty() && !list.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void emptyPrescriptionIsNotSaved() {
        PrescriptionPreviewActivity preview = preview("DR3", "");
        preview.primaryButton.performClick();
        waitFor(() -> preview.primaryButton.isEnabled());
        assertEquals("Unable to save prescription.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, preview.progressBar.getVisibility());
    }

    @Test
    public void rejectingAnUnknownRequestReportsTheFailure() {
        PrescriptionPreviewActivity preview = preview("DR9", "x");
        preview.secondaryButton.performClick();
        waitFor(() -> preview.secondaryButton.isEnabled());
        assertEquals("Unable to update status.Try again after sometime.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectedRequestLeavesThePendingTab() {
        preview("DR2", "").secondaryButton.performClick();
        waitFor(() -> "Rejected".equals(status("DR2")));
        DoctorRequestListActivity list = list();
        assertEquals(View.VISIBLE, list.listContainer.getVisibility());
        for (int i = 0; i < list.requestList.getAdapter().getCount(); i++) {
            assertTrue(!((JSONObject) list.requestList.getAdapter().getItem(i)).optString("reqId").equals("DR2"));
        }
    }
}
