/* Stand-in for ExoPlayer's ParsingLoadable.Parser under its shrunk name q0 (c = parse). */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public interface q0 {
    Object c(Uri uri, o input) throws java.io.IOException;
}
