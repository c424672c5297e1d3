/* Stand-in for Play services measurement's consent helper under its shrunk name z1: e parses a one-char status. */
package com.google.android.gms.measurement.internal;

public final class z1 {
    public static b2 e(char c) {
        switch (c) {
            case '+': return b2.POLICY;
            case '0': return b2.DENIED;
            case '1': return b2.GRANTED;
            default: return b2.UNINITIALIZED;
        }
    }
}
