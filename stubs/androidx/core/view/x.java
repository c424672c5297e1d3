/* Stand-in for a merged class under androidx core's shrunk name x: zxing's Version.ECB (count b(), data codewords c). */
package androidx.core.view;

public class x {
    public final int a_3;
    public final int c;
    private final int count;

    public x(int count, int dataCodewords) {
        this.a_3 = 8;
        this.count = count;
        this.c = dataCodewords;
    }

    public int b() { return count; }
}
