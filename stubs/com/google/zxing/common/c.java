/* Stand-in for zxing's BitSource under its shrunk name c (a = available, b = readBits); wraps zxing core. */
package com.google.zxing.common;

public class c {
    public final BitSource src;

    public c(byte[] bytes) { src = new BitSource(bytes); }

    public int a() { return src.available(); }
    public int b(int numBits) { return src.readBits(numBits); }
}
