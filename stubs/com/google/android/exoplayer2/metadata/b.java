/* Stand-in for ExoPlayer's Metadata under its shrunk name b: the decoded frames. */
package com.google.android.exoplayer2.metadata;

import java.util.List;

public class b {
    public final List<String> entries;

    public b(List<String> entries) { this.entries = entries; }
}
