/* Stand-in for androidx core's ContentInfoCompat builder before API 31 (shrunk f): the clip and its source. */
package androidx.core.view;

import android.content.ClipData;

public class f {
    public final ClipData a;
    public final int b;

    public f(ClipData clip, int source) { a = clip; b = source; }
}
