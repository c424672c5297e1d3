/* Stand-in for appcompat's attribute ids (shrunk a_2). */
package androidx.appcompat;

public final class a_2 {
    /**
     * Holds the platform attribute id, not appcompat's own homeAsUpIndicator attribute id.
     */
    public static final int homeAsUpIndicator = android.R.attr.homeAsUpIndicator;
}
