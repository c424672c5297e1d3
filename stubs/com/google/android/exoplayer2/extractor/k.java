/* Stand-in for a merged class under the shrunk name extractor.k: ML Kit's Barcode (source a_3, b_2, c). */
package com.google.android.exoplayer2.extractor;

public class k {
    public Object a_3, b_2, c;
}
