/* Stand-in for androidx core's TypefaceCompat (shrunk l): the impl (a), the typeface cache (b) and its key (b(...)). */
package androidx.core.graphics;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

public class l {
    public static final com.google.mlkit.common.sdkinternal.d a = new com.google.mlkit.common.sdkinternal.d();
    public static final LruCache<String, Typeface> b = new LruCache<>(16);

    /* Shrunk createResourceUid. */
    public static String b(Resources res, int id, String path, int cookie, int style) {
        return res.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
