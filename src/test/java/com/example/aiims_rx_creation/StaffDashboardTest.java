/*
 * Checks the staff screens with a staff user stored in the session. The nurse dashboard and the
 * prescription dashboard swap pages in frame_layout through the bottom navigation. The
 * department-visit screen looks a patient up by CR number and saves a visit, and its answer comes
 * back in an alert dialog.
 */
package com.example.aiims_rx_creation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.fragment.HomeFragment;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.ScreenTestBase;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StaffDashboardTest extends ScreenTestBase {

    @Before
    public void staffUser() {
        // Runs before each test, so every screen finds this name and user id in the same
        // preferences the app reads.
        SessionPreferences session = new SessionPreferences(RuntimeEnvironment.getApplication(), 0);
        session.setUserDisplayName("Rita Nayak");
        session.setUserId("N1001");
    }

    private static Object page(Activity activity) {
        // The fragment is added after the activity starts, so page waits for one in frame_layout
        // and returns whatever is there.
        waitFor(() -> activity.getFragmentManager().findFragmentById(R.id.frame_layout) != null);
        return activity.getFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static void showProfile(Activity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        // Selecting the profile item must swap the page to ProfileFragment, which shows the stored
        // user id.
        waitFor(() -> page(activity) instanceof ProfileFragment);
        assertEquals("N1001", text(activity, R.id.tv_profile_id));
    }

    private static newDepartmentVisit find(String crNo) {
        newDepartmentVisit visit = start(newDepartmentVisit.class);
        // Waits for the unit list first, so that a later unit selection has entries to choose
        // from.
        waitFor(() -> !visit.units.isEmpty());
        visit.crNoText.setText(crNo);
        visit.findViewById(R.id.btn_search).performClick();
        // Either the patient loads or an alert reports none; in both cases the screen is returned.
        waitFor(() -> visit.patient != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return visit;
    }

    private static String saveAndRead(newDepartmentVisit visit) {
        // Clearing earlier dialogs makes the latest dialog the one this save opens.
        ShadowAlertDialog.reset();
        visit.saveButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The answer comes either in a custom dialog with tv_dialog_message or as a plain alert
        // message, and both forms are read.
        return dialog.findViewById(R.id.tv_dialog_message) != null
                ? text((TextView) dialog.findViewById(R.id.tv_dialog_message))
                : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void nurseDashboardSwitchesPagesAndSavesADepartmentVisit() {
        // The nurse dashboard is reached through the health-worker screen's button.
        NurseDashboard dashboard = open(start(HealthWorkerActivity.class), R.id.btn_nurse_dashboard, NurseDashboard.class);
        assertTrue(page(dashboard) instanceof NurseHomeFragment);
        // The new-visit button must start newDepartmentVisit.
        dashboard.findViewById(R.id.btn_new_visit).performClick();
        nextStarted(dashboard, newDepartmentVisit.class);
        showProfile(dashboard);

        // 219170000002 is a known patient, shown by name once found.
        newDepartmentVisit visit = find("219170000002");
        assertEquals("Bikash Das", text(visit.patientText));
        // Position 1 chooses a unit, here Cardiology (Unit I).
        visit.unitSpinner.setSelection(1);
        // The queue number at the end varies, so only the start of the message is compared.
        assertTrue(saveAndRead(visit).startsWith("eVisit succesfully saved for Bikash Das in Cardiology( Unit I ) with Queue No: "));
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        // btn_skip closes the saved dialog.
        saved.findViewById(R.id.btn_skip).performClick();
        assertFalse(saved.isShowing());
        // A second save on the same day in the same unit is refused.
        assertEquals("Visit already saved today in Cardiology (Unit I)", saveAndRead(visit));
    }

    @Test
    public void unknownPatientCannotBeSaved() {
        // 21917999 matches no patient.
        newDepartmentVisit visit = find("21917999");
        assertEquals("No patient found for CR No 21917999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no patient found, saving stays disabled.
        assertFalse(visit.saveButton.isEnabled());
    }

    @Test
    public void prescriptionDashboardSwitchesPagesAndOpensTheDoctorDesk() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // DashboardActivity starts on HomeFragment and greets the stored name.
        assertTrue(page(dashboard) instanceof HomeFragment);
        assertEquals("Welcome Rita Nayak", text(dashboard, R.id.tv_welcome));
        // btn_doctor_desk must start DoctorRequestListActivity.
        dashboard.findViewById(R.id.btn_doctor_desk).performClick();
        nextStarted(dashboard, DoctorRequestListActivity.class);
        showProfile(dashboard);
    }
}
