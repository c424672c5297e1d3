/*
 * Shows the outcome of a payment using only extras on the launching intent; nothing is fetched
 * over the network. It reads the payer name, amount, CR number, status, payment mode, transaction
 * id, date and bank transaction id, and writes them into the text views. It then picks a success
 * or failure look from the status string. Either way it posts the same delayed callback 5000 ms
 * later and attaches one click listener to the help text.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

public class PaymentStatus extends AppCompatActivity {

    // Declaring UI variables
    public TextView headerText, amountText, dateText, fromText, orderIdText, bankIdText, helpText, payModeText;
    public ImageView statusImage;
    public RelativeLayout progressView;
    public LinearLayout dataLayout;
    public SessionPreferences session;
    /**
     * These are copies of the intent extras, and they stay null when there is no intent.
     */
    public String fullName, amount, crNumber, status, payMode, confirmDateTime, orderId, bankTxnId;

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_payment_status);
        progressView = (RelativeLayout) findViewById(R.id.progress_view);
        session = new SessionPreferences(this, 0);

        dataLayout = (LinearLayout) findViewById(R.id.ll_data);
        headerText = (TextView) findViewById(R.id.tv_header);
        amountText = (TextView) findViewById(R.id.tv_amount);
        dateText = (TextView) findViewById(R.id.tv_date);
        fromText = (TextView) findViewById(R.id.tv_from);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        bankIdText = (TextView) findViewById(R.id.tv_bank_id);
        helpText = (TextView) findViewById(R.id.tv_help_order_details);
        statusImage = (ImageView) findViewById(R.id.img_status);
        payModeText = (TextView) findViewById(R.id.tv_pay_mode);

        Intent i = getIntent();
        // All display work is inside this check, so with no intent the layout keeps its default
        // texts and no delayed callback or click listener is set.
        if(i != null) {
            // The name is first and last joined by a space; a missing extra shows as the text
            // null, so fname "A" with no lname gives "A null".
            fullName = i.getStringExtra("fname") + " " + i.getStringExtra("lname");
            amount = i.getStringExtra("amt");
            crNumber = i.getStringExtra("crno");
            status = i.getStringExtra("transStatus");
            payMode = i.getStringExtra("paymode");

            orderId = i.getStringExtra("txnid");
            confirmDateTime = i.getStringExtra("txndate");
            bankTxnId = i.getStringExtra("banktxnid");

            // The sender line is the name followed by the CR number in brackets, for example "A B
            // (123)".
            fromText.setText(fullName + " (" + crNumber + ")");
            amountText.setText(amount);
            dateText.setText(confirmDateTime);
            orderIdText.setText("Order Id: " + orderId);
            bankIdText.setText("Bank Id: " + bankTxnId);
            payModeText.setText("Payment Mode: " + payMode);


            // Matching ignores case, so "success" and "Success" both count as success; every other
            // value, including an empty one, takes the failure branch.
            if (status.equalsIgnoreCase("SUCCESS")) {
                // The failure branch posts an identical callback with the same 5000 ms delay, so
                // the timing does not depend on the outcome.
                new Handler().postDelayed(new androidx.activity.m(this, 6), 5000);

                headerText.setText("Money Paid");
                helpText.setText("View Transaction Summary");
                statusImage.setImageResource(R.drawable.right);

            } else {
                new Handler().postDelayed(new androidx.activity.m(this, 6), 5000);

                headerText.setText("Payment Failed");
                helpText.setText("Need Help?");
                // Only the failure path puts the error icon at the start of the help text; on
                // success its compound drawables stay as the layout set them.
                helpText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error_24, 0, 0, 0);
                statusImage.setImageResource(R.drawable.ic_baseline_error_24);
            }

            // This is set once after either branch, so the help text reacts to taps for both
            // outcomes.
            helpText.setOnClickListener(new com.brentvatne.exoplayer.k(this, 3));
        }
    }
}
