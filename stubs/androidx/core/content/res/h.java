/* Stand-in for androidx core's FontFileResourceEntry (shrunk h): file a, weight b, italic c, variation d, ttc e, resource f. */
package androidx.core.content.res;

public class h {
    public final String a;
    public final int b;
    public final boolean c;
    public final String d;
    public final int e;
    public final int f;

    public h(String fileName, int weight, boolean italic, String variation, int ttcIndex, int resourceId) {
        a = fileName;
        b = weight;
        c = italic;
        d = variation;
        e = ttcIndex;
        f = resourceId;
    }
}
