/*
 * Checks the launcher's login form: the button labels it shows, a patient login by mobile number
 * that fills SessionPreferences and opens the patient home, and failed logins that must leave the
 * form usable. loginWith builds the screen, types an id and taps the patient button. nextStarted,
 * which HomeTest also uses, waits for the next intent the activity started and removes it.
 */
package com.lanrano.aiimsgeneric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /**
     * Only the id field is filled, because the patient path needs no password here.
     */
    private static LoginMainScreenActivity loginWith(String id) {
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_cr)).setText(id);
        login.patientLoginButton.performClick();
        return login;
    }

    public static Intent nextStarted(Activity activity) {
        // Intents start after asynchronous work, so this peeks until one is queued and then takes
        // it with getNextStartedActivity, which removes it; a second call therefore waits for the
        // following intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsItsLoginChoices() {
        LoginMainScreenActivity login = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        assertEquals("Login as Patient", login.patientLoginButton.getText().toString());
        assertEquals("Login as Doctor", ((TextView) login.findViewById(R.id.doctorLoginButton)).getText().toString());
        assertEquals("Health Worker Login", ((TextView) login.findViewById(R.id.healthWorkerLoginButton)).getText().toString());
        assertEquals(View.VISIBLE, login.loginLayout.getVisibility());
    }

    @Test
    public void patientLoginByMobileOpensHomeWithTheSessionFilled() {
        LoginMainScreenActivity login = loginWith("9000000001");
        // The form is hidden once the request is under way; the failure test expects it to come
        // back after an error.
        assertEquals(View.GONE, login.loginLayout.getVisibility());
        assertEquals(PatientDrawerHomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        SessionPreferences session = new SessionPreferences(login, 0);
        assertEquals("219170000001", session.getCrNo());
        assertEquals("Asha Das", session.getPatName());
        // The CR number must agree in three places: the plain field, the stored patient details
        // object, and the first entry of the CR list that App.parseCrList turns into patient
        // entries.
        assertEquals("219170000001", session.getPatientDetails().crNo);
        assertEquals("[Asha Das (219170000001), Bikash Das (219170000002)]", App.parseCrList(session.getCrList()).toString());
    }

    @Test
    public void wrongOrEmptyLoginShowsTheServerMessageAndRestoresTheForm() {
        // There are two failure cases: an id with no match, answered with the server's message,
        // and an id of a single space, which gets the prompt to enter a number, so input made only
        // of whitespace counts as empty.
        for (String[] entry : new String[][] {{"123", "No patient is registered with 123."},
                {" ", "Please enter your mobile number or CR number."}}) {
            LoginMainScreenActivity login = loginWith(entry[0]);
            // The button becoming enabled again marks that the failed request has finished and the
            // form has been restored.
            waitFor(() -> login.patientLoginButton.isEnabled());
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, login.loginLayout.getVisibility());
            assertEquals(View.GONE, login.progressLayout.getVisibility());
            assertEquals("Login as Patient", login.patientLoginButton.getText().toString());
            // A failed login must leave no CR number in the session.
            assertEquals("", new SessionPreferences(login, 0).getCrNo());
        }
    }
}
