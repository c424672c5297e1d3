/* Stand-in for Lottie's Keyframe: a start and end value; static when there is no change. */
package com.airbnb.lottie.value;

public class Keyframe<T> {
    public final T startValue;
    public final T endValue;

    public Keyframe(T startValue, T endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * Compares the two values here; Lottie's Keyframe counts as static when it has no
     * interpolator.
     */
    public boolean isStatic() {
        return startValue == endValue || (startValue != null && startValue.equals(endValue));
    }
}
