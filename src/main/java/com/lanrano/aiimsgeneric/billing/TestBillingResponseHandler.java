/*
 * Fills the test bills screen from the bill list answer, keeping only bills whose status is UNPAID
 * in any letter case. n clears testBilling.entries before parsing, so a new answer replaces the
 * old rows instead of adding to them. The full array stays in testBilling.bills, while entries
 * holds the filtered TariffItem objects given to BillingHost. t hides progress and shows the
 * no-record card.
 */
package com.lanrano.aiimsgeneric.billing;

import android.view.View;

import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;

import org.json.JSONArray;
import org.json.JSONException;

/** Answer and error of the bill list request of the test bills screen: the bills still to pay. */
public final class TestBillingResponseHandler implements q, r {
    public final TestBilling testBilling;

    public TestBillingResponseHandler(TestBilling testBilling) {
        this.testBilling = testBilling;
    }

    @Override
    public void n(Object response) {
        testBilling.progressView.setVisibility(View.GONE);
        testBilling.entries.clear();
        try {
            testBilling.bills = new JSONArray((String) response);
            for (int i = 0; i < testBilling.bills.length(); i++) {
                TariffItem item = BillingResponseHandler.item(testBilling.bills.getJSONObject(i));
                // Example: statuses UNPAID, Paid and unpaid keep the first and third, so the
                // header reads "Bills to pay: 2". A parse error stops the loop but keeps the bills
                // already added.
                if ("UNPAID".equalsIgnoreCase(item.status)) testBilling.entries.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        testBilling.billingList.setAdapter(new BillingHost(testBilling, testBilling.entries));
        testBilling.tariffNameText.setText("Bills to pay: " + testBilling.entries.size());
        testBilling.noRecordCard.setVisibility(testBilling.entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void t(v error) {
        testBilling.progressView.setVisibility(View.GONE);
        testBilling.noRecordCard.setVisibility(View.VISIBLE);
        kotlin.jvm.internal.i.l(testBilling, error);
    }
}
