/* Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (shrunk g0). */
package com.google.android.material.internal;

import android.view.View;
import androidx.core.view.l2;
import androidx.recyclerview.widget.d1;

public interface g0 {
    l2 a(View view, l2 insets, d1 initialPadding);
}
