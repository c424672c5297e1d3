/* Stand-in for a merged class under recyclerview's shrunk name d1: Material's ViewUtils.RelativePadding. */
package androidx.recyclerview.widget;

public class d1 {
    public int a, b, c, d;

    public d1(int start, int top, int end, int bottom) {
        a = start;
        b = top;
        c = end;
        d = bottom;
    }
}
