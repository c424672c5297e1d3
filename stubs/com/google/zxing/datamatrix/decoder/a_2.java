/* Stand-in for zxing's DataBlock under the shrunk name a_2: codewords b, data count c, kind a. */
package com.google.zxing.datamatrix.decoder;

public class a_2 {
    public final byte[] b;
    public final int c;
    public final int a;

    public a_2(byte[] codewords, int numDataCodewords, int kind) { b = codewords; c = numDataCodewords; a = kind; }
}
