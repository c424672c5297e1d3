/* Stand-in for androidx core's FontFileResourceEntry (shrunk h): file a, weight b, italic c, resource f. */
package androidx.core.content.res;

public class h {
    public final String a;
    public final int b;
    public final boolean c;
    public final int f;

    public h(String fileName, int weight, boolean italic, int resourceId) {
        a = fileName;
        b = weight;
        c = italic;
        f = resourceId;
    }
}
