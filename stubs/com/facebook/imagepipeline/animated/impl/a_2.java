/* Stand-in for Fresco's AnimatedDrawableBackendImpl under the shrunk name a_2. */
package com.facebook.imagepipeline.animated.impl;

import android.graphics.Rect;

/**
 * Keeps arguments only; Fresco's backend also renders frames.
 */
public class a_2 {
    public final Object util;
    public final com.facebook.imagepipeline.animated.base.f result;
    public final Rect bounds;
    public final boolean downscale;

    public a_2(Object util, com.facebook.imagepipeline.animated.base.f result, Rect bounds, boolean downscale) {
        this.util = util; this.result = result; this.bounds = bounds; this.downscale = downscale;
    }
}
