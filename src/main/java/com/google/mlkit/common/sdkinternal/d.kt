/*
 * Collects many unrelated callbacks behind one class: the constructor fixes kind and target, and
 * each interface method casts target to the type it needs and then acts on it. kind is checked
 * only in the single-Int constructor, n(), w(), t() and onImageGenerated(). The network callbacks
 * parse JSON replies for the ABHA, profile, prescription, appointment and payment screens, hide
 * progress UI and start the next activity with the caller's intent extras copied across. Other
 * methods zoom and snap a uCrop image, schedule and cancel menu hover callbacks, load fonts by
 * closest weight and italic match, decode a QR bit matrix with one retry, write JSON and adjust
 * window insets. The only state is kind and target, both set once at construction; a kind 5
 * instance also keeps a map from native typeface handles to font families, which j() fills.
 */
package com.google.mlkit.common.sdkinternal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.m0
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.h2
import androidx.core.view.d1
import androidx.core.view.d2
import androidx.core.view.l2
import androidx.core.view.s
import androidx.core.view.x
import androidx.core.view.y
import androidx.fragment.app.Fragment
import androidx.fragment.app.q0
import com.android.volley.q
import com.android.volley.r
import com.android.volley.v
import com.cambotutorial.sovary.qrscanner.link.LinkABHANumberActivity
import com.cambotutorial.sovary.qrscanner.link.LinkOtpActivity
import com.cambotutorial.sovary.qrscanner.login.LoginOtpActivity
import com.cambotutorial.sovary.qrscanner.mobile.LoginWithMobile
import com.cambotutorial.sovary.qrscanner.model.AbhaProfile
import com.cambotutorial.sovary.qrscanner.model.AddressDetails
import com.cambotutorial.sovary.qrscanner.profile.AbhaCardActivity
import com.cambotutorial.sovary.qrscanner.profile.ProfileActivity
import com.cambotutorial.sovary.qrscanner.registration.CreateAbhaActivity
import com.cambotutorial.sovary.qrscanner.registration.VarificationActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.AbhaRegistrationActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.CreateProfile
import com.cambotutorial.sovary.qrscanner.registrationmobileno.ResponseAbhaAddressCreationActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.ShowAbhaAddressActivity
import com.cambotutorial.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity
import com.cambotutorial.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity
import com.cambotutorial.sovary.qrscanner.share.ResultActivity
import com.lanrano.aiimsbhubaneswar.R
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity
import com.lanrano.aiimsgeneric.LabReports.LabReportFragment
import com.lanrano.aiimsgeneric.LabReports.Trends.TrendsFragment
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity
import com.lanrano.aiimsgeneric.appointment.model.AppointmentSlot
import com.lanrano.aiimsgeneric.billing.TariffBilling
import com.lanrano.aiimsgeneric.ccavGateway.activity.ResponseRenderTask
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity
import com.google.android.gms.internal.mlkit_code_scanner.zzoz
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import com.google.zxing.qrcode.decoder.p
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.listeners.OnGVQuickPayListener
import com.payu.base.models.BaseApiLayer
import com.payu.base.models.ErrorResponse
import com.payu.base.models.ImageDetails
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.listeners.HandleBackPress
import com.payu.ui.model.models.FragmentModel
import com.payu.ui.model.utils.ImageViewUtils
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Writer
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One object serves many callback interfaces. kind picks the behaviour, and target must have the type
 * that kind's branch casts it to, or the call throws ClassCastException.
 */
