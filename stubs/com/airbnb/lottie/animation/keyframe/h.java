/* Stand-in for Lottie's static-value animation (shrunk h): always the first keyframe's value. */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class h<K> extends BaseKeyframeAnimation<K, K> {
    public final int kind;

    public h(int kind, List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
        this.kind = kind;
    }

    public K getValue() {
        return keyframes.get(0).startValue;
    }
}
