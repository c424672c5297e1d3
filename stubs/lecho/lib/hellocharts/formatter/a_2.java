/* Stand-in for hellocharts' value formatter (shrunk a_2): a() sets up its number format. */
package lecho.lib.hellocharts.formatter;

public class a_2 {
    public java.text.DecimalFormat format;

    public void a() {
        format = new java.text.DecimalFormat("0.##");
    }
}
