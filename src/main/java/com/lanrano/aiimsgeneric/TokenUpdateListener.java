/*
 * Handles the server's answer to a token upload for DoctorDrawerHomeActivity. Only kind 0 acts,
 * and the token it stores is the one captured at construction.
 */
package com.lanrano.aiimsgeneric;

import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

/** Answer to the FCM token upload. 0 = the server took the token: keep it in the session. */
public final class TokenUpdateListener implements Response.Listener<String> {
    private final DoctorDrawerHomeActivity activity;
    public final String token;
    private final int kind;

    public TokenUpdateListener(DoctorDrawerHomeActivity activity, String token, int kind) {
        this.activity = activity;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 0:
                // Any answer that reaches here stores the token, whatever the answer's text says,
                // and the raw response is shown to the user as a toast.
                new SessionPreferences(activity, 0).setFcmToken(token);
                Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
