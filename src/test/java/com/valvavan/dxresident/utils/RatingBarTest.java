/*
 * Builds RatingBar from a hand-made AttributeSet whose only attribute is android's isIndicator.
 * The tests then read which drawable resource each of its five ImageView children was created
 * from, and whether taps reach the rating listener.
 */
package com.valvavan.dxresident.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valvavan.dxresident.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The star bar: the score fills stars (a half one for a half point); a tap rates unless it only
 * shows a score.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingBarTest {

    private static RatingBar bar(boolean indicator) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // true gives a bar that only shows a score, and false gives one that takes taps.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.isIndicator, String.valueOf(indicator))
                .build();
        return new RatingBar(activity, attrs);
    }

    private static int star(RatingBar bar, int index) {
        // The shadow tells which resource the star's drawable was made from, which is how full,
        // half and empty stars are told apart.
        return shadowOf(((ImageView) bar.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aScoreFillsItsStars() {
        RatingBar bar = bar(true);
        // 3.5 fills stars 0 to 2, makes star 3 a half star and leaves star 4 empty.
        bar.setStar(3.5f);
        assertEquals(5, bar.getChildCount());
        assertEquals(R.drawable.star_fill, star(bar, 2));
        assertEquals(R.drawable.star_half, star(bar, 3));
        assertEquals(R.drawable.star_empty, star(bar, 4));
    }

    @Test
    public void aTapRatesAndTellsTheListener() {
        RatingBar bar = bar(false);
        final float[] rated = {0};
        bar.setOnRatingChangeListener(rating -> rated[0] = rating);
        // A tap on the second star, at index 1, rates 2. It fills stars up to that one and leaves
        // index 2 empty.
        bar.getChildAt(1).performClick();
        assertEquals(2f, rated[0], 0f);
        assertEquals(R.drawable.star_fill, star(bar, 1));
        assertEquals(R.drawable.star_empty, star(bar, 2));
    }

    @Test
    public void anIndicatorTakesNoTaps() {
        RatingBar bar = bar(true);
        final float[] rated = {0};
        bar.setOnRatingChangeListener(rating -> rated[0] = rating);
        // On an indicator bar the tap neither calls the listener nor fills any star.
        bar.getChildAt(3).performClick();
        assertEquals(0f, rated[0], 0f);
        assertEquals(R.drawable.star_empty, star(bar, 0));
    }
}
