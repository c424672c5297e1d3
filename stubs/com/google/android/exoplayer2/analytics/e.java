/* Stand-in for ExoPlayer's Id3Decoder.FramePredicate under the shrunk name analytics.e. */
package com.google.android.exoplayer2.analytics;

public interface e {
    boolean a(int majorVersion, int id0, int id1, int id2, int id3);
}
