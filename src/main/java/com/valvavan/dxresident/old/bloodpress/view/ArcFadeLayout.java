/*
 * Paints a filled half-ellipse in a fixed teal-green behind the children of a frame layout,
 * reaching from the top edge down to the vertical middle of an anchor child. The anchor is the
 * first child found when inflation finishes; a layout built in code takes its first child at each
 * draw instead. The shape is recomputed from the anchor's current position on every draw, so it
 * follows that child's layout.
 */
package com.valvavan.dxresident.old.bloodpress.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.valvavan.dxresident.R;

public class ArcFadeLayout extends FrameLayout {
    private static final String TAG = "ArcFadeLayout";

    private float mSectorRadius;
    /**
     * Set only in onFinishInflate; it stays null for a layout that is not inflated from XML.
     */
    private View mAnchorChild;
    private Path mArcPath;
    private RectF mArcBound;
    private float mCenterY;
    private float mIndexCenterY;
    private float mStartAngle;
    private float mEndAngle;
    private float mCenterX;
    private Paint paint;

    public ArcFadeLayout(Context context) {
        this(context, null);
    }

    public ArcFadeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        float density = getResources().getDisplayMetrics().density;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ArcFadeLayout);
        // sectorRadius, defaulting to 1000dp in pixels; at density 2 that is
        // 2000 px.
        mSectorRadius = arr.getDimensionPixelSize(R.styleable.ArcFadeLayout_sectorRadius, (int) (density * 1000));
        arr.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fill colour for the arc. It is fixed here and not read from attributes.
        paint.setColor(Color.parseColor("#00CFA5"));

        mArcPath = new Path();

        mArcPath.moveTo(0, 0);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A layout built in code has no anchor from inflation and takes its first child; with no
        // child at all no arc is drawn.
        View anchor = mAnchorChild != null ? mAnchorChild : getChildAt(0);
        if (anchor != null) {
            // Vertical middle of the anchor in this layout's coordinates. For example, top 100 and
            // bottom 300 give 200.
            float centerY = (anchor.getTop() + anchor.getBottom()) * 0.5f;

            // The oval is centred on the top edge, so with centerY 200 it spans y from -200 to
            // 200. Android measures angles clockwise from three o'clock, so 0 to 180 is the lower
            // half, and useCenter fills it as a half-ellipse.
            canvas.drawArc(new RectF(0, -centerY, getWidth(), centerY), 0, 180, true, paint);
        }
        // Drawing before super puts the arc behind the children.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no child the anchor stays null.
        if (1 > getChildCount()) {
            return;
        }

        mAnchorChild = getChildAt(0);

    }


}
