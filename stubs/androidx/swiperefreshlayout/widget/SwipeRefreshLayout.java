/* Stand-in for androidx SwipeRefreshLayout: a FrameLayout; a downward pull starts a refresh and calls the listener. */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private j listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(j listener) { this.listener = listener; }

    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    public boolean isRefreshing() { return refreshing; }

    /* A downward pull of more than a quarter of the height starts a refresh. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > getHeight() / 4f) {
            refreshing = true;
            if (listener != null) listener.g();
        }
        // Always returns false here, so children keep the whole gesture; androidx's
        // SwipeRefreshLayout intercepts once a pull passes the touch slop.
        return false;
    }
}
