/*
 * Handles the Billing screen's bill list request: the answer is parsed into TariffItem objects,
 * split into OPD and IPD lists, and show rebuilds the list for the selected tab. show can also be
 * called alone; it reads only the lists already held on Billing. On error the progress card is
 * hidden and the no-record card is shown.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.view.View;

import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Answer and error of the bill list request of the Billing screen. */
public final class BillingResponseHandler implements q, r {
    public final Billing billing;

    public BillingResponseHandler(Billing billing) {
        this.billing = billing;
    }

    @Override
    public void n(Object response) {
        billing.progressBarCard.setVisibility(View.GONE);
        try {
            // bills is replaced before the lists are cleared, so an answer that is not a JSON
            // array leaves both lists as they were and show redraws the previous bills.
            billing.bills = new JSONArray((String) response);
            billing.opdBills.clear();
            billing.ipdBills.clear();
            // A BILLTYPE equal to IPD in any letter case files the bill under ipdBills; any other
            // value, empty included, files it under opdBills.
            for (int i = 0; i < billing.bills.length(); i++) {
                // A bill missing any key makes item throw, which ends the loop; the bills read
                // before it stay in the lists and are still shown.
                TariffItem item = item(billing.bills.getJSONObject(i));
                ("IPD".equalsIgnoreCase(item.billType) ? billing.ipdBills : billing.opdBills).add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        show(billing, billing.billingTabs.getSelectedTabPosition());
    }

    @Override
    public void t(v error) {
        billing.progressBarCard.setVisibility(View.GONE);
        billing.noRecordCard.setVisibility(View.VISIBLE);
        kotlin.jvm.internal.i.l(billing, error);
    }

    static TariffItem item(JSONObject o) throws JSONException {
        return new TariffItem(o.getString("REQNO"), o.getString("BILLDATE"), o.getString("TOTALAMT"),
                o.getString("HIDDENVALUE"), o.getString("BILLTYPE"), o.getString("STATUS"), o.getString("TARIFFNAME"));
    }

    /** Shows the OPD (tab 0) or IPD (tab 1) bills. */
    public static void show(Billing billing, int tab) {
        // Any tab other than 1 shows OPD bills; the click listener below captures this same list,
        // so a tapped position maps to the bill on screen.
        ArrayList<TariffItem> list = tab == 1 ? billing.ipdBills : billing.opdBills;
        billing.paymentInfo = new BillingHost(billing, list);
        billing.billingList.setAdapter(billing.paymentInfo);
        billing.tariffNameText.setText((tab == 1 ? "IPD" : "OPD") + " Bills: " + list.size());
        billing.noRecordCard.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // A bill opens its tariff details, where its tariffs are paid.
        billing.billingList.setOnItemClickListener((parent, row, position, id) -> billing.startActivity(
                new Intent(billing, TariffDetails.class).putExtra("reqno", list.get(position).reqNo)
                        .putExtra("totalamt", list.get(position).totalAmount).putExtra("hiddenvalue", list.get(position).hiddenValue)));
    }
}
