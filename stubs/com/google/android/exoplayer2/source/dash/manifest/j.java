/* Stand-in for ExoPlayer's RangedUri under its shrunk name j. */
package com.google.android.exoplayer2.source.dash.manifest;

public class j {
    public final String uri;
    public final long start, length;

    public j(String uri, long start, long length) { this.uri = uri; this.start = start; this.length = length; }
}
