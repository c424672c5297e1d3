/* Stand-in for Play services' OnConnectionFailedListener under its shrunk name q. */
package com.google.android.gms.common.api.internal;

public interface q {
    void c(com.google.android.gms.common.b result);
}
