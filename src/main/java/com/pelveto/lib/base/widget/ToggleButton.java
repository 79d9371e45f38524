/*
 * A two-state switch whose only state is mOn. onDraw draws the whole control from that flag and
 * the attribute-derived colours and sizes. Each attribute falls back to a library resource when it
 * is not set. A click goes through performClick, which flips mOn, schedules a redraw, tells the
 * OnStateChangedListener, and then runs the standard View click handling.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-state segmented switch: a bordered, rounded box split into a left and a right label, with
 * the toggle colour behind the chosen half (left when off, right when on). A click flips the state
 * and tells the listener.
 */
public class ToggleButton extends View {
    /**
     * Starts false, so the left half is highlighted at first. Only performClick changes it.
     */
    private boolean mOn;
    private OnStateChangedListener mListener;

    private String mLeftText, mRightText;
    private int mTextColor, mBackgroundColor, mBorderColor, mToggleColor;
    private float mBorderRadius, mBorderWidth;
    /**
     * Used as the wrap_content width in onMeasure.
     */
    private int mDefaultWidth;
    /**
     * The paint holds the text size, which onMeasure reads back, and switches between FILL and
     * STROKE during onDraw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        mPaint.setTextSize(a.getDimension(R.styleable.ToggleButton_android_textSize,
                res.getDimension(R.dimen.toggle_text_size)));
        // With CENTER alignment, the x passed to drawText is the middle of the label.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTextColor = a.getColor(R.styleable.ToggleButton_android_textColor,
                ContextCompat.getColor(context, R.color.toggle_text_color));
        mBackgroundColor = a.getColor(R.styleable.ToggleButton_tb_backgroundColor,
                ContextCompat.getColor(context, R.color.toggle_background_color));
        mBorderColor = a.getColor(R.styleable.ToggleButton_tb_borderColor,
                ContextCompat.getColor(context, R.color.toggle_bord_color));
        mToggleColor = a.getColor(R.styleable.ToggleButton_tb_toggleColor,
                ContextCompat.getColor(context, R.color.toggle_toggle_color));
        mBorderRadius = a.getDimension(R.styleable.ToggleButton_tb_borderRadius,
                res.getDimension(R.dimen.toggle_border_radius));
        mBorderWidth = a.getDimension(R.styleable.ToggleButton_tb_borderWidth,
                res.getDimension(R.dimen.toggle_border_width));
        // These are null when the attribute is missing, and onDraw then skips that label.
        mLeftText = a.getString(R.styleable.ToggleButton_tb_leftText);
        mRightText = a.getString(R.styleable.ToggleButton_tb_rightText);
        a.recycle();
        mDefaultWidth = res.getDimensionPixelSize(R.dimen.toggle_width);
        // Makes taps reach performClick, which is where the state flips.
        setClickable(true);
    }

    /**
     * resolveSize keeps an exact spec and caps the wanted size at an AT_MOST limit. For example, a
     * 28 px text size wants a height of 56 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: toggle_width wide, twice the text size high.
        setMeasuredDimension(resolveSize(mDefaultWidth, widthMeasureSpec),
                resolveSize((int) (mPaint.getTextSize() * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rect's edge, so insetting by half its width keeps the
        // border inside the view. A 2 px border gives an inset of 1.
        float inset = mBorderWidth / 2;
        float middle = getWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mPaint);

        mPaint.setColor(mToggleColor);
        // The highlight covers inset..middle when off and middle..width-inset when on. It is
        // rounded on all four corners, including the edge at the middle.
        mRect.set(mOn ? middle : inset, inset, mOn ? getWidth() - inset : middle, getHeight() - inset);
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mPaint);

        // The border is stroked after both fills so that the highlight never covers it.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(mBorderColor);
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        // Baseline that centres the text's ascent-to-descent box vertically.
        float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
        if (mLeftText != null) {
            // middle / 2 and middle * 3 / 2 are the centres of the two halves. For a width of 200
            // these are 50 and 150.
            canvas.drawText(mLeftText, middle / 2, baseline, mPaint);
        }
        if (mRightText != null) {
            canvas.drawText(mRightText, middle * 3 / 2, baseline, mPaint);
        }
    }

    @Override
    public boolean performClick() {
        // The flag is flipped before the listener runs, so the listener receives the new state.
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.toggle(mOn, this);
        }
        // Runs any OnClickListener and accessibility click handling, and returns whether a click
        // listener was called.
        return super.performClick();
    }

    /**
     * Keeps a single listener. A new call replaces the previous one, and null stops the
     * notifications.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public interface OnStateChangedListener {
        void toggle(boolean on, ToggleButton view);
    }
}
