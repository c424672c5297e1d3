/* Stand-in for Play services' ConnectionResult under its shrunk name b. */
package com.google.android.gms.common;

public class b {
    public final int errorCode;

    public b(int errorCode) { this.errorCode = errorCode; }
}
