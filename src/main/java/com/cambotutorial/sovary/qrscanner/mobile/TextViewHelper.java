/*
 * Static, non-instantiable helper that writes a prefix followed by a value into a TextView.
 */
package com.cambotutorial.sovary.qrscanner.mobile;

import android.widget.TextView;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    /** Shows prefix followed by value. */
    public static void setLabel(StringBuilder prefix, String value, TextView target) {
        // The caller's builder is extended in place, so afterwards prefix itself holds the
        // combined text.
        target.setText(prefix.append(value).toString());
    }
}
