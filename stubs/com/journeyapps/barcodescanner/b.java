/* Stand-in for zxing-android-embedded's BarcodeResult under its shrunk name b: the decoded result a (a = text). */
package com.journeyapps.barcodescanner;

import com.google.zxing.Result;

public class b {
    public final Text a;

    public b(Result result) { a = new Text(result.getText()); }

    public static final class Text {
        public final String a;

        Text(String a) { this.a = a; }
    }
}
