/* Stand-in for androidx core's OnApplyWindowInsetsListener (shrunk y). */
package androidx.core.view;

import android.view.View;

public interface y {
    l2 q(View view, l2 insets);
}
