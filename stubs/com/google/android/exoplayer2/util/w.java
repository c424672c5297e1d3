/* Stand-in for ExoPlayer's SntpClient.InitializationCallback under its shrunk name w (i = onInitialized). */
package com.google.android.exoplayer2.util;

public interface w {
    void i();
}
