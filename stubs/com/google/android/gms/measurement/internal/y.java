/* Stand-in for Play services measurement's flag table under its shrunk name y. */
package com.google.android.gms.measurement.internal;

public final class y {
    public static final Object V = "deferred_link_expiry_ms";
    public static final Object S0 = "deferred_link_gbraid";
}
