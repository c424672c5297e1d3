/*
 * Returns a new Volley request queue for the given context on every call; nothing is cached, so
 * each caller gets its own queue.
 */
package com.google.firebase;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** App-own helper under a shrunk name: a new request queue. */
public final class b {
    private b() {
    }

    public static RequestQueue b(Context context) {
        return Volley.newRequestQueue(context);
    }
}
