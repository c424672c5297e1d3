/*
 * A string request whose form body depends on kind. getParams builds the body when the request is
 * sent, so the session values and the token are read then, not at construction. Kind 6 needs owner
 * to be a Context and listener a TokenUpdateListener. Kind 13 needs owner to be a Fragment
 * attached to an activity. Other kinds post an empty form.
 */
package com.atom.atompaynetzsdk;

import android.app.Fragment;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.TokenUpdateListener;
import com.lanrano.aiimsgeneric.util.SessionPreferences;

import java.util.HashMap;
import java.util.Map;

/** App-own request under a shrunk name: the form a kind posts. 6 = doctor's FCM token, 13 = patient's visit list. */
public final class e extends StringRequest {
    private final Object owner;
    private final Response.Listener listener;
    private final int kind;

    @SuppressWarnings("unchecked")
    public e(Object owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        switch (kind) {
            case 6:
                params.put("userId", new SessionPreferences((Context) owner, 0).getUserId());
                params.put("token", ((TokenUpdateListener) listener).token);
                break;
            case 13:
                params.put("crno", new SessionPreferences(((Fragment) owner).getActivity(), 0).getCrNo());
                // The hospital code is a fixed value, not read from the session.
                params.put("hospCode", "21917");
                break;
        }
        return params;
    }
}
