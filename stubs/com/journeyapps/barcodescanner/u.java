/* Stand-in for zxing-android-embedded's SourceData under its shrunk name u: one camera frame. */
package com.journeyapps.barcodescanner;

public class u {
    public final byte[] data;
    public final int width, height;

    public u(byte[] data, int width, int height) { this.data = data; this.width = width; this.height = height; }
}
