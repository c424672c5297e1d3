/*
 * Shows the outcome of a payment from the extras it was started with and, on success, books the
 * appointment that was paid for. The serialized appointment details fill the payer line, and the
 * payment extras fill the amount, date, order id and bank id. A success status hides the data
 * layout, shows progress and queues the booking request, which carries the order id. Any other
 * status marks the screen as failed and schedules PaymentStatusUpdater after five seconds.
 * showFailedDialog builds the bottom sheet shown for a failed booking.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsbhubaneswar.R;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.util.ApiConstants;
import com.lanrano.aiimsgeneric.util.VolleyHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PaymentStatusActivity extends AppCompatActivity {


    public TextView headerText;
    public TextView amountView;
    public TextView dateView;
    public TextView fromView;
    public TextView orderIdView;
    public TextView bankIdView;
    public TextView helpText;
    public String transDate;
    public String sabPaisaTxId;
    public String spRespStatus;
    public String paymentType;
    public String clientTxId;
    public String amountText;
    public AppointmentDetails appointmentDetails;
    public ImageView statusImage;
    public RelativeLayout progressLayout;
    public LinearLayout dataLayout;
    /**
     * Passed as the top, end and bottom drawable ids. Zero means no drawable for those sides.
     */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        progressLayout = findViewById(R.id.progress_view);
        // Read before the intent null check that follows. Every branch below uses these details
        // for the payer line and the booking request.
        appointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointmentDetails");
        dataLayout = findViewById(R.id.ll_data);
        headerText = findViewById(R.id.tv_header);
        amountView = findViewById(R.id.tv_amount);
        dateView = findViewById(R.id.tv_date);
        fromView = findViewById(R.id.tv_from);
        orderIdView = findViewById(R.id.tv_order_id);
        bankIdView = findViewById(R.id.tv_bank_id);
        helpText = findViewById(R.id.tv_help_order_details);
        statusImage = findViewById(R.id.img_status);
        Intent intentpayresponse = getIntent();
        if (intentpayresponse != null) {

            transDate = intentpayresponse.getStringExtra("transDate");
            spRespStatus = intentpayresponse.getStringExtra("spRespStatus");
            sabPaisaTxId = intentpayresponse.getStringExtra("SabPaisaTxId");
            clientTxId = intentpayresponse.getStringExtra("ClientTxId");
            String orgamount = intentpayresponse.getStringExtra("orgTxnAmount");
            // Plain concatenation: an amount extra of "500" shows as "₹ 500", and a missing extra
            // shows as "₹ null".
            amountText ="₹ "+orgamount;
            paymentType = intentpayresponse.getStringExtra("paymentType");


            // Joins citizen id, name and CR number. For example, "X1", "A B" and "99" give "X1 A B
            // (99)".
            fromView.setText(appointmentDetails.citizenId + " " + appointmentDetails.applicantName + " (" + appointmentDetails.crNo + ")");
            amountView.setText(amountText);
            dateView.setText(transDate);
            com.cambotutorial.sovary.qrscanner.mobile.TextViewHelper.setLabel(new StringBuilder("Order Id : "), clientTxId, orderIdView);
            com.cambotutorial.sovary.qrscanner.mobile.TextViewHelper.setLabel(new StringBuilder("Bank Id : "), sabPaisaTxId, bankIdView);

            // The match ignores case, so "SUCCESS" and "success" both book. Any other value takes
            // the failure branch.
            if (spRespStatus.equalsIgnoreCase("Success")) {
                // Once the booking request is queued, this method never brings the data layout
                // back or hides the progress.
                progressLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                headerText.setText("Money Paid");
                helpText.setText("View Appointment Summary");
                statusImage.setImageResource(R.drawable.right);
                // The booking goes out only after a successful payment. The client transaction id
                // ties it to this order. Two separate AppointmentsResponseListener instances act
                // as the success and error listeners.
                AppointmentBookingRequest request = new AppointmentBookingRequest(this,
                        ApiConstants.BOOK_APPOINTMENT_URL, new AppointmentsResponseListener(this), new AppointmentsResponseListener(this), appointmentDetails.citizenId, appointmentDetails.department, appointmentDetails.applicantName,
                        appointmentDetails.fatherName, appointmentDetails.spouseName, appointmentDetails.mailId, appointmentDetails.district, appointmentDetails.state,
                        appointmentDetails.pinCode, appointmentDetails.speciality, appointmentDetails.ageUnit, appointmentDetails.age,
                        appointmentDetails.doj, appointmentDetails.date, appointmentDetails.payModeDesc, appointmentDetails.payModeCode,
                        appointmentDetails.secCode, appointmentDetails.secNumber, appointmentDetails.doctor, appointmentDetails.modeOfPayment,
                        appointmentDetails.transactionNumber, appointmentDetails.crNo, "1",
                        appointmentDetails.timeSlot, appointmentDetails.teleAppointmentTime, clientTxId, 1);
                request.k = new com.android.volley.e(50000);
                VolleyHelper.getInstance(this).addToRequestQueue(request);
            }


            else{
                // A Handler created in onCreate posts on the main looper, so the updater runs on
                // the UI thread five seconds later. The failure texts are set at once.
                new Handler().postDelayed(new PaymentStatusUpdater(this, 0), 5000);
                headerText.setText("Payment Failed");
                helpText.setText("Need Help?");
                helpText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error_24, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
                statusImage.setImageResource(R.drawable.ic_baseline_error_24);

            }

            // Attached in both branches, but only when an intent was present.
            helpText.setOnClickListener(new com.brentvatne.exoplayer.k(this, 2));
        }

    }

    /**
     * Builds a cancelable bottom sheet with the failed-booking message. STATE_EXPANDED is handed
     * to the behaviour obtained from the design_bottom_sheet frame. The home button gets a
     * PaymentSheetClickListener of type 2.
     */
    public final void showFailedDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.appointment_failed_dialog, null));
        BottomSheetBehavior behaviour = BottomSheetBehavior.B((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet));
        behaviour.I(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setCancelable(true);
        TextView message = dialog.findViewById(R.id.tv_transaction_message);
        TextView homeBtn = dialog.findViewById(R.id.btn_home);
        homeBtn.setOnClickListener(new PaymentSheetClickListener(this,dialog,2));
        SpannableString s = new SpannableString(getText(R.string.appointment_failed));
        // Turns any email addresses in the message string into link spans.
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);
        message.setText(s);
        // Without LinkMovementMethod the link spans would draw but would not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
    }
}
