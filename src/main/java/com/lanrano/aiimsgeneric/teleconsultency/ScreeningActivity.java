/*
 * Sends three yes/no screening answers with the CR number to the server and shows the reply. A
 * JSON reply also reveals two buttons: one opens the tele-consultation slot screen for the
 * returned unit and date, the other the sample slot screen for that unit. submit shows a progress
 * view and queues the POST; showResult hides it and reads the reply; errors go to a
 * MultiTypeCallback. Below, help topics built from string arrays open a HelpDetailsFragment for
 * the tapped row.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.HelpListAdapter;
import com.lanrano.aiimsgeneric.teleconsultency.fragments.HelpDetailsFragment;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tele-consultation screening: the patient's answers go to the server, which names the unit and date to book.
 * Below them, help topics on tele-consultation.
 */
public class ScreeningActivity extends AppCompatActivity {
    public View progressView;
    public CheckBox feverAnswer, coughAnswer, breathAnswer;
    public TextView resultText;
    public Button submitButton, bookButton, sampleButton;
    /**
     * Supplies the CR number each time a screening request body is built.
     */
    public SessionPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        session = new SessionPreferences(this, 0);
        progressView = findViewById(R.id.progress_view);
        feverAnswer = findViewById(R.id.answer_fever);
        coughAnswer = findViewById(R.id.answer_cough);
        breathAnswer = findViewById(R.id.answer_breath);
        resultText = findViewById(R.id.tv_screening_result);
        submitButton = findViewById(R.id.btn_submit_screening);
        bookButton = findViewById(R.id.btn_book_slot);
        sampleButton = findViewById(R.id.btn_sample_slot);
        // Only submit is wired here; the book and sample buttons get their listeners in showResult
        // once a reply names a unit.
        submitButton.setOnClickListener(v -> submit());

        // titles and texts are read by the same list position in the click handler, so every title
        // needs a text at the same index.
        String[] titles = getResources().getStringArray(R.array.tele_help_titles);
        String[] texts = getResources().getStringArray(R.array.tele_help_texts);
        // The adapter gets the titles, the subtitles and three drawables; row clicks are handled
        // below, not by the adapter.
        ListView help = findViewById(R.id.help_list);
        help.setAdapter(new HelpListAdapter(this, titles, getResources().getStringArray(R.array.tele_help_subtitles),
                new Integer[] {R.drawable.right, R.drawable.slots_available, R.drawable.selected_date_bacground}));
        help.setOnItemClickListener((parent, view, position, id) -> {
            Bundle args = new Bundle();
            args.putString("textHeading", titles[position]);
            args.putString("textDescription", texts[position]);
            HelpDetailsFragment topic = new HelpDetailsFragment();
            topic.setArguments(args);
            // replace swaps out any topic already shown in help_container, and addToBackStack lets
            // Back remove it and show the list again.
            getFragmentManager().beginTransaction().replace(R.id.help_container, topic).addToBackStack(null).commit();
        });
    }

    public void submit() {
        // The progress view is hidden again by showResult.
        progressView.setVisibility(View.VISIBLE);
        VolleyHelper.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST,
                ApiConstants.BASE_URL + "tele/screening", this::showResult, new MultiTypeCallback(this, 13)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> p = new HashMap<>();
                p.put("crNo", session.getCrNo());
                // Each answer is "1" when checked and "0" otherwise; with only fever checked the
                // body has fever=1, cough=0 and breathlessness=0.
                p.put("fever", feverAnswer.isChecked() ? "1" : "0");
                p.put("cough", coughAnswer.isChecked() ? "1" : "0");
                p.put("breathlessness", breathAnswer.isChecked() ? "1" : "0");
                return p;
            }
        });
    }

    public void showResult(String response) {
        progressView.setVisibility(View.GONE);
        try {
            // The reply must be a JSON object with string keys message, deptUnitCode and date; any
            // missing key throws and drops into the catch below.
            JSONObject answer = new JSONObject(response);
            resultText.setText(answer.getString("message"));
            Intent slots = new Intent(this, TeleAppointmentSlotSelectionActivity.class)
                    .putExtra("deptUnitCode", answer.getString("deptUnitCode"))
                    .putExtra("date", answer.getString("date"));
            // The buttons are revealed only after all three keys have been read; a later
            // successful submit replaces their listeners with intents for the new reply.
            bookButton.setVisibility(View.VISIBLE);
            bookButton.setOnClickListener(v -> startActivity(slots));
            Intent sample = new Intent(this, SlotSelectionActivity.class).putExtra("deptUnitCode", answer.getString("deptUnitCode"));
            sampleButton.setVisibility(View.VISIBLE);
            sampleButton.setOnClickListener(v -> startActivity(sample));
        } catch (Exception e) {
            // A non-JSON or incomplete reply is shown as raw text; buttons revealed by an earlier
            // reply stay visible with their old intents.
            resultText.setText(response);
        }
    }
}
