/*
 * Routes callbacks from many unrelated sources through one object: network responses and errors, a
 * barcode result, bottom-navigation selection, window insets, event-name filtering, a shared cache
 * set, floating-action-button sizing, a streaming manifest parse and a back press. The constructor
 * sets the integer mode and the target, and each method casts target to whatever type its
 * behaviour needs, so a call that doesn't match the target's real type fails with
 * ClassCastException. String responses enter through n and are dispatched by handleResponse.
 * Volley errors enter through t, and raw byte responses through m; each of these switches on mode
 * again. Some branches queue follow-up requests or open dialogs with further listeners built from
 * this object, so one response can start the next step of a flow.
 */
package com.lanrano.aiimsgeneric.appointment.adapter

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.l2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.d1

import com.android.volley.Request
import com.android.volley.q
import com.android.volley.r
import com.android.volley.v
import com.cambotutorial.sovary.qrscanner.util.MultiPurposeResponseListener
import com.lanrano.aiimsgeneric.LabReports.MultiPurposeClickListener
import com.lanrano.aiimsgeneric.adapter.DialogActionListener
import com.lanrano.aiimsgeneric.adapter.RecordsAdapter
import com.lanrano.aiimsgeneric.billing.BillingHelper
import com.lanrano.aiimsgeneric.eVisit.MultiPurposeErrorListener
import com.lanrano.aiimsgeneric.estamping.EstampingActivity
import com.lanrano.aiimsgeneric.feedback.ViewFeedback
import com.lanrano.aiimsgeneric.fragments.ImageUploadFragment
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity
import com.lanrano.aiimsgeneric.util.Constants
import com.lanrano.aiimsgeneric.util.VolleySingleton
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit
import com.example.aiims_rx_creation.R
import com.example.aiims_rx_creation.activity.DashboardActivity
import com.example.aiims_rx_creation.fragment.HomeFragment
import com.example.aiims_rx_creation.fragment.ProfileFragment
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.events.k
import com.facebook.react.uimanager.u0
import com.facebook.react.y
import com.google.android.exoplayer2.t1
import com.google.android.exoplayer2.upstream.q0
import com.google.android.exoplayer2.util.w
import com.google.android.exoplayer2.util.x
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.location.o
import com.google.android.gms.measurement.internal.a4
import com.google.android.gms.measurement.internal.m1
import com.google.android.gms.measurement.internal.t0
import com.google.android.material.internal.g0
import com.google.firebase.messaging.s
import com.journeyapps.barcodescanner.b

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Shared callback that implements several listener interfaces and dispatches on [mode]
 * to the behaviour required by the object held in [target].
 */
