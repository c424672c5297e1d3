/* Stand-in for a merged class under the shrunk name cache.k: the code scanner's barcode source, holding the parcelled barcode. */
package com.facebook.imagepipeline.cache;

public class k {
    public final Object a;

    public k(Object barcode) {
        a = barcode;
    }
}
