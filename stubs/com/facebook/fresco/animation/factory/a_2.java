/* Stand-in for zxing's ReedSolomonDecoder merged under the shrunk name a_2; delegates to zxing core. */
package com.facebook.fresco.animation.factory;

import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public class a_2 {
    private final ReedSolomonDecoder decoder;

    public a_2(com.google.zxing.common.reedsolomon.a_2 field, int kind) { decoder = new ReedSolomonDecoder(field.gf); }

    public void d(int[] received, int twoS) throws com.google.zxing.common.reedsolomon.c {
        try {
            decoder.decode(received, twoS);
        } catch (ReedSolomonException e) {
            throw new com.google.zxing.common.reedsolomon.c();
        }
    }
}
