/*
 * Helpers the screen tests build on. start builds an activity through its full create-to-resume
 * setup, optionally from a given intent. open and follow chain a tap to the intent it started and
 * on into the next activity. The text helpers read TextViews, and rows and toast read list and
 * toast state. open calls follow, which calls the two-argument nextStarted, which calls the
 * one-argument one, so every hop asserts the started class before building it.
 */
package com.lanrano.aiimsgeneric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: start a screen, follow the one it starts, read its views. */
public abstract class ScreenTestBase extends AppTestBase {

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The patient's home, as the patient login opens it. */
    protected static PatientDrawerHomeActivity home() {
        loginPatient();
        return start(PatientDrawerHomeActivity.class);
    }

    /** Taps the view (a menu item, a button), checks which screen that starts, and starts it. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return follow(from, expected);
    }

    /** Checks which screen the screen started, and starts it with that intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, nextStarted(from, expected));
    }

    /**
     * This peeks until an intent is queued and then removes it, so the next call waits for a newer
     * intent.
     */
    protected static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen to start another, checks which, and answers the intent. */
    protected static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = nextStarted(activity);
        // Comparing the component's class name fails the test at the hop that went to the wrong
        // screen, rather than later at a cast.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(TextView v) {
        return v.getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text((TextView) a.findViewById(id));
    }

    protected static String text(View v, int id) {
        return text((TextView) v.findViewById(id));
    }

    protected static int rows(AdapterView<?> list) {
        // Returns -1 while no adapter is set, so a wait for rows > 0 or rows == 0 cannot pass
        // before the list has been filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
