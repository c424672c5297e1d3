/*
 * Wraps many unrelated callback roles in one class: an integer type picks the behaviour and an
 * untyped owner holds the object that behaviour acts on. On the response path, n passes every
 * response to handleResponse, which parses JSON for types 5, 7, 10, 11 and 14 and updates the
 * owning screen. On the error path, t hides progress views or re-enables buttons for types 0 to 14
 * and hands the error to a reporting helper. The remaining overrides serve bottom navigation,
 * image caching, animated images and DASH playback, and two extra methods read ID3 metadata and
 * fetch a measurement object. Each branch casts owner to one concrete class, so a type paired with
 * a different owner throws ClassCastException.
 */
package com.lanrano.aiimsgeneric.appointment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.q
import com.android.volley.r
import com.lanrano.aiimsbhubaneswar.R
import com.lanrano.aiimsgeneric.billing.TariffBilling
import com.lanrano.aiimsgeneric.eVisit.EVisitDialogListener
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList
import com.lanrano.aiimsgeneric.estamping.EstampingActivity
import com.lanrano.aiimsgeneric.fragments.ScreenFragment
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientPrescriptionFragment
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionDetailFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionUploadFragment
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotModel
import com.example.aiims_rx_creation.Nurse.NurseDashboard as NurseDashboardPage
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment
import com.example.aiims_rx_creation.fragment.ProfileFragment
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.react.fabric.FabricUIManager
import com.google.android.exoplayer2.util.v
import com.google.android.gms.measurement.internal.b2
import com.google.android.gms.measurement.internal.m1
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.z1

import java.nio.charset.StandardCharsets

import org.json.JSONException
import org.json.JSONObject

import java.io.EOFException
import java.io.IOException

