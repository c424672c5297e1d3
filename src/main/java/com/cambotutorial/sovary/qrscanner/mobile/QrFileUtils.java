/*
 * Static helpers for the health-ID screens. screen sets the shared layout, and text, input and
 * button then find views in it, so screen must run first. post sends a name-value form to the
 * health-ID service. answer turns the reply into JSON or shows the error. next carries extras to
 * the following screen.
 */
package com.cambotutorial.sovary.qrscanner.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.ApiConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Small helpers shared by the app's screens (the health-ID screens build on the shared abha_screen layout). */
public final class QrFileUtils {
    private QrFileUtils() {
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply stores the change in memory at once and writes it to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public static String textOf(EditText edit) {
        // Surrounding spaces are removed, so input of only spaces becomes an empty string, not
        // null.
        return edit.getText().toString().trim();
    }

    /** Posts the form (name, value, name, value ...) to a path of the health-ID service. */
    public static void post(Context context, String path, Response.Listener<? super String> listener,
            Response.ErrorListener errorListener, String... form) {
        // The path goes after BASE_URL plus abha/, so link/search becomes abha/link/search.
        StringRequest request = new StringRequest(Request.Method.POST, ApiConstants.BASE_URL + "abha/" + path,
                listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Pairs are read two at a time. An odd trailing name has no value and is dropped,
                // so a, 1, b gives only a=1.
                for (int i = 0; i + 1 < form.length; i += 2) {
                    // A null value drops its name, so absent extras are left out rather than sent
                    // as text. A repeated name keeps its last value.
                    if (form[i + 1] != null) params.put(form[i], form[i + 1]);
                }
                return params;
            }
        };
        // Every post creates its own request queue instead of sharing one.
        Volley.newRequestQueue(context).add(request);
    }

    /** The answer when it holds key; otherwise shows the service's error message and returns null. */
    public static JSONObject answer(Context context, String body, String key) {
        // This default is shown whenever the body is not JSON or the error path in it is missing.
        String message = "Something went Wrong Please try again";
        try {
            JSONObject json = new JSONObject(body);
            // Success only needs the key to be present; its value is not checked.
            if (json.has(key)) return json;
            // Reads Error.details[0].message. If any step is missing, a JSONException keeps the
            // default message.
            message = json.getJSONObject("Error").getJSONArray("details").getJSONObject(0).getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return null;
    }

    /** Shows the shared layout with a title. */
    public static void screen(Activity activity, String title) {
        // This replaces the whole content view, so any views found before this call are no longer
        // shown.
        activity.setContentView(R.layout.abha_screen);
        text(activity, R.id.abha_title, title);
    }

    public static ProgressDialog progress(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        // Not cancelable, so the back key leaves it up and only a dismiss call in code closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static TextView text(Activity activity, int id, CharSequence text) {
        // findViewById looks only in the current layout, so these helpers need screen to have run
        // first.
        TextView view = activity.findViewById(id);
        view.setText(text);
        return view;
    }

    public static EditText input(Activity activity, int id, String hint) {
        EditText edit = activity.findViewById(id);
        edit.setHint(hint);
        edit.setVisibility(View.VISIBLE);
        return edit;
    }

    public static Button button(Activity activity, int id, String text, View.OnClickListener listener) {
        Button button = activity.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
        return button;
    }

    /** An intent for the next screen carrying this screen's extras (the linking details travel along). */
    public static Intent next(Activity from, Class<?> to) {
        Intent intent = new Intent(from, to);
        // getExtras is null when the screen was started without extras, and the new intent then
        // carries none.
        Bundle extras = from.getIntent().getExtras();
        if (extras != null) intent.putExtras(extras);
        return intent;
    }
}
