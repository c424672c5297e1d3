/*
 * Stand-in for zxing-android-embedded's DecoratedBarcodeView (the camera QR scanner). The device stand-in:
 * scanned(text) hands a decoded text to the callback while decoding is on; b() pauses decoding, resume() restarts it.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Collections;

public class DecoratedBarcodeView extends FrameLayout {
    private a_2 callback;
    private boolean paused;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the callback; the library starts camera decoding here, while this stub waits for
     * scanned().
     */
    public void decodeContinuous(a_2 callback) {
        this.callback = callback;
    }

    public void resume() {
        paused = false;
    }

    public void b() {
        paused = true;
    }

    public void scanned(String text) {
        if (callback == null || paused) return;
        callback.d(Collections.emptyList());
        callback.e(new b(new com.google.zxing.Result(text, null, null, null)));
    }
}
