/* Stand-in for Play services measurement's consent source under its shrunk name j; zza gives its one-char code. */
package com.google.android.gms.measurement.internal;

public enum j {
    UNSET('-'), TCF('1'), API('2'), MANIFEST('3'), INITIALIZATION('4');

    private final char code;

    j(char code) { this.code = code; }

    public static char zza(j source) { return source.code; }
}
