/* Stand-in for CoordinatorLayout.LayoutParams (shrunk e): a_3 holds the behavior. */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class e extends FrameLayout.LayoutParams {
    public Object a_3;

    /**
     * Reads no layout_behavior attribute, so a_3 stays null unless code sets it.
     */
    public e(Context c, AttributeSet attrs) { super(c, attrs); }

    public e(int width, int height) { super(width, height); }

    public e(ViewGroup.LayoutParams source) { super(source); }
}
