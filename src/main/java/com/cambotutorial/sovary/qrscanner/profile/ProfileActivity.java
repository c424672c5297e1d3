/*
 * Fetches the profile for the token extra and prints its fields, then chains a second request for
 * the QR payload and draws that with ZXing as a bitmap. The parsed profile stays in a field so the
 * Edit button can prefill the edit screen, and onRestart reloads it so saved edits show on return.
 * The barcode view stays hidden until Scan and share is tapped, and the first code it decodes
 * opens ResultActivity. Failures clear the stale text or image and leave a message in messageView.
 */
package com.cambotutorial.sovary.qrscanner.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.cambotutorial.sovary.qrscanner.share.ResultActivity;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.a_2;
import com.lanrano.aiimsbhubaneswar.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in ABHA profile and its QR code. Profile: own listener, error b kind 15; QR code: error
 * CallbackDispatcher kind 14; "Refresh" renews the session (answer d kind 13, which reloads the profile);
 * "Scan and share" reads a hospital's QR code and opens the share screen.
 */
public class ProfileActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    /**
     * A separate indicator for the QR request only, so the profile dialog can close while the QR
     * code is still loading.
     */
    public View progressView;
    private ImageView qrImage;
    private TextView detailView;
    private TextView messageView;
    /**
     * Read once in onCreate and sent with every request here, including Refresh.
     */
    private String token;
    /**
     * Starts empty, so Edit passes empty strings if it is tapped before the first load finishes.
     */
    private JSONObject profile = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "ABHA profile");
        progressDialog = QrFileUtils.progress(this);
        progressView = findViewById(R.id.abha_progress);
        qrImage = findViewById(R.id.abha_image);
        detailView = findViewById(R.id.abha_detail);
        messageView = findViewById(R.id.abha_message);
        token = getIntent().getStringExtra("token");
        QrFileUtils.button(this, R.id.abha_action, "Edit profile", v -> {
            Intent intent = QrFileUtils.next(this, EditAbhaProfileActivity.class);
            // optString gives empty strings for absent keys, which the edit screen shows as empty
            // fields.
            intent.putExtra("email", profile.optString("email"));
            intent.putExtra("address", profile.optString("address"));
            startActivity(intent);
        });
        QrFileUtils.button(this, R.id.abha_action2, "ABHA card", v -> startActivity(QrFileUtils.next(this, AbhaCardActivity.class)));
        QrFileUtils.button(this, R.id.abha_action3, "Refresh", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "session/refresh", new d(this, 13), new b(this, 15), "token", token);
        });
        DecoratedBarcodeView scanner = findViewById(R.id.abha_scanner);
        QrFileUtils.button(this, R.id.abha_action4, "Scan and share", v -> {
            // The camera view becomes visible and resumes only on this tap, not when the screen
            // opens.
            scanner.setVisibility(View.VISIBLE);
            scanner.resume();
            // decodeContinuous keeps delivering results; the handler hides the view again after
            // the first one before it moves to the share screen.
            scanner.decodeContinuous(new a_2() {
                @Override
                public void e(com.journeyapps.barcodescanner.b result) {
                    scanner.b();
                    scanner.setVisibility(View.GONE);
                    // putExtra returns the same Intent, so it can be passed straight to
                    // startActivity.
                    startActivity(QrFileUtils.next(ProfileActivity.this, ResultActivity.class).putExtra("result", result.a.a));
                }

                @Override
                public void d(List<?> resultPoints) {
                }
            });
        });
        loadProfile();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadProfile();
    }

    public void loadProfile() {
        progressDialog.show();
        // Clears the message from an earlier failed attempt before the new one starts.
        messageView.setText("");
        QrFileUtils.post(this, "profile", response -> {
            progressDialog.dismiss();
            try {
                // Replaces the field only on a successful parse, so a bad response keeps the
                // previous profile for the Edit button.
                profile = new JSONObject(response);
            } catch (JSONException e) {
                handleProfileError();
                return;
            }
            detailView.setText("Name: " + profile.optString("firstName") + " " + profile.optString("lastName")
                    + "\nABHA number: " + profile.optString("abhaNumber") + "\nABHA address: " + profile.optString("abhaAddress")
                    + "\nGender: " + profile.optString("gender") + "\nYear of birth: " + profile.optString("yearOfBirth")
                    + "\nMobile: " + profile.optString("mobile") + "\nEmail: " + profile.optString("email")
                    + "\nAddress: " + profile.optString("address") + " " + profile.optString("pinCode"));
            // The QR request starts only after the profile has been parsed, so a failed profile
            // load never triggers it.
            loadQrCode();
        }, new b(this, 15), "token", token);
    }

    private void loadQrCode() {
        progressView.setVisibility(View.VISIBLE);
        QrFileUtils.post(this, "profile/qr", response -> {
            progressView.setVisibility(View.GONE);
            try {
                // The returned text is encoded again as a QR code; ZXing makes the matrix at least
                // 400 by 400 and larger if the content needs it.
                BitMatrix matrix = new QRCodeWriter().encode(response, BarcodeFormat.QR_CODE, 400, 400);
                int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
                for (int i = 0; i < pixels.length; i++) {
                    // Row-major mapping, with x = i % width and y = i / width; with width 400, i =
                    // 805 gives x 5, y 2. Set modules become opaque black and the rest opaque
                    // white.
                    pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? 0xFF000000 : 0xFFFFFFFF;
                }
                qrImage.setImageBitmap(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
            } catch (WriterException e) {
                // Encoding failures show the same state as a failed QR load.
                onQrCodeLoadFailed(this);
            }
        }, new CallbackDispatcher(this, 14), "token", token);
    }

    public void handleProfileError() {
        // Clears the details so old data does not sit next to the error message.
        detailView.setText("");
        messageView.setText("Unable to load the ABHA profile. Please log in again.");
    }

    public static void onQrCodeLoadFailed(ProfileActivity activity) {
        // Removes the previous image so an old QR code is not shown beside the failure message.
        activity.qrImage.setImageDrawable(null);
        activity.messageView.setText("QR code not available. Tap Refresh to reload.");
    }
}