class MultiTypeCallback : q, r, com.google.android.material.bottomnavigation.d,
    com.facebook.imagepipeline.animated.impl.b, com.facebook.imagepipeline.cache.r,
    com.google.android.exoplayer2.source.dash.i, com.google.android.gms.common.internal.c {
    /**
     * Selects the branch in n, t and handleResponse. It is a public mutable field, so changing it
     * after construction changes which branch every later callback takes.
     */
    @JvmField
    var type: Int = 0
    /**
     * The object every branch casts and acts on. It is also publicly writable, and its required
     * class depends on type (for example, type 14 needs a SlotSelectionActivity).
     */
    @JvmField
    var owner: Any? = null
    /**
     * Takes type first. The next constructor takes the same two values in the opposite order and
     * stores them identically, so callers may pass either order.
     */
    constructor(type: Int, owner: Any?) {
        this.type = type
        this.owner = owner
    }
    constructor(owner: Any?, type: Int) {
        this.type = type
        this.owner = owner
    }
    /**
     * Only type 23 gets an owner, a new v(10); readId3Metadata casts owner to v, so that method
     * needs an instance built this way. Every other type leaves owner null.
     */
    constructor(type: Int) {
        this.type = type
        this.owner = when (type) {
            23 -> v(10)
            else -> null
        }
    }
    /**
     * Fixes the type at 20 and keeps the manager as owner; no branch in n, t or handleResponse
     * handles 20.
     */
    constructor(fabricUIManager: FabricUIManager) {
        this.type = 20
        this.owner = fabricUIManager
    }
    /**
     * Fixes the type at 28 and calls h.p on the context before storing it as owner.
     */
    constructor(owner: Context){
        this.type = 28
        com.th3rdwave.safeareacontext.h.p(owner)
        this.owner = owner
    }

    companion object {
        // Wraps the status parsed from a single-character code, or UNINITIALIZED otherwise
        @JvmStatic
        fun fromText(text: String?): MultiTypeCallback {
            // The empty check runs first, so the !! cannot fail. For example, "A" is passed to
            // z1.e, while "" or "AB" give UNINITIALIZED.
            val status = if (!TextUtils.isEmpty(text) && text!!.length <= 1) {
                z1.e(text!![0])
            } else {
                b2.UNINITIALIZED
            }
            // The status comes first, so this resolves to the (owner, type) constructor and stores
            // the status as owner with type 27.
            return MultiTypeCallback(status, 27)
        }
    }


    /**
     * Every branch, including else, makes the same call, so type has no effect here; the dispatch
     * on type happens inside handleResponse.
     */
    override fun n(response: Any?) {
        when (type) {
            5 -> handleResponse(response as String?)
            7 -> handleResponse(response as String?)
            10 -> handleResponse(response as String?)
            11 -> handleResponse(response as String?)
            14 -> handleResponse(response as String?)
            else -> handleResponse(response as String?)
        }
    }

    /**
     * Types with no case here only print the stack trace and leave their progress views as they
     * are.
     */
    override fun t(error: com.android.volley.v) {
        // Each case casts owner to the class that the matching request's screen uses. Cases other
        // than 1 cast to a non-null type, so a null owner throws here instead of being skipped.
        when (type) {
            0 -> {
                (this.owner as AppointmentRescheduleActivity).progressView.visibility = View.GONE
                (this.owner as AppointmentRescheduleActivity).progressLayout.visibility = View.GONE
            }
            1 -> {
                // The nullable cast lets a null owner skip the whole case, while a non-null owner
                // of another class still throws.
                if (this.owner as OPDAppointmentActivity? != null) {
                    (this.owner as OPDAppointmentActivity).progressView.visibility = View.GONE
                    kotlin.jvm.internal.i.l(this.owner as OPDAppointmentActivity, error)
                }
            }
            2 -> {
                (this.owner as TariffBilling).progressView.visibility = View.GONE
                kotlin.jvm.internal.i.l(this.owner as TariffBilling, error)
            }
            // Neither the error nor owner is used; the case only calls b.a().
            3 -> com.payu.gpay.utils.b.a()
            4 -> {
                (this.owner as eVisitDeptUnitList).progressCard.visibility = View.GONE
                kotlin.jvm.internal.i.l(this.owner as eVisitDeptUnitList, error)
            }
            // Forwards the error to a MultiDispatcher built on the same owner with its own type 1,
            // so its error handling applies here.
            5 -> com.lanrano.aiimsgeneric.eVisit.MultiDispatcher(this.owner, 1).t(error)
            6 -> {
                (this.owner as EstampingActivity).progressView.visibility = View.GONE
                kotlin.jvm.internal.i.l(this.owner as EstampingActivity, error)
            }
            7 -> {
                (this.owner as ScreenFragment).loadingView.visibility = View.GONE
                (this.owner as ScreenFragment).showError()
            }
            // Only the progress bar is hidden; the error is not passed on.
            8 -> (this.owner as HealthWorkerLoginActivity).progressBar.visibility = View.GONE
            9 -> {
                (this.owner as LabEnquiryActivity).progressCardView.visibility = View.GONE
                kotlin.jvm.internal.i.l(this.owner as LabEnquiryActivity, error)
            }
            10 -> {
                (this.owner as PatientPrescriptionFragment).firstButton.isEnabled = true
                (this.owner as PatientPrescriptionFragment).secondButton.isEnabled = true
                (this.owner as PatientPrescriptionFragment).thirdButton.isEnabled = true
                (this.owner as PatientPrescriptionFragment).progressView.visibility = View.GONE
                // The error is reported only while the fragment is attached to an activity; the
                // buttons and progress view are restored either way.
                if ((this.owner as PatientPrescriptionFragment).activity != null) {
                    kotlin.jvm.internal.i.l((this.owner as PatientPrescriptionFragment).activity, error)
                }
            }
            11 -> {
                (this.owner as PrescriptionUploadFragment).uploadButton.isEnabled = true
                (this.owner as PrescriptionUploadFragment).cameraButton.isEnabled = true
                (this.owner as PrescriptionUploadFragment).galleryButton.isEnabled = true
                (this.owner as PrescriptionUploadFragment).statusText.text = ""
                // The status text is cleared before the error is reported, removing any progress
                // or success message from an earlier attempt.
                kotlin.jvm.internal.i.l((this.owner as PrescriptionUploadFragment).activity, error)
            }
            12 -> {
                // The error is dropped when the fragment has no activity.
                if ((this.owner as PrescriptionScanFragment).activity != null) {
                    kotlin.jvm.internal.i.l((this.owner as PrescriptionScanFragment).activity, error)
                }
            }
            13 -> {
                (this.owner as ScreeningActivity).progressView.visibility = View.GONE
                kotlin.jvm.internal.i.l(this.owner as ScreeningActivity, error)
            }
            14 -> {
                (this.owner as SlotSelectionActivity).loadingView.visibility = View.GONE
                kotlin.jvm.internal.i.l(this.owner as SlotSelectionActivity, error)
            }
            else -> error.printStackTrace()
        }
    }

    /**
     * Does nothing for types other than 5, 7, 10, 11 and 14.
     */
    fun handleResponse(response: String?) {
        when (type) {
            // The progress view is hidden before parsing, so it is gone whichever status comes
            // back.
            5 -> {
                (this.owner as eVisitRequestList).progressView.visibility = View.GONE
                try{
                    // Turns the string back into its raw bytes as ISO-8859-1 and reads them as
                    // UTF-8, which recovers UTF-8 text that was read as Latin-1. For example, "é"
                    // sent as bytes C3 A9 arrives as "Ã©", re-encodes to C3 A9 and decodes back to
                    // "é".
                    val decodedString =
                        String(response!!.toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    val jsonObject = JSONObject(decodedString)
                    val serverStatus = jsonObject.getString("success")
                    var departmentName: String = ""
                    var unitName: String = ""
                    var roomNo: String = ""
                    var queueNo: String = ""
                    var message: String = ""
                    // getString throws JSONException when a key is missing, so a success reply
                    // without, say, "room_no" ends in the catch and shows no dialog.
                    if (serverStatus.equals("1", true)) {
                        departmentName = jsonObject.getString("department")
                        unitName = jsonObject.getString("unit")
                        roomNo = jsonObject.getString("room_no")
                        queueNo = jsonObject.getString("queue_no")
                        message = jsonObject.getString("message");

                        val builder = AlertDialog.Builder(this.owner as eVisitRequestList)
                        builder.setCancelable(true)
                        builder.setIcon(R.drawable.successicon)
                        builder.setTitle(message);
                        builder.setMessage("eVisit request for " + (this.owner as eVisitRequestList).session.patName + " for " + departmentName + "( " + unitName + " ) in Room No: " + roomNo + " with Queue No: " + queueNo)
                        builder.setInverseBackgroundForced(true);
                        builder.setPositiveButton("View Request", EVisitDialogListener(this, 0))
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                    // A "success" value other than "1" or "0" shows no dialog and only leaves the
                    // progress view hidden.
                    if (serverStatus.equals("0", true)) {
                        message = jsonObject.getString("message");
                        val builder = AlertDialog.Builder(this.owner as eVisitRequestList)
                        builder.setCancelable(true)
                        builder.setIcon(R.drawable.successicon)
                        builder.setTitle("eVisit Facility");
                        builder.setMessage(message)
                        builder.setInverseBackgroundForced(true);
                        builder.setPositiveButton("OK", EVisitDialogListener(this, 1))
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                }
                catch (e: JSONException) {
                    (this.owner as eVisitRequestList).progressView.visibility = View.GONE
                }
            }
            7 -> {
                try {
                    val obj = JSONObject(response)
                    // A reply without "features" still reaches the lines after the loop, so the
                    // screen opens with no feature views changed.
                    if (obj.has("features")) {
                        val featureArray = obj.getJSONArray("features")
                        var i = 0
                        while (i < featureArray.length()) {
                            val tempObj = featureArray.getJSONObject(i)
                            val featureId = tempObj.getString("featureId")

                            // IDs are compared case-insensitively against each code in turn; an
                            // unmatched ID is skipped.
                            if (featureId.equals("PS", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).psView)
                            }
                            if (featureId.equals("PV", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).pvView)
                            }
                            if (featureId.equals("TR", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).trView)
                            }
                            if (featureId.equals("OE", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).oeView)
                            }
                            if (featureId.equals("LE", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).leView)
                            }
                            // "DB" is the only code that hides its view instead of calling
                            // showFeature.
                            if (featureId.equals("DB", ignoreCase = true)) {
                                (this.owner as ScreenFragment).dbView.visibility = View.GONE
                            }
                            if (featureId.equals("IV", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).ivView)
                            }
                            if (featureId.equals("EC", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).ecView)
                            }
                            if (featureId.equals("DD", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).ddView)
                            }
                            if (featureId.equals("FD", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).fdView)
                            }
                            if (featureId.equals("RX", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).rxView)
                            }
                            if (featureId.equals("DA", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).daView)
                            }
                            if (featureId.equals("BS", ignoreCase = true)) {
                                ScreenFragment.showFeature(this.owner as ScreenFragment, (this.owner as ScreenFragment).bsView)
                            }
                            i++
                        }
                    }
                    (this.owner as ScreenFragment).loadingView.visibility = View.GONE
                    (this.owner as ScreenFragment).contentView.visibility = View.VISIBLE
                    (this.owner as ScreenFragment).gridView.visibility = View.VISIBLE
                } catch (e: Exception) {
                    (this.owner as ScreenFragment).loadingView.visibility = View.GONE
                    (this.owner as ScreenFragment).showError()
                    // Views already shown for earlier features stay visible when a later entry
                    // fails, for example one without "featureId".
                    e.printStackTrace()
                }
            }
            // The buttons are re-enabled before parsing, so they work again whether the parse
            // succeeds or fails.
            10 -> {
                (this.owner as PatientPrescriptionFragment).firstButton.isEnabled = true
                (this.owner as PatientPrescriptionFragment).secondButton.isEnabled = true
                (this.owner as PatientPrescriptionFragment).thirdButton.isEnabled = true
                try {
                    val prescriptions = JSONObject(response).getJSONArray("ImageData")
                    if (prescriptions.length() == 0) {
                        // Turns every '^' into '#' and splits on '#', dropping empty trailing
                        // parts. For example, "A^123#X" becomes ["A","123","X"] and "123" is used
                        // as crno. A code with fewer than two parts throws and goes to the catch.
                        val episodeItems =
                            (this.owner as PatientPrescriptionFragment).episodeCode.replace(
                                "\\^".toRegex(),
                                "#"
                            )
                                .split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val detailFragment: android.app.Fragment = PrescriptionDetailFragment(0)
                        val args = Bundle()
                        args.putString("crno", episodeItems[1])
                        detailFragment.arguments = args
                        (this.owner as PatientPrescriptionFragment).fragmentManager!!.beginTransaction()
                            .replace(com.karumi.dexter.R.id.container, detailFragment)
                            .commit()
                        Toast.makeText(
                            (this.owner as PatientPrescriptionFragment).activity,
                            "No Prescription found for this episode",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // With an empty array the code keeps going: both extra buttons are hidden, the
                    // loop runs zero times and the progress view is hidden. One prescription hides
                    // the second and third buttons, two hide only the third.
                    if (prescriptions.length() < 3) {
                        (this.owner as PatientPrescriptionFragment).thirdButton.visibility = View.GONE
                        if (prescriptions.length() < 2) {
                            (this.owner as PatientPrescriptionFragment).secondButton.visibility = View.GONE
                        }
                    }
                    for (i in 0 until prescriptions.length()) {
                        val current = prescriptions.getJSONObject(i)
                        // The value is dropped, but a missing "HRGNUM_PUK" key still throws and
                        // ends the loop in the catch.
                        current.getString("HRGNUM_PUK")
                        // decodeByteArray returns null for bytes it cannot decode, so the !! reads
                        // below throw and the catch shows the first image slot and hides the
                        // progress view.
                        val decodedString =
                            android.util.Base64.decode(
                                current.getString("IMG_DOCUMENT"),
                                android.util.Base64.DEFAULT
                            )
                        (this.owner as PatientPrescriptionFragment).currentBitmap =
                            BitmapFactory.decodeByteArray(
                                decodedString,
                                0,
                                decodedString.size
                            )
                        val realWidth: Int = (this.owner as PatientPrescriptionFragment).currentBitmap!!.width
                        val realHeight: Int = (this.owner as PatientPrescriptionFragment).currentBitmap!!.height
                        val maxPreviewSize = 1000
                        // Scales so the longer side becomes 1000 and the aspect ratio is kept. For
                        // example, 2000x1500 gives ratio 1.333 and 1000x750; 1500x2000 gives ratio
                        // 0.75 and 750x1000; a square takes the else branch and becomes 1000x1000.
                        val widthRatio = realWidth.toFloat() / realHeight
                        var resizedWidth = maxPreviewSize
                        var resizedHeight = maxPreviewSize
                        if (widthRatio > 1) {
                            resizedWidth = maxPreviewSize
                            resizedHeight = (resizedWidth / widthRatio).toInt()
                        } else {
                            resizedHeight = maxPreviewSize
                            resizedWidth = (resizedHeight * widthRatio).toInt()
                        }
                        val bitMapScaled = Bitmap.createScaledBitmap(
                            (this.owner as PatientPrescriptionFragment).currentBitmap!!,
                            resizedWidth,
                            resizedHeight,
                            true
                        )
                        // Only the first three images are shown, and only the first slot is made
                        // visible here. Later entries are still decoded, and currentBitmap ends up
                        // holding the last one.
                        if (i == 0) {
                            (this.owner as PatientPrescriptionFragment).firstImage.setImageBitmap(bitMapScaled)
                            (this.owner as PatientPrescriptionFragment).firstImage.visibility = View.VISIBLE
                        } else if (i == 1) {
                            (this.owner as PatientPrescriptionFragment).secondImage.setImageBitmap(bitMapScaled)
                        } else if (i == 2) {
                            (this.owner as PatientPrescriptionFragment).thirdImage.setImageBitmap(bitMapScaled)
                        }
                    }
                    (this.owner as PatientPrescriptionFragment).progressView.visibility = View.GONE
                } catch (e: Exception) {
                    (this.owner as PatientPrescriptionFragment).firstImage.visibility = View.VISIBLE
                    (this.owner as PatientPrescriptionFragment).progressView.visibility = View.GONE
                    e.printStackTrace()
                }

            }
            // The response body is not read; any response marks the upload as done and calls
            // finishUpload.
            11 -> {
                (this.owner as PrescriptionUploadFragment).uploadButton.isEnabled = true
                (this.owner as PrescriptionUploadFragment).cameraButton.isEnabled = true
                (this.owner as PrescriptionUploadFragment).galleryButton.isEnabled = true
                (this.owner as PrescriptionUploadFragment).statusText.text = "Successfully Uploaded."
                (this.owner as PrescriptionUploadFragment).statusText.setTextColor(Color.parseColor("#FF089C03"))
                (this.owner as PrescriptionUploadFragment).finishUpload()
            }
            14 -> {
                (this.owner as SlotSelectionActivity).loadingView.visibility = View.GONE
                try {
                    val obj = JSONObject(response)
                    val slotArray = obj.getJSONArray("slot_list")
                    // An empty "slot_list" hides the slot layout and shows the no-slot message. In
                    // both branches the date label takes the selected date's text.
                    if (slotArray.length() == 0) {
                        (this.owner as SlotSelectionActivity).slotsLayout.visibility = View.GONE
                        (this.owner as SlotSelectionActivity).dateLabel.text = (this.owner as SlotSelectionActivity).dateSelection.dateText
                        (this.owner as SlotSelectionActivity).messageText.text = "No slot is available for the selected date, Kindly select another date."
                        (this.owner as SlotSelectionActivity).availabilityIcon.setBackgroundResource(R.drawable.thumbs_down)
                    } else {
                        (this.owner as SlotSelectionActivity).availabilityIcon.setBackgroundResource(R.drawable.slots_available)
                        (this.owner as SlotSelectionActivity).slotsLayout.visibility = View.VISIBLE
                        (this.owner as SlotSelectionActivity).dateLabel.text = (this.owner as SlotSelectionActivity).dateSelection.dateText
                        (this.owner as SlotSelectionActivity).messageText.text =
                            slotArray.length()
                                .toString() + " Slots Available, Please press confirm to raise appointment request."
                        // Slots are appended to slotList, which is not cleared here. If a slot
                        // fails to parse, the slots added before it stay in the list while
                        // resultsView is hidden.
                        for (i in 0 until slotArray.length()) {
                            val slot = slotArray.getJSONObject(i)
                            val DT = slot.getString("DT")
                            val SHIFT = slot.getString("SHIFT")
                            // These values are dropped, but each key must be present, or getString
                            // throws and the catch runs.
                            slot.getString("SHIFTNAME")
                            val SHIFTST = slot.getString("SHIFTST")
                            val SHIFTET = slot.getString("SHIFTET")
                            val SLOTST = slot.getString("SLOTST")
                            val SLOTET = slot.getString("SLOTET")
                            val FREESLOTDETAIL = slot.getString("FREESLOTDETAIL")
                            slot.getString("SLOTSTATUS")
                            slot.getString("OPDSLOTS")
                            slot.getString("IPDSLOTS")
                            slot.getString("OPDBOOKEDSLOTS")
                            slot.getString("IPDBOOKEDSLOTS")
                            (this.owner as SlotSelectionActivity).slotList.add(SlotModel(DT, SHIFT, SHIFTST, SHIFTET, SLOTST, SLOTET, FREESLOTDETAIL))
                        }
                    }
                    (this.owner as SlotSelectionActivity).resultsView.visibility = View.VISIBLE
                } catch (e: JSONException) {
                    (this.owner as SlotSelectionActivity).loadingView.visibility = View.GONE
                    (this.owner as SlotSelectionActivity).resultsView.visibility = View.GONE
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This override and d, f, g, i, m, o and q each return a fixed value or one of their
     * arguments, without reading type or owner, so they behave the same for every instance. For
     * example, d returns its second argument and o returns 1.
     */
    override fun a(value: Long): Long {
            return 0
        }

    /**
     * Returns true for every item. IDs other than home and profile open nothing, and each
     * selection of home or profile builds a new fragment instance.
     */
    override fun b(item: MenuItem): Boolean {
            val pageId = item.itemId
            var fragment: Fragment? = null
            if (pageId == com.example.aiims_rx_creation.R.id.home) {
                fragment = NurseHomeFragment()
            } else if (pageId == com.example.aiims_rx_creation.R.id.profile) {
                fragment = ProfileFragment()
            }
            if (fragment != null) {
                // Owner must be the nurse dashboard; its support fragment manager runs the
                // transaction that puts the fragment into frame_layout.
                val dashboard = this.owner as NurseDashboardPage
                val fragmentManager = dashboard.supportFragmentManager
                val transaction = a.a.a.d.b.c(fragmentManager, fragmentManager)
                transaction.e(com.example.aiims_rx_creation.R.id.frame_layout, fragment, null)
                transaction.c(null)
                transaction.h(false)
            }
            return true
        }

    /**
     * Forwards the result unchanged to owner, which must be a q from the internal API package.
     */
    override fun c(result: com.google.android.gms.common.b?) {
            (this.owner as com.google.android.gms.common.api.internal.q).c(result)
        }

    override fun d(first: Long, second: Long): Long {
            return second
        }

    /**
     * Only casts owner and reads its class, so the call has no effect other than throwing
     * ClassCastException when owner is not an m. j and p below do the same.
     */
    override fun e(key: com.facebook.cache.common.e?) {
            (this.owner as com.facebook.imagepipeline.cache.m).javaClass
        }

    override fun f(first: Long, second: Long): Long {
            return 0
        }

    override fun g(first: Long, second: Long): Long {
            return -9223372036854775807L;
        }

    /**
     * Ignores value and returns owner itself. A null owner gives null, and any other class throws.
     */
    override fun h(value: Long): com.google.android.exoplayer2.source.dash.manifest.j? =
        this.owner as com.google.android.exoplayer2.source.dash.manifest.j?

    override fun i(first: Long, second: Long): Long {
            return 0;
        }

    override fun j(key: com.facebook.cache.common.e?) {
            (this.owner as com.facebook.imagepipeline.cache.m).javaClass
        }

    override fun k(): Boolean {
            return true
        }

    /**
     * Creates factory.g on the first call and reuses it afterwards, so every result built from one
     * factory shares the same instance. factory.d is passed through as it stands.
     */
    override fun l(result: com.facebook.imagepipeline.animated.base.f?, bounds: Rect?): com.facebook.imagepipeline.animated.impl.a_2 {
            val factory = this.owner as AnimatedFactoryV2Impl
            if (factory.g == null) {
                factory.g = com.google.firebase.heartbeatinfo.e(17)
            }
            val util = factory.g
            val downscale = factory.d
            return com.facebook.imagepipeline.animated.impl.a_2(util, result, bounds, downscale)
        }

    override fun m(): Long {
            return 0
        }

    override fun o(value: Long): Long {
            return 1
        }

    override fun p(key: com.facebook.cache.common.e?) {
            (this.owner as com.facebook.imagepipeline.cache.m).javaClass
        }

    override fun q(first: Long, second: Long): Long {
            return 1
        }

    // Peeks the ID3 tags at the start of the input, decodes the first one and leaves the peek position after them
    @Throws(IOException::class)
    fun readId3Metadata(input: com.google.android.exoplayer2.extractor.o, parseData: com.google.android.exoplayer2.analytics.e?): com.google.android.exoplayer2.metadata.b? {
            // Only the first tag's bytes are decoded into metadata, but totalSize adds up the size
            // of every tag found in a row.
            var metadata: com.google.android.exoplayer2.metadata.b? = null
            var totalSize = 0
            val id3Header = this.owner as v
            while (true) {
                try {
                    // Running out of input while reading a 10-byte header ends the loop normally,
                    // so a short or empty input returns null.
                    input.q(id3Header.a_3, 0, 10)
                } catch (e: EOFException) {
                    break
                }
                id3Header.C(0)
                val id = id3Header.u()
                // "ID3"
                if (id != 4801587) {
                    break
                }
                id3Header.D(3)
                val tagSize = id3Header.r()
                // The whole tag spans its 10-byte header plus tagSize. For example, tags of 100
                // and 50 give 110 and 60, so totalSize is 170.
                val frameSize = 10 + tagSize
                if (metadata == null) {
                    val frame = ByteArray(frameSize)
                    // The header is copied into the frame so the decoder receives the complete
                    // tag, header included, in one array.
                    System.arraycopy(id3Header.a_3, 0, frame, 0, 10)
                    input.q(frame, 10, tagSize)
                    metadata =
                        com.google.android.exoplayer2.metadata.id3.h(parseData)
                            .e(frame, frameSize)
                } else {
                    // Later tags are not decoded; h(tagSize) moves past their bodies so the next
                    // header can be read.
                    input.h(tagSize)
                }
                totalSize += frameSize
            }
            // m() is called and then h(totalSize), so the position moves by the summed size of
            // every tag. With no tag at the start, totalSize stays 0.
            input.m()
            input.h(totalSize)
            return metadata
        }
    /**
     * Owner must be a Context or null. The result of m1.a is passed on with null for its other two
     * arguments, and its field i is checked with m1.d before being returned.
     */
    fun getAppMeasurement(): o0 {
            val measurement = m1.a(this.owner as Context?, null, null)
            return measurement.i.also {m1.d(it)}
        }
}
