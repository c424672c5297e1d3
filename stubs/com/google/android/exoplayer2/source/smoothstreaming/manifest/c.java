/* Stand-in for ExoPlayer's SsManifest under its shrunk name c: the root attributes of the manifest. */
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import java.util.Map;

public class c {
    public final String uri;
    public final Map<String, String> attributes;

    public c(String uri, Map<String, String> attributes) { this.uri = uri; this.attributes = attributes; }
}
