/* Stand-in for ExoPlayer's DashMediaSource under its shrunk name h: loader A, fatal error C, live latency L, w = process manifest. */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.p0;
import java.io.IOException;

public class h {
    public p0 A = () -> { };
    public IOException C;
    public long L;
    public boolean manifestProcessed;

    /**
     * This only sets a flag, while ExoPlayer rebuilds the timeline.
     */
    public void w(boolean scheduleRefresh) { manifestProcessed = true; }
}
