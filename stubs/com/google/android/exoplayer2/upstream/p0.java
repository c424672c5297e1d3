/* Stand-in for ExoPlayer's LoaderErrorThrower under its shrunk name p0 (a = maybeThrowError). */
package com.google.android.exoplayer2.upstream;

public interface p0 {
    void a() throws java.io.IOException;
}
