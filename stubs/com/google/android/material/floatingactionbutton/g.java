/* Stand-in for Material's ExtendedFloatingActionButton.Size (shrunk g). */
package com.google.android.material.floatingactionbutton;

import android.view.ViewGroup;

public interface g {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams h();
}
