/*
 * Turns the server's tariff answer for one bill into the multiple-choice rows of TariffDetails,
 * and on a failed request it hides the progress view and hands the error on. n stores the parsed
 * array in details.tariffItems before building the rows. It enables Pay now only when at least one
 * row was built. kind matters only on error, where kind 1 alone also shows the no-record card.
 */
package com.lanrano.aiimsgeneric.billing;

import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** TariffDetails requests: kind 0 = the bill's tariffs; kinds 1, 2, 3 = errors of its requests. */
public final class TariffDetailsResponseHandler implements q, r {
    public final TariffDetails details;
    public final int kind;

    public TariffDetailsResponseHandler(TariffDetails details, int kind) {
        this.details = details;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        details.progressView.setVisibility(View.GONE);
        ArrayList<String> rows = new ArrayList<>();
        try {
            // The answer is cast to a String and parsed as a JSON array. A JSONException partway
            // keeps the rows built so far: an object without QTY at index 2 leaves rows 0 and 1
            // shown and drops the rest.
            details.tariffItems = new JSONArray((String) response);
            for (int i = 0; i < details.tariffItems.length(); i++) {
                JSONObject o = details.tariffItems.getJSONObject(i);
                // Example: TARIFF_NAME CBC, QTY 1, AMOUNT 250 gives the row "CBC  x1  Rs. 250".
                rows.add(o.getString("TARIFF_NAME") + "  x" + o.getString("QTY") + "  Rs. " + o.getString("AMOUNT"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        details.tariffList.setAdapter(new ArrayAdapter<>(details, android.R.layout.simple_list_item_multiple_choice, rows));
        // An empty or unparsable answer gives no rows, so the no-record card shows and Pay now
        // stays disabled.
        details.noRecordCard.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        details.payNowButton.setEnabled(!rows.isEmpty());
    }

    @Override
    public void t(v error) {
        details.progressView.setVisibility(View.GONE);
        // Only kind 1 shows the no-record card on error; other kinds just hide progress before
        // passing the screen and error to kotlin.jvm.internal.i.l.
        if (kind == 1) details.noRecordCard.setVisibility(View.VISIBLE);
        kotlin.jvm.internal.i.l(details, error);
    }
}
