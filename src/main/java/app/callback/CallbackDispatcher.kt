/*
 * Adapts a single object to many callback and transport interfaces: it stores an untyped target
 * and an integer type, and each method casts target to the class it expects, so a mismatched
 * target throws ClassCastException. String responses arrive through n(), which hands every type to
 * handleResponse; that method parses the JSON for types 24, 19, 18 and 10 and treats any other
 * type as a holiday list. Errors arrive through t(), which picks the screen to update by type. The
 * remaining methods forward action bar, menu, font, task-completion and smart-card calls to the
 * target, and transmit() re-sends card commands when the status word asks for it.
 */
package app.callback

import smartcard.reader.core.exception.CardException
import smartcard.reader.core.status.StatusWord
import smartcard.reader.core.transport.CardTransport
import smartcard.reader.core.util.ResponseUtils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.m0
import androidx.appcompat.app.w0
import androidx.appcompat.view.menu.m
import androidx.appcompat.view.menu.o
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.k
import androidx.appcompat.widget.v3
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.volley.Request
import com.android.volley.q
import com.android.volley.r
import com.android.volley.s
import com.android.volley.v
import com.cambotutorial.sovary.qrscanner.login.LoginOtpActivity
import com.cambotutorial.sovary.qrscanner.login.LoginWithABHAAddress
import com.cambotutorial.sovary.qrscanner.mobile.SelectAbhaAddressActivity
import com.cambotutorial.sovary.qrscanner.profile.EditAbhaProfileActivity
import com.cambotutorial.sovary.qrscanner.profile.ProfileActivity
import com.cambotutorial.sovary.qrscanner.registration.VarificationActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity
import com.cambotutorial.sovary.qrscanner.share.ResultActivity
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter
import com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity
import com.lanrano.aiimsgeneric.TokenUpdateErrorListener
import com.lanrano.aiimsgeneric.TokenUpdateListener
import com.lanrano.aiimsgeneric.LabReports.LabReportFragment
import com.lanrano.aiimsgeneric.LabReports.LabReportDetailActivity
import com.lanrano.aiimsgeneric.LabReports.LabReportDateComparator
import com.lanrano.aiimsgeneric.LabReports.Trends.TrendsFragment
import com.lanrano.aiimsgeneric.model.StringTriple
import com.lanrano.aiimsgeneric.OPDEnquiry.Enquiry
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity
import com.example.aiims_rx_creation.util.AppConstants
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared callback; `type` selects which target and behaviour apply.
class CallbackDispatcher(@JvmField val target: Any, @JvmField val type: Int) :
    CardTransport, androidx.appcompat.app.d, m,
    androidx.profileinstaller.d, r, q,
    OnCompleteListener<Any> {

    // Default constructor (type 8)
    constructor() : this(bolts.f(), 8)

    // Handler-backed executor (type 9)
    constructor(handler: Handler) : this(com.android.volley.f(handler), 9)

    // type 6
    constructor(ignored: Int) : this(
        if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.d() else androidx.emoji2.text.c(),
        6)

    // type 4
    constructor(delegate: com.facebook.imagepipeline.nativecode.b) : this(delegate, 4)

    // type 5
    constructor(delegate: ClipData, flags: Int) : this(
        if (Build.VERSION.SDK_INT >= 31) androidx.core.view.d(delegate, flags) else androidx.core.view.f(delegate, flags),
        5)

    /**
     * Returns the wrapped transport's ATR unchanged; target must implement CardTransport.
     */
    override fun getAtr(): ByteArray {
        return (target as CardTransport).getAtr()
    }

    /**
     * Reads the provider's authority and package name, gets that package's signatures through the
     * target, and converts each signature to a byte array. It then builds the result from the
     * authority, the package, the query string and a one-element list that holds those byte
     * arrays.
     */
    fun buildFontRequest(info: ProviderInfo, packageManager: PackageManager): androidx.core.provider.d {
        val authority = info.authority
        val packageName = info.packageName
        // The !! throws NullPointerException when v() returns null, so a package whose signatures
        // cannot be read stops here.
        val signatures = (target as com.google.android.gms.iid.b).v(packageManager, packageName)
        val signatureList = ArrayList<ByteArray>()
        for (signature in signatures!!) {
            signatureList.add(signature.toByteArray())
        }
        // All signatures go into one inner list, so the outer list always has exactly one entry,
        // however many signatures there are.
        val queries = Collections.singletonList(signatureList)
        return androidx.core.provider.d(authority, packageName, "emojicompat-emoji-font", queries)
    }

    /**
     * Calls C() before reading o. It returns false when o is still null, and otherwise tests bit
     * value 4 of d(). For example, d() returning 6 gives 6 and 4 = 4, so true; returning 2 gives
     * 0, so false.
     */
    override fun c(): Boolean {
        val delegate = target as m0
        delegate.C()
        val actionBar = delegate.o
        return actionBar != null && (actionBar.d() and 4) != 0
    }

    /**
     * Sets the drawable and then the content description on o after calling C(); when o is null,
     * both settings are skipped without an error.
     */
    override fun d(drawable: androidx.appcompat.graphics.drawable.d, contentDescRes: Int) {
        val delegate = target as m0
        delegate.C()
        val actionBar = delegate.o
        if (actionBar != null) {
            actionBar.t(drawable)
            actionBar.s(contentDescRes)
        }
    }

    // Handles a string response according to type
    fun handleResponse(response: String?) {
        // Each type maps to one screen class. Any type without its own branch falls into the
        // holiday-list branch, which casts target to AppointmentRescheduleActivity.
        when (type) {
            // Progress is hidden before any parsing, so it stays hidden whether the body is
            // missing, malformed, empty or valid.
            24 -> {
                (target as LabReportFragment).progressView.visibility = View.GONE
                val delegate = target as LabReportFragment

                val jsonArray: JSONArray
                try {
                    // A null or empty body counts as "no reports" and is never parsed.
                    if (response.isNullOrEmpty()) {
                        delegate.showNoReports()
                        return
                    }
                    jsonArray = JSONArray(response)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    delegate.showNoReports()
                    return
                }

                val reportList = delegate.reportList
                try {
                    // The shared list is cleared before new entries go in, so reports from an
                    // earlier call never mix with this response.
                    reportList.clear()

                    if (jsonArray.length() == 0) {
                        delegate.showNoReports()
                        return
                    }

                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i)
                        // The unread values are still fetched with getString, so each of these ten
                        // keys must exist; a missing key throws JSONException and the catch below
                        // shows no reports.
                        obj.getString("Rno")
                        val rd = obj.getString("RD")
                        obj.getString("LN")
                        val ru = obj.getString("RU")
                        obj.getString("TN")
                        obj.getString("SN")
                        obj.getString("Rdo")
                        obj.getString("RHC")
                        val tc = obj.getString("TC")
                        obj.getString("CHc")
                        reportList.add(StringTriple(rd, ru, tc))
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        // The list is re-sorted after every addition using a yyyy-MM-dd formatter,
                        // so the order after the final pass is the one shown.
                        Collections.sort(reportList, LabReportDateComparator(0, delegate, simpleDateFormat))
                    }

                    // The loop always adds an entry, so this is non-empty whenever the array had
                    // at least one element.
                    if (reportList.isNotEmpty()) {
                        delegate.showReports()
                    } else {
                        delegate.showNoReports()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    delegate.showNoReports()
                }
            }

            19 -> {
                try {
                    // The success body must contain an object "identifier" with a string "name";
                    // anything else goes to the error handling in the catch.
                    val jsonObject = JSONObject(response)
                    val identifierArray = jsonObject.getJSONObject("identifier")
                    val hospitalName = identifierArray.getString("name")
                    // apply() stores the name under "hospitalName" in the default preferences
                    // without blocking, before the views are filled.
                    PreferenceManager.getDefaultSharedPreferences((target as ResultActivity).baseContext)
                        .edit().putString("hospitalName", hospitalName).apply()

                    (target as ResultActivity).hospitalNameView.text = hospitalName
                    (target as ResultActivity).consentTextView.text = "You consent to the above information to be shared with $hospitalName. They can use this information for your registration and linking your health records"

                    (target as ResultActivity).progressView.visibility = View.GONE
                    (target as ResultActivity).contentView.visibility = View.VISIBLE
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (target as ResultActivity).progressView.visibility = View.GONE
                    // Reparses the same body as an error envelope. Only when isSuccess is 0 and
                    // Error.details is non-empty is the first detail's message shown; otherwise no
                    // toast appears, and the content view stays as it was.
                    try {
                        val errorJsonObject = JSONObject(response)
                        val successcodes = errorJsonObject.getInt("isSuccess")
                        if (successcodes == 0) {
                            val errorObject = errorJsonObject.getJSONObject("Error")
                            val detailsArray = errorObject.getJSONArray("details")
                            if (detailsArray.length() > 0) {
                                val msg = detailsArray.getJSONObject(0).getString("message")
                                Toast.makeText(target as ResultActivity, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (hospE: JSONException) {
                        Toast.makeText(target as ResultActivity, "Unable to get Hospital Name", Toast.LENGTH_SHORT).show()
                        hospE.printStackTrace()
                    }
                }
            }

            18 -> {
                try {
                    val jsonArray = JSONArray(response)
                    // The parsed array goes to the activity's static handler. A body that is not a
                    // JSON array shows the retry toast instead.
                    CreatePhrAddressActivity.onPhrAddressesLoaded(target as CreatePhrAddressActivity, jsonArray)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(target as CreatePhrAddressActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
                }
            }

            // The progress dialog is dismissed before parsing, so it closes on success, on an
            // empty address list and on errors alike.
            10 -> {
                (target as LoginOtpActivity).progressDialog.dismiss()
                try {
                    // Requires transactionId, mobileEmail and mappedPhrAddress. mobileEmail is
                    // read only to enforce that it exists: if any of the three is missing, the
                    // error path runs.
                    val jsonObject = JSONObject(response)
                    val transactionId = jsonObject.getString("transactionId")
                    jsonObject.getString("mobileEmail")
                    val mappedAddressList = jsonObject.getJSONArray("mappedPhrAddress")
                    // Moves to address selection only when at least one address is mapped; an
                    // empty array shows "ABHA Profile not found" and stays on this screen.
                    if (mappedAddressList.length() > 0) {
                        val intent = Intent(target as LoginOtpActivity, SelectAbhaAddressActivity::class.java)
                        intent.putExtra("txnId", transactionId)
                        intent.putExtra("loginMethod", "MOBILE")
                        // The array is passed as its JSON text, so the next screen must parse it
                        // again.
                        intent.putExtra("mappedPhrAddress", mappedAddressList.toString())
                        intent.putExtra("authMethod", (target as LoginOtpActivity).intent.getStringExtra("authMethod"))

                        // Retrieve extras from the original intent of the activity
                        val abdmlinkConfirm = (target as LoginOtpActivity).intent.getStringExtra("abdmlinkConfirm")
                        val mobileno = (target as LoginOtpActivity).intent.getStringExtra("mobileno")
                        val crno = (target as LoginOtpActivity).intent.getStringExtra("crno")
                        val abdmlinkHosCode = (target as LoginOtpActivity).intent.getStringExtra("abdmlinkHosCode")
                        val abhaLinkingStatus = (target as LoginOtpActivity).intent.getStringExtra("abhaLinkingStatus")
                        val patdetailurl = (target as LoginOtpActivity).intent.getStringExtra("patdetailurl")
                        val fname = (target as LoginOtpActivity).intent.getStringExtra("Fname")
                        val lname = (target as LoginOtpActivity).intent.getStringExtra("Lname")
                        val address = (target as LoginOtpActivity).intent.getStringExtra("Address")
                        val genderCode = (target as LoginOtpActivity).intent.getStringExtra("GenderCode")

                        // The linking flag defaults to false. Absent string extras are read as
                        // null and forwarded as null, so the next screen sees the same keys either
                        // way.
                        intent.putExtra("intentForLinking", (target as LoginOtpActivity).intent.getBooleanExtra("intentForLinking", false))
                        intent.putExtra("mobileno",mobileno)
                        intent.putExtra("crno",crno)
                        intent.putExtra("abdmlinkConfirm", abdmlinkConfirm)
                        intent.putExtra("abdmlinkHosCode", abdmlinkHosCode)
                        intent.putExtra("abhaLinkingStatus", abhaLinkingStatus)
                        intent.putExtra("patdetailurl", patdetailurl)
                        intent.putExtra("Fname", fname)
                        intent.putExtra("Lname", lname)
                        intent.putExtra("Address", address)
                        intent.putExtra("GenderCode", genderCode)


                        (target as LoginOtpActivity).finish()
                        (target as LoginOtpActivity).startActivity(intent)
                    } else {
                        // An empty mapping keeps the user on this activity; nothing is finished or
                        // started.
                        Toast.makeText(target as LoginOtpActivity, "ABHA Profile not found", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    try {
                        // Uses the same error-envelope fallback as type 19: only the first detail
                        // message is shown. A body that is not even that shape shows the generic
                        // retry toast.
                        val errorJsonObject = JSONObject(response)
                        val successcodes = errorJsonObject.getInt("isSuccess")
                        if (successcodes == 0) {
                            val errorObject = errorJsonObject.getJSONObject("Error")
                            val detailsArray = errorObject.getJSONArray("details")
                            if (detailsArray.length() > 0) {
                                val msg = detailsArray.getJSONObject(0).getString("message")
                                Toast.makeText(target as LoginOtpActivity, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e2: JSONException) {
                        Toast.makeText(target as LoginOtpActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show()
                        e2.printStackTrace()
                    }
                }
            }

            else -> {
                try {
                    val jsonObject = JSONObject(response)
                    val status = jsonObject.getString("status")
                    // holiday_list is read before status is checked, so it must exist even when
                    // status is not "1"; if it is missing, the catch runs.
                    val holidayList = jsonObject.getJSONArray("holiday_list")
                    // The status "1" matches ignoring case. Any other value shows the toast and
                    // finishes the activity.
                    if (status.equals("1", ignoreCase = true)) {
                        for (i in 0 until holidayList.length()) {
                            val c = holidayList.getJSONObject(i)
                            val newScheduleDate = c.getString("VARHOLIDAYDATE")
                            // Each VARHOLIDAYDATE must match "yyyy-MM-dd hh:mm:ss" in Locale.US.
                            // One unparseable entry sends control to the catch, which finishes the
                            // activity even if earlier dates were already added.
                            val sdf1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US)
                            val date = sdf1.parse(newScheduleDate)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            (target as AppointmentRescheduleActivity).holidayCalendars.add(calendar)
                            // Each holiday is stored twice: as a Calendar and as "dd-MMM-yyyy"
                            // text. Both lists are appended to without being cleared first.
                            val sdf3: SimpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                            (target as AppointmentRescheduleActivity).holidayDates.add(sdf3.format(date))
                        }
                        // The static callback runs only after every date has been added to both
                        // lists.
                        AppointmentRescheduleActivity.onHolidaysLoaded(target as AppointmentRescheduleActivity)
                    } else {
                        Toast.makeText(target as AppointmentRescheduleActivity, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show()
                        (target as AppointmentRescheduleActivity).finish()
                    }
                } catch (e: Exception) {
                    // Catches any Exception, including JSONException and ParseException, and
                    // handles it the same way as a status other than "1".
                    Toast.makeText(target as AppointmentRescheduleActivity, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show()
                    (target as AppointmentRescheduleActivity).finish()
                    e.printStackTrace()
                }
            }
        }
    }

    override fun f(menu: o, item: MenuItem): Boolean {
        val actionMenuView = target as ActionMenuView
        var handled = false
        if (actionMenuView.A != null) {
            val toolbar = (actionMenuView.A as com.google.mlkit.common.sdkinternal.b).b_2 as Toolbar
            if (!toolbar.G.a(item)) {
                val callback: v3? = toolbar.I
                if (callback == null
                    || !((callback as com.google.mlkit.vision.common.internal.b).target as w0).b_2.onMenuItemSelected(0, item)) {
                    return handled
                }
            }
            handled = true
        }
        return handled
    }

    override fun g() {
    }

    /**
     * Forwards the code and data to the shared handler first, then sets the same code on the
     * receiver.
     */
    override fun h(resultCode: Int, resultData: Any?) {
        androidx.profileinstaller.e.b_2.h(resultCode, resultData)
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Supplies the context that j() uses to resolve theme attributes.
     */
    override fun i(): Context {
        return (target as m0).z()
    }

    /**
     * Resolves the theme's homeAsUpIndicator from the context returned by i().
     */
    override fun j(): Drawable? {
        val context = i()
        val outAttrs = intArrayOf(androidx.appcompat.a_2.homeAsUpIndicator)
        val a = androidx.appcompat.app.f(context, context.obtainStyledAttributes(null, outAttrs))
        // Index 0 matches the single attribute in outAttrs. T() is called on the wrapper only
        // after the drawable has been read.
        val result = a.y(0)
        a.T()
        return result
    }

    /**
     * Like d() but sets only the content description, and skips it when o is null after C().
     */
    override fun k(contentDescRes: Int) {
        val delegate = target as m0
        delegate.C()
        val actionBar = delegate.o
        if (actionBar != null) {
            actionBar.s(contentDescRes)
        }
    }

    /**
     * Forwards the menu only when v is set; otherwise the call does nothing.
     */
    override fun l(menu: o) {
        val actionMenuView = target as ActionMenuView
        if (actionMenuView.v != null) {
            actionMenuView.v!!.l(menu)
        }
    }

    /**
     * target must be an Executor. The delivery task is queued on it only after the request has
     * been flagged and marked.
     */
    fun postResponse(request: com.android.volley.o, response: s, runnable: k) {
        // The flag is set while holding the request's own lock object e, so other code that
        // synchronizes on e sees a consistent value.
        synchronized(request.e) {
            request.j = true
        }
        // The "post-response" marker is recorded on the calling thread, before the response is
        // handed to the executor.
        request.a("post-response")
        (target as Executor).execute(androidx.core.provider.a_2(request, response, runnable, 5, 0))
    }

    /**
     * Every branch makes the same call, so the real choice by type happens inside handleResponse.
     */
    override fun n(response: Any?) {
        when (type) {
            10 -> handleResponse(response as String?)
            18 -> handleResponse(response as String?)
            19 -> handleResponse(response as String?)
            24 -> handleResponse(response as String?)
            else -> handleResponse(response as String?)
        }
    }

    /**
     * Completes the target task with an error exactly once. All work happens under the lock a, so
     * concurrent completions are serialized.
     */
    fun setError(e: Exception) {
        val task = target as bolts.f
        synchronized(task.a) {
            // A task that is already complete rejects the call: a second setError, or an error
            // after a result, throws IllegalStateException.
            if (task.b) {
                throw IllegalStateException("Cannot set the error on a completed task.")
            }
            task.b = true
            task.e = e
            (task.a as java.lang.Object).notifyAll()
            // notifyAll wakes threads waiting on the lock before e() is called, still inside the
            // synchronized block.
            task.e()
        }
    }

    /**
     * Failed tasks are ignored without any message. On success, the token is sent in a POST to
     * AppConstants.tokenUpdateUrl, with one listener for the reply and one for errors.
     */
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // The task result must be a String; any other type throws ClassCastException here.
            val FCM_token = task.result as String
            val delegate = target as DoctorDrawerHomeActivity
            val dBDoctorAppHandler = com.atom.atompaynetzsdk.e(delegate, Request.Method.POST, AppConstants.tokenUpdateUrl,
                TokenUpdateListener(delegate, FCM_token, 0), TokenUpdateErrorListener(delegate, 1), 6)
            // The request is built with the activity as context and then passed to the handler
            // returned for that same activity.
            com.google.firebase.b.b(delegate).a(dBDoctorAppHandler)
        }
    }

    /**
     * g() returns false when the task already has an outcome, and that is turned into
     * IllegalStateException. A result can therefore be set only once.
     */
    fun setTaskResult(result: Any?) {
        if (!(target as bolts.f).g(result)) {
            throw IllegalStateException("Cannot set the result of a completed task.")
        }
    }

    /**
     * Each type clears its own progress indicator or shows a toast. Any type not listed here is
     * treated as TariffActivity, which only hides its progress view.
     */
    override fun t(error: v) {
        when (type) {
            11 -> {
                error.printStackTrace()
                (target as LoginWithABHAAddress).progressDialog.dismiss()
                Toast.makeText(target as LoginWithABHAAddress, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
            12 -> {
                (target as SelectAbhaAddressActivity).progressDialog.dismiss()
                error.printStackTrace()
                Toast.makeText(target as SelectAbhaAddressActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            13 -> {
                (target as EditAbhaProfileActivity).progressDialog.dismiss()
                Toast.makeText(target as EditAbhaProfileActivity, "SomeThing went wrong Please Try again", Toast.LENGTH_SHORT).show()
                error.printStackTrace()
            }
            14 -> {
                (target as ProfileActivity).progressView.visibility = View.GONE
                Toast.makeText(target as ProfileActivity, "Unable to get Qr Code. Please reload", Toast.LENGTH_SHORT).show()
                ProfileActivity.onQrCodeLoadFailed(target as ProfileActivity)
                error.printStackTrace()
            }
            15 -> {
                (target as VarificationActivity).progressDialog.dismiss()
                error.printStackTrace()
            }
            16 -> {
                (target as AbhaRegistrationActivity).progressDialog.dismiss()
                error.printStackTrace()
                Toast.makeText(target as AbhaRegistrationActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            17 -> {
                error.printStackTrace()
                Toast.makeText(target as VerifyOtpWithMobileNO, "Something went wrong Please try Again", Toast.LENGTH_SHORT).show()
            }
            // Only the progress view is hidden; no message is shown and the error is not printed.
            27 -> (target as Enquiry).progressView.visibility = View.GONE
            20 -> error.printStackTrace()
            // Both buttons are enabled again after the failure, so the user can retry the status
            // update.
            21 -> {
                (target as com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity).progressBar.visibility = View.GONE
                (target as com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity).primaryButton.isEnabled = true
                (target as com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity).secondaryButton.isEnabled = true
                Toast.makeText(target as com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity, "Unable to update status.Try again after sometime.", Toast.LENGTH_SHORT).show()
            }
            // The adapter has no progress view to reset; only a toast is shown, using the
            // adapter's context.
            22 -> {
                val ctx = (target as DoctorDeskAdapter).context
                Toast.makeText(ctx, "Unable to update status.Try again after sometime.", Toast.LENGTH_SHORT).show()
            }
            25 -> {
                (target as LabReportDetailActivity).progressView.visibility = View.GONE
                error.message
            }
            26 -> {
                // The error is passed on only while the fragment is attached; a detached fragment
                // drops it.
                if ((target as TrendsFragment).activity != null) {
                    kotlin.jvm.internal.i.l((target as TrendsFragment).activity, error)
                }
            }
            else -> (target as TariffActivity).progressView.visibility = View.GONE
        }
    }

    // 6C: repeat the command with the length from the status word; 61: request the pending bytes
    @Throws(CardException::class)
    override fun transmit(bytes: ByteArray): ByteArray {
        var response = (target as CardTransport).transmit(bytes)
        if (ResponseUtils.hasStatus(response, StatusWord.SW_6C)) {
            // The caller's array is changed in place. Example: a reply ending 6C 20 sets the
            // command's last byte to 0x20 and sends it again. The second reply is returned without
            // checking its status.
            bytes[bytes.size - 1] = response[response.size - 1]
            response = (target as CardTransport).transmit(bytes)
        } else if (ResponseUtils.hasStatus(response, StatusWord.SW_61)) {
            // On status 61 the last byte of the response becomes the last byte of the follow-up
            // GET RESPONSE (C0) command. Only one follow-up is sent, and whatever it returns is
            // passed back unchecked.
            response = (target as CardTransport).transmit(byteArrayOf(0, 0xC0.toByte(), 0, 0, (0x0 + response[response.size - 1].toInt().toByte()).toByte()))
        }
        // When neither status matches, the first reply is returned as is.
        return response
    }
}
