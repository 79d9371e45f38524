/*
 * TextView that centers its compound drawable and text as one block. A left drawable is centered
 * horizontally and a top drawable vertically, each by translating the canvas in onDraw before the
 * normal drawing. A top drawable also switches gravity to top and horizontally centered, so the
 * vertical shift is measured from the top edge. This gravity is set in the three-argument
 * constructor and whenever setCompoundDrawables receives a top drawable.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * drawableTop，居中
 */
public class DTextView extends AppCompatTextView {

    public DTextView(Context context) {
        super(context);
    }
    public DTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getCompoundDrawables()[1] != null) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        if (top != null) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Horizontal centering for a left drawable: shift by half the width left over after the
        // text, drawable and padding.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            CharSequence text = getVisibleText();
            float textWidth = getPaint().measureText(text.toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }

        // Vertical centering uses the text's pixel bounds height, not the line height. Every term
        // is an int, so the division truncates. Example: a 200-tall view with a 48 drawable,
        // padding 8 and 21-pixel text shifts down by 61, not 61.5.
        Drawable drawable2 = getCompoundDrawables()[1];
        if (drawable2 != null) {
            String text = getVisibleText();
            Rect bounds = new Rect();
            getPaint().getTextBounds(text, 0, text.length(),bounds);
            int drawablePadding = getCompoundDrawablePadding();
            int drawableHeight = drawable2.getIntrinsicHeight();
            canvas.translate(0, (getHeight() - drawableHeight - drawablePadding - bounds.height()) / 2);
        }
        super.onDraw(canvas);
    }

    /**
     * Returns the hint when there is no text, and an empty string when both are empty.
     */
    private String getVisibleText() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            text = getHint();
        }
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }
}
