/* Stand-in for Lottie's keyframe animation (shrunk l): the keyframe at the current progress. */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class l<K> extends BaseKeyframeAnimation<K, K> {
    public l(List<? extends Keyframe<K>> keyframes) {
        super(keyframes);
    }

    public K getValue() {
        // Splits progress evenly across keyframes and never interpolates, unlike Lottie's keyframe
        // animations.
        int i = Math.min(keyframes.size() - 1, (int) (progress * keyframes.size()));
        Keyframe<K> frame = keyframes.get(Math.max(0, i));
        return progress >= 1f ? frame.endValue : frame.startValue;
    }
}
