/* Stand-in for Material's TabLayout (shrunk methods k/b/j/m/a): a row of tab labels with selection callbacks. */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final TabLayout parent;
        private final TextView view;
        private int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(16, 24, 16, 24);
            view.setOnClickListener(v -> select());
        }

        /* Shrunk setText. */
        public Tab b(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() { return position; }

        public void select() { parent.m(this, true); }

        /* Shrunk select. */
        public void a() { select(); }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /* Shrunk newTab. */
    public Tab k() { return new Tab(this); }

    /* Shrunk addTab: the first tab added becomes the selected one. */
    public void b(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected == null) m(tab, true);
    }

    public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }

    /* Shrunk getTabAt. */
    public Tab j(int index) { return getTabAt(index); }

    public int getSelectedTabPosition() { return selected == null ? -1 : selected.position; }

    /* Shrunk selectTab(tab, updateIndicator). */
    public void m(Tab tab, boolean updateIndicator) {
        // updateIndicator is ignored here, while Material uses it to move the indicator to the
        // tab.
        Tab old = selected;
        // Listeners run in the order they were added, while Material's TabLayout calls the newest
        // first.
        List<OnTabSelectedListener> ls = new ArrayList<>(listeners);
        if (old == tab) {
            if (old != null) for (OnTabSelectedListener l : ls) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setTypeface(null, t == tab ? Typeface.BOLD : Typeface.NORMAL);
        if (old != null) for (OnTabSelectedListener l : ls) l.onTabUnselected(old);
        if (tab != null) for (OnTabSelectedListener l : ls) l.onTabSelected(tab);
    }

    /* Shrunk addOnTabSelectedListener. */
    public void a(OnTabSelectedListener l) { if (!listeners.contains(l)) listeners.add(l); }
}
