/* Stand-in for ExoPlayer's ParsableByteArray under its shrunk name v (a_3 data, C setPosition, D skip, u readUnsignedInt24, r readSynchSafeInt). */
package com.google.android.exoplayer2.util;

public class v {
    public byte[] a_3;
    private int pos;

    public v(int size) { a_3 = new byte[size]; }

    public void C(int position) { pos = position; }
    public void D(int bytes) { pos += bytes; }
    private int next() { return a_3[pos++] & 0xff; }
    public int u() { return (next() << 16) | (next() << 8) | next(); }
    public int r() { return (next() << 21) | (next() << 14) | (next() << 7) | next(); }
}
