/*
 * Holds one target object and a kind code, and routes calls from several callback and provider
 * interfaces to that target. Volley success bodies arrive at onResponse, which passes them to e().
 * There kind picks the screen that the JSON is parsed into and navigated from. Volley failures go
 * to onErrorResponse, which uses the same code to pick the screen to reset. The ByteBuffer form
 * reads big-endian unsigned 32-bit values with f() and skips bytes with g(), and each read moves
 * the buffer's shared position. The other interface methods treat target as a keyframe list, a
 * WebView provider boundary object or a CoordinatorLayout.
 */
package com.google.mlkit.vision.common.internal

import android.app.FragmentTransaction
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.widget.OverScroller
import android.widget.Toast

import androidx.appcompat.widget.v1
import androidx.appcompat.widget.v3
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.d1
import androidx.core.view.e0
import androidx.core.view.h0
import androidx.core.view.j2
import androidx.core.view.l2
import androidx.core.view.y
import androidx.webkit.internal.WebViewProviderFactory

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.h
import com.airbnb.lottie.animation.keyframe.l
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.value.Keyframe
import com.android.volley.Response
import com.android.volley.VolleyError
import com.cambotutorial.sovary.qrscanner.ResponseScreenActivity
import com.cambotutorial.sovary.qrscanner.link.LinkABHANumberActivity
import com.cambotutorial.sovary.qrscanner.link.LinkOtpActivity
import com.cambotutorial.sovary.qrscanner.mobile.LoginWithMobile
import com.cambotutorial.sovary.qrscanner.profile.AbhaCardActivity
import com.cambotutorial.sovary.qrscanner.profile.ProfileActivity
import com.cambotutorial.sovary.qrscanner.registration.CreateAbhaActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.ResponseAbhaAddressCreationActivity
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile
import com.cambotutorial.sovary.qrscanner.model.AddressDetails
import com.lanrano.aiimsgeneric.ABDMHealthId.CreateHealthID
import com.lanrano.aiimsgeneric.ABDMHealthId.HealthIdEntry
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity
import com.lanrano.aiimsgeneric.LoginMainScreenActivity
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity
import com.lanrano.aiimsgeneric.LabReports.LabReportFragment
import com.lanrano.aiimsgeneric.LabReports.Trends.TrendsFragment
import com.lanrano.aiimsgeneric.fragments.EmptyRecordFragment
import com.karumi.dexter.R

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap

import kotlin.jvm.internal.i

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import shared.core.util.checks.ElementChecks

