/*
 * Maps animation time t to the damped wave 2^(−10t) · sin((t − f/4) · 2π/f) + 1. It gives 0 at t =
 * 0 and settles near 1, overshooting on the way, with the factor f setting the wave period.
 */
package com.pelveto.lib.base.widget;

import android.animation.TimeInterpolator;

public class SpringInterpolator implements TimeInterpolator {

    private static final float DEFAULT_FACTOR = 0.4f;

    private float mFactor;

    public SpringInterpolator() {
        this(DEFAULT_FACTOR);
    }

    public SpringInterpolator(float factor) {
        mFactor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) *
                Math.sin((input - mFactor / 4.0) * (2 * Math.PI) / mFactor) + 1);
    }

}
