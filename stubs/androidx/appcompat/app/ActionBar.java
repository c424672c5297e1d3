/* Stand-in for appcompat's ActionBar (with its shrunk method names): forwards to the platform ActionBar. */
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    final android.app.ActionBar platform;

    public ActionBar(android.app.ActionBar platform) { this.platform = platform; }

    /* Shrunk setDisplayHomeAsUpEnabled. */
    public void o(boolean show) { platform.setDisplayHomeAsUpEnabled(show); }

    /* Shrunk setDisplayShowHomeEnabled(true). */
    public void r() { platform.setDisplayShowHomeEnabled(true); }

    /* Shrunk hide. */
    public void x() { platform.hide(); }

    /* Shrunk getDisplayOptions. */
    public int d() { return platform.getDisplayOptions(); }

    /* Shrunk setHomeAsUpIndicator. */
    public void t(Drawable indicator) { platform.setHomeAsUpIndicator(indicator); }

    /* Shrunk setHomeActionContentDescription. */
    public void s(int resId) { platform.setHomeActionContentDescription(resId); }
}
