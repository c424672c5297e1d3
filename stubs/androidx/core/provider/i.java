/* Stand-in for androidx core's FontsContractCompat.FontInfo (shrunk i): uri a, ttc b, weight c, italic d, result e. */
package androidx.core.provider;

import android.net.Uri;

public class i {
    public final Uri a;
    public final int b, c;
    public final boolean d;
    public final int e;

    public i(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        a = uri;
        b = ttcIndex;
        c = weight;
        d = italic;
        e = resultCode;
    }
}
