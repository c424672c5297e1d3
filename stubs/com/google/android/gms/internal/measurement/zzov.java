/* Stand-in for a Play services measurement feature flag. */
package com.google.android.gms.internal.measurement;

public final class zzov {
    public static boolean zza() { return false; }
}
