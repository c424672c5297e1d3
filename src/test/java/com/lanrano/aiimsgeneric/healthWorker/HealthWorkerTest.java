/*
 * Tests the health worker login and home screens with a fixed username and a varying password.
 * loginWith builds and sets up the login activity, fills both fields and presses login. The right
 * password starts the home screen, which greets the worker, stores the user id in the session, and
 * on the logout tab returns to the main login screen, finishes, and empties the stored id.
 */
package com.lanrano.aiimsgeneric.healthWorker;

import static com.lanrano.aiimsgeneric.LoginTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.AppTestBase;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HealthWorkerTest extends AppTestBase {

    private static HealthWorkerLoginActivity loginWith(String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        HealthWorkerLoginActivity login = Robolectric.buildActivity(HealthWorkerLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_hw_username)).setText("HW2001");
        ((EditText) login.findViewById(R.id.et_hw_password)).setText(password);
        login.findViewById(R.id.btn_hw_login).performClick();
        return login;
    }

    @Test
    public void loginOpensTheHomeAndLogoutClearsTheSession() {
        HealthWorkerLoginActivity login = loginWith("hw@123");
        // The home is built from the intent the login started, so it gets whatever extras the
        // login passed.
        HealthWorkerActivity home = Robolectric.buildActivity(HealthWorkerActivity.class, nextStarted(login)).setup().get();
        assertEquals("Welcome, Sunita Behera", ((TextView) home.findViewById(R.id.tv_hw_welcome)).getText().toString());
        assertEquals("HW2001", new SessionPreferences(home, 0).getUserId());

        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_logout);
        // Choosing the logout tab must both start the main login screen and finish the home, and
        // leave an empty user id.
        assertEquals(LoginMainScreenActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", new SessionPreferences(home, 0).getUserId());
    }

    @Test
    public void wrongPasswordIsRefused() {
        HealthWorkerLoginActivity login = loginWith("nope");
        // The toast is read only after the progress bar hides, once the login request has
        // answered.
        waitFor(() -> login.progressBar.getVisibility() == View.GONE);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
    }
}
