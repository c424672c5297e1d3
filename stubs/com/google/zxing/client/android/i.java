/* Stand-in for zxing-android-embedded's R.id under the shrunk name i (message codes of the decoder thread). */
package com.google.zxing.client.android;

public final class i {
    public static final int zxing_decode = 0x7f0a0001;
    public static final int zxing_preview_failed = 0x7f0a0002;
}
