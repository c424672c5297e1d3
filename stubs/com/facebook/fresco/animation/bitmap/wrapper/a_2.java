/* Stand-in for Fresco's AnimatedDrawableBackendFrameRenderer under the shrunk name a_2: frame cache a (l = cached frame). */
package com.facebook.fresco.animation.bitmap.wrapper;

import com.facebook.common.references.CloseableReference;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final FrameCache a = new FrameCache();

    public static class FrameCache {
        public final Map<Integer, CloseableReference<?>> frames = new HashMap<>();

        public CloseableReference<?> l(int frameNumber) { return frames.get(frameNumber); }
    }
}
