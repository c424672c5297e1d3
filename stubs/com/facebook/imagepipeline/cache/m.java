/* Stand-in for Fresco's ImageCacheStatsTracker under its shrunk name m. */
package com.facebook.imagepipeline.cache;

public interface m {
}
