/* Stand-in for ExoPlayer's DashSegmentIndex under its shrunk name i. */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.j;

public interface i {
    long a(long segmentNum);
    long d(long timeUs, long periodDurationUs);
    long f(long segmentNum, long periodDurationUs);
    long g(long timeUs, long periodDurationUs);
    j h(long segmentNum);
    long i(long periodDurationUs, long nowUnixTimeUs);
    boolean k();
    long m();
    long o(long periodDurationUs);
    long q(long periodDurationUs, long nowUnixTimeUs);
}