class MultiPurposeListener : q, com.journeyapps.barcodescanner.a_2, r,
    com.google.android.material.bottomnavigation.d, com.facebook.react.modules.core.a_2,
    com.facebook.react.uimanager.events.c, w, q0, t0, g0, com.google.android.material.floatingactionbutton.g {

    /**
     * Selects the branch taken by handleResponse, m and t; it is a public mutable field, so it can
     * be changed after construction.
     */
    @JvmField
    var mode: Int

    /**
     * Object that every callback casts and acts on; its expected type depends on which method is
     * called and on mode.
     */
    @JvmField
    val target: Any?

    constructor(source: o) {
        // Single-argument form for an o source; it fixes mode to 24, which none of the shown
        // switches name, so n falls to handleResponse's default branch.
        this.mode = 24
        this.target = source
    }

    /**
     * General form used when a caller picks the mode itself; the same target value may be passed
     * with different modes for different callbacks.
     */
    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * The no-argument form holds an XmlPullParserFactory that c uses to build a fresh parser for
     * each manifest.
     */
    constructor() {
        this.mode = 23
        this.target = try {
            XmlPullParserFactory.newInstance()
        } catch (e: XmlPullParserException) {
            // A factory failure aborts construction outright, so no instance ever exists without a
            // usable factory for c.
            throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
        }
    }

    /**
     * Delegates with mode 21; no switch in this class checks 21, so t ignores errors for it and m
     * forwards to a4.G.
     */
    constructor(drmSource: com.google.android.exoplayer2.drm.i) : this(drmSource, 21)

    /**
     * Adds the inset values to the saved padding and applies it relative to layout direction, so
     * start and end swap in right-to-left layouts.
     */
    override fun a(v: View, insets: l2, rp: d1): l2 {
        // Adds insets.a() to the stored bottom value d; because rp is mutated in place, each later
        // call adds onto the result of the earlier ones.
        rp.d = insets.a() + rp.d
        val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val insetB = insets.b()
        val insetC = insets.c()
        // Example: with b() = 10 and c() = 20, a left-to-right view gets start += 10 and end +=
        // 20, while a right-to-left view gets start += 20 and end += 10.
        rp.a += if (isRtl) insetC else insetB
        rp.c += if (isRtl) insetB else insetC
        // Uses setPaddingRelative so that rp.a is applied as start padding and rp.c as end
        // padding, matching the swap above.
        v.setPaddingRelative(rp.a, rp.b, rp.c, rp.d)
        return insets
    }

    /**
     * Swaps the dashboard's frame_layout to a new fragment for the home or profile item; every
     * call creates a new fragment instance.
     */
    override fun b(item: MenuItem): Boolean {
        val itemId = item.itemId
        val fragment: Fragment?
        if (itemId == R.id.home) {
            fragment = HomeFragment()
        } else if (itemId == R.id.profile) {
            fragment = ProfileFragment()
        } else {
            // Other menu items leave the frame as it is, but the method still returns true, so the
            // selection is reported as handled.
            fragment = null
        }
        if (fragment != null) {
            // The cast to DashboardActivity happens only when a fragment was chosen, so unknown
            // items never touch target.
            val activity = target as DashboardActivity
            val manager = activity.supportFragmentManager
            val transaction = manager.beginTransaction()
            // replace removes whatever fragment the container holds before adding the new one, and
            // the null tag means the fragment can't be found again by tag.
            transaction.replace(R.id.frame_layout, fragment, null)
            transaction.commit()
        }
        return true
    }

    @Throws(IOException::class)
    override fun c(uri: Uri, responseStream: com.google.android.exoplayer2.upstream.o): Any {
        try {
            val parser = (target as XmlPullParserFactory).newPullParser()
            // Passing a null encoding lets the parser take the encoding from the XML declaration
            // or the stream itself.
            parser.setInput(responseStream, null)
            return com.google.android.exoplayer2.source.smoothstreaming.manifest.g(uri.toString())
                .e(parser) as com.google.android.exoplayer2.source.smoothstreaming.manifest.c
        } catch (e: XmlPullParserException) {
            // An XML syntax error is not passed on as is; it is replaced by whatever t1.b builds
            // from it with a null message, and that is thrown instead.
            throw t1.b(null, e)
        }
    }

    /**
     * Ignores list updates: this role needs no reaction to the current list.
     */
    override fun d(currentList: List<*>) {
    }

    /**
     * Handles a scanned code by building a visit-registration payload from its JSON content and
     * passing it to the activity's registerVisit.
     */
    override fun e(result: b) {
        // The scan is skipped if it is null, shorter than 20 characters or the same as the last
        // stored value, so holding a code in view doesn't register it twice.
        if (result.a.a != null && result.a.a != (target as EstampingActivity).scannedData && result.a.a.length >= 20) {
            (target as EstampingActivity).scannedData = result.a.a
            (target as EstampingActivity).barcodeView.b()

            try {
                val jObject = JSONObject((target as EstampingActivity).scannedData)
                var hospCode = ""
                var deptCode = ""
                var deptUnitCode = ""
                var token = ""
                var lat = ""
                var longnitude = ""

                // The hospcode form requires deptcode and unitcode; a missing key throws
                // JSONException and lands in the catch that toasts the raw scan.
                if (jObject.has("hospcode")) {
                    hospCode = jObject.getString("hospcode")
                    deptCode = jObject.getString("deptcode")
                    deptUnitCode = jObject.getString("unitcode")
                    // token, lat and lon use optString, so absent keys become empty strings rather
                    // than errors.
                    token = jObject.optString("token")
                    lat = jObject.optString("lat")
                    longnitude = jObject.optString("lon")
                } else if (jObject.has("key")) {
                    // Splits on a literal dollar sign and drops trailing empty parts, so "A$B$C$"
                    // gives [A, B, C]. Fewer than three parts makes the indexing below throw,
                    // which the generic catch reports as an invalid code.
                    val keySplit = jObject.optString("key").split("\\$".toRegex()).dropLastWhile { it.isEmpty() }
                    hospCode = keySplit[0]
                    deptCode = keySplit[1]
                    deptUnitCode = keySplit[2]
                } else {
                    Toast.makeText((target as EstampingActivity), "Invalid QR Code" + (target as EstampingActivity).scannedData, Toast.LENGTH_LONG).show()
                    return
                }

                // Unit codes shorter than five characters are taken as relative to the department:
                // deptCode "101" with unit "3" becomes "1013", while a five-character unit is kept
                // as is.
                if (deptUnitCode.length < 5) {
                    deptUnitCode = deptCode + deptUnitCode
                }

                // The key form leaves token and location empty, so the payload always has all
                // eight keys, some of them empty strings.
                val finalObject = JSONObject()
                finalObject.put("deptcode", deptCode)
                finalObject.put("deptunitcode", deptUnitCode)
                finalObject.put("hospitalcode", hospCode)
                finalObject.put("patcrno", (target as EstampingActivity).session.getPatientDetails().crNo)
                finalObject.put("latitude", lat)
                finalObject.put("longitude", longnitude)
                finalObject.put("token", token)
                // iskiosk is always sent as "0" from this path.
                finalObject.put("iskiosk", "0")

                println("Self Registartion deptcode:$deptCode")
                println("Self Registartion deptUnitCode:$deptUnitCode")
                println("Self Registartion hospitalcode:$hospCode")
                println("Self Registartion patcrno:" + (target as EstampingActivity).session.getPatientDetails().crNo)
                println("Self Registartion token:$token")
                println("Self Registartion jsonObject:${finalObject}")

                val activity = target as EstampingActivity
                if ("21917" == "98926") {
                    EstampingActivity.registerWithLocation(
                        activity, activity.scanHospitalCode, activity.scanDeptCode, activity.scanUnitCode,
                        activity.scanLatitude, activity.scanLongitude, finalObject
                    )
                } else {
                    // Receives the activity and the assembled payload; the request itself and its
                    // result handling happen in registerVisit.
                    EstampingActivity.registerVisit(activity, finalObject)
                }
            } catch (e: JSONException) {
                // A malformed JSON scan toasts the raw scanned text without any prefix.
                e.printStackTrace()
                Toast.makeText((target as EstampingActivity), (target as EstampingActivity).scannedData, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                // Any other failure, such as a short key split, toasts the scanned text with an
                // "Invalid QR Code" prefix.
                e.printStackTrace()
                Toast.makeText((target as EstampingActivity), "Invalid QR Code " + (target as EstampingActivity).scannedData, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Decides whether an event type should be accepted for a name; any name other than the
     * target's own i is rejected at once.
     */
    override fun f(pEventType: Int, pEventName: String): Boolean {
        if (pEventName != (target as k).i) {
            return false
        }
        when (pEventName) {
            "topPointerDown", "topPointerMove", "topPointerOver", "topPointerUp", "topPointerCancel", "topPointerOut" -> {
                // For the six pointer event names, the answer comes from the listener list stored
                // in map l.f under key l.b.
                val namesToListeners = (target as k).l
                @Suppress("UNCHECKED_CAST")
                val listenerList = (namesToListeners.f as Map<*, *>)[namesToListeners.b] as List<u0>
                // Returns true as soon as one listener's a equals the event type, and false if
                // none does or the list is empty.
                for (listener in listenerList) {
                    if (listener.a == pEventType) {
                        return true
                    }
                }
                return false
            }
            else -> return (target as k).c_2 == pEventType
        }
    }

    /**
     * Marks a key as cached or not by adding it to, or removing it from, the set e held by the
     * target.
     */
    fun setEntryCached(webPImage: Any?, cached: Boolean) {
        val key = webPImage as com.facebook.cache.common.e
        val cache = target as s
        // Locks on the target object itself, so any other code that locks the same object can't
        // see the set half-updated.
        synchronized(cache) {
            @Suppress("UNCHECKED_CAST")
            if (cached) {
                (cache.e as LinkedHashSet<Any?>).add(key)
            } else {
                (cache.e as LinkedHashSet<Any?>).remove(key)
            }
        }
    }

    /**
     * Height and width both return the collapsed size, so the resulting dimensions are always
     * square.
     */
    override fun getHeight(): Int {
        return (target as com.google.android.material.floatingactionbutton.h).getCollapsedSize()
    }

    /**
     * Start and end both use the collapsed padding, so the padding is the same on both sides
     * whatever the layout direction.
     */
    override fun getPaddingEnd(): Int {
        return (target as com.google.android.material.floatingactionbutton.h).getCollapsedPadding()
    }

    override fun getPaddingStart(): Int {
        return (target as com.google.android.material.floatingactionbutton.h).getCollapsedPadding()
    }

    override fun getWidth(): Int {
        return (target as com.google.android.material.floatingactionbutton.h).getCollapsedSize()
    }

    /**
     * Builds layout params from the size getters above, so they track the target's current
     * collapsed size on each call.
     */
    override fun h(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(getWidth(), getHeight())
    }

    /**
     * Copies a shared latency value into the DASH source and then calls w(true) on it.
     */
    override fun i() {
        val dashMediaSource = target as com.google.android.exoplayer2.source.dash.h
        // Stays at -9223372036854775807 unless the shared flag x.c is set at the moment of
        // reading.
        var newLiveEdgeLatencyUs: Long = -9223372036854775807L
        // The flag and the value are read under the same lock x.b_2, so a value is never taken
        // together with a stale flag.
        synchronized(x.b_2) {
            if (x.c) {
                newLiveEdgeLatencyUs = x.d
            }
        }
        // The field must be set before w(true), because w runs right after and sees the new value.
        dashMediaSource.L = newLiveEdgeLatencyUs
        dashMediaSource.w(true)
    }

    /**
     * Forwards a back press to the target's fallback handler; with no handler set, the press is
     * dropped without effect.
     */
    override fun invokeDefaultOnBackPressed() {
        val reactActivity = target as y
        // Throws if called off the main thread, before any handler is touched.
        UiThreadUtil.assertOnUiThread()
        val defaultBackHandler = reactActivity.r
        if (defaultBackHandler != null) {
            defaultBackHandler.invokeDefaultOnBackPressed()
        }
    }

    /**
     * Handles a successful string response according to mode; modes 4, 5, 9 and 11 have their own
     * branches, and every other mode treats the target as newDepartmentVisit.
     */
    fun handleResponse(response: String) {
        when (mode) {
            4 -> {
                try {
                    // Encoding to ISO-8859-1 gives back the raw bytes that were decoded as
                    // Latin-1, and decoding them as UTF-8 repairs multibyte text: "Ã©" becomes
                    // bytes C3 A9, which read as "é".
                    val originalString = String(response.toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                    // Any other upload reply, including an error text, shows nothing to the user.
                    if (originalString.equals("image uploaded successfully !!", ignoreCase = true)) {
                        val builder1 = AlertDialog.Builder((target as ImageUploadFragment).context)
                        builder1.setMessage("Image Uploaded Successfully!!")
                        builder1.setCancelable(true)
                        // The OK button's handler is built from this listener with code 11.
                        builder1.setPositiveButton("OK", com.atom.atompaynetzsdk.g(this, 11))
                        val alertDialog1 = builder1.create()
                        alertDialog1.show()
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            // The progress bar is hidden before parsing, so it disappears whether login succeeds,
            // fails or the reply is malformed.
            5 -> {
                (target as HealthWorkerLoginActivity).progressBar.visibility = View.GONE
                try {
                    val jObject2 = JSONObject(response)
                    // Only a valid value of "1" (case-insensitive) logs in; every other value
                    // shows the invalid-credentials toast.
                    if (jObject2.getString("valid").equals("1", ignoreCase = true)) {
                        (target as HealthWorkerLoginActivity).sessionManager.setUserDisplayName(jObject2.getString("userdisplayname"))
                        (target as HealthWorkerLoginActivity).sessionManager.setUserId(jObject2.getString("userId"))
                        (target as HealthWorkerLoginActivity).sessionManager.setLoginType("healthworkerlogin")
                        (target as HealthWorkerLoginActivity).sessionManager.setHospCode(jObject2.getString("hospCode"))
                        // The session fields are stored before the next screen starts, and finish
                        // removes the login screen from the back stack.
                        val activityIntent = Intent((target as HealthWorkerLoginActivity), HealthWorkerActivity::class.java)
                        (target as HealthWorkerLoginActivity).startActivity(activityIntent)
                        (target as HealthWorkerLoginActivity).finish()
                    } else {
                        // A missing userdisplayname, userId or hospCode throws before the session
                        // is fully written, so some fields may already be saved when the catch
                        // runs.
                        Toast.makeText((target as HealthWorkerLoginActivity), "Invalid username or password", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    (target as HealthWorkerLoginActivity).progressBar.visibility = View.GONE
                    e.printStackTrace()
                }
            }
            // After an upload, re-enables the four controls and reports success, then requests the
            // document list again.
            9 -> {
                (target as DocumentUploadActivity).uploadButton.isEnabled = true
                (target as DocumentUploadActivity).chooseFileButton.isEnabled = true
                (target as DocumentUploadActivity).cameraButton.isEnabled = true
                (target as DocumentUploadActivity).galleryButton.isEnabled = true
                (target as DocumentUploadActivity).statusText.text = "Successfully Uploaded."
                (target as DocumentUploadActivity).statusText.setTextColor(Color.parseColor("#FF089C03"))

                // Refetching the list right after the upload lets the new document appear without
                // another user action.
                val activity3 = target as DocumentUploadActivity
                val url = activity3.documentId
                // The list request goes through the GET URL built from documentId and the
                // patient's hospCode; its response is handled in mode 14 and its error in mode 9
                // of the companion listeners.
                val stringRequest3 = com.android.volley.toolbox.k(
                    Request.Method.GET,
                    Constants.DOCUMENT_LIST_URL + url + "&hospCode=" + activity3.patientDetails.hospCode,
                    MultiPurposeResponseListener(activity3, url, 14),
                    MultiPurposeErrorListener(activity3, 9)
                )
                // This setting on the request's k field must be made before queuing, or the
                // request would go out with its default.
                stringRequest3.k = com.android.volley.e(50000)
                VolleySingleton.getInstance(activity3).addToRequestQueue(stringRequest3)
            }
            // Loads the holiday list into the slot activity and then builds its calendar.
            11 -> {
                try {
                    val jObj1 = JSONObject(response)
                    val status = jObj1.getString("status")
                    if (status.equals("1", ignoreCase = true)) {
                        val holidayList = jObj1.getJSONArray("holiday_list")
                        // Each date is stored twice: as a Calendar in holidayCalendars and as
                        // dd-MMM-yyyy text in holidayDates, so the two lists stay the same length
                        // and in the same order.
                        for (i in 0 until holidayList.length()) {
                            val innerObj = holidayList.getJSONObject(i)
                            val holiday = innerObj.getString("VARHOLIDAYDATE")
                            // The pattern uses hh, the 12-hour field, and a value that doesn't
                            // match the pattern makes parse throw, which ends the loop.
                            val df = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US)
                            val df2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            val date: Date = df.parse(holiday)
                            println(df2.format(date))
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            (target as SlotSelectionActivity).holidayCalendars.add(calendar)
                            val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                            (target as SlotSelectionActivity).holidayDates.add(sdf.format(date))
                        }
                        // The calendar is set up whether or not status is "1"; with any other
                        // status it simply has no holidays added.
                        SlotSelectionActivity.setupCalendar(target as SlotSelectionActivity)
                    } else {
                        SlotSelectionActivity.setupCalendar(target as SlotSelectionActivity)
                    }
                } catch (error2: Exception) {
                    // A parse failure skips setupCalendar entirely and leaves any holidays added
                    // before it in the lists.
                    error2.printStackTrace()
                }
            }
            else -> {
                (target as newDepartmentVisit).hideProgress()
                var responseBody = response
                try {
                    val originalString = String(responseBody.toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                    // The repaired string replaces the raw one, so the error path below shows the
                    // repaired text.
                    responseBody = originalString

                    val jObj = JSONObject(responseBody)
                    val success = jObj.getString("success")
                    if (success.equals("1", ignoreCase = true)) {
                        val department = jObj.getString("department")
                        val unit = jObj.getString("unit")
                        // room_no and message are read only to require them; if either is missing,
                        // JSONException sends the flow to the error dialog.
                        jObj.getString("room_no")
                        val queueNo = jObj.getString("queue_no")
                        jObj.getString("message")
                        val episodeCode = jObj.getString("episodeCode")
                        val builder = AppCompatAlertDialog.Builder((target as newDepartmentVisit))
                        builder.setCancelable(true)
                        val dialogView = (target as newDepartmentVisit).layoutInflater.inflate(R.layout.dialog_save, null)
                        builder.setView(dialogView)
                        val alertDialog = builder.create()
                        val msg = dialogView.findViewById<TextView>(R.id.tv_dialog_message)
                        // The dialog shows department, unit and queue number, and asks whether to
                        // go on to capture vitals.
                        msg.text = "eVisit succesfully saved for " +
                                (target as newDepartmentVisit).patient.name +
                                " in " + department + "( " + unit + " ) with Queue No: " + queueNo + "\nWould you like to capture the vitals?"

                        // Skip is handled by the click listener with code 7 and the dialog, so
                        // that handler can dismiss it.
                        dialogView.findViewById<View>(R.id.btn_skip)
                            .setOnClickListener(MultiPurposeClickListener(7, this, alertDialog))
                        // Capture passes the episode code and queue number on to the next step
                        // through the action listener in mode 2.
                        dialogView.findViewById<View>(R.id.btn_capture)
                            .setOnClickListener(DialogActionListener(this, alertDialog, episodeCode, queueNo, 2))
                        alertDialog.show()
                    } else if (success.equals("0", ignoreCase = true)) {
                        val message1 = jObj.getString("message")
                        (target as newDepartmentVisit).showMessage(message1, "eVisit Unsuccessful")
                    } else {
                        (target as newDepartmentVisit).showMessage(success, "eVisit Unsuccessful")
                    }
                } catch (e2: JSONException) {
                    e2.toString()
                    (target as newDepartmentVisit).showMessage(responseBody, "Error")
                    e2.printStackTrace()
                    (target as newDepartmentVisit).hideProgress()
                }
            }
        }
    }

    /**
     * Handles a raw HTTP result; mode 25 processes a deferred deep-link reply, and every other
     * mode forwards all five arguments to the target's G.
     */
    override fun m(url: String?, statusCode: Int, e: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        when (mode) {
            25 -> {
                val service = target as m1
                val deferredDeepLinkRetriever = service.i
                // Only 200, 204 and 304 with no exception count as success; anything else is
                // logged with its status and exception.
                if ((statusCode != 200 && statusCode != 204 && statusCode != 304) || e != null) {
                    m1.d(deferredDeepLinkRetriever)
                    deferredDeepLinkRetriever.j.c("Network Request for Deferred Deep Link failed. response, exception", statusCode, e)
                } else {
                    val storage = service.h_2
                    m1.c(storage)
                    // The flag on storage.v is set as soon as the status is accepted, before the
                    // body is checked, so an empty or invalid body still sets it.
                    storage.v.a(true)
                    if (response == null || response.isEmpty()) {
                        m1.d(deferredDeepLinkRetriever)
                        deferredDeepLinkRetriever.n.a("Deferred Deep Link response empty.")
                    } else {
                        try {
                            val jsonObject = JSONObject(String(response))
                            // optString with an empty default means a missing deeplink key is
                            // handled the same way as an empty one.
                            val deepLink = jsonObject.optString("deeplink", "")
                            if (TextUtils.isEmpty(deepLink)) {
                                m1.d(deferredDeepLinkRetriever)
                                deferredDeepLinkRetriever.n.a("Deferred Deep Link is empty.")
                            } else {
                                val gclid = jsonObject.optString("gclid", "")
                                val gbraid = jsonObject.optString("gbraid", "")
                                val gadSource = jsonObject.optString("gad_source", "")
                                // A missing timestamp becomes 0.0, and that value is what gets
                                // stored.
                                val timestamp = jsonObject.optDouble("timestamp", 0.0)
                                val bundle = Bundle()
                                val flagEnabled = zzov.zza()
                                val config = service.g
                                val linkValidator = service.l
                                // Both branches reject a link that fails w0 and stop there; only
                                // the flag-enabled branch also adds non-empty gbraid and
                                // gad_source to the event bundle.
                                if (flagEnabled && config.C(null, com.google.android.gms.measurement.internal.y.S0)) {
                                    m1.c(linkValidator)
                                    if (!linkValidator.w0(deepLink)) {
                                        m1.d(deferredDeepLinkRetriever)
                                        deferredDeepLinkRetriever.j.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                                        return
                                    }
                                    if (!TextUtils.isEmpty(gbraid)) {
                                        bundle.putString("gbraid", gbraid)
                                    }
                                    if (!TextUtils.isEmpty(gadSource)) {
                                        bundle.putString("gad_source", gadSource)
                                    }
                                } else {
                                    m1.c(linkValidator)
                                    if (!linkValidator.w0(deepLink)) {
                                        m1.d(deferredDeepLinkRetriever)
                                        deferredDeepLinkRetriever.j.c("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink)
                                        return
                                    }
                                }
                                if (zzov.zza()) {
                                    config.C(null, com.google.android.gms.measurement.internal.y.S0)
                                }
                                // gclid is always put in the bundle, even when empty, along with
                                // the _cis marker.
                                bundle.putString("gclid", gclid)
                                bundle.putString("_cis", "ddp")
                                service.p.W("auto", "_cmp", bundle)
                                m1.c(linkValidator)
                                if (!TextUtils.isEmpty(deepLink)) {
                                    try {
                                        val deferredDeepLinkStoragePrefs = linkValidator.zza().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
                                        val editor = deferredDeepLinkStoragePrefs.edit()
                                        editor.putString("deeplink", deepLink)
                                        // The double is stored through its raw bit pattern,
                                        // because shared preferences can hold a long but not a
                                        // double.
                                        editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                                        // If commit fails, the method returns before the
                                        // broadcast, so a broadcast is only sent for a link that
                                        // was stored.
                                        if (!editor.commit()) {
                                            return
                                        }
                                    } catch (runtimeException: RuntimeException) {
                                        // A runtime failure while writing is logged through the
                                        // validator's own logger and also suppresses the
                                        // broadcast.
                                        linkValidator.zzj().g.b("Failed to persist Deferred Deep Link. exception", runtimeException)
                                        return
                                    }
                                    // The broadcast carries no extras; receivers only learn that a
                                    // link was stored.
                                    val broadcastIntent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                                    linkValidator.zza().sendBroadcast(broadcastIntent)
                                }
                            }
                        } catch (e2: JSONException) {
                            // A body that isn't valid JSON is logged with the parse exception and
                            // causes no event, storage or broadcast.
                            m1.d(deferredDeepLinkRetriever)
                            deferredDeepLinkRetriever.g.b("Failed to parse the Deferred Deep Link response. exception", e2)
                        }
                    }
                }
            }
            else -> {
                (target as a4).G(url, statusCode, e, response, headers)
            }
        }
    }

    /**
     * Every mode sends the response to handleResponse as a String; a non-String response throws
     * ClassCastException.
     */
    override fun n(response: Any?) {
        when (mode) {
            4, 5, 9, 11 -> handleResponse(response as String)
            else -> handleResponse(response as String)
        }
    }

    /**
     * Handles a Volley error according to mode; modes with no branch here, such as 4, 5, 9 and 11,
     * ignore the error.
     */
    override fun t(error: v) {
        when (mode) {
            // The toast is skipped when the adapter has no context, so an adapter that is no
            // longer attached fails silently.
            0 -> {
                val context = (target as RecordsAdapter).context
                if (context != null) {
                    Toast.makeText(context, "Unable to connect server please try again later.", Toast.LENGTH_SHORT).show()
                }
            }
            // Hides the loader and re-enables the pay button so the user can retry, then passes
            // the context and error to kotlin.jvm.internal.i.l.
            1 -> {
                ((target as BillingHelper).loaderCard as CardView).visibility = View.GONE
                ((target as BillingHelper).context as com.lanrano.aiimsgeneric.billing.TariffBilling).payButton.isEnabled = true
                kotlin.jvm.internal.i.l((target as BillingHelper).context, error)
                error.printStackTrace()
            }
            3 -> {
                Toast.makeText(target as ViewFeedback, "Error While Fetching Feedback Details", Toast.LENGTH_SHORT).show()
            }
            // Restores the scan button and removes both progress indicators so another scan can
            // start.
            6 -> {
                error.printStackTrace()
                (target as PrescriptionUploadFragment).scanButton.isEnabled = true
                (target as PrescriptionUploadFragment).progressDialog.dismiss()
                (target as PrescriptionUploadFragment).progressLayout.visibility = View.GONE
            }
            // Hides the wallet's progress layout before passing the error on to
            // kotlin.jvm.internal.i.l.
            7 -> {
                (target as PatientWallet).progressLayout.visibility = View.GONE
                kotlin.jvm.internal.i.l((target as PatientWallet), error)
                error.printStackTrace()
            }
            // Mode 10 deliberately takes no action on error.
            10 -> {}
            // Re-enables the view, download and share buttons, which shows the request is finished
            // even though it failed.
            12 -> {
                (target as ViewDocumentActivity).viewButton.isEnabled = true
                (target as ViewDocumentActivity).downloadButton.isEnabled = true
                (target as ViewDocumentActivity).shareButton.isEnabled = true
            }
        }
    }
}
