/*
 * EditText that centers its left compound drawable and its text together by shifting the canvas
 * right before the normal drawing.
 */
package com.pelveto.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * drawable在左，文本和drawable居中的EditText
 */
public class DLEditText extends AppCompatEditText {

    public DLEditText(Context context) {
        super(context);
    }
    public DLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a left drawable triggers the shift, which moves everything by half the unused
        // width. Example: a 300-wide view with text 100, drawable 24 and padding 8 has a body of
        // 132, so it shifts right by 84.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            CharSequence text = getVisibleText();
            float textWidth = getPaint().measureText(text.toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }

    private String getVisibleText() {
        // Falls back to the hint when the field is empty, so the hint is centered too. With
        // neither, it returns an empty string, which measures zero width.
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            text = getHint();
        }
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }
}
