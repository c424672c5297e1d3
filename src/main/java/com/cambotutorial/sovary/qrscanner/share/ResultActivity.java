/*
 * Shows which hospital a scanned QR code points to and lets the user send their profile to it.
 * onCreate parses the "result" extra as a URI and reads hip-id from its query. It then posts that
 * id to share/hip, with the answer handled by CallbackDispatcher kind 19. The Share button later
 * posts the session token, the same hipId and the QR's counter-id to share/profile. Both requests
 * are independent, so Share can be pressed before the hospital lookup answers.
 */
package com.cambotutorial.sovary.qrscanner.share;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.common.sdkinternal.d;
import com.lanrano.aiimsbhubaneswar.R;

import org.json.JSONObject;

/**
 * Scan and share: the scanned hospital QR ("result" extra, with hip-id and counter-id) names the hospital
 * (answer: CallbackDispatcher kind 19); "Share" sends the logged-in profile there (error: d kind 19).
 */
public class ResultActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public TextView hospitalNameView;
    public TextView consentTextView;
    public View progressView;
    public View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "");
        progressDialog = QrFileUtils.progress(this);
        hospitalNameView = findViewById(R.id.abha_title);
        consentTextView = findViewById(R.id.abha_detail);
        progressView = findViewById(R.id.abha_progress);
        contentView = findViewById(R.id.abha_content);
        // The content stays hidden behind the progress view while share/hip is pending; the error
        // handler below hides the progress view again.
        progressView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        // String.valueOf turns a missing extra into the text "null". That parses to a URI with no
        // query, so hipId and counter-id both come out null.
        Uri scanned = Uri.parse(String.valueOf(getIntent().getStringExtra("result")));
        String hipId = scanned.getQueryParameter("hip-id");
        // hipId is read once and used by both posts, so the hospital looked up is always the one
        // the profile is shared with.
        QrFileUtils.post(this, "share/hip", new CallbackDispatcher(this, 19), e -> {
            progressView.setVisibility(View.GONE);
            kotlin.jvm.internal.i.l(this, e);
        }, "hipId", hipId);
        QrFileUtils.button(this, R.id.abha_action, "Share", v -> {
            // The progress dialog is shown before posting and dismissed first in the answer
            // handler; a failed post goes to d kind 19 instead of that lambda.
            progressDialog.show();
            QrFileUtils.post(this, "share/profile", response -> {
                progressDialog.dismiss();
                // A null from answer skips the message; optInt gives 0 when tokenNumber is missing
                // or not a number.
                JSONObject json = QrFileUtils.answer(this, response, "tokenNumber");
                if (json != null) QrFileUtils.text(this, R.id.abha_message, "Shared. Your token number is " + json.optInt("tokenNumber"));
            }, new d(this, 19), "token", getIntent().getStringExtra("token"), "hipId", hipId,
                    "counterId", scanned.getQueryParameter("counter-id"));
        });
    }
}
