/* Stand-in for Play Core's app-update manager (shrunk k): no update is ever offered here. */
package com.google.android.play.core.appupdate;

public class k {
    public final android.content.Context context;

    public k(android.content.Context context) {
        this.context = context;
    }
}
