/*
 * Shows a searchable list of labs. On creation it shows a progress card and queues a GET for the
 * lab list on the Volley queue from VolleyHelper. It also attaches a text-change listener to the
 * search box. A speech button hands its clicks to SpeechSearchClickListener, and a spoken result
 * that comes back through onActivityResult is written into the same search box. The home button
 * closes the screen.
 */
package com.lanrano.aiimsgeneric.labEnquiry;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Selection;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.r2;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffListAdapter;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.eVisit.MultiDispatcher;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;

public class LabEnquiryActivity extends AppCompatActivity
{
    public TariffListAdapter tariffAdapter;
    public EditText searchEditText;
    public ListView labsListView;
    /**
     * Card shown while the lab list loads; it is made visible before the request is queued.
     */
    public CardView progressCardView;

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only request code 10 with an OK result and non-null data is handled; cancelled or other
        // results leave the search box unchanged.
        if (request == 10 && result == RESULT_OK && data != null) {
            ArrayList<String> userInput = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first recognition candidate, which is the best match. Setting the text
            // fires the search box's text-change listener just as typing would. The field is set
            // in onCreate, which always runs before a result arrives.
            searchEditText.setText(userInput.get(0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lab_enquiry);
        getSupportActionBar().o(true);

        progressCardView = findViewById(R.id.progressBarCardView);
        labsListView = findViewById(R.id.labs_listview);
        ImageButton speechBtn = findViewById(R.id.speech_search);
        speechBtn.setOnClickListener(new SpeechSearchClickListener(this));

        // Made visible before the request goes out, so the card covers the whole wait.
        progressCardView.setVisibility(View.VISIBLE);

        // The lab list URL is the base constant with "0" appended. MultiDispatcher receives the
        // response and MultiTypeCallback the error, each built with this activity.
        Request strRequest = new StringRequest(Request.Method.GET, AppConstants.LAB_LIST_URL + "0",
                new MultiDispatcher(this, 5),
                new MultiTypeCallback(this, 9));

        strRequest.k = new DefaultRetryPolicy(50000);
        VolleyHelper.getInstance(this).addToRequestQueue(strRequest);

        // Volley posts responses to the main thread, so none can run before onCreate returns and
        // this field is assigned.
        searchEditText = findViewById(R.id.etSearch);
        // Puts the cursor after any text already in the box.
        Selection.setSelection(searchEditText.getText(), searchEditText.getText().length());
        searchEditText.addTextChangedListener(new r2(this, 8));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();
        // The action bar's home/up button finishes the activity; other items go to the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
