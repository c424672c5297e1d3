/*
 * Runs as a JUnit test to show the launcher. It prints the server's base URL and the activity's
 * name, then walks the launcher's view tree depth-first from the decor view and prints the text of
 * each visible TextView that has any.
 */
package com.lanrano.aiimsgeneric;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command (see README): launches the launcher screen against the stand-in server and prints its text. */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("stand-in hospital server at " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(LoginMainScreenActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning on any view that is not visible also skips its whole subtree, so text inside
        // hidden layouts is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
