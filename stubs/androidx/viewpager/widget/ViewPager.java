/* Stand-in for androidx ViewPager: a FrameLayout showing the current page of its PagerAdapter. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private Object shown;
    private int shownPos;

    public ViewPager(Context context) { super(context); }

    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(PagerAdapter a) {
        if (adapter != null) { adapter.pagers.remove(this); removePage(); }
        adapter = a;
        current = 0;
        if (a != null) a.pagers.add(this);
        showPage();
    }

    public PagerAdapter getAdapter() { return adapter; }

    public int getCurrentItem() { return current; }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        current = item;
        showPage();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener l) { listeners.add(l); }

    private void removePage() {
        if (shown != null) adapter.destroyItem(this, shownPos, shown);
        shown = null;
    }

    void showPage() {
        removePage();
        if (adapter != null && current < adapter.getCount()) shown = adapter.instantiateItem(this, shownPos = current);
    }
}
