/*
 * Drives the patient and doctor home screens under Robolectric. Each test signs in, either through
 * loginPatient or by filling the login form, then builds the home activity. It then taps a menu
 * entry or a grid tile and checks the intent that the screen starts, read with
 * LoginTest.nextStarted. The sign-out test also reads SessionPreferences afterwards to confirm
 * that the stored CR fields were emptied. The doctor test depends on order: it counts the server's
 * token records before logging in, so the record at that index is the one this login uploaded.
 */
package com.lanrano.aiimsgeneric;

import static com.lanrano.aiimsgeneric.LoginTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.google.gson.JsonObject;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.billing.Billing;
import com.lanrano.aiimsgeneric.fragments.ScreenFragment;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {

    @Test
    public void patientHomeShowsThePatientAndOpensAFeatureScreen() {
        loginPatient();
        // The patient home reads the session that loginPatient wrote, so it must be built after
        // that call; setup() runs create, start and resume before the name view is read.
        PatientDrawerHomeActivity home = Robolectric.buildActivity(PatientDrawerHomeActivity.class).setup().get();
        assertEquals("Asha Das (CR No. 219170000001)", ((TextView) home.findViewById(R.id.tv_patient_name)).getText().toString());
        home.findViewById(R.id.menu_bills).performClick();
        assertEquals(Billing.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToLogin() {
        loginPatient();
        PatientDrawerHomeActivity home = Robolectric.buildActivity(PatientDrawerHomeActivity.class).setup().get();
        home.findViewById(R.id.menu_sign_out).performClick();
        assertEquals(LoginMainScreenActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // isFinishing shows that the home called finish() after it started the login screen.
        assertTrue(home.isFinishing());
        SessionPreferences session = new SessionPreferences(home, 0);
        // A cleared session reports empty strings, not null, for both the CR number and the CR
        // list.
        assertEquals("", session.getCrNo());
        assertEquals("", session.getCrList());
    }

    @Test
    public void doctorLoginOpensHomeWhichShowsTheFeaturesAndUploadsTheToken() {
        // Counting first makes index before in the list the record added by this login, whatever
        // earlier tests stored.
        int before = server.stored("fcmTokens").size();
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_cr)).setText("DR1001");
        ((EditText) login.findViewById(R.id.et_password)).setText("doc@123");
        login.findViewById(R.id.doctorLoginButton).performClick();
        // Building the home from the very intent login started carries over any extras login put
        // on it.
        DoctorDrawerHomeActivity home = Robolectric.buildActivity(DoctorDrawerHomeActivity.class, nextStarted(login)).setup().get();
        assertEquals("Dr. Meera Rath", ((TextView) home.findViewById(R.id.tv_doctor_name)).getText().toString());

        SessionPreferences session = new SessionPreferences(home, 0);
        // The token is saved and uploaded after the home opens, not during setup, so the test
        // waits for it to appear in the session before it reads the server's records.
        waitFor(() -> !session.getFcmToken().isEmpty());
        JsonObject uploaded = server.stored("fcmTokens").get(before).getAsJsonObject();
        assertEquals("DR1001", uploaded.get("userId").getAsString());
        assertEquals(session.getFcmToken(), uploaded.get("token").getAsString());

        ScreenFragment grid = (ScreenFragment) home.getFragmentManager().findFragmentById(R.id.container);
        // The feature grid fills in after a load, and its loading view turning GONE marks the
        // point where the tile visibilities below are final: for this doctor, two tiles are shown
        // and two are hidden.
        waitFor(() -> grid.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, grid.oeView.getVisibility());
        assertEquals(View.VISIBLE, grid.ddView.getVisibility());
        assertEquals(View.GONE, grid.psView.getVisibility());
        assertEquals(View.GONE, grid.fdView.getVisibility());
        grid.dbView.performClick();
        assertEquals(DashboardActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
