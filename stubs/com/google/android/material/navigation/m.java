/* Stand-in for Material's NavigationBarView (shrunk m): a row of menu items; the listener e decides each selection. */
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.d;

public class m extends LinearLayout {
    public d e;
    private final Menu menu;
    private int selectedId;

    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        if (menu.size() > 0 && selectedId == 0) selectedId = menu.getItem(0).getItemId();
        showItems();
    }

    public void setOnItemSelectedListener(d listener) { e = listener; }

    public void setSelectedItemId(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null && (e == null || e.b(item))) {
            selectedId = id;
            showItems();
        }
    }

    /**
     * Draws each item only as a bold or plain text tab, without the icons, badges and animations
     * Material's navigation bar shows.
     */
    private void showItems() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(8, 24, 8, 24);
            tab.setTypeface(null, item.getItemId() == selectedId ? Typeface.BOLD : Typeface.NORMAL);
            tab.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
