/*
 * Backs a ListView whose rows are either tariffs or lab tests, and filters them by name. kind
 * fixes the item class for both getView and name, so an item of the other class throws
 * ClassCastException. allItems is the full list and is never changed here. shown is what the list
 * displays: it starts as that same list and is replaced by a fresh list on each filter pass.
 */
package com.lanrano.aiimsgeneric.TariffEnquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.labEnquiry.LabTestItem;
import com.lanrano.aiimsgeneric.model.StringTriple;

import java.util.ArrayList;
import java.util.Locale;

/** Rows of the tariff enquiry (kind 1, StringTriple name/charge/group) and of the lab enquiry (kind 2, LabTestItem). */
public final class TariffListAdapter extends BaseAdapter implements Filterable {
    public final int kind;
    public final Context context;
    public final ArrayList<Object> allItems;
    /**
     * Starts as the same object as allItems; after a filter pass it is a separate list.
     */
    public ArrayList<Object> shown;

    public TariffListAdapter(int kind, Context context, ArrayList<Object> items) {
        this.kind = kind;
        this.context = context;
        this.allItems = items;
        this.shown = items;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    String name(Object item) {
        // Any kind other than 2 is treated as a tariff.
        return kind == 2 ? ((LabTestItem) item).testName : ((StringTriple) item).key;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is; all four texts are rewritten below, so nothing from
        // its old item remains.
        if (row == null) row = LayoutInflater.from(context).inflate(R.layout.tariff_row, parent, false);
        Object item = shown.get(position);
        String sub, charge, note;
        if (kind == 2) {
            LabTestItem test = (LabTestItem) item;
            sub = test.labName;
            charge = test.charge;
            note = test.remarks;
        } else {
            StringTriple tariff = (StringTriple) item;
            sub = tariff.detail;
            charge = tariff.value;
            // Tariffs have no remarks, so the note is set empty rather than left as it was.
            note = "";
        }
        ((TextView) row.findViewById(R.id.tv_row_title)).setText(name(item));
        ((TextView) row.findViewById(R.id.tv_row_sub)).setText(sub);
        ((TextView) row.findViewById(R.id.tv_row_charge)).setText("Rs. " + charge);
        ((TextView) row.findViewById(R.id.tv_row_note)).setText(note);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Null and blank queries become "", which every name contains, so they bring back
                // the full list; " Blood " becomes "blood" and matches a name like "CBC BLOOD".
                String query = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<Object> matches = new ArrayList<>();
                // Matching always starts from allItems, so shortening the query widens the result
                // again.
                for (Object item : allItems) {
                    if (name(item).toLowerCase(Locale.ROOT).contains(query)) matches.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Android runs publishResults on the UI thread and performFiltering on a worker
                // thread, so shown is swapped and redrawn here only.
                shown = (ArrayList<Object>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
