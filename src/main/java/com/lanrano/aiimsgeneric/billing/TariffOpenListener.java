/*
 * Click handler that opens TariffBilling for one tariff item, passing its request number, total
 * amount and hidden value as reqno, totalamt and hiddenvalue. It then finishes the host's context,
 * which must therefore be an Activity or the cast fails.
 */
package com.lanrano.aiimsgeneric.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class TariffOpenListener implements View.OnClickListener {
    public final BillingHost host;
    public final TariffItem item;

    public TariffOpenListener(BillingHost host, TariffItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent devDeptIntent = new Intent(host.context, TariffBilling.class);
        devDeptIntent.putExtra("reqno", item.reqNo);
        devDeptIntent.putExtra("totalamt", item.totalAmount);
        devDeptIntent.putExtra("hiddenvalue", item.hiddenValue);
        host.context.startActivity(devDeptIntent);
        ((Activity)host.context).finish();
    }
}
