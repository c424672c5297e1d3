/* Stand-in for androidx CoordinatorLayout: a FrameLayout with the shrunk inset fields m (last insets) and n. */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.view.l2;

/**
 * Lays children out as a FrameLayout, so behaviors held in e.a_3 never run, whereas
 * CoordinatorLayout dispatches layout, touch and insets to them.
 */
public class CoordinatorLayout extends FrameLayout {
    public l2 m;
    public boolean n;

    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new e(getContext(), attrs); }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() { return new e(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new e(p); }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof e; }
}
