/* Stand-in for Material's BottomNavigationView: the navigation bar row of menu items. */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

public class BottomNavigationView extends com.google.android.material.navigation.m {
    public BottomNavigationView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnNavigationItemSelectedListener(d listener) { setOnItemSelectedListener(listener); }
}
