/*
 * Builds a free-form speech recognition intent in the device's default language and starts it from
 * the held LabEnquiryActivity with request code 10.
 */
package com.lanrano.aiimsgeneric.labEnquiry;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

/** Starts the speech recogniser; its answer comes back to LabEnquiryActivity.onActivityResult (request 10). */
public final class SpeechSearchClickListener implements View.OnClickListener {
    public final LabEnquiryActivity activity;

    public SpeechSearchClickListener(LabEnquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say the test name");
        try {
            // Started on the activity rather than from the listener, so the result is delivered to
            // that activity.
            activity.startActivityForResult(intent, 10);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Speech input is not supported on this device.", Toast.LENGTH_SHORT).show();
        }
    }
}
