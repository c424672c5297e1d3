/*
 * Reacts to a failed token upload for DoctorDrawerHomeActivity; kind selects the reaction, and
 * only kind 1 has one.
 */
package com.lanrano.aiimsgeneric;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Failed FCM token upload. 1 = tell the doctor. */
public final class TokenUpdateErrorListener implements Response.ErrorListener {
    private final DoctorDrawerHomeActivity activity;
    private final int kind;

    public TokenUpdateErrorListener(DoctorDrawerHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every kind other than 1 ignores the error.
        switch (kind) {
            case 1:
                kotlin.jvm.internal.i.l(activity, error);
                break;
        }
    }
}
