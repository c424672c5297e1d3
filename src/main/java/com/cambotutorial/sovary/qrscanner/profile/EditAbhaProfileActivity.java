/*
 * Prefills two inputs from the "email" and "address" extras and, on Save, posts their current text
 * with the token extra to "profile/update". The inline listener closes the dialog and checks the
 * response for a "success" field through QrFileUtils.answer. Only then does it show a toast and
 * finish, which returns to the profile screen, whose onRestart reloads the data.
 */
package com.cambotutorial.sovary.qrscanner.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;
import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsbhubaneswar.R;

/** Edits the e-mail and address of the logged-in ABHA profile (error: CallbackDispatcher kind 13). */
public class EditAbhaProfileActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrFileUtils.screen(this, "Edit ABHA profile");
        progressDialog = QrFileUtils.progress(this);
        EditText emailEdit = QrFileUtils.input(this, R.id.abha_input, "E-mail");
        EditText addressEdit = QrFileUtils.input(this, R.id.abha_input2, "Address");
        // A null extra leaves the field empty instead of failing.
        emailEdit.setText(getIntent().getStringExtra("email"));
        addressEdit.setText(getIntent().getStringExtra("address"));
        QrFileUtils.button(this, R.id.abha_action, "Save", v -> {
            progressDialog.show();
            QrFileUtils.post(this, "profile/update", response -> {
                progressDialog.dismiss();
                // A null result keeps the screen open with the user's edits intact, so Save can be
                // pressed again.
                if (QrFileUtils.answer(this, response, "success") == null) return;
                Toast.makeText(this, "Profile updated", Toast.LENGTH_SHORT).show();
                finish();
            }, new CallbackDispatcher(this, 13), "token", getIntent().getStringExtra("token"),
                    "email", QrFileUtils.textOf(emailEdit), "address", QrFileUtils.textOf(addressEdit));
        });
    }
}
