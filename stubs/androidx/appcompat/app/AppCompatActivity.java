/* Stand-in for appcompat's AppCompatActivity: a platform Activity whose support action bar wraps the platform one. */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends r {
    private ActionBar supportBar;

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportBar == null || supportBar.platform != bar) supportBar = new ActionBar(bar);
        return supportBar;
    }

    /**
     * Never throws, whereas appcompat throws when the window decor already supplies an action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }
}
