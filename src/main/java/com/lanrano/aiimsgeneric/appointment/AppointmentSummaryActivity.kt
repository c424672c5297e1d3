/*
 * Shows the confirmation after an appointment is booked, built from the AppointmentDetails,
 * appointment number, payment type and transaction id that the launching Intent carries. onCreate
 * uses the payment type to decide whether a payment line is shown and whether it becomes a receipt
 * link. It then writes the booking message with HTML formatting. btnDone leaves this screen for
 * the home screen.
 */
package com.lanrano.aiimsgeneric.appointment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lanrano.aiimsbhubaneswar.R
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails
import com.lanrano.aiimsgeneric.util.SessionPreferences

import net.bohush.geometricprogressview.GeometricProgressView

class AppointmentSummaryActivity : AppCompatActivity() {

    lateinit var appointment: AppointmentDetails

    lateinit var progressView:GeometricProgressView

    /**
     * Starts PatientDrawerHomeActivity with NEW_TASK and CLEAR_TOP, so an instance already in the
     * task comes to the front with the screens above it removed, then finishes this one; the
     * stored module name leads to the same result whichever branch runs.
     */
    fun btnDone(view: View){
        val sessionPreferences = SessionPreferences(this, 0)
        if (sessionPreferences.getModuleName().equals("healthworkerlogin", ignoreCase = true)) {
            val i = Intent(this, PatientDrawerHomeActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
            finish()
        } else {
            val i = Intent(this, PatientDrawerHomeActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_summary)

        val tvPaymentInfo = findViewById<TextView>(R.id.tv_is_pay_at_hospital)

        progressView = findViewById(R.id.progress_view)

        // A missing extra, or one that is not an AppointmentDetails, makes this cast throw, so the
        // caller must always put appointmentDetails.
        appointment = intent.getSerializableExtra("appointmentDetails") as AppointmentDetails
        val appointmentNo = intent.getStringExtra("apptno")
        val paymentType = kotlin.jvm.internal.i.f(intent.getStringExtra("paymentType"))
        val transactionID = kotlin.jvm.internal.i.f(intent.getStringExtra("transactionId"))

        // Payment type "2" shows the line with its layout text. Type "1" turns it into a receipt
        // link that hands this activity and the transaction id to AppointmentSummaryClickListener.
        // Any other value, or null, hides it.
        if (paymentType!=null){
            if (paymentType.equals(other="2",ignoreCase = true)) {
                tvPaymentInfo.visibility = View.VISIBLE
            } else if (paymentType.equals(other="1",ignoreCase = true)) {
                tvPaymentInfo.visibility = View.VISIBLE
                tvPaymentInfo.text = Html.fromHtml("<b><u>Download your receipt?</u></b>")
                tvPaymentInfo.setOnClickListener(AppointmentSummaryClickListener(this, transactionID))
            } else {
                tvPaymentInfo.visibility = View.GONE
            }
        }
        else{
            tvPaymentInfo.visibility = View.GONE
        }

        val tvMessage = findViewById<TextView>(R.id.tv_message)
        val tvAppointmentDetails = findViewById<TextView>(R.id.tv_appointment_details)
        val tvFurtherAssistance = findViewById<TextView>(R.id.tv_further_assistance)
        val furtherAssistanceText = Html.fromHtml(getString(R.string.tv_further_assistance))
        tvFurtherAssistance.text = furtherAssistanceText
        // Fields are concatenated straight into HTML, so a missing apptno appears as the text
        // null; the quoted unit name and date are shown in bold.
        val appointmentMsg = Html.fromHtml(
            "( Your Appointment No. is " + appointmentNo + " )<br><br>" + appointment.firstName + " " + appointment.lastName + " ( CRNO. " + appointment.crNo + " ),<br><br>" +
                    "Your Appointment is Booked for <b>\"" + appointment.unitName + "\" </b>" +
                    "dated <b>\"" + appointment.appointmentDate + "\"</b>. Please reach the hospital registration counter between 8:30 AM to 10:30 AM to complete the hospital formalities.",
            Html.FROM_HTML_MODE_COMPACT
        )
        tvAppointmentDetails.text = appointmentMsg
        tvMessage.text = Html.fromHtml("<br><br>You can track status of your request on appointment status through menu provided at home page. ")


    }
}
