/* Stand-in for Material's ExtendedFloatingActionButton (shrunk h): a Button with its collapsed size and padding. */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class h extends Button {
    public h(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * This is fixed at 56dp, while Material derives it from padding and icon size.
     */
    public int getCollapsedSize() { return Math.round(56 * getResources().getDisplayMetrics().density); }

    public int getCollapsedPadding() { return (getCollapsedSize() - Math.round(24 * getResources().getDisplayMetrics().density)) / 2; }
}
