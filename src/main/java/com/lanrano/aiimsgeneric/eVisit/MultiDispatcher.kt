/*
 * One class implements many unrelated callback interfaces, and the integer kind set at
 * construction decides what the untyped target is cast to and, in b, t, handleResponse and
 * toString, which branch runs. The other callbacks ignore kind and cast target directly. A
 * constructor pairs a kind with a target, and every later call relies on that pairing: a target of
 * the wrong class makes the first cast throw ClassCastException. Kind 24 keeps an EnumMap of y1 to
 * j that the consent setters fill and toString encodes. The m1-based methods store an encoded
 * string with a timestamp and later test that timestamp's age.
 */
package com.lanrano.aiimsgeneric.eVisit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lanrano.aiimsbhubaneswar.R
import com.lanrano.aiimsgeneric.LoginMainScreenActivity
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffListAdapter
import com.lanrano.aiimsgeneric.estamping.EstampingActivity
import com.lanrano.aiimsgeneric.fragments.RequestFragment
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerActivity
import com.lanrano.aiimsgeneric.labEnquiry.LabEnquiryActivity
import com.lanrano.aiimsgeneric.labEnquiry.LabTestItem
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.NewPatientScannerFragment
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionListFragment
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionUploadFragment
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity
import com.lanrano.aiimsgeneric.teleconsultency.adapter.SlotClickListener
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotItem
import com.lanrano.aiimsgeneric.util.SessionManager
import com.example.aiims_rx_creation.Nurse.NurseDashboard
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment
import com.example.aiims_rx_creation.fragment.ProfileFragment
import com.facebook.common.references.CloseableReference
import com.google.android.exoplayer2.upstream.p0
import com.google.android.gms.measurement.internal.h2
import com.google.android.gms.measurement.internal.j
import com.google.android.gms.measurement.internal.m1
import com.google.android.gms.measurement.internal.m4
import com.google.android.gms.measurement.internal.y1
import com.google.android.material.button.MaterialButtonToggleGroup

import java.util.ArrayList
import java.util.EnumMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A single instance serves only the interfaces whose methods match its kind and target; calling
 * any other callback on it casts target to a class it is not.
 */
