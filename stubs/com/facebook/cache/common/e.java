/* Stand-in for Fresco's CacheKey under its shrunk name e. */
package com.facebook.cache.common;

public interface e {
}
