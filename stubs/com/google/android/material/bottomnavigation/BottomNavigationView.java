/* Stand-in for Material's BottomNavigationView: the navigation bar row of menu items. */
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public class BottomNavigationView extends com.google.android.material.navigation.m {
    public interface OnNavigationItemSelectedListener extends d {
        boolean onNavigationItemSelected(MenuItem item);

        @Override
        default boolean b(MenuItem item) { return onNavigationItemSelected(item); }
    }

    public BottomNavigationView(Context context) { super(context); }

    public BottomNavigationView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnNavigationItemSelectedListener(d listener) { setOnItemSelectedListener(listener); }
}
