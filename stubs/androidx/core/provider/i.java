/* Stand-in for androidx core's FontsContractCompat.FontInfo (shrunk i): uri a, weight c, italic d. */
package androidx.core.provider;

import android.net.Uri;

public class i {
    public final Uri a;
    public final int c;
    public final boolean d;

    public i(Uri uri, int weight, boolean italic) {
        a = uri;
        c = weight;
        d = italic;
    }
}
