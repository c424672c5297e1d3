/*
 * Adapts a list of TariffItem bills to bill_row views showing the name with its request number,
 * the date, the amount and the status. A row gets a TariffOpenListener, which receives the adapter
 * and the bill, only when the hosting context is a TestBilling screen.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.aiimsbhubaneswar.R;

import java.util.List;

/** Rows of a bill list; on the test bills screen a row opens the bill's payment. */
public final class BillingHost extends BaseAdapter {
    public final Context context;
    public final List<TariffItem> items;

    public BillingHost(Context context, List<TariffItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A given row is reused and a new one is inflated only when none is passed; all texts are
        // rewritten below so the row shows this position's bill.
        if (row == null) row = LayoutInflater.from(context).inflate(R.layout.bill_row, parent, false);
        TariffItem item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_bill_name)).setText(item.name + " (" + item.reqNo + ")");
        ((TextView) row.findViewById(R.id.tv_bill_date)).setText(item.billDate);
        ((TextView) row.findViewById(R.id.tv_bill_amount)).setText("Rs. " + item.totalAmount);
        ((TextView) row.findViewById(R.id.tv_bill_status)).setText(item.status);
        // The context is fixed per adapter, so in one list either every row has this listener or
        // none has.
        if (context instanceof TestBilling) row.setOnClickListener(new TariffOpenListener(this, item));
        return row;
    }
}
