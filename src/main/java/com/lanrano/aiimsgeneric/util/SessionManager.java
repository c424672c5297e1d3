/*
 * Forwards staff session writes to a SessionPreferences made from the same context and mode, so
 * both classes read and write one store.
 */
package com.lanrano.aiimsgeneric.util;

import android.content.Context;

/** The staff side of the session (health worker, doctor), kept in the same userinfo file as SessionPreferences. */
public final class SessionManager {
    private final SessionPreferences session;

    public SessionManager(Context context, int mode) {
        session = new SessionPreferences(context, mode);
    }

    public void setUserDisplayName(String name) {
        session.setUserDisplayName(name);
    }

    public void setUserId(String userId) {
        session.setUserId(userId);
    }

    public void setHospCode(String hospCode) {
        session.setHospCode(hospCode);
    }

    public void setLoginType(String loginType) {
        // Writes moduleName straight to the shared preferences with commit, which blocks until the
        // value is saved.
        session.prefs.edit().putString("moduleName", loginType).commit();
    }

    public void clearSession() {
        session.clearAll();
        // Runs after clearAll, so moduleName ends up present as an empty string rather than
        // absent.
        setLoginType("");
    }
}
