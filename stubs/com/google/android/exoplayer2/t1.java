/* Stand-in for ExoPlayer's ParserException under its shrunk name t1 (b = createForMalformedManifest). */
package com.google.android.exoplayer2;

import java.io.IOException;

public class t1 extends IOException {
    public t1(String message, Throwable cause) { super(message, cause); }

    /**
     * No malformed flag is kept, unlike ExoPlayer.
     */
    public static t1 b(String message, Throwable cause) { return new t1(message, cause); }
}
