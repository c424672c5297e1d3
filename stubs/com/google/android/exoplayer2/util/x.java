/* Stand-in for ExoPlayer's SntpClient under its shrunk name x: lock b_2, initialized c, offset d. */
package com.google.android.exoplayer2.util;

public final class x {
    public static final Object b_2 = new Object();
    public static boolean c;
    public static long d;
}
