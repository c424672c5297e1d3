/* Stand-in for zxing's BitMatrix under its shrunk name b (field b = dimension, b(x,y) = get, g = setRegion); wraps zxing core. */
package com.google.zxing.common;

public class b {
    public final BitMatrix m;
    public final int b;

    public b(int width, int height) { this(new BitMatrix(width, height)); }
    public b(BitMatrix m) { this.m = m; this.b = m.getHeight(); }

    public boolean b(int x, int y) { return m.get(x, y); }
    public void g(int left, int top, int width, int height) { m.setRegion(left, top, width, height); }
}
