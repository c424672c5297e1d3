/* Stand-in for an ExoPlayer DRM source under its shrunk name i (constructor argument only). */
package com.google.android.exoplayer2.drm;

public class i {
}
