package com.valvavan.dxresident.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvavan.dxresident.R;

/**
 * A row of stars showing a score, a half star for a half point. Unless android:isIndicator is set,
 * tapping a star sets the score to that star's number and tells the listener.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        boolean indicator = a.getBoolean(R.styleable.RatingBar_android_isIndicator, false);
        a.recycle();

        OnClickListener starClick = new OnClickListener() {
            @Override
            public void onClick(View star) {
                int rating = indexOfChild(star) + 1;
                setStar(rating);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(rating);
                }
            }
        };
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(dp(20), dp(20));
            params.rightMargin = dp(4);
            star.setImageResource(R.drawable.star_empty);
            if (!indicator) {
                star.setOnClickListener(starClick);
            }
            addView(star, params);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Fills the stars up to the score: 3.5 shows three full stars and a half one.
     */
    public void setStar(float star) {
        for (int i = 0; i < getChildCount(); i++) {
            int res = i + 1 <= star ? R.drawable.star_fill
                    : i + 0.5f <= star ? R.drawable.star_half : R.drawable.star_empty;
            ((ImageView) getChildAt(i)).setImageResource(res);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
