/*
 * Draws a view with a background drawable over its full size, a second drawable over it covering
 * the left fraction of the width given by the progress, and the text centered on top. The
 * constructor reads the text, text size, colors and both drawables from XML attributes before
 * building the paint, so the paint starts with the parsed values. A progress change and a resize
 * both recompute the overlay's bounds. onDraw paints the background, then the overlay, then the
 * text, and the text color switches once progress is not zero.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ProgressButton extends View {
    private static final String TAG = "ProgressButton";

    private float progress;
    private CharSequence mText;
    private int mTextSize;
    private int mTextNormalColor = Color.BLACK, mTextProColor = Color.BLACK;
    // Transparent until pb_normal_bg and pb_pro_bg give the two backgrounds.
    private Drawable mNormalDrawable = new ColorDrawable(Color.TRANSPARENT), mProgressDrawable = new ColorDrawable(Color.TRANSPARENT);
    private Paint mTextPaint;

    private Rect mTextBounds;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * parseAttr must run before init, because init copies mTextSize and mTextNormalColor into the
     * paint; in the other order the paint would keep the defaults.
     */
    public ProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttr(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextNormalColor);
        mTextPaint.setTextSize(mTextSize);
        updateTextBounds();
    }

    /**
     * Measures into a fresh Rect with the current paint. Bounds are built only for non-empty text,
     * which is the same test onDraw uses, so the Rect exists whenever onDraw reads it.
     */
    private void updateTextBounds() {
        if (!TextUtils.isEmpty(mText)) {
            mTextBounds = new Rect();
            mTextPaint.getTextBounds(mText.toString(), 0, mText.length(), mTextBounds);
        }
    }

    /**
     * Only attributes set in XML appear in the index list, so unset ones keep the field defaults:
     * black text, transparent drawables and a text size of 0.
     */
    private void parseAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressButton);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.ProgressButton_android_text) {
                mText = typedArray.getText(index);
            } else if (index == R.styleable.ProgressButton_pb_normal_bg) {
                mNormalDrawable = typedArray.getDrawable(index);
            } else if (index == R.styleable.ProgressButton_pb_pro_bg) {
                mProgressDrawable = typedArray.getDrawable(index);
            } else if (index == R.styleable.ProgressButton_pb_text_normal_color) {
                mTextNormalColor = typedArray.getColor(index, mTextNormalColor);
            } else if (index == R.styleable.ProgressButton_pb_text_pro_color) {
                mTextProColor = typedArray.getColor(index, mTextProColor);
            } else if (index == R.styleable.ProgressButton_android_textSize) {
                mTextSize = typedArray.getDimensionPixelSize(index, mTextSize);
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mNormalDrawable.draw(canvas);
        // Drawn second so that its bounds cover the left part of the background; at progress 0
        // those bounds are zero wide.
        mProgressDrawable.draw(canvas);
        if (!TextUtils.isEmpty(mText)) {
            // For example, a 300 × 100 view with bounds left 2, width 100, height 30 and bottom 6
            // gives x = (300 − 100 − 2) / 2 = 99 and baseline y = (100 + 30 − 6) / 2 = 62.
            float x = (getWidth() - mTextBounds.width() - mTextBounds.left) * 0.5f;
            float y = (getHeight() + mTextBounds.height() - mTextBounds.bottom) * 0.5f;
            mTextPaint.setColor(progress == 0 ? mTextNormalColor : mTextProColor);
            canvas.drawText(mText, 0, mText.length(), x, y, mTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redone here because setProgress may run before layout, when getWidth is 0 and the
        // overlay got zero width.
        mNormalDrawable.setBounds(new Rect(0, 0, w, h));
        mProgressDrawable.setBounds(new Rect(0, 0, (int) (w * progress), h));
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Any value of 1 or more becomes 1. For a width of 400, a progress of 0.25 puts the overlay's
     * right edge at 100. An unchanged value skips both the bounds update and the redraw.
     */
    public void setProgress(float progress) {
        if (progress >= 1) {
            progress = 1;
        }
        if (this.progress != progress) {
            this.progress = progress;
            mProgressDrawable.setBounds(new Rect(0, 0, (int) (getWidth() * progress), getHeight()));
            postInvalidate();
        }
    }

    public void setText(CharSequence text) {
        if (!TextUtils.equals(text, mText)) {
            mText = text;
            updateTextBounds();
            postInvalidate();
        }
    }

    public CharSequence getText() {
        return mText;
    }
}
