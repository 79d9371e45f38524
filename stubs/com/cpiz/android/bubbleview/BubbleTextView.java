// Stand-in for BubbleTextView of cpiz BubbleView (com.cpiz.android.bubbleview), which no registry
// serves: only the members the app calls, written from its callers.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text view drawn as a bubble: a rounded body in the fill colour with an arrow on the left or
 * right, level with the middle of the view it points at (or with its own middle). The arrow's
 * width is added to the padding on its side, so the text stays inside the body.
 */
public class BubbleTextView extends TextView implements BubbleStyle {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mBody = new RectF();
    private final int[] mLocation = new int[2];
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final float mCornerRadius;
    /** Padding the layout gave, before the arrow's width is added. */
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private ArrowDirection mArrowDirection;
    private View mArrowTo;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 6 * density;
        mArrowHeight = 12 * density;
        mCornerRadius = 4 * density;
        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();
        mPaint.setColor(0xFFFFFFFF);
        setArrowDirection(ArrowDirection.Left);
    }

    @Override
    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void setArrowDirection(ArrowDirection arrowDirection) {
        mArrowDirection = arrowDirection;
        int arrow = (int) mArrowWidth;
        setPadding(mPaddingLeft + (arrowDirection == ArrowDirection.Left ? arrow : 0), getPaddingTop(),
                mPaddingRight + (arrowDirection == ArrowDirection.Right ? arrow : 0), getPaddingBottom());
        invalidate();
    }

    @Override
    public void setArrowTo(View targetView) {
        mArrowTo = targetView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        boolean left = mArrowDirection == ArrowDirection.Left;
        mBody.set(left ? mArrowWidth : 0, 0, left ? width : width - mArrowWidth, height);
        mPath.reset();
        mPath.addRoundRect(mBody, mCornerRadius, mCornerRadius, Path.Direction.CW);

        // The arrow's middle, level with the target's middle, kept clear of the body's corners.
        float arrowY = height / 2;
        if (mArrowTo != null && mArrowTo.getHeight() > 0) {
            mArrowTo.getLocationInWindow(mLocation);
            float targetMiddle = mLocation[1] + mArrowTo.getHeight() / 2f;
            getLocationInWindow(mLocation);
            arrowY = targetMiddle - mLocation[1];
        }
        float half = mArrowHeight / 2;
        arrowY = Math.max(mCornerRadius + half, Math.min(arrowY, height - mCornerRadius - half));
        float base = left ? mArrowWidth : width - mArrowWidth;
        mPath.moveTo(base, arrowY - half);
        mPath.lineTo(left ? 0 : width, arrowY);
        mPath.lineTo(base, arrowY + half);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
