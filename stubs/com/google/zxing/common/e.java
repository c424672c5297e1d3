/* Stand-in for zxing's DecoderResult under its shrunk name e (e = other metadata). */
package com.google.zxing.common;

import java.util.List;

public class e {
    public final byte[] rawBytes;
    public final String text;
    public final List<byte[]> byteSegments;
    public final String ecLevel;
    public final int structuredAppendSequence, structuredAppendParity;
    public Object e;

    public e(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel, int sequence, int parity) {
        this.rawBytes = rawBytes; this.text = text; this.byteSegments = byteSegments; this.ecLevel = ecLevel;
        this.structuredAppendSequence = sequence; this.structuredAppendParity = parity;
    }
}
