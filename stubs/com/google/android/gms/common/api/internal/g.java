/* Stand-in for Play services' ConnectionCallbacks under its shrunk name g. */
package com.google.android.gms.common.api.internal;

public interface g {
    void onConnected();

    void d(int cause);
}
