/* Stand-in for zxing's QRCodeDecoderMetaData under its shrunk name o (marks a mirrored read). */
package com.google.zxing.qrcode.decoder;

public class o {
    /**
     * Always true here, while zxing's returns the mirrored flag it was built with.
     */
    public boolean isMirrored() { return true; }
}
