/* Stand-in for Lottie's keyframe animation: its keyframes and the current progress. */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    protected final List<? extends Keyframe<K>> keyframes;
    protected float progress;

    protected BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * Only stores the value here; Lottie's version also clamps it and notifies listeners.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public abstract A getValue();
}
