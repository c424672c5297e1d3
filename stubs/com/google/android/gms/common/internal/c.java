/* Stand-in for Play services' BaseOnConnectionFailedListener under its shrunk name c. */
package com.google.android.gms.common.internal;

public interface c {
    void c(com.google.android.gms.common.b result);
}
