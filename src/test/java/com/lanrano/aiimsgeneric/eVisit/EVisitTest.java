package com.lanrano.aiimsgeneric.eVisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class EVisitTest extends AppTestBase {

    @Before
    public void patient() {
        loginPatient();
    }

    private static eVisitDeptUnitList pick(int radioId) {
        eVisitDeptUnitList screen = Robolectric.buildActivity(eVisitDeptUnitList.class).setup().get();
        screen.findViewById(radioId).performClick();
        waitFor(() -> screen.progressCard.getVisibility() == View.GONE && !screen.items.isEmpty());
        return screen;
    }

    private static eVisitRequestList request(String code) {
        Intent intent = new Intent().putExtra("code", code).putExtra("visitType", "1");
        eVisitRequestList screen = Robolectric.buildActivity(eVisitRequestList.class, intent).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && screen.progressView.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void newDepartmentVisitPicksASpecialtyAndSendsTheRequest() {
        eVisitDeptUnitList screen = pick(R.id.radio_NewDeptVist);
        assertEquals("[General Medicine, Cardiology, Orthopaedics]", screen.items.toString());
        screen.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(eVisitRequestList.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("code"));
        assertEquals("1", next.getStringExtra("visitType"));
    }

    @Test
    public void requestIsSavedAndListed() {
        eVisitRequestList list = request("101");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(
                "eVisit request for Asha Das for General Medicine( Unit I ) in Room No: 12 with Queue No: "));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !list.requests.isEmpty());
        assertTrue(list.requests.toString().contains("General Medicine (Unit I)\nRoom No: 12"));
    }

    @Test
    public void secondRequestTheSameDayIsRefused() {
        request("10301");
        ShadowAlertDialog.reset();
        eVisitRequestList again = request("10301");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("eVisit request already saved today in Orthopaedics (Unit II)", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
    }

    @Test
    public void oldVisitsOfferSlotsAndAppointmentsOfferUnits() {
        assertEquals("[Cardiology (Unit I) 09:00-12:00]", pick(R.id.radio_OldDeptVist).items.toString());
        assertEquals("[Orthopaedics (Unit II)]", pick(R.id.radio_appt).items.toString());
    }
}
