/* Stand-in for Fresco's AnimatedImageResult under its shrunk name f. */
package com.facebook.imagepipeline.animated.base;

public class f {
}
