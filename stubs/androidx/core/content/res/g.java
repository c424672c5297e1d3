/* Stand-in for androidx core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (shrunk g): its entries a. */
package androidx.core.content.res;

public class g {
    public final h[] a;

    public g(h[] entries) { a = entries; }
}
