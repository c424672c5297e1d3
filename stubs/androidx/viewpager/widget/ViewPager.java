/* Stand-in for androidx ViewPager: a FrameLayout (the app only looks it up). */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout here, so nothing pages or swipes, unlike androidx's ViewPager.
 */
public class ViewPager extends FrameLayout {
    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
