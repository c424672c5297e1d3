/*
 * Loads the patient's bill list into a list screen. It installs the patient toolbar as the action
 * bar, fills the CR number and name from the session, and queues a GET to BILL_LIST_URL with the
 * hospital code literal and the CR number. TestBillingResponseHandler, built for this activity,
 * serves as both the response and the error listener. The menu is inflated from
 * patient_toolbar_menu, and the home item simply finishes. TariffDetails returns here on back by
 * starting a new instance.
 */
package com.lanrano.aiimsgeneric.billing;

import com.android.volley.Request;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.Objects;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;

public class TestBilling extends AppCompatActivity {

    public ListView billingList;
    public GeometricProgressView progressView;
    public SessionPreferences session;
    public TextView nameText, crText,tariffNameText;
    public CardView noRecordCard;

    /**
     * Starts as an empty array, so reads before any assignment see zero entries.
     */
    public JSONArray bills = new JSONArray();

    /**
     * The list is final, so its contents can change but it always stays the same object.
     */
    public final java.util.ArrayList<com.lanrano.aiimsgeneric.billing.TariffItem> entries = new java.util.ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_billing);

        androidx.appcompat.widget.Toolbar tb = (androidx.appcompat.widget.Toolbar) findViewById(R.id.patient_toolbar);
        setSupportActionBar(tb);

        // requireNonNull makes a missing action bar fail here at once; the later
        // getSupportActionBar call relies on it having passed.
        Objects.requireNonNull(getSupportActionBar()).o(true);
        getSupportActionBar().r();

        session = new SessionPreferences(TestBilling.this, 0);

        crText = (TextView) findViewById(R.id.cr);
        nameText = (TextView) findViewById(R.id.name);

        tariffNameText=(TextView)findViewById(R.id.tariffname);

        progressView = (GeometricProgressView) findViewById(R.id.progress_view);
        billingList = (ListView) findViewById(R.id.testbillinglistview);

        noRecordCard = (CardView) findViewById(R.id.norecordcard);

        crText.setText(session.getCrNo());
        nameText.setText(session.getPatName());

        // The URL has the same shape as Billing's: BILL_LIST_URL + "21917/" + CR number, answered
        // by two separate TestBillingResponseHandler objects.
        com.android.volley.Request request = new com.android.volley.toolbox.k
                (Request.Method.GET, AppConstants.BILL_LIST_URL+"21917"+"/"+session.getCrNo(),
                        new TestBillingResponseHandler(this),
                        new TestBillingResponseHandler(this));
        request.k = new com.android.volley.e(500000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patient_toolbar_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only home is consumed here; other items, including those from patient_toolbar_menu, go
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar back button
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
