/*
 * Plays two roles. It is a lazily built holder of one request queue for the whole process, and
 * through the public three-argument constructor it is also a per-request object whose n forwards a
 * response according to kind.
 */
package com.lanrano.aiimsgeneric.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one request queue. */
public class VolleyHelper implements com.android.volley.q {
    private static VolleyHelper instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private VolleyHelper(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized VolleyHelper getInstance(Context ctx) {
        // A different application context replaces the holder and its queue; the same context
        // returns the existing one.
        if (instance == null || instance.context != ctx.getApplicationContext()) {
            instance = new VolleyHelper(ctx.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }

    /* Kind 10: the answer listener of the OPD appointment screen's department list (all types). */
    private Object target;
    private java.util.ArrayList list;
    private int kind;

    /**
     * Objects made here leave context and requestQueue null and are never stored in instance; they
     * carry only target, list and kind.
     */
    public VolleyHelper(Object target, java.util.ArrayList list, int kind) {
        this.context = null;
        this.requestQueue = null;
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void n(Object response) {
        // Kind 10 casts target to OPDAppointmentActivity and the response to String, then passes
        // both with list; every other kind ignores the response.
        switch (kind) {
            case 10:
                androidx.appcompat.app.f.showDepartments(
                        (com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity) target, list, null, (String) response);
                break;
            default:
                break;
        }
    }
}
