/* Stand-in for Fresco's MemoryCacheTracker under its shrunk name r (e = hit, j = miss, p = put). */
package com.facebook.imagepipeline.cache;

import com.facebook.cache.common.e;

public interface r {
    void e(e key);
    void j(e key);
    void p(e key);
}
