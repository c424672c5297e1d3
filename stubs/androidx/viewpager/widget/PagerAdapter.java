/* Stand-in for androidx PagerAdapter. */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public abstract class PagerAdapter {
    final List<ViewPager> pagers = new ArrayList<>();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) { throw new UnsupportedOperationException("instantiateItem"); }

    public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

    public CharSequence getPageTitle(int position) { return null; }

    public void notifyDataSetChanged() { for (ViewPager p : pagers) p.showPage(); }
}
