/*
 * Opens the patient's bill list screen. It fills the CR number and name from the session and shows
 * the progress card. It then queues a GET for the bill list, keyed by the hospital code literal
 * and the CR number, and afterwards configures the tab layout with a TabSelectListener built from
 * this activity and 2. BillingResponseHandler, given this activity, is passed as both the response
 * and the error listener, so one handler class receives either outcome.
 */
package com.lanrano.aiimsgeneric.billing;

import com.android.volley.Request;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.DoctorDesk.TabSelectListener;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;

public class Billing extends AppCompatActivity {

    public TextView tariffNameText;
    public CardView progressBarCard, noRecordCard;
    public BillingHost paymentInfo;
    public ListView billingList;
    public SessionPreferences session;
    public TextView nameText, crText;

    /**
     * Starts as an empty array rather than null, so anything reading it before an assignment sees
     * zero bills.
     */
    public JSONArray bills = new JSONArray();

    public TabLayout billingTabs;

    /**
     * The OPD and IPD lists are final, so the same list objects stay attached for the activity's
     * life; their contents may change but the references never do.
     */
    public final ArrayList<TariffItem> opdBills = new ArrayList<>();
    public final ArrayList<TariffItem> ipdBills = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_list);
        getSupportActionBar().o(true);
        // The session must exist before the views are filled and before the URL is built, since
        // the CR number and name both come from it.
        session = new SessionPreferences(Billing.this, 0);

        crText = (TextView) findViewById(R.id.cr);
        nameText = (TextView) findViewById(R.id.name);

        tariffNameText=(TextView)findViewById(R.id.tariffname);

        progressBarCard = (CardView) findViewById(R.id.progressBarCardView);
        billingList = (ListView) findViewById(R.id.multiplebillinglist);

        noRecordCard = (CardView) findViewById(R.id.norecordcard);

        crText.setText(session.getCrNo());
        nameText.setText(session.getPatName());

        // The progress card is made visible before the request is queued, so it is showing while
        // the bill list loads.
        progressBarCard.setVisibility(View.VISIBLE);
        // The URL is BILL_LIST_URL + "21917" + "/" + CR number; for CR number 123 it ends in
        // 21917/123. Two separate BillingResponseHandler objects are built, one as the response
        // listener and one as the error listener.
        com.android.volley.Request request = new com.android.volley.toolbox.k
                (Request.Method.GET, AppConstants.BILL_LIST_URL+"21917"+"/"+session.getCrNo(),
                        new BillingResponseHandler(Billing.this),
                        new BillingResponseHandler(Billing.this));
        request.k = new com.android.volley.e(500000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);

        billingTabs = (TabLayout) findViewById(R.id.billing_tablayout);
        TabLayout.Tab t = billingTabs.k();
        t.b("OPD Bills");
        billingTabs.b(t);
        t = billingTabs.k();
        t.b("IPD Bills");
        billingTabs.b(t);

        TabLayout.Tab selected = billingTabs.j(0);
        billingTabs.m(selected, true);

        billingTabs.a(new TabSelectListener(this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        // Only the home (up) item is handled here: it finishes the activity and reports the item
        // as consumed. Any other item falls back to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar back button
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
