/* Stand-in for zxing's QR Version under its shrunk name p: number a, alignment centres b, EC blocks c, total codewords d. */
package com.google.zxing.qrcode.decoder;

import androidx.core.view.x;

public class p {
    public final int a;
    public final int[] b;
    public final Blocks[] c;
    public final int d;

    public p(Version v) {
        a = v.getVersionNumber();
        b = v.getAlignmentPatternCenters();
        d = v.getTotalCodewords();
        ErrorCorrectionLevel[] levels = {ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};
        c = new Blocks[levels.length];
        for (int n = 0; n < levels.length; n++) c[levels[n].ordinal()] = new Blocks(v.getECBlocksForLevel(levels[n]));
    }

    public static class Blocks {
        public final int b;
        public final x[] c;

        Blocks(Version.ECBlocks blocks) {
            b = blocks.getECCodewordsPerBlock();
            Version.ECB[] ecb = blocks.getECBlocks();
            c = new x[ecb.length];
            for (int n = 0; n < ecb.length; n++) c[n] = new x(ecb[n].getCount(), ecb[n].getDataCodewords());
        }
    }
}