open class d : y, h2, androidx.appcompat.view.menu.m, q, r, androidx.swiperefreshlayout.widget.j,
    com.google.android.play.core.appupdate.internal.c<Any>, Continuation<Any?, Any?>, ObjectConstructor<Any>,
    androidx.activity.result.b<Any?>, OnFetchImageListener, HandleBackPress, OnGVQuickPayListener,
    com.yalantis.ucrop.view.widget.a_2, com.yalantis.ucrop.callback.b {

    /** Selects which callback behaviour this shared instance performs. */
    @JvmField
    val kind: Int

    /** The object the callbacks act on. */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Stores both values as given. Nothing checks that target has the type that this kind's
        // callbacks will cast it to, so a mismatch shows up only later, as a ClassCastException
        // inside the callback.
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 6 and keeps the argument as target. None of the kind checks in n(), w(), t()
     * or onImageGenerated() names 6, so on those calls this instance takes their last branch.
     */
    constructor(viewModel: com.payu.otpassist.viewmodel.b) {
        kind = 6
        target = viewModel
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 holds an empty LinkedHashMap, kind 14 a formatter after a() has run, and any
        // other kind the object p() casts target to.
        if (kind != 13) {
            if (kind != 14) {
                target = com.facebook.fresco.animation.factory.a_2(com.google.zxing.common.reedsolomon.a_2.l, 7)
            } else {
                val formatter = lecho.lib.hellocharts.formatter.a_2()
                target = formatter
                formatter.a()
            }
        } else {
            target = LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Fixes kind at 5 and starts with an empty concurrent map. After each load whose native handle
     * can be read, j() adds an entry from that handle to its font family. A ConcurrentHashMap
     * accepts those writes from several threads without outside locking.
     */
    constructor() {
        kind = 5
        target = ConcurrentHashMap<Long, androidx.core.content.res.g>()
    }

    /**
     * Handles the reply to the mobile-login OTP request for a LoginWithMobile target. The dialog
     * is dismissed first, so it closes on every path. On success, transactionId and six values
     * from the current intent go to LoginOtpActivity, with loginMethod ABHA_MOBILE and authMethod
     * MOBILE_OTP fixed, and the current screen finishes. A JSONException, whether from a missing
     * transactionId or from text that isn't JSON, switches to the error path.
     */
    private fun x(response: String?) {
        (target as LoginWithMobile).progressDialog.dismiss()
        try {
            val txnId = JSONObject(response).getString("transactionId")
            val intent = Intent(target as LoginWithMobile, LoginOtpActivity::class.java)
            intent.putExtra("txnId", txnId)
            intent.putExtra("loginMethod", "ABHA_MOBILE")
            // Despite its name, this holds the string extra, which is copied under the same key; a
            // missing extra is forwarded as null.
            val intValue = (target as LoginWithMobile).getIntent().getStringExtra("abdmlinkConfirm")
            val mobileno = (target as LoginWithMobile).getIntent().getStringExtra("mobileno")
            val crno = (target as LoginWithMobile).getIntent().getStringExtra("crno")
            intent.putExtra("mobileno", mobileno)
            intent.putExtra("crno", crno)
            intent.putExtra("abdmlinkConfirm", intValue)
            intent.putExtra(
                "intentForLinking",
                (target as LoginWithMobile).getIntent().getBooleanExtra("intentForLinking", false)
            )
            intent.putExtra(
                "abdmlinkHosCode",
                (target as LoginWithMobile).getIntent().getStringExtra("abdmlinkHosCode")
            )
            intent.putExtra(
                "abhaLinkingStatus",
                (target as LoginWithMobile).getIntent().getStringExtra("abhaLinkingStatus")
            )
            intent.putExtra("authMethod", "MOBILE_OTP")
            // With CLEAR_TOP, if LoginOtpActivity is already in the task, the activities above it
            // are cleared instead of another copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            (target as LoginWithMobile).startActivity(intent)
            (target as LoginWithMobile).finish()
        } catch (e: JSONException) {
            e.printStackTrace()
            // Parses the reply again to find a server error. Example:
            // {"isSuccess":0,"Error":{"details":[{"message":"Invalid OTP"}]}} toasts Invalid OTP.
            // An isSuccess of 1 or an empty details array shows nothing, and a missing key or
            // non-JSON text reaches the generic toast.
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.getInt("isSuccess") == 0) {
                    val jsonArray = jsonObject.getJSONObject("Error").getJSONArray("details")
                    if (jsonArray.length() > 0) {
                        val messege = jsonArray.getJSONObject(0).getString("message")
                        Toast.makeText(target as LoginWithMobile, messege, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e1: JSONException) {
                Toast.makeText(target as LoginWithMobile, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show()
                e1.printStackTrace()
            }
        }
    }

    /**
     * Follows the same flow as x(), for a CreateAbhaActivity target. It reads txnId and stores it
     * on the activity before building the intent, then sends the user to VarificationActivity. It
     * forwards ten string extras, including the patient name, address and gender code, plus
     * intentForLinking.
     */
    private fun y(response: String?) {
        (target as CreateAbhaActivity).progressDialog.dismiss()
        try {
            val jsonObject = JSONObject(response)
            (target as CreateAbhaActivity).txnId = jsonObject.getString("txnId")
            val intent = Intent(target as CreateAbhaActivity, VarificationActivity::class.java)
            intent.putExtra("txnId", (target as CreateAbhaActivity).txnId)
            val intValue = (target as CreateAbhaActivity).getIntent().getStringExtra("abdmlinkConfirm")
            val mobileno = (target as CreateAbhaActivity).getIntent().getStringExtra("mobileno")
            val crno = (target as CreateAbhaActivity).getIntent().getStringExtra("crno")
            val abdmhoscode = (target as CreateAbhaActivity).getIntent().getStringExtra("abdmlinkHosCode")
            val abhaLinkstatus = (target as CreateAbhaActivity).getIntent().getStringExtra("abhaLinkingStatus")
            val patdetailurl = (target as CreateAbhaActivity).getIntent().getStringExtra("patdetailurl")
            val fname = (target as CreateAbhaActivity).getIntent().getStringExtra("Fname")
            val lname = (target as CreateAbhaActivity).getIntent().getStringExtra("Lname")
            val address = (target as CreateAbhaActivity).getIntent().getStringExtra("Address")
            val gendercode = (target as CreateAbhaActivity).getIntent().getStringExtra("GenderCode")
            intent.putExtra(
                "intentForLinking",
                (target as CreateAbhaActivity).getIntent().getBooleanExtra("intentForLinking", false)
            )
            intent.putExtra("mobileno", mobileno)
            intent.putExtra("crno", crno)
            intent.putExtra("abdmlinkConfirm", intValue)
            intent.putExtra("abdmlinkHosCode", abdmhoscode)
            intent.putExtra("abhaLinkingStatus", abhaLinkstatus)
            intent.putExtra("patdetailurl", patdetailurl)
            intent.putExtra("Fname", fname)
            intent.putExtra("Lname", lname)
            intent.putExtra("Address", address)
            intent.putExtra("GenderCode", gendercode)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            (target as CreateAbhaActivity).startActivity(intent)
            (target as CreateAbhaActivity).finish()
        } catch (e: JSONException) {
            e.printStackTrace()
            // The error path matches x(): only the first details message is shown, and only when
            // isSuccess is 0.
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.getInt("isSuccess") == 0) {
                    val jsonArray = jsonObject.getJSONObject("Error").getJSONArray("details")
                    if (jsonArray.length() > 0) {
                        val messege = jsonArray.getJSONObject(0).getString("message")
                        Toast.makeText(target as CreateAbhaActivity, messege, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e1: JSONException) {
                Toast.makeText(target as CreateAbhaActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show()
                e1.printStackTrace()
            }
        }
    }

    /**
     * uCrop callback for a UCropActivity target. It asks the GestureCropImageView m to move the
     * image back so that it covers the crop bounds; the flag true asks for this to be animated.
     */
    override fun a() {
        (target as UCropActivity).m.setImageToWrapCropBounds(true)
    }

    /**
     * Hover callback for a target whose g_2 is a Handler and whose list i holds entries with a
     * menu in b. Pending hover runnables are dropped first, then the hovered menu is looked up by
     * identity; a menu that isn't in the list returns early. The runnable gets the entry after the
     * match, or null when the match is last. It runs 200 ms later with the menu as its token, so
     * e() can cancel it. Example: with three entries, a match at index 1 passes entry 2 and a
     * match at index 2 passes null.
     */
    override fun b(menu: androidx.appcompat.view.menu.o, item: androidx.appcompat.view.menu.q) {
        val handler: Handler = (target as androidx.appcompat.view.menu.i).g_2
        // A null token removes every pending callback and message on this handler, not only those
        // posted for this menu.
        handler.removeCallbacksAndMessages(null)
        val size = (target as androidx.appcompat.view.menu.i).i.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // === compares references, so an equal but distinct menu object does not match.
            if (menu === ((target as androidx.appcompat.view.menu.i).i[index] as androidx.appcompat.view.menu.h).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < (target as androidx.appcompat.view.menu.i).i.size)
            (target as androidx.appcompat.view.menu.i).i[index] as androidx.appcompat.view.menu.h else null
        val hoverRunnable = androidx.appcompat.view.menu.g(this, nextInfo, item, menu, 0)
        // postAtTime expects a time on the uptimeMillis clock, so the 200 ms delay is added to
        // that clock rather than to wall time.
        val uptime = SystemClock.uptimeMillis() + 200L
        (target as androidx.appcompat.view.menu.i).g_2.postAtTime(hoverRunnable, menu, uptime)
    }

    /**
     * Scroll-wheel zoom for a UCropActivity target. Each unit of delta moves the scale by one
     * 15000th of the span between maxScale and minScale, centred on the crop rectangle s. Example:
     * minScale 1, maxScale 10, current 2 and delta 300 give 2 + 9 / 15000 * 300 = 2.18.
     */
    override fun c(delta: Float) {
        // A positive delta passes the absolute new scale to k(), with no check against maxScale in
        // this method.
        if (delta > 0.0f) {
            val cropImageView: GestureCropImageView = (target as UCropActivity).m
            val currentScale = cropImageView.currentScale
            val scale = ((target as UCropActivity).m.maxScale - (target as UCropActivity).m.minScale) / 15000.0f * delta +
                currentScale
            val cropRect: RectF = cropImageView.s
            cropImageView.k(scale, cropRect.centerX(), cropRect.centerY())
        } else {
            val cropImageView: GestureCropImageView = (target as UCropActivity).m
            val currentScale = cropImageView.currentScale
            val scale = ((target as UCropActivity).m.maxScale - (target as UCropActivity).m.minScale) / 15000.0f * delta +
                currentScale
            val cropRect: RectF = cropImageView.s
            val centerX = cropRect.centerX()
            val centerY = cropRect.centerY()
            // Shrinking happens only if the new scale stays at or above minScale, and j() receives
            // a ratio rather than a scale. Example: current 2 and delta -300 give 1.82, a ratio of
            // 0.91. At current 1.1 the new 0.92 is below minScale 1, so the whole step is skipped
            // rather than stopping at 1.
            if (scale >= cropImageView.minScale) {
                cropImageView.j(scale / cropImageView.currentScale, centerX, centerY)
            }
        }
    }

    /**
     * Result callback for a GmsBarcodeScanningDelegateActivity target. The success branch needs
     * three things: a equal to -1, the value of Activity.RESULT_OK; non-null data; and an
     * extra_barcode_result extra. The bytes and zzoz.CREATOR then go to A(), whose result, cast to
     * zzoz, is wrapped and handed on with 0. Any other result hands on null with extra_error_code,
     * or with 13 when there is no data or no such extra.
     */
    override fun d(result: Any?) {
        val activity: Activity = target as GmsBarcodeScanningDelegateActivity
        val activityResult = result as androidx.activity.result.a_2
        val data = activityResult.b
        if (activityResult.a == -1 && data != null && data.hasExtra("extra_barcode_result")) {
            val barcodeBytes = data.getByteArrayExtra("extra_barcode_result")
            com.th3rdwave.safeareacontext.h.p(barcodeBytes)
            val barcode = com.facebook.imagepipeline.nativecode.b.A(barcodeBytes, zzoz.CREATOR) as zzoz
            val barcodeSource = com.facebook.imagepipeline.cache.k(barcode)
            val scanResult = com.google.android.exoplayer2.extractor.k()
            scanResult.a_3 = barcodeSource
            scanResult.b_2 = null
            scanResult.c = null
            com.google.mlkit.vision.codescanner.internal.a_2.a(scanResult, 0)
        } else {
            com.google.mlkit.vision.codescanner.internal.a_2.a(
                null,
                if (data != null) data.getIntExtra("extra_error_code", 13) else 13
            )
        }
        // Runs after either branch, so the delegate activity closes once a result has been
        // handled.
        activity.finish()
    }

    /**
     * Cancels only the hover runnables that b() posted with this menu as token; callbacks for
     * other menus stay queued.
     */
    override fun e(menu: androidx.appcompat.view.menu.o, item: MenuItem) {
        (target as androidx.appcompat.view.menu.i).g_2.removeCallbacksAndMessages(menu)
    }

    /**
     * Forwards to the Toolbar's O when one is set. With no O, the event counts as unhandled and
     * false is returned.
     */
    override fun f(menu: androidx.appcompat.view.menu.o, item: MenuItem): Boolean {
        return (target as Toolbar).O != null && (target as Toolbar).O.f(menu, item)
    }

    /**
     * Pull-to-refresh callback for a DoctorRequestListActivity target. The spinner is turned on
     * before loadRequestList() runs, so it shows during the reload. After that, the tab at
     * position 0 is fetched with j(0) and its a() is called.
     */
    override fun g() {
        (target as DoctorRequestListActivity).swipeRefreshLayout.setRefreshing(true)
        (target as DoctorRequestListActivity).loadRequestList()
        (target as DoctorRequestListActivity).tabLayout.j(0).a()
    }

    /**
     * Forwards to h() of the UCropActivity's crop view m; nothing else happens here.
     */
    override fun h() {
        (target as UCropActivity).m.h()
    }

    /**
     * Gson object constructor for EnumSet fields, where target is the field's declared Type. The
     * type must be parameterized, and its first argument must be a concrete class: EnumSet<Color>
     * yields EnumSet.noneOf(Color::class.java), an empty set. A raw EnumSet, or a first argument
     * that is a type variable or a wildcard, throws JsonIOException naming the type.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // The cast to Class<Nothing> only satisfies the compiler's enum bound; at run time the
        // same Class object is passed. EnumSet.noneOf throws ClassCastException if that class is
        // not an enum.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Loads a typeface from a font family resource for a kind 5 target. u() picks the entry of
     * family.a closest to style, and an empty entry list returns null. The chosen entry's f and a
     * go to o() on androidx.core.graphics.l.a, and a non-null result is also put into l.b under a
     * key built from the same values. Last, the typeface's native handle is read and, when
     * non-zero, mapped to family in target.
     */
    fun j(context: Context, family: androidx.core.content.res.g, resources: Resources, style: Int): Typeface? {
        val extractor = com.google.mlkit.common.sdkinternal.b(this, 4)
        // The extractor b(this, 4) supplies the values that u() compares with the target weight
        // and the italic flag.
        val entry = u(family.a, style, extractor) as androidx.core.content.res.h? ?: return null
        val resourceId = entry.f
        val fileName = entry.a
        val typeface = androidx.core.graphics.l.a.o(context, resources, resourceId, fileName, style)
        if (typeface != null) {
            val key = androidx.core.graphics.l.b(resources, resourceId, fileName, 0, style)
            androidx.core.graphics.l.b.put(key, typeface)
        }
        val nativeInstance: Long = if (typeface != null) {
            try {
                // native_instance is a private field of Typeface, read by reflection. If the field
                // is absent or access is refused, the handle is 0 and nothing is recorded.
                val declaredField: Field = Typeface::class.java.getDeclaredField("native_instance")
                declaredField.isAccessible = true
                (declaredField.get(typeface) as Number).toLong()
            } catch (e: NoSuchFieldException) {
                0L
            } catch (e: IllegalAccessException) {
                0L
            }
        } else {
            0L
        }
        // A zero handle, whether from a null typeface or a failed read, is never used as a key.
        if (nativeInstance != 0L) {
            @Suppress("UNCHECKED_CAST")
            (target as ConcurrentHashMap<Long, androidx.core.content.res.g>)[nativeInstance] = family
        }
        return typeface
    }

    /**
     * Loads a typeface from a font provider result. An empty array returns null before any I/O.
     * v() then picks the best match, which is non-null for a non-empty array, so the !! holds. The
     * font's URI a is opened through the content resolver, and m() turns the stream into a
     * typeface; an IOException yields null. In finally, the stream goes to nativecode b.u() on
     * every path, even when it is still null.
     */
    fun k(context: Context, fonts: Array<androidx.core.provider.i>, style: Int): Typeface? {
        var stream: InputStream? = null
        if (fonts.size < 1) {
            return null
        }
        val font = v(style, fonts)
        try {
            stream = context.contentResolver.openInputStream(font!!.a)
            return m(context, stream)
        } catch (e: IOException) {
            return null
        } finally {
            com.facebook.imagepipeline.nativecode.b.u(stream)
        }
    }

    /**
     * Menu callback for a Toolbar target. When the toolbar's a.t is null or its m() returns false,
     * each provider in G.b is cast to q0 and its a.s() receives the menu, so every entry must be a
     * q0. Once the providers are done, the call passes to O if one is set.
     */
    override fun l(menu: androidx.appcompat.view.menu.o) {
        val presenter = (target as Toolbar).a.t
        if (presenter == null || !presenter.m()) {
            // A CopyOnWriteArrayList iterates over a snapshot, so providers added or removed
            // during the loop don't affect this pass.
            @Suppress("UNCHECKED_CAST")
            for (provider in (target as Toolbar).G.b as CopyOnWriteArrayList<s>) {
                (provider as q0).a.s(menu)
            }
        }
        val callback = (target as Toolbar).O
        if (callback != null) {
            callback.l(menu)
        }
    }

    /**
     * Writes the stream into a temporary file from H() and creates a Typeface from that file. A
     * null file returns null at once, and so does a false result from y(). A RuntimeException also
     * becomes null; Typeface.createFromFile throws one when the font can't be made.
     */
    fun m(context: Context, stream: InputStream?): Typeface? {
        val tempFile: File = com.facebook.imagepipeline.nativecode.b.H(context) ?: return null
        try {
            return if (com.facebook.imagepipeline.nativecode.b.y(tempFile, stream)) {
                Typeface.createFromFile(tempFile.path)
            } else null
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Once the temporary file exists, it is deleted on every path, including after a
            // successful load, so repeated loads don't leave files behind.
            tempFile.delete()
        }
    }

    /**
     * Volley success callback. Every kind, listed or not, passes the response to w(), which does
     * the work for each kind. The response must be a String or null, or the cast throws
     * ClassCastException.
     */
    override fun n(response: Any?) {
        when (kind) {
            11 -> w(response as String?)
            12 -> w(response as String?)
            13 -> w(response as String?)
            14 -> w(response as String?)
            15 -> w(response as String?)
            16 -> w(response as String?)
            21 -> w(response as String?)
            22 -> w(response as String?)
            26 -> w(response as String?)
            else -> w(response as String?)
        }
    }

    /**
     * Works like m(), but the temporary file is filled by x() from the raw resource rawResId;
     * fileName and style are accepted but not read here.
     */
    fun o(context: Context, resources: Resources, rawResId: Int, fileName: String?, style: Int): Typeface? {
        val tempFile: File = com.facebook.imagepipeline.nativecode.b.H(context) ?: return null
        try {
            return if (com.facebook.imagepipeline.nativecode.b.x(tempFile, resources, rawResId)) {
                Typeface.createFromFile(tempFile.path)
            } else null
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * PayU back-press callback for a FragmentModel target. The fragment is handed to the SDK's
     * current apiLayer; with no fragment or no apiLayer, the press is ignored here.
     */
    override fun onBackPressed() {
        val fragment: Fragment? = (target as FragmentModel).fragment
        if (fragment != null) {
            val apiLayer: BaseApiLayer? = SdkUiInitializer.apiLayer
            if (apiLayer != null) {
                apiLayer.onBackPressed(fragment)
            }
        }
    }

    /**
     * Error callback for a com.payu.ui.viewmodel.l target that posts a string from f0's resources
     * into E0. A non-null message with error code 103 posts payu_resend_otp_exceed. Any other
     * code, a null code or a null message posts payu_couldnt_fetch_details: code 103 gives the
     * resend text, code 500 the fetch text. A null errorResponse throws NullPointerException at
     * the !!.
     */
    override fun onError(errorResponse: ErrorResponse?) {
        if (errorResponse!!.errorMessage != null) {
            val errorCode = errorResponse.errorCode
            if (errorCode == null || errorCode.toInt() != 103) {
                val viewModel = target as com.payu.ui.viewmodel.l
                viewModel.E0.postValue(viewModel.f0.resources.getString(com.payu.ui.g.payu_couldnt_fetch_details))
            } else {
                val viewModel = target as com.payu.ui.viewmodel.l
                viewModel.E0.postValue(viewModel.f0.resources.getString(com.payu.ui.g.payu_resend_otp_exceed))
            }
        } else {
            val viewModel = target as com.payu.ui.viewmodel.l
            viewModel.E0.postValue(viewModel.f0.resources.getString(com.payu.ui.g.payu_couldnt_fetch_details))
        }
    }

    /**
     * Image callback. Kind 7 treats target as a View, or null, and looks up ivPaymentOptionIcon
     * inside it; every other kind treats target as the ImageView itself. A null view sends null to
     * ImageViewUtils.setImage.
     */
    override fun onImageGenerated(imageDetails: ImageDetails?) {
        when (kind) {
            7 -> {
                val view = target as View?
                ImageViewUtils.setImage(
                    if (view == null) null else view.findViewById<ImageView>(com.payu.ui.e.ivPaymentOptionIcon),
                    imageDetails
                )
            }
            else -> ImageViewUtils.setImage(target as ImageView?, imageDetails)
        }
    }

    /**
     * Success callback for a com.payu.ui.viewmodel.l target. It builds r(viewModel, 0), calls
     * start() on it and keeps the result in P0, overwriting any earlier value. The argument o is
     * not read.
     */
    override fun onSuccess(o: Any?) {
        val viewModel = target as com.payu.ui.viewmodel.l
        viewModel.P0 = com.payu.ui.viewmodel.r(viewModel, 0).start()
    }

    /**
     * Reads the codewords of a QR symbol, corrects their errors and parses the data segments.
     */
    @Throws(com.google.zxing.f::class, com.google.zxing.c::class)
    fun p(parser: com.android.volley.s, hints: Map<*, *>?): com.google.zxing.common.e {
        // n() and m() are each called twice. The first n() result drives the codeword count check
        // and the character count widths, and the second drives the module layout. The correction
        // level comes from the first m() and the mask index from the second.
        val version = parser.n()
        val ecLevel = parser.m().a
        val formatInfo = parser.m()
        val patternVersion = parser.n()
        // The mask is chosen by indexing values() with the format's b; an index outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        val dataMask = com.google.zxing.qrcode.decoder.i.values()[formatInfo.b]
        val bitMatrix = parser.c_2 as com.google.zxing.common.b
        val dimension = bitMatrix.b
        // Unmasking changes the parser's matrix in place, so the reads from c_2 further down see
        // the unmasked modules.
        dataMask.unmaskBitMatrix(bitMatrix, dimension)
        // Mark the function patterns so that only data modules are read
        val versionSize = patternVersion.a * 4
        val patternDimension = versionSize + 17
        val functionPattern = com.google.zxing.common.b(patternDimension, patternDimension)
        var bitColumnOffset = 0
        // The three g() calls cover the corner areas. The first is 9 by 9 at 0, 0. The other two
        // start at versionSize + 9, which is 13 for a 21-module symbol, one along each axis, with
        // sizes 8 by 9 and 9 by 8.
        functionPattern.g(0, 0, 9, 9)
        val finderOffset = versionSize + 9
        functionPattern.g(finderOffset, 0, 8, 9)
        functionPattern.g(0, finderOffset, 9, 8)
        val alignmentCenters = patternVersion.b
        val alignmentCount = alignmentCenters.size
        // Marks a 5 by 5 block around each pair of alignment centres, except the three pairs that
        // would land on corner areas: first with first, first with last, and last with first.
        // Example: centres [6, 22] give four pairs, and only 22 with 22 is marked, starting at 20.
        for (alignmentX in 0 until alignmentCount) {
            val top = alignmentCenters[alignmentX] - 2
            for (alignmentY in 0 until alignmentCount) {
                if ((alignmentX != 0 || alignmentY != 0 && alignmentY != alignmentCount - 1) &&
                    (alignmentX != alignmentCount - 1 || alignmentY != 0)
                ) {
                    functionPattern.g(alignmentCenters[alignmentY] - 2, top, 5, 5)
                }
            }
        }
        // Adds two strips one module wide at offset 6, each versionSize modules long and starting
        // at 9, one along each axis.
        functionPattern.g(6, 9, 1, versionSize)
        functionPattern.g(9, 6, versionSize, 1)
        // Two extra 6 by 3 blocks at versionSize + 6 are marked only when a is above 6.
        if (patternVersion.a > 6) {
            val versionInfoOffset = versionSize + 6
            functionPattern.g(versionInfoOffset, 0, 3, 6)
            functionPattern.g(0, versionInfoOffset, 6, 3)
        }
        // d is the number of codewords the layout must yield, and codewords is sized to hold
        // exactly that many bytes.
        val totalCodewords = patternVersion.d
        val codewords = ByteArray(totalCodewords)
        val lastIndex = dimension - 1
        var resultOffset = 0
        var bitsRead = 0
        var currentByte = 0
        // Reading starts at the last column with readingUp set, so the first row visited is
        // lastIndex and the first strip runs bottom to top.
        var column = lastIndex
        var readingUp = 1
        // Read the modules in two-column strips, alternating upwards and downwards
        while (column > 0) {
            // Column 6 is skipped by shifting the strip left once, so every later strip pairs
            // columns (5,4), (3,2) and (1,0). Example for 21 modules: 20, 18, 16, 14, 12, 10, 8,
            // then 5, 3 and 1.
            if (column == 6) {
                column--
            }
            var count = 0
            while (count < dimension) {
                val row = if (readingUp != 0) lastIndex - count else count
                // Within each row, the right module of the pair is read before the left one.
                while (bitColumnOffset < 2) {
                    val moduleColumn = column - bitColumnOffset
                    // Modules marked in the function pattern are skipped and add no bit.
                    if (!functionPattern.b(moduleColumn, row)) {
                        bitsRead++
                        currentByte = currentByte shl 1
                        if ((parser.c_2 as com.google.zxing.common.b).b(moduleColumn, row)) {
                            currentByte = currentByte or 1
                        }
                        // Bits enter from the right, most significant first: 1,0,1,0,0,1,1,0 makes
                        // 166, stored as the byte -90. Fewer than 8 trailing bits never form a
                        // byte and are dropped.
                        if (bitsRead == 8) {
                            codewords[resultOffset] = currentByte.toByte()
                            resultOffset++
                            bitsRead = 0
                            currentByte = 0
                        }
                    }
                    bitColumnOffset++
                }
                count++
                bitColumnOffset = 0
            }
            readingUp = readingUp xor 1
            column -= 2
            bitColumnOffset = 0
        }
        // A count that differs from d means the modules didn't fit the expected layout, and the
        // symbol is reported as a format error.
        if (resultOffset != totalCodewords) {
            throw com.google.zxing.f.a()
        }
        // Compares the two results of n(). This IllegalArgumentException is thrown outside the
        // catch around the segment loop, so it leaves p() unchanged.
        if (totalCodewords != version.d) {
            throw IllegalArgumentException()
        }
        val ordinal = ecLevel.ordinal
        // The block layout for this correction level is taken from version.c at the level's
        // ordinal.
        val ecBlocks = version.c[ordinal]
        val blockGroups = ecBlocks.c as Array<x>
        var totalBlocks = 0
        // Sums b() over the groups; for example, b() values of 2 and 2 give totalBlocks 4.
        for (group in blockGroups) {
            totalBlocks += group.b()
        }
        // Split the codewords into their interleaved data blocks
        val dataBlocks = arrayOfNulls<com.google.zxing.datamatrix.decoder.a_2>(totalBlocks)
        var numResultBlocks = 0
        for (group in blockGroups) {
            var groupIndex = 0
            while (groupIndex < group.b()) {
                val numDataCodewords: Int = when (group.a_3) {
                    8 -> group.c
                    else -> group.c
                }
                // Each block is sized ecBlocks.b plus its data count, for example 18 + 15 = 33.
                val numBlockCodewords = ecBlocks.b + numDataCodewords
                dataBlocks[numResultBlocks] =
                    com.google.zxing.datamatrix.decoder.a_2(ByteArray(numBlockCodewords), numDataCodewords, 2)
                groupIndex++
                numResultBlocks++
            }
        }
        // Blocks are laid out shortest first. The loop walks back from the last block to the last
        // one as short as block 0, and longerBlocksStart is the index after it. Example: sizes 33,
        // 33, 34, 34 give 2. If all sizes match, it equals totalBlocks and no block is long.
        val shorterBlocksTotalCodewords = dataBlocks[0]!!.b.size
        var longerBlocksStartAt = totalBlocks - 1
        while (longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt]!!.b.size != shorterBlocksTotalCodewords) {
            longerBlocksStartAt--
        }
        val longerBlocksStart = longerBlocksStartAt + 1
        // Starts at the data count of the short blocks, which is 33 - 18 = 15 in the example.
        var codewordIndex = shorterBlocksTotalCodewords - ecBlocks.b
        var rawOffset = 0
        // Data codewords are dealt round-robin: codeword 0 to block 0, codeword 1 to block 1 and
        // so on, until every block holds indices 0 to 14.
        for (dataIndex in 0 until codewordIndex) {
            var blockIndex = 0
            while (blockIndex < numResultBlocks) {
                dataBlocks[blockIndex]!!.b[dataIndex] = codewords[rawOffset]
                blockIndex++
                rawOffset++
            }
        }
        // Each long block then takes its one extra data codeword at index 15, in block order.
        var longBlockIndex = longerBlocksStart
        while (longBlockIndex < numResultBlocks) {
            dataBlocks[longBlockIndex]!!.b[codewordIndex] = codewords[rawOffset]
            longBlockIndex++
            rawOffset++
        }
        val blockSize = dataBlocks[0]!!.b.size
        // Correction codewords are then dealt round-robin. Long blocks write one index later
        // because of their extra data byte, so index 15 of a short block pairs with index 16 of a
        // long one. The loop ends at the short block size, which fills the last slot of every
        // block.
        while (codewordIndex < blockSize) {
            var blockIndex = 0
            while (blockIndex < numResultBlocks) {
                val targetIndex = if (blockIndex < longerBlocksStart) codewordIndex else codewordIndex + 1
                dataBlocks[blockIndex]!!.b[targetIndex] = codewords[rawOffset]
                blockIndex++
                rawOffset++
            }
            codewordIndex++
        }
        // Adds up the data bytes across blocks: in the example, 15 + 15 + 16 + 16 = 62.
        var totalDataBytes = 0
        for (blockIndex in 0 until totalBlocks) {
            val dataBlock = dataBlocks[blockIndex]!!
            val numDataCodewords: Int = when (dataBlock.a) {
                0 -> dataBlock.c
                else -> dataBlock.c
            }
            totalDataBytes += numDataCodewords
        }
        val resultBytes = ByteArray(totalDataBytes)
        var resultIndex = 0
        for (blockIndex in 0 until totalBlocks) {
            val dataBlock = dataBlocks[blockIndex]!!
            val numDataCodewords: Int = when (dataBlock.a) {
                0 -> dataBlock.c
                else -> dataBlock.c
            }
            val blockBytes = dataBlock.b
            val numCodewords = blockBytes.size
            // Bytes are widened to unsigned values from 0 to 255 before correction, so -90 becomes
            // 166.
            val codewordInts = IntArray(numCodewords)
            for (index in 0 until numCodewords) {
                codewordInts[index] = blockBytes[index].toInt() and 0xff
            }
            // target must be the object built by the single-Int constructor for kinds other than 13
            // and 14. The second argument is the count of correction codewords, e.g. 33 - 15 = 18.
            try {
                (target as com.facebook.fresco.animation.factory.a_2).d(codewordInts, blockBytes.size - numDataCodewords)
            } catch (e: com.google.zxing.common.reedsolomon.c) {
                // A correction failure is reported as a checksum error rather than a format error,
                // and it stops the whole decode at the first bad block.
                throw com.google.zxing.c.a()
            }
            // Only the corrected data part is copied back; the correction codewords in the block
            // stay as they were read.
            var correctedIndex = 0
            while (correctedIndex < numDataCodewords) {
                blockBytes[correctedIndex] = codewordInts[correctedIndex].toByte()
                correctedIndex++
            }
            var copyIndex = 0
            // Data is appended block after block, which undoes the interleaving read from the
            // matrix.
            while (copyIndex < numDataCodewords) {
                resultBytes[resultIndex] = blockBytes[copyIndex]
                copyIndex++
                resultIndex++
            }
        }
        // The segment loop below reads from this bit source over the corrected data. result
        // collects decoded text, and byteSegments is filled only through k.b() in branch 3.
        val bits = com.google.zxing.common.c(resultBytes)
        val result = StringBuilder(50)
        val byteSegments = ArrayList<ByteArray>(1)
        // Both values stay at -1 unless a branch 8 header is read, and they are returned as they
        // stand.
        var symbolSequence = -1
        var fc1InEffect = false
        var parityData = -1
        var currentCharacterSetEci: com.google.zxing.common.d? = null
        try {
            var mode: com.google.zxing.qrcode.decoder.n
            do {
                // When a() is below 4, no mode bits are read and TERMINATOR is used, so a short
                // tail of bits ends the loop.
                mode = if (bits.a() < 4) {
                    com.google.zxing.qrcode.decoder.n.TERMINATOR
                } else {
                    com.google.zxing.qrcode.decoder.n.forBits(bits.b(4))
                }
                // The branch numbers come from this map, indexed by mode ordinal, not from the
                // ordinals themselves, so the enum's order and the map must agree.
                val modeSwitch = com.google.zxing.qrcode.decoder.j.`$SwitchMap$com$google$zxing$qrcode$decoder$n`
                when (modeSwitch[mode.ordinal]) {
                    // Branch 5 reads nothing; the loop condition ends the loop on TERMINATOR.
                    5 -> {
                    }
                    // Sets fc1InEffect for the rest of the symbol; it is passed only to the
                    // decoder in branch 2.
                    6, 7 -> fc1InEffect = true
                    8 -> {
                        // The header needs 16 bits, 8 for symbolSequence and then 8 for
                        // parityData; with fewer, the symbol is a format error.
                        if (bits.a() < 16) {
                            throw com.google.zxing.f.a()
                        }
                        symbolSequence = bits.b(8)
                        parityData = bits.b(8)
                    }
                    9 -> {
                        // The value takes one, two or three bytes, chosen by the high bits of the
                        // first. 0xxxxxxx gives a 7-bit value, so 0x1A gives 26. 10xxxxxx joins 6
                        // bits with the next byte, so 0x81 then 0x00 gives 256. 110xxxxx joins 5
                        // bits with the next 16 bits. Anything else is a format error.
                        val firstByte = bits.b(8)
                        val eciValue: Int = if ((firstByte and 0x80) == 0) {
                            firstByte and 0x7f
                        } else if ((firstByte and 0xc0) == 128) {
                            bits.b(8) or ((firstByte and 0x3f) shl 8)
                        } else {
                            if ((firstByte and 0xe0) != 192) {
                                throw com.google.zxing.f.a()
                            }
                            ((firstByte and 0x1f) shl 16) or bits.b(16)
                        }
                        // A value with no known character set ends the decode with a format error.
                        // Otherwise it applies to later branch 3 segments.
                        currentCharacterSetEci = com.google.zxing.common.d.getCharacterSetECIByValue(eciValue)
                        if (currentCharacterSetEci == null) {
                            throw com.google.zxing.f.a()
                        }
                    }
                    10 -> {
                        // Both the 4-bit subset and the count are read, but only subset 1 decodes
                        // characters.
                        val subset = bits.b(4)
                        val countHanzi = bits.b(mode.getCharacterCountBits(version))
                        if (subset == 1) {
                            com.google.zxing.qrcode.decoder.k.c(bits, result, countHanzi)
                        }
                    }
                    else -> {
                        // Modes with a character count read it with a bit width that depends on
                        // version, then dispatch to their decoder. Branch 3 also receives the
                        // current ECI, byteSegments and hints, and an unmatched branch is a format
                        // error.
                        val count = bits.b(mode.getCharacterCountBits(version))
                        when (modeSwitch[mode.ordinal]) {
                            1 -> com.google.zxing.qrcode.decoder.k.e(bits, result, count)
                            2 -> com.google.zxing.qrcode.decoder.k.a(bits, result, count, fc1InEffect)
                            3 -> com.google.zxing.qrcode.decoder.k.b(
                                bits, result, count, currentCharacterSetEci, byteSegments, hints
                            )
                            4 -> com.google.zxing.qrcode.decoder.k.d(bits, result, count)
                            else -> throw com.google.zxing.f.a()
                        }
                    }
                }
            } while (mode != com.google.zxing.qrcode.decoder.n.TERMINATOR)
        } catch (e: IllegalArgumentException) {
            // Any IllegalArgumentException raised inside the segment loop leaves p() as a format
            // error.
            throw com.google.zxing.f.a()
        }
        // byteSegments is passed as null when it is empty, and the level goes in as its string
        // form.
        return com.google.zxing.common.e(
            resultBytes, result.toString(), if (byteSegments.isEmpty()) null else byteSegments,
            ecLevel.toString(), symbolSequence, parityData
        )
    }

    /**
     * Insets callback for an m0 target. When L() returns a value different from d(), a copy is
     * built through the builder from b(), that value, c() and a(), replacing only the d() value.
     * Otherwise the insets pass on unchanged. In both cases they go with the view to d1.j(), whose
     * result is returned.
     */
    override fun q(view: View, insets: l2): l2 {
        var windowInsets = insets
        val top = windowInsets.d()
        val newTop = (target as m0).L(windowInsets, null)
        if (top != newTop) {
            val left = windowInsets.b()
            val right = windowInsets.c()
            val bottom = windowInsets.a()
            val builder = com.airbnb.lottie.network.c(windowInsets)
            val newInsets = androidx.core.graphics.g.b(left, newTop, right, bottom)
            (builder.b_2 as d2).g(newInsets)
            windowInsets = builder.c()
        }
        return d1.j(view, windowInsets)
    }

    /**
     * Decodes a bit matrix with one retry, remembering the first failure. Before the retry, the
     * parser has o() called, d_3 and e cleared, b_2 set to true, and n(), m() and l() run again;
     * then p() is tried once more. A result from the retry gets its e set to a new o() object.
     */
    @Throws(com.google.zxing.f::class, com.google.zxing.c::class)
    fun r(bitMatrix: com.google.zxing.common.b, hints: Map<*, *>?): com.google.zxing.common.e {
        val parser = com.android.volley.s(bitMatrix)
        var formatException: com.google.zxing.f? = null
        var checksumException: com.google.zxing.c? = null
        try {
            return p(parser, hints)
        } catch (e: com.google.zxing.f) {
            formatException = e
        } catch (e: com.google.zxing.c) {
            checksumException = e
        }
        // Retry once with the parser state reset
        try {
            parser.o()
            parser.d_3 = null
            parser.e = null
            parser.b_2 = true
            parser.n()
            parser.m()
            parser.l()
            val decoded = p(parser, hints)
            decoded.e = com.google.zxing.qrcode.decoder.o()
            return decoded
        } catch (e: com.google.zxing.f) {
            // A failure on the retry is dropped, and the first attempt's exception is thrown
            // instead. Exactly one of the two saved exceptions is non-null here, because the first
            // attempt either returned or was caught by one of the two handlers, so the !! holds.
            if (formatException != null) {
                throw formatException
            }
            throw checksumException!!
        } catch (e: com.google.zxing.c) {
            if (formatException != null) {
                throw formatException
            }
            throw checksumException!!
        }
    }

    @Throws(IOException::class)
    fun s(writer: Writer, value: Any?) {
        // target must be a com.google.firebase.encoders.json.d. Its values a to d feed a new
        // encoder on each call, so no encoder state carries over from one call to the next.
        val config = target as com.google.firebase.encoders.json.d
        val jsonObjectEncoder = com.google.firebase.encoders.json.e(writer, config.a, config.b, config.c, config.d)
        jsonObjectEncoder.a(value)
        jsonObjectEncoder.c()
        // b is flushed only after both a() and c() have run.
        jsonObjectEncoder.b.flush()
    }

    override fun t(volleyError: v) {
        // Kinds not listed fall into the last branch, so target must then be a TariffBilling.
        when (kind) {
            // Kinds 9, 17, 18 and 19 dismiss the dialog, print the error and show the same retry
            // toast; kind 10 dismisses the dialog and prints the error, with no toast.
            9 -> {
                volleyError.printStackTrace()
                (target as LinkABHANumberActivity).progressDialog.dismiss()
                Toast.makeText(target as LinkABHANumberActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            10 -> {
                (target as LinkOtpActivity).progressDialog.dismiss()
                volleyError.printStackTrace()
            }
            17 -> {
                volleyError.printStackTrace()
                (target as CreateAbhaAddressWithAbhaNumberActivity).progressDialog.dismiss()
                Toast.makeText(
                    target as CreateAbhaAddressWithAbhaNumberActivity,
                    "Something went wrong Please Try Again", Toast.LENGTH_SHORT
                ).show()
            }
            18 -> {
                (target as VerifyOtpWithAbhaNumberActivity).progressDialog.dismiss()
                volleyError.printStackTrace()
                Toast.makeText(target as VerifyOtpWithAbhaNumberActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT)
                    .show()
            }
            19 -> {
                volleyError.printStackTrace()
                (target as ResultActivity).progressDialog.dismiss()
                Toast.makeText(target as ResultActivity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show()
            }
            // Kind 23 only hides the fragment's progress view; the error is neither shown nor
            // printed.
            23 -> (target as LabReportFragment).progressView.setVisibility(View.GONE)
            // Kind 24 reports the error through i.l() only while the fragment still has an
            // activity; a detached fragment ignores it.
            24 -> if ((target as TrendsFragment).activity != null) {
                kotlin.jvm.internal.i.l((target as TrendsFragment).activity, volleyError)
            }
            // Kind 25 only prints the stack trace.
            25 -> volleyError.printStackTrace()
            27 -> {
                // Kind 27 allows a null target; otherwise it hides progress before reporting the
                // error.
                val activity = target as OPDAppointmentActivity?
                if (activity != null) {
                    activity.progressView.setVisibility(View.GONE)
                    kotlin.jvm.internal.i.l(target as OPDAppointmentActivity, volleyError)
                }
            }
            else -> {
                (target as TariffBilling).progressView.setVisibility(View.GONE)
                kotlin.jvm.internal.i.l(target as TariffBilling, volleyError)
            }
        }
    }

    /**
     * Continuation for a Uri target. When the task fails, the exception's message is read but not
     * used, and a Uri built from target's builder, equal to target, is returned.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        val uri = target as Uri
        val builder = uri.buildUpon()
        if (task.isSuccessful) {
            a.a.a.d.b.z(task.result)
            throw NullPointerException()
        }
        task.exception!!.message
        return builder.build()
    }

    /**
     * Picks the provider font closest to style through u(), with model.d(this, 4) supplying the
     * values that u() compares. Returns null only for an empty array.
     */
    fun v(style: Int, fonts: Array<androidx.core.provider.i>): androidx.core.provider.i? {
        return u(fonts, style, com.google.mlkit.common.model.d(this, 4)) as androidx.core.provider.i?
    }

    /**
     * Handles a successful string response; [kind] selects the screen it belongs to.
     */
    fun w(response: String?) {
        when (kind) {
            // Kinds 11 and 14 hand the whole reply to x() and y().
            11 -> x(response)
            // Kind 12 shows an ABHA card image from base64 text. Base64.DEFAULT decoding throws
            // IllegalArgumentException on malformed input. That, like any failure in
            // showAbhaCard(), is only printed, with no toast.
            12 -> {
                (target as AbhaCardActivity).progressDialog.dismiss()
                // A missing base64String key ends with a toast.
                val base64String = try {
                    JSONObject(response).getString("base64String")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(target as AbhaCardActivity, "Unable to get Abha Card Please try Again later1", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                val activity = target as AbhaCardActivity
                try {
                    activity.showAbhaCard(Base64.decode(base64String, Base64.DEFAULT))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Kind 13 reads success only to see whether the key exists. The profile reloads
            // whether the key is present or not, whatever its value.
            13 -> {
                (target as ProfileActivity).progressDialog.dismiss()
                try {
                    JSONObject(response).getBoolean("success")
                    (target as ProfileActivity).loadProfile()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (target as ProfileActivity).loadProfile()
                }
            }
            14 -> y(response)
            // Kind 15 prints the reply, then reads phrAdress, spelled that way as the key. It
            // forwards that value to ResponseAbhaAddressCreationActivity with six string extras,
            // the serializable ABHA_PROFILE and ADDRESS_DETAILS, and intentForLinking. The screen
            // finishes before the new one starts.
            15 -> {
                (target as AbhaRegistrationActivity).progressDialog.dismiss()
                println("createPhrAddress" + response.toString())
                try {
                    val phrAddress = JSONObject(response).getString("phrAdress")
                    val intent = Intent(target as AbhaRegistrationActivity, ResponseAbhaAddressCreationActivity::class.java)
                    intent.putExtra("phrAdress", phrAddress)
                    val intValue = (target as AbhaRegistrationActivity).getIntent().getStringExtra("abdmlinkConfirm")
                    val mobileno = (target as AbhaRegistrationActivity).getIntent().getStringExtra("mobileno")
                    val crno = (target as AbhaRegistrationActivity).getIntent().getStringExtra("crno")
                    val abdmhoscode = (target as AbhaRegistrationActivity).getIntent().getStringExtra("abdmlinkHosCode")
                    val abhaLinkstatus = (target as AbhaRegistrationActivity).getIntent().getStringExtra("abhaLinkingStatus")
                    val patdetailurl = (target as AbhaRegistrationActivity).getIntent().getStringExtra("patdetailurl")
                    intent.putExtra("mobileno", mobileno)
                    intent.putExtra("crno", crno)
                    intent.putExtra("abdmlinkConfirm", intValue)
                    intent.putExtra("abdmlinkHosCode", abdmhoscode)
                    intent.putExtra("abhaLinkingStatus", abhaLinkstatus)
                    intent.putExtra("patdetailurl", patdetailurl)
                    val abhaProfile = (target as AbhaRegistrationActivity).getIntent()
                        .getSerializableExtra("ABHA_PROFILE") as AbhaProfile?
                    intent.putExtra(
                        "ADDRESS_DETAILS",
                        (target as AbhaRegistrationActivity).getIntent().getSerializableExtra("ADDRESS_DETAILS") as AddressDetails?
                    )
                    intent.putExtra("ABHA_PROFILE", abhaProfile)
                    intent.putExtra(
                        "intentForLinking",
                        (target as AbhaRegistrationActivity).getIntent().getBooleanExtra("intentForLinking", false)
                    )
                    (target as AbhaRegistrationActivity).finish()
                    (target as AbhaRegistrationActivity).startActivity(intent)
                } catch (e: JSONException) {
                    // The generic toast is shown first. If isSuccess is 0, a second toast about
                    // the address follows, so two toasts can queue.
                    Toast.makeText(target as AbhaRegistrationActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT)
                        .show()
                    e.printStackTrace()
                    try {
                        if (JSONObject(response).getInt("isSuccess") == 0) {
                            Toast.makeText(
                                target as AbhaRegistrationActivity,
                                "Abha Address is not available please try another", Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e2: JSONException) {
                        Toast.makeText(target as AbhaRegistrationActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT)
                            .show()
                        e2.printStackTrace()
                    }
                }
            }
            // Kind 16 reads transactionId and mappedPhrAddress. Both possible screens get the same
            // extras, including mobileNo from the activity's field and mobileno from its intent;
            // these are two keys that differ only in case.
            16 -> {
                (target as VerifyOtpWithMobileNO).progressDialog.dismiss()
                try {
                    val jsonObject = JSONObject(response)
                    val txnId = jsonObject.getString("transactionId")
                    val jsonArray = jsonObject.getJSONArray("mappedPhrAddress")
                    if (jsonArray.length() <= 0) {
                        // No ABHA address is linked yet, so a profile has to be created
                        val intent = Intent(target as VerifyOtpWithMobileNO, CreateProfile::class.java)
                        intent.putExtra("mobileNo", (target as VerifyOtpWithMobileNO).mobileNo)
                        intent.putExtra("txnId", txnId)
                        intent.putExtra("mappedPhrAddress", jsonArray.toString())
                        val intValue = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("abdmlinkConfirm")
                        val mobileno = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("mobileno")
                        val crno = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("crno")
                        val abdmhoscode = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("abdmlinkHosCode")
                        val abhaLinkstatus = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("abhaLinkingStatus")
                        val patdetailurl = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("patdetailurl")
                        val fname = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("Fname")
                        val lname = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("Lname")
                        val address = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("Address")
                        val gendercode = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("GenderCode")
                        intent.putExtra(
                            "intentForLinking",
                            (target as VerifyOtpWithMobileNO).getIntent().getBooleanExtra("intentForLinking", false)
                        )
                        intent.putExtra("mobileno", mobileno)
                        intent.putExtra("crno", crno)
                        intent.putExtra("abdmlinkConfirm", intValue)
                        intent.putExtra("abdmlinkHosCode", abdmhoscode)
                        intent.putExtra("abhaLinkingStatus", abhaLinkstatus)
                        intent.putExtra("patdetailurl", patdetailurl)
                        intent.putExtra("Fname", fname)
                        intent.putExtra("Lname", lname)
                        intent.putExtra("Address", address)
                        intent.putExtra("GenderCode", gendercode)
                        (target as VerifyOtpWithMobileNO).finish()
                        (target as VerifyOtpWithMobileNO).startActivity(intent)
                        return
                    }
                    // With at least one linked address, the user picks from them on
                    // ShowAbhaAddressActivity; the array travels as its JSON text.
                    val intent = Intent(target as VerifyOtpWithMobileNO, ShowAbhaAddressActivity::class.java)
                    intent.putExtra("mobileNo", (target as VerifyOtpWithMobileNO).mobileNo)
                    intent.putExtra("txnId", txnId)
                    intent.putExtra("mappedPhrAddress", jsonArray.toString())
                    val intValue = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("abdmlinkConfirm")
                    val mobileno = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("mobileno")
                    val crno = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("crno")
                    val abdmhoscode = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("abdmlinkHosCode")
                    val abhaLinkstatus = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("abhaLinkingStatus")
                    val patdetailurl = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("patdetailurl")
                    val fname = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("Fname")
                    val lname = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("Lname")
                    val address = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("Address")
                    val gendercode = (target as VerifyOtpWithMobileNO).getIntent().getStringExtra("GenderCode")
                    intent.putExtra(
                        "intentForLinking",
                        (target as VerifyOtpWithMobileNO).getIntent().getBooleanExtra("intentForLinking", false)
                    )
                    intent.putExtra("mobileno", mobileno)
                    intent.putExtra("crno", crno)
                    intent.putExtra("abdmlinkConfirm", intValue)
                    intent.putExtra("abdmlinkHosCode", abdmhoscode)
                    intent.putExtra("abhaLinkingStatus", abhaLinkstatus)
                    intent.putExtra("patdetailurl", patdetailurl)
                    intent.putExtra("Fname", fname)
                    intent.putExtra("Lname", lname)
                    intent.putExtra("Address", address)
                    intent.putExtra("GenderCode", gendercode)
                    (target as VerifyOtpWithMobileNO).finish()
                    (target as VerifyOtpWithMobileNO).startActivity(intent)
                    println("CreateAbhaWithMobileNoLogin" + txnId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Uses the same error lookup as x(): the first details message is toasted only
                    // when isSuccess is 0.
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.getInt("isSuccess") == 0) {
                            val jsonArray = jsonObject.getJSONObject("Error").getJSONArray("details")
                            if (jsonArray.length() > 0) {
                                val messege = jsonArray.getJSONObject(0).getString("message")
                                Toast.makeText(target as VerifyOtpWithMobileNO, messege, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e2: JSONException) {
                        Toast.makeText(target as VerifyOtpWithMobileNO, "Something went Wrong Please try again", Toast.LENGTH_SHORT)
                            .show()
                        e2.printStackTrace()
                    }
                }
            }
            // Kind 21 reads PRES_PDF only to confirm the key is there. Without it, the outer catch
            // hides progress, re-enables both buttons and shows a toast. Once the key is found,
            // failures while saving or opening DoctorRequestListActivity are only printed, and the
            // buttons stay as they were.
            21 -> {
                try {
                    JSONObject(response).getString("PRES_PDF")
                    val activity = target as PrescriptionPreviewActivity
                    try {
                        activity.savePrescriptionDetails(activity.prescriptionInfo.reqId, activity.prescriptionInfo.text)
                        val intent = Intent(activity, DoctorRequestListActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    (target as PrescriptionPreviewActivity).progressBar.setVisibility(View.GONE)
                    (target as PrescriptionPreviewActivity).primaryButton.setEnabled(true)
                    (target as PrescriptionPreviewActivity).secondaryButton.setEnabled(true)
                    Toast.makeText(target as PrescriptionPreviewActivity, "Unable to save prescription.", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            // Kind 22 ignores the reply.
            22 -> {
            }
            // Kind 26 fills the slot list for the chosen date on an AppointmentRescheduleActivity
            // target, hiding progress first on every path. An empty slot_list shows the no-slot
            // message and image. Otherwise the count goes into the message, so 3 entries give "3
            // Slots Available, ...". Each entry becomes an AppointmentSlot appended to slotList,
            // which is not cleared here.
            26 -> {
                (target as AppointmentRescheduleActivity).progressLayout.setVisibility(View.GONE)
                try {
                    val jsonArray: JSONArray = JSONObject(response).getJSONArray("slot_list")
                    if (jsonArray.length() == 0) {
                        (target as AppointmentRescheduleActivity).slotListView.setVisibility(View.GONE)
                        (target as AppointmentRescheduleActivity).selectedDateText
                            .setText((target as AppointmentRescheduleActivity).selectedDate.text)
                        (target as AppointmentRescheduleActivity).slotMessageText
                            .setText("No slot is available for the selected date, Kindly select another date.")
                        (target as AppointmentRescheduleActivity).slotStatusImage.setBackgroundResource(R.drawable.thumbs_down)
                    } else {
                        (target as AppointmentRescheduleActivity).slotStatusImage.setBackgroundResource(R.drawable.slots_available)
                        (target as AppointmentRescheduleActivity).slotListView.setVisibility(View.VISIBLE)
                        (target as AppointmentRescheduleActivity).selectedDateText
                            .setText((target as AppointmentRescheduleActivity).selectedDate.text)
                        (target as AppointmentRescheduleActivity).slotMessageText
                            .setText(
                                jsonArray.length().toString() +
                                    " Slots Available, Please press confirm to raise appointment request."
                            )
                        // SHIFTNAME, SLOTSTATUS and the four slot counts are read but not used. A
                        // missing key still throws JSONException and switches to the no-slot view,
                        // while slots added before that stay in slotList.
                        for (index in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(index)
                            val date = jsonObject.getString("DT")
                            val shift = jsonObject.getString("SHIFT")
                            jsonObject.getString("SHIFTNAME")
                            val shiftStart = jsonObject.getString("SHIFTST")
                            val shiftEnd = jsonObject.getString("SHIFTET")
                            val slotStart = jsonObject.getString("SLOTST")
                            val slotEnd = jsonObject.getString("SLOTET")
                            val freeSlotDetail = jsonObject.getString("FREESLOTDETAIL")
                            jsonObject.getString("SLOTSTATUS")
                            jsonObject.getString("OPDSLOTS")
                            jsonObject.getString("IPDSLOTS")
                            jsonObject.getString("OPDBOOKEDSLOTS")
                            jsonObject.getString("IPDBOOKEDSLOTS")
                            (target as AppointmentRescheduleActivity).slotList
                                .add(AppointmentSlot(date, shift, shiftStart, shiftEnd, slotStart, slotEnd, freeSlotDetail))
                        }
                    }
                    (target as AppointmentRescheduleActivity).slotDetailsLayout.setVisibility(View.VISIBLE)
                } catch (e: JSONException) {
                    (target as AppointmentRescheduleActivity).progressLayout.setVisibility(View.GONE)
                    (target as AppointmentRescheduleActivity).slotDetailsLayout.setVisibility(View.VISIBLE)
                    (target as AppointmentRescheduleActivity).slotListView.setVisibility(View.GONE)
                    val activity = target as AppointmentRescheduleActivity
                    activity.selectedDateText.setText(activity.selectedDate.text)
                    (target as AppointmentRescheduleActivity).slotMessageText
                        .setText("No slot is available for the selected date, Kindly select another date.")
                    (target as AppointmentRescheduleActivity).slotStatusImage.setBackgroundResource(R.drawable.thumbs_down)
                    e.printStackTrace()
                }
            }
            else -> {
                // Every other kind handles a payment gateway reply for a WebViewActivity target,
                // after calling com.payu.gpay.utils.b.a(). A null or empty reply shows No
                // response. Any other reply is first stored in responseData, where both
                // showAlert() and ResponseRenderTask can read it. Text containing !ERROR! is shown
                // as an alert; anything else is rendered by the task.
                com.payu.gpay.utils.b.a()
                if (response != null && response != "") {
                    (target as WebViewActivity).responseData = response
                    if (response.contains("!ERROR!")) {
                        val webView = target as WebViewActivity
                        webView.showAlert(webView.responseData)
                    } else {
                        ResponseRenderTask(target as WebViewActivity).execute()
                    }
                } else {
                    (target as WebViewActivity).showAlert("No response")
                }
            }
        }
    }

    /**
     * Provider for a com.google.android.play.core.appupdate.e target. It takes the Context at
     * a.b_2 and wraps it in a new k; a null context throws NullPointerException with the given
     * message.
     */
    override fun zza(): Any {
        val context = (target as com.google.android.play.core.appupdate.e).a.b_2 as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return com.google.android.play.core.appupdate.k(context)
    }

    companion object {
        /**
         * Picks the entry whose weight and italic style are closest to the requested style.
         */
        @JvmStatic
        fun <T> u(objects: Array<out T>, style: Int, extractor: androidx.core.graphics.r<in T>): T? {
            // Bit 1 of style asks for weight 700, otherwise 400, and bit 2 asks for italic.
            // Example: style 3 means 700 and italic.
            val targetWeight = if ((style and 1) == 0) 400 else 700
            val isItalic = (style and 2) != 0
            var bestMatch: T? = null
            var minScore = Int.MAX_VALUE
            for (obj in objects) {
                // The score is twice the weight gap, plus 1 for a wrong italic flag, so weight
                // counts for more than style. Example for style 3: an entry of 400 italic scores
                // 600, while one of 700 upright scores 1 and wins.
                val score = Math.abs(extractor.f(obj) - targetWeight) * 2 + (if (extractor.g(obj) == isItalic) 0 else 1)
                // Only a strictly lower score replaces the match, so ties keep the earlier entry,
                // and an empty array returns null.
                if (bestMatch == null || minScore > score) {
                    bestMatch = obj
                    minScore = score
                }
            }
            return bestMatch
        }
    }
}
