/*
 * On opening, it shows the dialog and posts the token extra to "profile/card". showAbhaCard takes
 * the card bytes, writes them to abha_card.png in the app's private files directory, decodes them
 * into abha_image and reports the saved path in abha_message. The write comes first, so the card
 * is kept on disk even when it cannot be shown.
 */
package com.cambotutorial.sovary.qrscanner.profile;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Downloads the ABHA card (answer: d kind 12, error: b kind 14), keeps it as a file and shows it. */
public class AbhaCardActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "ABHA card");
        progressDialog = QrFileUtils.progress(this);
        progressDialog.show();
        QrFileUtils.post(this, "profile/card", new d(this, 12), new b(this, 14), "token", getIntent().getStringExtra("token"));
    }

    public void showAbhaCard(byte[] bytes) throws IOException {
        File file = new File(getFilesDir(), "abha_card.png");
        // try-with-resources closes the stream before decoding; an older file of the same name is
        // overwritten, and a failed write throws IOException before anything is displayed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        ((ImageView) findViewById(R.id.abha_image)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        QrFileUtils.text(this, R.id.abha_message, "Saved to " + file.getPath());
    }
}
