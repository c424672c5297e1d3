/* Stand-in for Fresco's AnimatedFactoryV2Impl: drawable util g, downscale flag d. */
package com.facebook.fresco.animation.factory;

public class AnimatedFactoryV2Impl {
    public com.google.firebase.heartbeatinfo.e g;
    public boolean d;
}
