/* Stand-in for ExoPlayer's SsManifestParser under its shrunk name g: e reads the root element into a c. */
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class g {
    private final String uri;

    public g(String uri) { this.uri = uri; }

    public Object e(XmlPullParser parser) throws Exception {
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "SmoothStreamingMedia".equals(parser.getName())) {
                Map<String, String> attrs = new HashMap<>();
                for (int n = 0; n < parser.getAttributeCount(); n++) attrs.put(parser.getAttributeName(n), parser.getAttributeValue(n));
                // Only the root attributes are kept, while SsManifestParser also builds the stream
                // elements.
                return new c(uri, attrs);
            }
        }
        throw new com.google.android.exoplayer2.t1("No SmoothStreamingMedia element", null);
    }
}
