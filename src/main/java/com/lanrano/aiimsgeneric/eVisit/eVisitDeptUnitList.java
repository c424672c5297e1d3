/*
 * Lists what an eVisit can be asked for. Each of the three public load methods stores a visit
 * type, clears the list and fetches code and name pairs for the patient's CR number. showList
 * fills items and the list view. Tapping a row opens eVisitRequestList with that row's code and
 * the current visitType, and that screen sends the request. items and visitType are shared by the
 * load, the answer and the tap, so a tap uses the type of the last load started.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.util.AppConstants;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.MultiTypeCallback;
import com.lanrano.aiimsgeneric.appointment.RadioCheckedChangeListener;
import com.lanrano.aiimsgeneric.model.NamedItem;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** eVisit: the patient picks a visit type, then a department, unit or appointment to ask a visit for. */
public class eVisitDeptUnitList extends AppCompatActivity {
    public View progressCard;
    public ListView listView;
    public TextView emptyText;
    /**
     * Sent with the tapped code: "1" for specialties, "2" for units, "3" for appointment slots. It
     * is empty until a load method runs.
     */
    public String visitType = "";
    /**
     * List positions match indexes here because the adapter is built from this same list.
     */
    public final ArrayList<NamedItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evisit_dept_unit_list);
        progressCard = findViewById(R.id.progress_card);
        listView = (ListView) findViewById(R.id.evisit_list);
        emptyText = (TextView) findViewById(R.id.tv_no_record);
        ((RadioGroup) findViewById(R.id.radio_group_visit)).setOnCheckedChangeListener(new RadioCheckedChangeListener(this, 1));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, eVisitRequestList.class);
            // position indexes items directly. While loading there is no adapter, so no rows can
            // be tapped.
            intent.putExtra("code", items.get(position).code);
            intent.putExtra("visitType", visitType);
            startActivity(intent);
        });
    }

    public void loadSpecialties() {
        load("1", AppConstants.EVISIT_SPECIALTY_URL, new MultiDispatcher(this, 0));
    }

    public void loadUnits() {
        load("2", AppConstants.EVISIT_UNIT_URL, new MultiDispatcher(this, 0));
    }

    /**
     * Specialties and units both use MultiDispatcher kind 0 for errors, while slots use
     * MultiTypeCallback kind 4.
     */
    public void loadAppointmentSlots() {
        load("3", AppConstants.EVISIT_APPT_SLOT_URL, new MultiTypeCallback(this, 4));
    }

    private void load(String type, String url, Response.ErrorListener errorListener) {
        visitType = type;
        items.clear();
        listView.setAdapter(null);
        progressCard.setVisibility(View.VISIBLE);
        String crNo = new SessionPreferences(this, 0).getCrNo();
        // Each load makes a new request queue. The CR number is appended unencoded after the fixed
        // hospCode parameter, and the answer goes to showList.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                url + "?hospCode=21917&crNo=" + crNo, this::showList, errorListener));
    }

    /**
     * Parsing stops at the first element that lacks code or name, keeping the items before it.
     */
    private void showList(String response) {
        progressCard.setVisibility(View.GONE);
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new NamedItem(o.getString("code"), o.getString("name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ArrayAdapter shows each NamedItem by its toString text.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
