/*
 * Shows the link result on the shared layout. The title follows the boolean status extra, which is
 * false when absent. The detail text lists the number and address extras, and a missing extra
 * prints as null.
 */
package com.cambotutorial.sovary.qrscanner;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsbhubaneswar.R;

/** The outcome of linking an ABHA number to the hospital record. */
public class ResponseScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        QrFileUtils.screen(this, intent.getBooleanExtra("status", false) ? "ABHA linked" : "ABHA not linked");
        QrFileUtils.text(this, R.id.abha_detail, "ABHA number: " + intent.getStringExtra("abhaNumber")
                + "\nABHA address: " + intent.getStringExtra("abhaAddress"));
    }
}
