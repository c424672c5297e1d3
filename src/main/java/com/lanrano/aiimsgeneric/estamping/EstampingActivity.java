/*
 * Scans QR codes continuously with barcodeView, passing each result to MultiPurposeListener kind
 * 2, and registers the patient's visit by posting a JSON registration. registerWithLocation adds
 * hospital, department, unit and coordinates to the registration, then calls registerVisit.
 * registerVisit shows progress, posts to estamping/register and shows the server's message. The
 * scanner follows the activity's life: resume in onResume and barcodeView.b() in onPause.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** E-stamping: the patient scans the QR code at a department's desk and is registered in its queue. */
public class EstampingActivity extends AppCompatActivity {
    public String scannedData;
    public DecoratedBarcodeView barcodeView;
    public SessionPreferences session;
    public View progressView;
    public TextView resultText;
    /**
     * registerWithLocation takes its location values as arguments and does not read these fields.
     */
    public String scanHospitalCode, scanDeptCode, scanUnitCode, scanLatitude, scanLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estamping);
        session = new SessionPreferences(this, 0);
        progressView = findViewById(R.id.progress_view);
        resultText = findViewById(R.id.tv_estamping_result);
        barcodeView = findViewById(R.id.barcode_scanner);
        // decodeContinuous keeps decoding after each result, so the same code can reach the
        // listener more than once.
        barcodeView.decodeContinuous(new MultiPurposeListener(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.b();
    }

    /** Registers with the scanned location added to the registration. */
    public static void registerWithLocation(EstampingActivity activity, String hospCode, String deptCode, String unitCode,
                                            String latitude, String longitude, JSONObject registration) {
        try {
            // put returns the same object, so the chain adds all five keys to the caller's
            // registration in place. If a JSONException stops the chain, the keys already added
            // remain.
            registration.put("hospitalcode", hospCode).put("deptcode", deptCode).put("deptunitcode", unitCode)
                    .put("latitude", latitude).put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registration goes ahead even if adding the location keys failed.
        registerVisit(activity, registration);
    }

    public static void registerVisit(EstampingActivity activity, JSONObject registration) {
        activity.progressView.setVisibility(View.VISIBLE);
        // Both methods are static and take the activity explicitly, so listeners that hold only
        // the activity can call them.
        VolleyHelper.getInstance(activity).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                ApiConstants.BASE_URL + "estamping/register", registration, answer -> {
                    activity.progressView.setVisibility(View.GONE);
                    // An answer without message clears resultText, because optString returns an
                    // empty string. Errors go to MultiTypeCallback kind 6.
                    activity.resultText.setText(answer.optString("message"));
                }, new MultiTypeCallback(activity, 6)));
    }
}
