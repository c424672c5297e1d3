/*
 * Checks the eVisit flow for a logged-in patient. The department list, opened from the home menu,
 * fills according to the radio option chosen. The request screen, started with a department code
 * and visit type 1, confirms or refuses the request in an alert dialog. request resets the
 * recorded dialogs first, so the dialog it waits for and the one read through dialog() belong to
 * that screen and not to an earlier one.
 */
package com.lanrano.aiimsgeneric.eVisit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class EVisitTest extends ScreenTestBase {

    @Before
    public void patient() {
        loginPatient();
    }

    private static eVisitDeptUnitList pick(int radioId) {
        eVisitDeptUnitList screen = open(home(), R.id.menu_evisit, eVisitDeptUnitList.class);
        screen.findViewById(radioId).performClick();
        // The list loads after the radio click. Waiting for the progress card to hide and for
        // items to fill keeps the test from reading an empty list.
        waitFor(() -> screen.progressCard.getVisibility() == View.GONE && !screen.items.isEmpty());
        return screen;
    }

    private static eVisitRequestList request(String code) {
        ShadowAlertDialog.reset();
        eVisitRequestList screen = start(eVisitRequestList.class, new Intent().putExtra("code", code).putExtra("visitType", "1"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && screen.progressView.getVisibility() == View.GONE);
        return screen;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void newDepartmentVisitPicksASpecialtyAndSendsTheRequest() {
        // Each radio option gives its own list: the old department visit shows a unit with its
        // hours, the appointment option one unit, and the new department visit the specialties.
        assertEquals("[Cardiology (Unit I) 09:00-12:00]", pick(R.id.radio_OldDeptVist).items.toString());
        assertEquals("[Orthopaedics (Unit II)]", pick(R.id.radio_appt).items.toString());
        eVisitDeptUnitList screen = pick(R.id.radio_NewDeptVist);
        assertEquals("[General Medicine, Cardiology, Orthopaedics]", screen.items.toString());
        screen.listView.performItemClick(null, 0, 0);
        Intent next = nextStarted(screen, eVisitRequestList.class);
        // Picking the first specialty row passes code 101 and visit type 1 to the request screen.
        assertEquals("101", next.getStringExtra("code"));
        assertEquals("1", next.getStringExtra("visitType"));
    }

    @Test
    public void requestIsSavedAndListed() {
        eVisitRequestList list = request("101");
        assertTrue(message(dialog()).startsWith("eVisit request for Asha Das for General Medicine( Unit I ) in Room No: 12 with Queue No: "));
        // Pressing the dialog's positive button is what leads to the saved request appearing in
        // the list, with its unit and room.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !list.requests.isEmpty());
        assertTrue(list.requests.toString().contains("General Medicine (Unit I)\nRoom No: 12"));
    }

    @Test
    public void secondRequestTheSameDayIsRefused() {
        // The first request for code 10301 is saved. The second one the same day gets the refusal
        // message, and pressing its button finishes the screen.
        request("10301");
        eVisitRequestList again = request("10301");
        assertEquals("eVisit request already saved today in Orthopaedics (Unit II)", message(dialog()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
    }
}
