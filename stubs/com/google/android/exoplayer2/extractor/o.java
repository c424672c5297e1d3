/* Stand-in for ExoPlayer's ExtractorInput under its shrunk name o (q = peekFully, h = advancePeekPosition, m = resetPeekPosition). */
package com.google.android.exoplayer2.extractor;

import java.io.IOException;

public interface o {
    void q(byte[] target, int offset, int length) throws IOException;
    void h(int length) throws IOException;
    void m();
}
