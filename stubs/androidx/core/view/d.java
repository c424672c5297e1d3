/* Stand-in for androidx core's ContentInfoCompat builder, API 31+ (shrunk d): wraps the platform builder. */
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public class d {
    public final ContentInfo.Builder a;

    public d(ClipData clip, int source) { a = new ContentInfo.Builder(clip, source); }
}
