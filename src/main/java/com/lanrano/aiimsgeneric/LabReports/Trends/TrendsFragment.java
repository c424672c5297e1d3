/*
 * Shows trend data for one lab test. At creation it reads the test name from its arguments and
 * fires two parallel GET requests: one for patient details, shown as a header, and one for the
 * test's parameter names. When the names arrive they fill the list and the first one loads
 * automatically; each later tap loads another. Loading a parameter fetches its values over time
 * and redraws the chart as a single line. Every request goes through send, which builds it,
 * applies the same setting and queues it on the shared helper.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.callback.CallbackDispatcher;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.mlkit.common.sdkinternal.d;
import com.google.mlkit.vision.common.internal.b;
import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.SessionPreferences;
import com.lanrano.aiimsgeneric.util.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Trends of one test (argument testname): its parameters, and the chosen parameter's values over time. */
public class TrendsFragment extends Fragment {
    public TextView patientView, titleView;
    public ListView paramList;
    public LineChartView chart;
    public SessionPreferences session;
    public String testName;
    public final ArrayList<String> params = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trends, container, false);
        session = new SessionPreferences(getActivity(), 0);
        // Arguments must be set before the fragment is shown, as MultiPurposeClickListener does;
        // otherwise getArguments returns null and this line throws.
        testName = getArguments().getString("testname");
        patientView = view.findViewById(R.id.tv_trend_patient);
        titleView = view.findViewById(R.id.tv_trend_title);
        paramList = view.findViewById(R.id.param_listview);
        chart = view.findViewById(R.id.trend_chart);
        // The tap position indexes params directly, which works because the adapter set in
        // showParams displays that same list.
        paramList.setOnItemClickListener((parent, row, position, id) -> loadValues(params.get(position)));

        send(AppConstants.PATIENT_DETAILS_URL + session.getCrNo() + "&hospcode=21917&mobileno=" + session.getMobileNo(),
                response -> showPatient((String) response), new CallbackDispatcher(this, 26));
        send(AppConstants.TREND_PARAMS_URL + session.getCrNo() + "&test=" + Uri.encode(testName),
                response -> showParams((String) response), new b(this, 27));
        return view;
    }

    void send(String url, com.android.volley.Response.Listener<Object> listener, com.android.volley.Response.ErrorListener error) {
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, error);
        request.k = new com.android.volley.e(50000);
        VolleyHelper.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Reads the first entry of the pat_details array. For example, FIRSTNAME "X", AGE "40" and
     * GENDER "M" give "X ( 40/M )". A reply that does not match this shape leaves the header
     * unchanged.
     */
    void showPatient(String response) {
        try {
            JSONObject p = new JSONObject(response).getJSONArray("pat_details").getJSONObject(0);
            patientView.setText(p.getString("FIRSTNAME") + " ( " + p.getString("AGE") + "/" + p.getString("GENDER") + " )");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears params first so that a repeated reply does not append duplicates. Parsing stops at
     * the first bad entry but keeps the names read before it.
     */
    void showParams(String response) {
        params.clear();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) params.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, params));
        // With no names the chart is left as it was and the title says so; otherwise the first
        // parameter is charted without a tap.
        if (params.isEmpty()) titleView.setText("No trends for " + testName);
        else loadValues(params.get(0));
    }

    /**
     * Sets the title at once, before the values arrive. The test and parameter are URL-encoded
     * into the query.
     */
    void loadValues(String param) {
        titleView.setText(testName + ": " + param);
        send(AppConstants.TREND_VALUES_URL + session.getCrNo() + "&test=" + Uri.encode(testName) + "&param=" + Uri.encode(param),
                response -> showValues((String) response), new d(this, 24));
    }

    /**
     * Each point's x is its position in the reply, not its date; the date serves only as the
     * label. For example, values 5.1 then 6.0 give points (0, 5.1) and (1, 6.0), evenly spaced
     * whatever the time between them.
     */
    void showValues(String response) {
        List<PointValue> points = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                points.add(new PointValue(i, (float) o.getDouble("VALUE")).setLabel(o.getString("DATE")));
            }
        } catch (JSONException e) {
            // On a parse failure the points read so far are still drawn; if there are none, the
            // chart gets a line with no points.
            e.printStackTrace();
        }
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(points));
        chart.setLineChartData(new LineChartData(lines));
    }
}
