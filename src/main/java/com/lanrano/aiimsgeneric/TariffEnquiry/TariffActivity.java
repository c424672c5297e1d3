/*
 * Shows the hospital's tariff list. onCreate shows the progress card and queues a GET for the
 * list. CalendarResponseListener kind 1 is the code that hides the card and writes tariffAdapter,
 * tariffListView and countText, which is why those fields are public.
 */
package com.lanrano.aiimsgeneric.TariffEnquiry;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.k;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

/** Tariff enquiry: the hospital's services with their charges. */
public class TariffActivity extends AppCompatActivity {
    public View progressView;
    public ListView tariffListView;
    public TextView countText;
    /**
     * Null until CalendarResponseListener kind 1 builds the adapter from the list answer.
     */
    public TariffListAdapter tariffAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff);
        getSupportActionBar().o(true);
        progressView = findViewById(R.id.progress_card);
        tariffListView = findViewById(R.id.tariff_listview);
        countText = findViewById(R.id.tv_tariff_count);

        // Made visible before the request is queued, so it covers the whole wait for the answer.
        progressView.setVisibility(View.VISIBLE);
        k request = new k(Request.Method.GET, AppConstants.TARIFF_LIST_URL + "21917",
                new CalendarResponseListener(this, 1), new CallbackDispatcher(this, 28));
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
