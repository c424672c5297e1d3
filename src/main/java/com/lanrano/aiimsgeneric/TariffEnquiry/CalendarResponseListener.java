/*
 * Applies one network answer or error to the screen that kind selects, writing straight into that
 * screen's public fields. The target is cast to the class that the kind implies, so a mismatched
 * pair throws ClassCastException. n parses answers for kinds 1 and 3, and t handles errors for
 * kind 10. Every other kind is ignored on both paths.
 */
package com.lanrano.aiimsgeneric.TariffEnquiry;

import android.view.View;

import com.android.volley.q;
import com.android.volley.r;
import com.android.volley.v;
import com.lanrano.aiimsgeneric.billing.TariffDetails;
import com.lanrano.aiimsgeneric.model.StringTriple;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley answers of several screens; the kind picks the screen. 1 = tariff list of TariffActivity,
 * 3 = patient details of TariffDetails, 10 = error of PatientFragment's visit list.
 */
public final class CalendarResponseListener implements q, r {
    public final Object target;
    public final int kind;

    public CalendarResponseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        switch (kind) {
            case 1: {
                TariffActivity activity = (TariffActivity) target;
                // The spinner is hidden before parsing, so it also goes away when the body is
                // malformed.
                activity.progressView.setVisibility(View.GONE);
                ArrayList<Object> items = new ArrayList<>();
                try {
                    JSONArray tariffs = new JSONArray((String) response);
                    for (int i = 0; i < tariffs.length(); i++) {
                        JSONObject o = tariffs.getJSONObject(i);
                        // Name, charge and group become key, value and detail, which
                        // TariffListAdapter shows as the title, the "Rs. " charge and the
                        // subtitle.
                        items.add(new StringTriple(o.getString("TARIFF_NAME"), o.getString("CHARGE"), o.getString("GROUP_NAME")));
                    }
                } catch (JSONException e) {
                    // A bad element stops the loop but keeps the rows parsed before it; with 3
                    // good rows the list shows those 3 and reads "3 tariffs".
                    e.printStackTrace();
                }
                activity.tariffAdapter = new TariffListAdapter(1, activity, items);
                activity.tariffListView.setAdapter(activity.tariffAdapter);
                activity.countText.setText(items.size() + " tariffs");
                break;
            }
            case 3: {
                TariffDetails details = (TariffDetails) target;
                try {
                    // Only the first entry of pat_details is used; a missing or empty array throws
                    // JSONException and leaves the shown name unchanged.
                    JSONObject patient = new JSONObject((String) response).getJSONArray("pat_details").getJSONObject(0);
                    details.userName = patient.getString("FIRSTNAME") + " " + patient.optString("LASTNAME");
                    // userName keeps the separating space but the shown text is trimmed: FIRSTNAME
                    // X with no LASTNAME stores "X " and shows "X".
                    details.nameText.setText(details.userName.trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void t(v error) {
        switch (kind) {
            case 10: {
                PatientFragment fragment = (PatientFragment) target;
                fragment.progressLayout.setVisibility(View.GONE);
                // getActivity is null once the fragment is detached, so the report is skipped
                // then, while the spinner is still hidden.
                if (fragment.getActivity() != null) kotlin.jvm.internal.i.l(fragment.getActivity(), error);
                break;
            }
            default:
                break;
        }
    }
}