class MultiDispatcher :
    com.android.volley.q,
    com.google.android.material.bottomnavigation.d,
    com.android.volley.r,
    SlotClickListener,
    com.facebook.imagepipeline.animated.impl.e,
    com.facebook.imagepipeline.cache.r,
    com.facebook.react.fabric.mounting.c,
    p0,
    com.google.android.gms.common.internal.b,
    m4,
    com.google.android.material.button.a_2,
    androidx.appcompat.view.menu.m
{
    companion object {
        @JvmField
        var instance: MultiDispatcher? = null
    }

    // Every constructor assigns this, and it never changes afterwards in the code shown; branch
    // values used below include 0–9, 24 and 27.
    @JvmField
    var kind: Int         // selects which behaviour each callback runs
    // Stays null when the Int-only constructor gets any type other than 24, so callbacks that cast
    // it need a constructor that supplied it.
    @JvmField
    var target: Any? = null         // object the callbacks work on

    constructor(
        target: Any?,
        type: Int
    ) {
        kind = type
        this.target = target
    }

    // The caller's map is copied into a fresh EnumMap, so later setConsent calls change only the
    // copy and not the map passed in.
    constructor(map: EnumMap<y1, j>) {
        kind = 24
        val copy = EnumMap<y1, j>(y1::class.java)
        target = copy
        copy.putAll(map)
    }

    // Defaults to kind 20, which leaves target null because only type 24 allocates a value.
    constructor() : this(20)

    // Type 24 gets an empty consent map, so setConsent and toString can cast target right away;
    // every other type leaves target unset.
    constructor(type: Int) {
        kind = type
        if (type == 24) {
            target = EnumMap<y1, j>(y1::class.java)
        }
    }

    constructor(credential: com.dropbox.core.oauth.b) {
        kind = 12
        target = credential
    }

    // A toggle group is always paired with kind 27.
    constructor(group: MaterialButtonToggleGroup) : this(group, 27)


    // A.a() runs first, and only then is the stored error C checked; when C is non-null it is
    // rethrown to the caller unchanged.
    override fun a() {
        (target as com.google.android.exoplayer2.source.dash.h).A.a()
        val fatalError = (target as com.google.android.exoplayer2.source.dash.h).C
        if (fatalError != null) {
            throw fatalError
        }
    }

    override fun c(s1: String?, s2: String?, bundle: Bundle?) {

        // A non-empty s1 is rejected, so only a null or empty s1 reaches the service.
        if (!TextUtils.isEmpty(s1)) {
            throw IllegalStateException("Unexpected call on client side")
        }

        val service = target as h2
        // zzb() is called before K, which receives origin "auto", s2, the bundle, two true flags
        // and the current wall-clock time in milliseconds.
        service.zzb()
        service.K("auto", s2, bundle, true, true, System.currentTimeMillis())
    }

    // Kind 4 returns true only for the home and logout items and false for any other item; every
    // other kind returns true even when no fragment matches.
    override fun b(item: MenuItem): Boolean {
        when (kind) {
            4 -> {
                val itemId = item.itemId


                if (itemId == R.id.navigation_home) {
                    (target as HealthWorkerActivity).showHome()
                    return true
                } else if (itemId == R.id.navigation_logout) {
                    // The session is cleared before the login activity starts and this activity
                    // finishes, so no path out of the handler leaves the old session in place.
                    SessionManager(target as HealthWorkerActivity, 0).clearSession()

                    (target as HealthWorkerActivity).startActivity(
                        Intent(
                            target as HealthWorkerActivity,
                            LoginMainScreenActivity::class.java
                        )
                    )
                    (target as HealthWorkerActivity).finish()
                    return true
                }

                return false
            }

            else -> {
                val fragment: Fragment? = when (item.itemId) {
                    com.example.aiims_rx_creation.R.id.home -> NurseHomeFragment()
                    com.example.aiims_rx_creation.R.id.profile -> ProfileFragment()
                    else -> null
                }

                // An unknown item id gives null here, so no transaction is made but the selection
                // is still reported as handled.
                if (fragment != null) {
                    val fragmentManager = (target as NurseDashboard).supportFragmentManager
                    // replace swaps out whatever fragment is in frame_layout; commit() schedules
                    // the transaction and does not run it immediately.
                    fragmentManager.beginTransaction()
                        .replace(com.example.aiims_rx_creation.R.id.frame_layout, fragment, null)
                        .commit()
                }
                return true
            }
        }


    }


    // position must be a valid index into slotList, or get throws; the label is shown before the
    // charge for that slot and the activity's bill date is requested.
    override fun onSlotClicked(position: Int) {
        val phlebObj = (target as SlotSelectionActivity).slotList.get(position) as SlotItem
        (target as SlotSelectionActivity).slotText.setText(phlebObj.slotLabel)
        val billDate = (target as SlotSelectionActivity).billDate
        (target as SlotSelectionActivity).loadPhlebotomyCharge(phlebObj.slotId, billDate)
    }


    // Both connection callbacks forward straight to the g target; the bundle passed in is not
    // used.
    override fun i(bundle: Bundle?) {
        (target as com.google.android.gms.common.api.internal.g).onConnected()
    }

    override fun d(cause: Int) {
        (target as com.google.android.gms.common.api.internal.g).d(cause)
    }

    // For kind 24 the result is "1" followed by j.zza of each y1 value in enum order, with missing
    // entries written as UNSET, so the length is one more than the number of y1 values.
    override fun toString(): String {
        when(kind) {
            24 ->  {
                val sb = StringBuilder("1")
                for (sVar in y1.values()) {
                    sb.append(j.zza((target as EnumMap<y1, j>).get(sVar) ?: j.UNSET))
                }
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    // Error handler chosen by kind: kinds 0 and 2 hide their progress view before passing target
    // and error to i.l, while kind 1 hides it afterwards.
    override fun t(v1: com.android.volley.v) {
        when (kind) {
            0 -> {
                (target as eVisitDeptUnitList).progressCard.visibility = View.GONE
                kotlin.jvm.internal.i.l(
                    target as eVisitDeptUnitList,
                    v1)
            }
            1 -> {
                kotlin.jvm.internal.i.l(
                    target as eVisitRequestList,
                    v1
                )
                (target as eVisitRequestList).progressView.visibility = View.GONE
            }
            2 -> {
                (target as EstampingActivity).progressView.visibility = View.GONE
                kotlin.jvm.internal.i.l(
                    target as EstampingActivity,
                    v1
                )
            }
            3 -> kotlin.jvm.internal.i.l(
                (target as RequestFragment).activity,
                v1
            )
            // The message can be null, in which case Kotlin string concatenation shows "Volley
            // Error: null".
            6 -> Toast.makeText(
                (target as NewPatientScannerFragment).context,
                "Volley Error: " + v1.message,
                Toast.LENGTH_SHORT
            ).show()
            7 -> {
                // A fragment that is not attached returns null from activity, so the error is
                // skipped in that case.
                if ((target as PrescriptionUploadFragment).activity != null) kotlin.jvm.internal.i.l(
                    (target as PrescriptionUploadFragment).activity,
                    v1
                )
            }
            8 -> {
                kotlin.jvm.internal.i.l((target as PrescriptionListFragment).activity, v1)
            }
            // Errors for kind 9 are ignored.
            9 -> {

            }
            else -> {
                // Any kind not listed above, including 4 and 5, treats target as
                // TeleAppointmentSlotSelectionActivity.
                kotlin.jvm.internal.i.l(
                    target as TeleAppointmentSlotSelectionActivity,
                    v1
                )

            }
        }

    }



    // Kind 5 turns a JSON array of lab tests into a list adapter; any other kind only checks that
    // the body parses as an object with a "msg" field.
    fun handleResponse(response:String?){
        when(kind){
            5 ->{

                var mTariffListItems: ArrayList<Any> = ArrayList<Any>()
                (target as LabEnquiryActivity).progressCardView.visibility = View.GONE
                try {
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val TEST_ID = jsonObject.getString("TEST_ID")
                        val TEST_NAME = jsonObject.getString("TEST_NAME")
                        val LAB_CODE = jsonObject.getString("LAB_CODE")
                        val LAB_NAME = jsonObject.getString("LAB_NAME")
                        val IS_APPT_BASED = jsonObject.getString("IS_APPT_BASED")
                        // The value of TEST_CHARGE is passed to LabTestItem as the last argument.
                        val REMARKS = jsonObject.getString("TEST_CHARGE")
                        val IS_APPT_BOOKING = jsonObject.getString("IS_APPT_BOOKING")

                        val labNameText = "Lab Name : " + LAB_NAME
                        // For example, IS_APPT_BASED "1" gives "Appointment Mandatory*", while "0"
                        // or any other value gives an empty remark.
                        val mRemarks =
                            if (jsonObject.getString("IS_APPT_BASED")
                                    .equals("1", ignoreCase = true)
                            ) "Appointment Mandatory*" else ""

                        mTariffListItems.add(
                            LabTestItem(
                                TEST_ID,
                                TEST_NAME,
                                LAB_CODE,
                                labNameText,
                                mRemarks,
                                IS_APPT_BOOKING,
                                REMARKS
                            )
                        )
                    }


                    (target as LabEnquiryActivity?)?.tariffAdapter = TariffListAdapter(
                        2,
                        (target as LabEnquiryActivity), mTariffListItems
                    )


                    (target as LabEnquiryActivity?)?.labsListView?.adapter = (target as LabEnquiryActivity).tariffAdapter

                } catch (e2: JSONException) {
                    // Parse failures are only logged; the user sees no error.
                    e2.printStackTrace()
                }

            }
            else ->  {
                // A null body throws IllegalArgumentException here, not JSONException, so the
                // catch below does not handle it.
                requireNotNull(response)
                try {

                    val status = JSONObject(response).getString("msg")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun n(response: Any?) {
        when(kind){
            // Both branches call handleResponse. Any response that is neither a String nor null
            // throws ClassCastException at the cast.
            5 ->  handleResponse(response as String?)
            else ->  handleResponse(response as String?)
        }
    }

    // Maps a numeric code to a consent source: -30 gives TCF, -20 and 0 give API, -10 gives
    // MANIFEST, 30 gives INITIALIZATION, and any other code, such as 10, gives UNSET. target must
    // be the kind-24 EnumMap.
    fun setConsentFromCode(sVar: y1, i: Int) {
        (target as EnumMap<y1, j >).put(
            sVar,
            when (i) {
                -30 -> j.TCF
                -20, 0 -> j.API
                -10 -> j.MANIFEST
                30 -> j.INITIALIZATION
                else -> j.UNSET
            }
        )
    }

    // Overwrites any earlier value stored for sVar.
    fun setConsent(sVar: y1, zzgVar: j) {
        (target as EnumMap<y1, j >)[sVar] = zzgVar
    }

    fun recordEventParams(
        zza: String?,
        zzb: Bundle
    ) {
        // The worker is checked with m1.d and p() runs before anything is stored, and nothing is
        // stored while e() returns true.
        val worker = (target as m1).j
        m1.d(worker)
        worker.p()
        if (!(target as m1).e()) {
            val encoded: String?
            if (zzb.isEmpty) {
                encoded = null
            } else {
                // For example, a null zza with the bundle {a="x"} gives the path "auto" and the
                // encoded string "auto?a=x".
                val origin = if (zza == null || zza.isEmpty()) "auto" else zza
                val builder = Uri.Builder()
                builder.path(origin)
                for (key in zzb.keySet()) {
                    builder.appendQueryParameter(key, zzb.getString(key))
                }
                encoded = builder.build().toString()
            }
            if (!TextUtils.isEmpty(encoded)) {
                // The encoded string is stored first and the current time second, each after an
                // m1.c check on the same h_2 storage.
                val storage = (target as m1).h_2
                m1.c(storage)
                storage.y_2.u(encoded)
                val timestampStorage = (target as m1).h_2
                m1.c(timestampStorage)
                val currentTimeMillis = System.currentTimeMillis()
                timestampStorage.z.b(currentTimeMillis)
            }
        }
    }

    fun isExpired(): Boolean {

        // With no stored timestamp the data never counts as expired.
        if (!(hasTimestamp()))   return false
        val currentTimeMillis = System.currentTimeMillis()
        val storage = (target as m1).h_2
        m1.c(storage)

        // The comparison is strict: with a stored time of 1000, a current time of 5000 and a limit
        // of 3000, the elapsed 4000 exceeds it and the result is true.
        return currentTimeMillis - storage.z.a() > (target as m1).g.x(
            null,
            com.google.android.gms.measurement.internal.y.V
        )

    }

    // A stored value of 0 or less counts as no timestamp.
    fun hasTimestamp(): Boolean {
        val storage = (target as m1).h_2
        m1.c(storage)
        return storage.z.a() > 0L
    }

    fun buildTransportComponent(): com.google.android.datatransport.runtime.k {
        // target must be a Context; when it is null the exception message reads
        // "android.content.Context must be set".
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        // The fields are filled in a fixed order because later steps read earlier ones: b at 416
        // and 443, d at 430, and a and c at 451–452. Moving an assignment below its first read
        // would pass null values onward.
        val component = com.google.android.datatransport.runtime.k()
        component.a = com.google.android.datatransport.runtime.dagger.internal.a_2.a(com.google.android.datatransport.runtime.n.a)
        val contextInstance = androidx.activity.result.contract.a_2(context)
        component.b = contextInstance
        val eventClock = com.google.android.datatransport.runtime.time.b.a
        val uptimeClock = com.google.android.datatransport.runtime.time.b.b
        // The same classes (g, c, d and u) are built with different trailing integers across this
        // method, so keep each number with its own argument list when editing.
        val backendContextFactory = com.google.android.datatransport.runtime.backends.g(
            contextInstance,
            eventClock,
            uptimeClock,
            0
        )
        component.c = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            com.google.android.datatransport.runtime.backends.i(contextInstance, backendContextFactory)
        )
        val applicationContext = component.b
        val dbNameFactory = com.google.android.datatransport.runtime.scheduling.persistence.e.a
        val schemaVersionFactory = com.google.android.datatransport.runtime.scheduling.persistence.e.b
        component.d = com.google.android.datatransport.runtime.backends.g(
            applicationContext,
            dbNameFactory,
            schemaVersionFactory,
            1
        )
        val packageNameProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            com.google.android.datatransport.runtime.scheduling.c(applicationContext, 1)
        )
        component.e = packageNameProvider
        val storeConfigFactory = com.google.android.datatransport.runtime.scheduling.persistence.e.c
        val schemaFactory = component.d
        // This single event store provider is passed into the work scheduler, the scheduler, the
        // uploader and the work initializer, several times in some of those calls.
        val eventStoreProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            com.google.android.datatransport.runtime.u(
                eventClock,
                uptimeClock,
                storeConfigFactory,
                schemaFactory,
                packageNameProvider,
                2
            )
        )
        component.f = eventStoreProvider
        val schedulingConfig = com.google.android.datatransport.runtime.scheduling.c(eventClock, 0)
        val workContext = component.b
        val workScheduler = com.google.android.datatransport.runtime.scheduling.d(
            workContext,
            eventStoreProvider,
            schedulingConfig,
            uptimeClock,
            0
        )
        val executorProvider = component.a
        val backendProvider = component.c
        val scheduler = com.google.android.datatransport.runtime.u(
            executorProvider,
            backendProvider,
            workScheduler,
            eventStoreProvider,
            eventStoreProvider,
            1
        )
        val uploader = com.google.android.datatransport.runtime.scheduling.jobscheduling.i(
            workContext,
            backendProvider,
            eventStoreProvider,
            workScheduler,
            executorProvider,
            eventStoreProvider,
            eventStoreProvider
        )
        val workInitializer = com.google.android.datatransport.runtime.scheduling.d(
            executorProvider,
            eventStoreProvider,
            workScheduler,
            eventStoreProvider,
            1
        )
        component.g = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            com.google.android.datatransport.runtime.u(
                eventClock,
                uptimeClock,
                scheduler,
                uploader,
                workInitializer,
                0
            )
        )
        return component
    }

    // Returns true only when the navigation view's e is non-null and its b(item) returns false; a
    // null e gives false.
    override fun f(
        menu: androidx.appcompat.view.menu.o,
        item: MenuItem
    ): Boolean {
        val navigationView = target as com.google.android.material.navigation.m
        return navigationView.e != null && !navigationView.e.b(item)

    }

    // Does nothing for any kind.
    override fun l(menu: androidx.appcompat.view.menu.o) {

    }

    override fun w() {

    }

    // The three cache-key callbacks do nothing, whatever the kind.
    override fun e(key: com.facebook.cache.common.e) {
    }

    override fun j(key: com.facebook.cache.common.e) {
    }

    override fun p(key: com.facebook.cache.common.e) {
    }


    // Delegates the frame lookup to a.l on the target and returns its result, which may be null.
    override fun h(frameNumber: Int): CloseableReference<*>? {
        return (target as com.facebook.fresco.animation.bitmap.wrapper.a_2).a.l(frameNumber)
    }

}
