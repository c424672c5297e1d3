/* Stand-in for Fresco's AnimatedDrawableBackendProvider under its shrunk name b. */
package com.facebook.imagepipeline.animated.impl;

import android.graphics.Rect;

public interface b {
    a_2 l(com.facebook.imagepipeline.animated.base.f result, Rect bounds);
}
