/* Stand-in for Fresco's AnimatedImageCompositor.Callback under its shrunk name e (h = getCachedBitmap). */
package com.facebook.imagepipeline.animated.impl;

import com.facebook.common.references.CloseableReference;

public interface e {
    CloseableReference<?> h(int frameNumber);
}
