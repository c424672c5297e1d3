/* Stand-in for zxing's GenericGF under the shrunk name a_2 (l = QR field, o = MaxiCode field); wraps zxing core. */
package com.google.zxing.common.reedsolomon;

public class a_2 {
    public static final a_2 l = new a_2(GenericGF.QR_CODE_FIELD_256);
    public static final a_2 o = new a_2(GenericGF.MAXICODE_FIELD_64);
    public final GenericGF gf;

    a_2(GenericGF gf) { this.gf = gf; }
}
