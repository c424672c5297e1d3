/*
 * Delegates to VolleyHelper.getInstance, so both names return the same object for the same
 * application context.
 */
package com.lanrano.aiimsgeneric.util;

import android.content.Context;

/** The same request queue as VolleyHelper, under the name the document screens use. */
public final class VolleySingleton {
    private VolleySingleton() {
    }

    public static VolleyHelper getInstance(Context ctx) {
        return VolleyHelper.getInstance(ctx);
    }
}
