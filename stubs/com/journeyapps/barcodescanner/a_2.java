/* Stand-in for zxing-android-embedded's BarcodeCallback under the shrunk name a_2 (e = result, d = possible points). */
package com.journeyapps.barcodescanner;

import java.util.List;

public interface a_2 {
    void e(b result);

    void d(List<?> resultPoints);
}