/**
 * One object serves several unrelated interfaces. Each method casts target to the type it expects, so
 * an instance must only be used through the interface that matches what it was built with. A
 * mismatch fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class b : v1, v3, y, WebViewProviderFactory, AnimatableValue<Any?, Any?>, Response.Listener<Any?>, Response.ErrorListener {
    // Selects which behaviour applies to the wrapped object
    @JvmField
    val kind: Int

    /**
     * Set once by the constructor and never replaced. Its runtime type follows kind: 6 holds an h0
     * or e0 controller, 7 an OverScroller, 8 a ByteBuffer, and 11 to 28 the screen that e() or
     * onErrorResponse() acts on.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // kind picks the branch of e() and onErrorResponse(), and target must be the screen
        // that branch casts to. Any value without its own branch is treated as a LabReportFragment
        // in e() and as a QMSSlipActivity in onErrorResponse().
        this.kind = kind
        this.target = target
    }

    /**
     * Sets kind 0 and an empty HashMap as target. If the set has any element, the first one is
     * passed to ElementChecks.reject and then a NullPointerException is thrown, so only an empty
     * set produces an instance.
     */
    constructor(set: Set<*>) {
        kind = 0
        target = HashMap<Any?, Any?>()
        val it = set.iterator()
        if (it.hasNext()) {
            ElementChecks.reject(it.next())
            throw NullPointerException()
        }
    }

    constructor(view: View) {
        kind = 6
        // On API 30 and above the view goes into an h0 whose c field is set to the view; on lower
        // levels an e0 is built from the view instead.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = h0(view)
            controller.c = view
            target = controller
        } else {
            target = e0(view)
        }
    }

    constructor(context: Context) {
        kind = 7
        target = OverScroller(context)
    }

    /**
     * Uses the same kind 6 as the View constructor, but the h0 is built with null and the given
     * controller is stored in its d field.
     */
    constructor(windowInsetsController: WindowInsetsController) {
        kind = 6
        val controller = h0(null)
        controller.d = windowInsetsController
        target = controller
    }

    constructor(buffer: ByteBuffer) {
        kind = 8
        target = buffer
        // order() changes the passed buffer itself, so the caller's buffer also reads big-endian
        // afterwards. With this order, f() takes the first byte as the most significant.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    override fun getSupportedFeatures(): Array<String> {
        val obj = this.target
        // target must implement WebViewProviderFactoryBoundaryInterface, and the feature array is
        // returned straight from it.
        return (obj as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun createAnimation(): BaseKeyframeAnimation<Any?, Any?> {
        // Only the first keyframe decides the branch, and an empty list throws
        // IndexOutOfBoundsException. A static first keyframe leads to h(1, list); otherwise the
        // list goes to l.
        if (((this.target as List<*>)[0] as Keyframe<*>).isStatic()) {
            return h(1, this.target as List<Keyframe<Any?>>) as BaseKeyframeAnimation<Any?, Any?>
        }
        return l(this.target as List<Keyframe<Any?>>) as BaseKeyframeAnimation<Any?, Any?>
    }

    override fun getKeyframes(): List<Keyframe<Any?>> {
        // Returns the list object held in target itself, so changes made through the result are
        // seen by createAnimation and isStatic.
        return this.target as List<Keyframe<Any?>>
    }

    override fun isStatic(): Boolean {
        val list = this.target as List<*>

        // True only for exactly one keyframe that is itself static. For example, two static
        // keyframes give false here, even though createAnimation would take its h branch for them.
        if (list.size != 1 || !(list[0] as Keyframe<*>).isStatic()) {
            return false
        }
        return true
    }

    /**
     * result is the response body, passed in by onResponse. Each branch casts target to its own
     * screen and catches only the exceptions shown.
     */
    fun e(result: String?) {
        when (kind) {
            // The progress dialog is dismissed before any parsing, so it closes on the success
            // path and on every failure path.
            12 -> {
                (target as LinkOtpActivity).progressDialog.dismiss()
                try {
                    val json = JSONObject(result)
                    // getBoolean throws JSONException when "success" is missing or not a boolean,
                    // and control then moves to the error-shape parse in the catch.
                    val success: Boolean = json.getBoolean("success")
                    val abhaNumber = (target as LinkOtpActivity).getIntent().getStringExtra("abhaNumber")
                    val abhaAddress = (target as LinkOtpActivity).getIntent().getStringExtra("abhaAddress")

                    val intent = Intent(target as LinkOtpActivity, ResponseScreenActivity::class.java)
                    intent.putExtra("abhaNumber", abhaNumber)
                    intent.putExtra("abhaAddress", abhaAddress)
                    intent.putExtra("linkWithAbha", true)
                    // "status" carries the parsed flag. Both ABHA values are copied from the
                    // incoming intent and are null if that intent lacks them.
                    intent.putExtra("status", success)
                    (target as LinkOtpActivity).finish()
                    (target as LinkOtpActivity).startActivity(intent)

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // The body is parsed again as an error object of the form
                    // {"isSuccess":0,"Error":{"details":[{"message":"..."}]}}, and only the first
                    // detail's message is shown. A nonzero isSuccess or an empty details array
                    // shows nothing. A body that is not JSON at all fails again and shows the
                    // generic toast.
                    try {
                        val jsonObject = JSONObject(result)
                        val isSuccess = jsonObject.getInt("isSuccess")
                        if (isSuccess == 0) {

                            val error = jsonObject.getJSONObject("Error")

                            val array_details = error.getJSONArray("details")

                            if (array_details.length() > 0) {

                                val jsonObject1_details = array_details.getJSONObject(0)
                                val message = jsonObject1_details.getString("message")
                                Toast.makeText(target as LinkOtpActivity, message, Toast.LENGTH_SHORT).show()
                            }

                        }
                    } catch (ex: JSONException) {
                        Toast.makeText(target as LinkOtpActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show()
                        ex.printStackTrace()
                    }
                }
            }
            19 -> {
                (target as CreatePhrAddressActivity).progressDialog.dismiss()
                System.out.println("createPhrAddress" + result.toString())
                try {
                    val json = JSONObject(result)
                    // The key is read with the exact spelling "phrAdress". If it is missing, the
                    // code skips navigation and shows the generic toast instead.
                    val phrAddress = json.getString("phrAdress")

                    val intent = Intent(target as CreatePhrAddressActivity, ResponseAbhaAddressCreationActivity::class.java)
                    intent.putExtra("phrAdress", phrAddress)

                    // Both Serializable extras are forwarded unchanged. The nullable casts let
                    // absent extras pass through as null.
                    val profile = (target as CreatePhrAddressActivity).getIntent().getSerializableExtra("ABHA_PROFILE") as AbhaProfile?
                    val details = (target as CreatePhrAddressActivity).getIntent().getSerializableExtra("ADDRESS_DETAILS") as AddressDetails?
                    intent.putExtra("ADDRESS_DETAILS", details)
                    intent.putExtra("ABHA_PROFILE", profile)
                    val abdmlinkConfirm = (target as CreatePhrAddressActivity).getIntent().getStringExtra("abdmlinkConfirm")
                    val mobileno = (target as CreatePhrAddressActivity).getIntent().getStringExtra("mobileno")
                    val crno = (target as CreatePhrAddressActivity).getIntent().getStringExtra("crno")
                    val abdmlinkHosCode = (target as CreatePhrAddressActivity).getIntent().getStringExtra("abdmlinkHosCode")

                    val abhaLinkingStatus = (target as CreatePhrAddressActivity).getIntent().getStringExtra("abhaLinkingStatus")
                    val patdetailurl = (target as CreatePhrAddressActivity).getIntent().getStringExtra("patdetailurl")

                    val Fname = (target as CreatePhrAddressActivity).getIntent().getStringExtra("Fname")
                    val Lname = (target as CreatePhrAddressActivity).getIntent().getStringExtra("Lname")
                    val Address = (target as CreatePhrAddressActivity).getIntent().getStringExtra("Address")
                    val GenderCode = (target as CreatePhrAddressActivity).getIntent().getStringExtra("GenderCode")
                    // Defaults to false when the incoming intent has no such extra.
                    val intentForLinking: Boolean = (target as CreatePhrAddressActivity).getIntent().getBooleanExtra("intentForLinking", false)


                    intent.putExtra("intentForLinking", intentForLinking)
                    intent.putExtra("mobileno", mobileno)
                    intent.putExtra("crno", crno)
                    intent.putExtra("abdmlinkConfirm", abdmlinkConfirm)
                    intent.putExtra("abdmlinkHosCode", abdmlinkHosCode)


                    intent.putExtra("abhaLinkingStatus", abhaLinkingStatus)
                    intent.putExtra("patdetailurl", patdetailurl)

                    intent.putExtra("Fname", Fname)
                    intent.putExtra("Lname", Lname)
                    intent.putExtra("Address", Address)
                    intent.putExtra("GenderCode", GenderCode)
                    (target as CreatePhrAddressActivity).finish()
                    (target as CreatePhrAddressActivity).startActivity(intent)

                } catch (e: JSONException) {
                    Toast.makeText(target as CreatePhrAddressActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            20 -> {
                (target as VerifyOtpWithAbhaNumberActivity).progressDialog.dismiss()
                try {
                    val jsonObject = JSONObject(result)
                    (target as VerifyOtpWithAbhaNumberActivity).transactionId = jsonObject.getString("transactionId")
                    System.out.println("")

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Expects a JSON array of objects with NAME and ID, and appends one HealthIdEntry per
            // object to the screen's list. For example, [{"NAME":"A","ID":"1"},{"NAME":"B"}] adds
            // A, then get("ID") throws on the second object and the loop stops. An empty array
            // never touches target.
            21 -> {
                try {
                    val response = JSONArray(result)
                    for (i in 0 until response.length()) {
                        val hid = response.getJSONObject(i)
                        val entries = (target as CreateHealthID).healthIdEntries
                        val name = hid.get("NAME").toString()
                        val id = hid.get("ID").toString()
                        val entry = HealthIdEntry()
                        entry.name = name
                        entry.id = id
                        entries.add(entry)
                    }

                } catch (e: Exception) {
                    // entries parsed before a failure are kept
                }
            }
            else -> {
                // Expects an object with a "pat_details" array. An empty array replaces
                // R.id.container with an EmptyRecordFragment and shows "No record found".
                try {
                    val js = JSONObject(result)
                    val array = js.getJSONArray("pat_details")
                    if (array.length() == 0) {
                        val emptyRecordFragment = EmptyRecordFragment()
                        val transaction: FragmentTransaction = (target as LabReportFragment).getFragmentManager().beginTransaction()
                        transaction.replace(R.id.container, emptyRecordFragment)
                        transaction.commit()

                        Toast.makeText((target as LabReportFragment).getActivity(), "No record found", Toast.LENGTH_SHORT).show()

                    } else {

                        // Patients are handled in order, and each one overwrites the same two
                        // views, so the last non-NA patient's values stay on screen. An "NA" first
                        // name swaps in the empty fragment but the loop still continues. A missing
                        // key throws, which leads to the catch below.
                        for (i in 0 until array.length()) {
                            val patient = array.getJSONObject(i)

                            if (patient.getString("FIRSTNAME") != null && patient.getString("FIRSTNAME").equals("NA", ignoreCase = true)) {
                                val emptyRecordFragment = EmptyRecordFragment()
                                val transaction: FragmentTransaction = (target as LabReportFragment).getFragmentManager().beginTransaction()
                                transaction.replace(R.id.container, emptyRecordFragment)
                                transaction.commit()

                                Toast.makeText((target as LabReportFragment).getActivity(), "No record found", Toast.LENGTH_SHORT).show()
                            } else {

                                // The name view shows first name, age and gender. For example,
                                // "RAM", "30" and "M" give "RAM ( 30/M )".
                                val crno = patient.getString("CRNO")
                                val age = patient.getString("AGE")
                                val gender = patient.getString("GENDER")
                                val name = patient.getString("FIRSTNAME")

                                (target as LabReportFragment).crNoView.setText(crno)
                                (target as LabReportFragment).nameView.setText(name + " ( " + age + "/" + gender + " )")

                            }
                        }

                    }

                } catch (e: JSONException) {
                    // Any parse failure, including a missing "pat_details", is treated the same
                    // way as an empty list.
                    val emptyRecordFragment = EmptyRecordFragment()
                    val transaction: FragmentTransaction = (target as LabReportFragment).getFragmentManager().beginTransaction()
                    transaction.replace(R.id.container, emptyRecordFragment)
                    transaction.commit()

                    Toast.makeText((target as LabReportFragment).getActivity(), "No record found", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
        }
    }

    fun f(): Long {
        // getInt reads four bytes at the current position and advances it by four, or throws
        // BufferUnderflowException if fewer remain. The mask makes the value unsigned: bytes FF FF
        // FF FE give -2, which becomes 4294967294.
        return (this.target as ByteBuffer).getInt().toLong() and 4294967295L
    }

    fun g(i: Int) {
        // Moves the position by i bytes without reading; a negative i moves it back. A new
        // position outside zero to limit throws IllegalArgumentException.
        val obj = this.target
        (obj as Buffer).position((obj as ByteBuffer).position() + i)
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // The converter returned by the boundary factory is an untyped object, so
        // BoundaryInterfaceReflectionUtil wraps it in the typed
        // WebkitToCompatConverterBoundaryInterface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface::class.java, (this.target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter())
    }

    override fun onResponse(obj: Any?) {
        // The response must be a String or null; any other type fails here with ClassCastException
        // before e() runs.
        e(obj as String?)
    }

    override fun q(view: View, insets: l2): l2 {
        val coordinatorLayout = this.target as CoordinatorLayout
        // The update runs only when the insets differ from the stored ones, so identical repeated
        // insets cause no relayout.
        if (!Objects.equals(coordinatorLayout.m, insets)) {

            coordinatorLayout.m = insets
            // n is set to whether insets.d() is positive.
            val z = insets.d() > 0
            coordinatorLayout.n = z

            // Drawing is turned off only when n is false and there is no background.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null)

            val insetsImpl: j2 = insets.a
            if (!insetsImpl.m()) {
                val childCount = coordinatorLayout.getChildCount()
                for (i in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val weakHashMap: WeakHashMap<*, *> = d1.a
                    if (childAt.getFitsSystemWindows()
                            && (childAt.getLayoutParams() as androidx.coordinatorlayout.widget.e).a_3 != null && insetsImpl.m()) {
                        break
                    }
                }
            }
            // A layout pass is requested only after a change. The same insets object is returned
            // in every case.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    /**
     * Branches that show a toast dismiss their progress dialog first. Kinds 24 and 26 ignore the
     * error and change nothing.
     */
    override fun onErrorResponse(v2: VolleyError) {
        when (kind) {
            11 -> {
                (target as LinkABHANumberActivity).progressDialog.dismiss()
                v2.printStackTrace()
                Toast.makeText(target as LinkABHANumberActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            13 -> {
                (target as LoginWithMobile).progressDialog.dismiss()
                v2.printStackTrace()
                Toast.makeText(target as LoginWithMobile, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            14 -> {
                (target as AbhaCardActivity).progressDialog.dismiss()
                Toast.makeText(target as AbhaCardActivity, "Something went wrong Please try Again later", Toast.LENGTH_SHORT).show()
                v2.printStackTrace()

            }
            15 -> {
                (target as ProfileActivity).handleProfileError()
                (target as ProfileActivity).progressDialog.dismiss()
                v2.printStackTrace()
            }
            16 -> {
                (target as CreateAbhaActivity).progressDialog.dismiss()
                v2.printStackTrace()
                Toast.makeText(target as CreateAbhaActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            17 -> {
                (target as AbhaRegistrationActivity).progressDialog.dismiss()
                Toast.makeText(target as AbhaRegistrationActivity, "SomeThing went wrong Please Try again", Toast.LENGTH_SHORT).show()
                v2.printStackTrace()

            }
            18 -> {
                (target as VerifyOtpWithMobileNO).progressDialog.dismiss()
                v2.printStackTrace()
                Toast.makeText(target as VerifyOtpWithMobileNO, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }

            22 -> {
                (this.target as DoctorRequestListActivity).swipeRefreshLayout.setRefreshing(false)
                (this.target as DoctorRequestListActivity).progressBar.setVisibility(View.GONE)
                (this.target as DoctorRequestListActivity).listContainer.setVisibility(View.GONE)
                (this.target as DoctorRequestListActivity).errorLayout.setVisibility(View.VISIBLE)

                i.l(this.target as DoctorRequestListActivity, v2)
            }
            23 -> {
                (this.target as PrescriptionPreviewActivity).progressBar.setVisibility(View.GONE)
                (this.target as PrescriptionPreviewActivity).primaryButton.setEnabled(true)
                (this.target as PrescriptionPreviewActivity).secondaryButton.setEnabled(true)


                i.l(this.target as PrescriptionPreviewActivity, v2)
            }
            24 -> {
            }
            28 -> {
                (this.target as LoginMainScreenActivity).progressBar.setVisibility(View.GONE)
                i.l(this.target as LoginMainScreenActivity, v2)
                (this.target as LoginMainScreenActivity).progressLayout.setVisibility(View.GONE)
                (this.target as LoginMainScreenActivity).loginLayout.setVisibility(View.VISIBLE)
                (this.target as LoginMainScreenActivity).patientLoginButton.setEnabled(true)
                (this.target as LoginMainScreenActivity).patientLoginButton.setText("Login as Patient")
            }

            26 -> {
            }

            27 -> {
                // getActivity is null while the fragment is not attached, and in that case i.l is
                // skipped.
                if ((this.target as TrendsFragment).getActivity() != null)
                    i.l((this.target as TrendsFragment).getActivity(), v2)
            }

            else -> {
                (this.target as QMSSlipActivity).progressBar.setVisibility(View.GONE)
                i.l(this.target as QMSSlipActivity, v2)
            }
        }
    }


}
