/* Stand-in for appcompat's ActionBarDrawerToggle.Delegate (shrunk d). */
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface d {
    boolean c();

    void d(androidx.appcompat.graphics.drawable.d drawable, int contentDescRes);

    Context i();

    Drawable j();

    void k(int contentDescRes);
}
