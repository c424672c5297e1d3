/* Stand-in for androidx FragmentActivity: a platform Activity with a support FragmentManager over the platform one. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager supportManager;

    public FragmentManager getSupportFragmentManager() {
        if (supportManager == null) supportManager = new FragmentManager(getFragmentManager());
        return supportManager;
    }
}
