/*
 * Shows the patient's wallet. CR number and name come from the session at once, then one GET fills
 * the account, balance and transaction list. The response goes to showWallet, which hides the
 * progress layout and builds one text row per transaction. A failed request goes to
 * MultiPurposeListener mode 7. The action-bar home item finishes the activity.
 */
package com.lanrano.aiimsgeneric.patientWallet;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.k;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.adapter.MultiPurposeListener;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The patient's wallet as the hospital holds it: account, balance and transactions. */
public class PatientWallet extends AppCompatActivity {
    public View progressLayout;
    public TextView crText, nameText, accountText, balanceText;
    public ListView transactionList;
    public SessionPreferences session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_wallet);
        getSupportActionBar().o(true);
        session = new SessionPreferences(this, 0);
        progressLayout = findViewById(R.id.progress_layout);
        crText = findViewById(R.id.cr);
        nameText = findViewById(R.id.name);
        accountText = findViewById(R.id.tv_wallet_account);
        balanceText = findViewById(R.id.tv_balance);
        transactionList = findViewById(R.id.wallet_listview);
        crText.setText(session.getCrNo());
        nameText.setText(session.getPatName());

        // Shown before the request is queued; showWallet hides it.
        progressLayout.setVisibility(View.VISIBLE);
        // The CR number is appended right after WALLET_URL, so that constant must end where the
        // number belongs; hospcode follows as a fixed query parameter.
        k request = new k(Request.Method.GET, AppConstants.WALLET_URL + session.getCrNo() + "&hospcode=21917",
                response -> showWallet((String) response), new MultiPurposeListener(this, 7));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    void showWallet(String response) {
        // Hidden first, so it goes away even when parsing fails.
        progressLayout.setVisibility(View.GONE);
        ArrayList<String> rows = new ArrayList<>();
        try {
            JSONObject wallet = new JSONObject(response);
            // Fields are written as each one parses; on a JSONException earlier lines keep their
            // text and the balance line reads "No wallet found".
            accountText.setText("Wallet No: " + wallet.getString("accountNo"));
            balanceText.setText("Balance: Rs. " + wallet.getString("balance"));
            JSONArray txns = wallet.getJSONArray("transactions");
            for (int i = 0; i < txns.length(); i++) {
                JSONObject t = txns.getJSONObject(i);
                // Each transaction becomes two lines: date, type and amount separated by two
                // spaces with "Rs. " before the amount, then its remarks.
                rows.add(t.getString("date") + "  " + t.getString("type") + "  Rs. " + t.getString("amount")
                        + "\n" + t.getString("remarks"));
            }
        } catch (JSONException e) {
            balanceText.setText("No wallet found");
        }
        // Always set, so after a parse failure the list shows the transactions read before the
        // error, or none.
        transactionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
