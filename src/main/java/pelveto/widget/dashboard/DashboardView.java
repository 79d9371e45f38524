package pelveto.widget.dashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round dial that the user turns with a finger under a fixed pointer. The scale runs clockwise
 * from startAngle, so turning the dial by -a degrees brings the mark a degrees along it under the
 * pointer; the value reported is that mark as a fraction of one turn, from 0 up to 1.
 */
public class DashboardView extends View {

    /**
     * Told the dial's value whenever the dial is turned, by a drag or by setAngle.
     */
    public interface OnValueChangedListener {
        void valueChange(float value, DashboardView view);
    }

    private OnValueChangedListener mListener;
    private ITickProvider mTickProvider;

    private int mBigSpaceCount;
    private int mSmallSpaceCount;
    private float mStartAngle;
    private float mSensitivity;
    private float mInsetWidth;
    private float mPointerInset;
    private float mTextMargin;
    private float mCenterCircleRadius;
    private int[] mCenterCircleColors;
    private float mLongLineLength;
    private float mShortLineLength;

    private Paint mCirclePaint;
    private Paint mLongLinePaint;
    private Paint mShortLinePaint;
    private Paint mPointerPaint;
    private Paint mTextPaint;
    private Paint mCenterPaint;

    /**
     * How far the dial is turned, in degrees; canvas degrees, so positive is clockwise.
     */
    private float mAngle;
    /**
     * Angle of the finger around the centre at the last touch event.
     */
    private float mLastTouchAngle;

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, 0);
        mBigSpaceCount = a.getInt(R.styleable.DashboardView_bigSpaceCount, 10);
        mSmallSpaceCount = a.getInt(R.styleable.DashboardView_smallSpaceCount, 5);
        // -90 puts the pointer and the scale's start at twelve o'clock.
        mStartAngle = a.getFloat(R.styleable.DashboardView_startAngle, -90f);
        mSensitivity = a.getFloat(R.styleable.DashboardView_sensitivity, 1f);
        mInsetWidth = a.getDimension(R.styleable.DashboardView_insetWidth, 4 * density);
        mPointerInset = a.getDimension(R.styleable.DashboardView_pointerInset, 10 * density);
        mTextMargin = a.getDimension(R.styleable.DashboardView_textMargin, 4 * density);
        mCenterCircleRadius = a.getDimension(R.styleable.DashboardView_centerCircleRadius, 8 * density);
        int colorsId = a.getResourceId(R.styleable.DashboardView_centerCircleColors, 0);
        if (colorsId != 0) {
            mCenterCircleColors = getResources().getIntArray(colorsId);
        }
        mLongLineLength = a.getDimension(R.styleable.DashboardView_longLineLength, 12 * density);
        mShortLineLength = a.getDimension(R.styleable.DashboardView_shortLineLength, 6 * density);
        mCirclePaint = strokePaint(a.getColor(R.styleable.DashboardView_circleStrokeColor, 0xFF888888),
                a.getDimension(R.styleable.DashboardView_circleStrokeWidth, 2 * density));
        mLongLinePaint = strokePaint(a.getColor(R.styleable.DashboardView_longLineColor, 0xFF666666),
                a.getDimension(R.styleable.DashboardView_longLineWidth, 2 * density));
        mShortLinePaint = strokePaint(a.getColor(R.styleable.DashboardView_shortLineColor, 0xFFAAAAAA),
                a.getDimension(R.styleable.DashboardView_shortLineWidth, 1 * density));
        mPointerPaint = strokePaint(a.getColor(R.styleable.DashboardView_db_pointerColor, 0xFFFF3433),
                a.getDimension(R.styleable.DashboardView_db_pointerWidth, 3 * density));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(a.getColor(R.styleable.DashboardView_android_textColor, 0xFF666666));
        mTextPaint.setTextSize(a.getDimension(R.styleable.DashboardView_android_textSize, 12 * density));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String provider = a.getString(R.styleable.DashboardView_tickProvider);
        a.recycle();
        // No class in the library implements ITickProvider; without one named here the dial shows
        // its lines only, since any number the dial made up would not be the caller's scale.
        if (provider != null) {
            try {
                mTickProvider = (ITickProvider) Class.forName(provider).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("tickProvider " + provider, e);
            }
        }
    }

    private static Paint strokePaint(int color, float width) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(color);
        p.setStrokeWidth(width);
        return p;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    /**
     * Turns the dial to deg degrees (negative turns it anticlockwise, bringing higher marks under
     * the pointer) and reports the new value.
     */
    public void setAngle(float deg) {
        mAngle = deg;
        onAngleChanged();
    }

    private void onAngleChanged() {
        float a = -mAngle % 360f;
        if (a < 0) {
            a += 360f;
        }
        if (mListener != null) {
            mListener.valueChange(a / 360f, this);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mCenterCircleColors != null && mCenterCircleColors.length > 1) {
            mCenterPaint.setShader(new RadialGradient(w / 2f, h / 2f, mCenterCircleRadius,
                    mCenterCircleColors, null, Shader.TileMode.CLAMP));
        } else if (mCenterCircleColors != null && mCenterCircleColors.length == 1) {
            mCenterPaint.setColor(mCenterCircleColors[0]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mInsetWidth;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        int lines = mBigSpaceCount * mSmallSpaceCount;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < lines; i++) {
            boolean isLong = i % mSmallSpaceCount == 0;
            // Rotating by angle + 90 turns "up" into the line's direction, so each line is drawn
            // from the ring straight down towards the centre.
            canvas.save();
            canvas.rotate(mStartAngle + mAngle + 360f * i / lines + 90f, cx, cy);
            float length = isLong ? mLongLineLength : mShortLineLength;
            canvas.drawLine(cx, cy - radius, cx, cy - radius + length, isLong ? mLongLinePaint : mShortLinePaint);
            if (isLong && mTickProvider != null) {
                String text = mTickProvider.getTickText(i / mSmallSpaceCount);
                if (text != null) {
                    canvas.drawText(text, cx, cy - radius + length + mTextMargin - fm.ascent, mTextPaint);
                }
            }
            canvas.restore();
        }

        canvas.save();
        canvas.rotate(mStartAngle + 90f, cx, cy);
        canvas.drawLine(cx, cy, cx, cy - radius + mPointerInset, mPointerPaint);
        canvas.restore();
        if (mCenterCircleColors != null) {
            canvas.drawCircle(cx, cy, mCenterCircleRadius, mCenterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchAngle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag away from the dial.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = touchAngle - mLastTouchAngle;
                // Crossing the -180/180 seam must count as a small turn, not a whole one.
                if (delta > 180f) {
                    delta -= 360f;
                } else if (delta < -180f) {
                    delta += 360f;
                }
                mAngle += delta * mSensitivity;
                onAngleChanged();
                break;
            default:
                break;
        }
        mLastTouchAngle = touchAngle;
        return true;
    }
}
