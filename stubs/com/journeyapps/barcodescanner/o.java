/* Stand-in for zxing-android-embedded's DecoderThread under its shrunk name o: lock h, running g, result handler c. */
package com.journeyapps.barcodescanner;

import android.os.Handler;

public class o {
    public final Object h = new Object();
    public boolean g;
    public Handler c;

    public o(Handler resultHandler) { c = resultHandler; }
}
