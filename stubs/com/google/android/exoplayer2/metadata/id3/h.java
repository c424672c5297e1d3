/* Stand-in for ExoPlayer's Id3Decoder under its shrunk name h: e decodes an ID3v2.3/2.4 tag into "ID=text" frames. */
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.analytics.e;
import com.google.android.exoplayer2.metadata.b;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class h {
    private final e predicate;

    public h(e predicate) { this.predicate = predicate; }

    /**
     * This ignores header flags, tag size and UTF-16 text, while ExoPlayer's decoder handles
     * unsynchronisation, extended headers, UTF-16 and v2.2 six-byte frames.
     */
    public b e(byte[] data, int size) {
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') return null;
        int major = data[3];
        List<String> frames = new ArrayList<>();
        int pos = 10;
        while (pos + 10 <= size && data[pos] != 0) {
            int len = major == 4
                    ? ((data[pos + 4] & 0x7f) << 21) | ((data[pos + 5] & 0x7f) << 14) | ((data[pos + 6] & 0x7f) << 7) | (data[pos + 7] & 0x7f)
                    : ((data[pos + 4] & 0xff) << 24) | ((data[pos + 5] & 0xff) << 16) | ((data[pos + 6] & 0xff) << 8) | (data[pos + 7] & 0xff);
            String id = new String(data, pos, 4, StandardCharsets.ISO_8859_1);
            int body = pos + 10;
            if (len < 0 || body + len > size) break;
            if (predicate == null || predicate.a(major, data[pos], data[pos + 1], data[pos + 2], data[pos + 3])) {
                String text = id.charAt(0) == 'T' && len > 1
                        ? new String(data, body + 1, len - 1, data[body] == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1).trim()
                        : "";
                frames.add(id + "=" + text);
            }
            pos = body + len;
        }
        return new b(frames);
    }
}
