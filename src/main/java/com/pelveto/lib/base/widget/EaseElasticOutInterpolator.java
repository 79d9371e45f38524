/*
 * Elastic ease-out curve: it starts at 0, overshoots and swings around 1 with shrinking amplitude,
 * and ends exactly at 1.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * 缓弹插值器
 */
public class EaseElasticOutInterpolator implements Interpolator {
    private float mDuration;

    public EaseElasticOutInterpolator(Context context, AttributeSet attrs) {
        // Any positive duration gives the same curve; zero would give NaN.
        this(1000);
    }

    /**
     * @param duration 时间，ms
     */
    public EaseElasticOutInterpolator(float duration) {
        // A negative duration is rejected, while zero passes this check.
        if (duration < 0) {
            throw new IllegalArgumentException("Animation duration cannot be negative");
        }
        mDuration = duration / 1000.0f;
    }

    /**
     * s = 1 + a*(2.0D)^(-10*x)sin((2.0D*π*(x*d - (α/4)))/(α*d))+0;
     *
     * @param x [0, 1]
     */
    @Override
    public float getInterpolation(float x) {
        // The endpoints are returned exactly because the formula gives about 1.0005 at x = 1.
        // Midway, x = 0.5 gives 1 + 2^-5 * sin(150 degrees) = 1.015625, an overshoot.
        if (x == 0) {
            return 0;
        }
        if (x == 1) {
            return 1;
        }
        float a = 1.0f;
        float t = mDuration; //duration
        float alpha = t * 0.3f;
        double s = a * Math.pow(2, -10F * x) * Math.sin(((x * t - alpha / 4.0f) * Math.PI * 2.0) / alpha);
        return (float) (s + 1 + 0);
    }
}
