/*
 * Fills a spinner with the entries parsed from the session's stored CR list. When one entry has
 * the same text as the stored patient details, the screen opens with that entry selected. onCreate
 * binds the views first, then builds the adapter and the selection, then sets up the toolbar and
 * the progress view's shape, angle count and colour. The toolbar's home item closes the screen and
 * the share item is handed on; every other item goes to the default handling.
 */
package com.lanrano.aiimsgeneric.appointment

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a2

import com.lanrano.aiimsbhubaneswar.R
import com.lanrano.aiimsgeneric.App
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem
import com.lanrano.aiimsgeneric.util.SessionPreferences

import net.bohush.geometricprogressview.GeometricProgressView

 class AppointmentStatusActivity : AppCompatActivity() {

    /**
     * These fields are lateinit and are only assigned in onCreate, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterSpinner: Spinner
    lateinit var session: SessionPreferences
    lateinit var appointmentList: ListView
    lateinit var noRecordView: TextView
    lateinit var progressView: GeometricProgressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_status)
        session = SessionPreferences(this, 0)
        val mToolbar = findViewById<Toolbar>(R.id.patient_toolbar)

        filterSpinner = findViewById(R.id.for_spinner)
        appointmentList = findViewById(R.id.lv_appointments)
        noRecordView = findViewById(R.id.no_record_found)
        filterSpinner.onItemSelectedListener = a2(this, 7)

        val crList = App.parseCrList(session.getCrList())
        var selectedDpt: DepartmentItem? = null
        // Preselect the entry matching the stored patient details
        for (i in crList.indices) {
            // Entries are matched by their toString text, and the loop never breaks, so if several
            // entries match, the last one wins; with no stored details, selectedDpt stays null.
            if (session.getPatientDetails() != null && session.getPatientDetails().toString() == crList[i].toString())
                selectedDpt = crList[i] as DepartmentItem
        }
        val spAdapter = ArrayAdapter(this, R.layout.for_layout, crList)
        filterSpinner.adapter = spAdapter
        if (session.getPatientDetails() != null && selectedDpt != null) {
            // selectedDpt is the list's own object, so getPosition finds its index; without a
            // match, the spinner keeps position 0.
            val selected = spAdapter.getPosition(selectedDpt)
            filterSpinner.setSelection(selected)
        }

        setSupportActionBar(mToolbar)
        supportActionBar!!.o(true)
        supportActionBar!!.r()
        progressView = findViewById(R.id.progress_view)
        progressView.setType(net.bohush.geometricprogressview.d.KITE)
        progressView.setNumberOfAngles(10)
        progressView.setColor(Color.parseColor("#122d4a"))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.patient_toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                finish()
                return true
            }

            R.id.action_share -> {
                kotlin.jvm.internal.i.v(this)

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }



}
