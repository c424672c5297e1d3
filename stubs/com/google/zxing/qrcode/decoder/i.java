/* Stand-in for zxing's QR DataMask under its shrunk name i: the eight mask patterns. */
package com.google.zxing.qrcode.decoder;

import com.google.zxing.common.b;

public enum i {
    M0, M1, M2, M3, M4, M5, M6, M7;

    boolean isMasked(int r, int c) {
        switch (this) {
            case M0: return ((r + c) & 1) == 0;
            case M1: return (r & 1) == 0;
            case M2: return c % 3 == 0;
            case M3: return (r + c) % 3 == 0;
            case M4: return (((r / 2) + (c / 3)) & 1) == 0;
            case M5: return (r * c) % 6 == 0;
            case M6: return ((r * c) % 6) < 3;
            default: return ((r + c + ((r * c) % 3)) & 1) == 0;
        }
    }

    public void unmaskBitMatrix(b bits, int dimension) {
        for (int r = 0; r < dimension; r++) {
            for (int c = 0; c < dimension; c++) {
                if (isMasked(r, c)) bits.m.flip(c, r);
            }
        }
    }
}
