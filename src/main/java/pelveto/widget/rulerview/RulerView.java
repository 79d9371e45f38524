package pelveto.widget.rulerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scale of spaceCount + 1 lines that the user drags under a fixed pointer in the
 * middle. The value is the line index under the pointer (fractional between lines), starting at
 * startIndex.
 */
public class RulerView extends View {

    /**
     * Told the value under the pointer each time a drag moves the scale.
     */
    public interface OnValueChangedListener {
        void onValueChanged(float v);
    }

    private OnValueChangedListener mListener;
    private ILineCreator mLineCreator;
    private int mSpaceCount;
    private float mSpaceWidth;
    private float mGapBetweenLineAndText;
    private Paint mPointerPaint;
    private Paint mLinePaint;
    private float mValue;
    private float mLastX;

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView, defStyleAttr, 0);
        mGapBetweenLineAndText = a.getDimension(R.styleable.RulerView_gapBetweenLineAndText, 4 * density);
        String creator = a.getString(R.styleable.RulerView_lineCreator);
        mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerPaint.setColor(a.getColor(R.styleable.RulerView_pointerColor, 0xFFFF3433));
        mPointerPaint.setStrokeWidth(a.getDimension(R.styleable.RulerView_pointerWidth, 2 * density));
        mSpaceCount = a.getInt(R.styleable.RulerView_spaceCount, 100);
        mSpaceWidth = a.getDimension(R.styleable.RulerView_spaceWidth, 10 * density);
        mValue = a.getInt(R.styleable.RulerView_startIndex, 0);
        a.recycle();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        if (creator != null) {
            try {
                mLineCreator = (ILineCreator) Class.forName(creator).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("lineCreator " + creator, e);
            }
        } else {
            mLineCreator = new DefaultLineCreator();
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Only the lines that can fall inside the view are asked for.
        int first = Math.max(0, (int) Math.floor(mValue - centerX / mSpaceWidth));
        int last = Math.min(mSpaceCount, (int) Math.ceil(mValue + centerX / mSpaceWidth));
        for (int i = first; i <= last; i++) {
            Line line = mLineCreator.getLine(i, mSpaceCount + 1, mSpaceWidth);
            float x = centerX + (i - mValue) * mSpaceWidth;
            mLinePaint.setColor(line.color);
            mLinePaint.setStrokeWidth(line.width);
            canvas.drawLine(x, 0, x, line.length, mLinePaint);
            if (line.text != null) {
                mLinePaint.setTextSize(line.textSize);
                canvas.drawText(line.text, x, line.length + mGapBetweenLineAndText - mLinePaint.ascent(), mLinePaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, getHeight(), mPointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag away from the scale.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging the scale left brings higher lines under the pointer.
                float value = Math.max(0, Math.min(mSpaceCount, mValue + (mLastX - x) / mSpaceWidth));
                if (value != mValue) {
                    mValue = value;
                    if (mListener != null) {
                        mListener.onValueChanged(value);
                    }
                    invalidate();
                }
                break;
            default:
                break;
        }
        mLastX = x;
        return true;
    }

    /**
     * Used when no lineCreator is named: a tenths scale, like millimetres on a ruler, with a long
     * line labelled index / 10 every ten lines and a middle one every five.
     */
    static class DefaultLineCreator implements ILineCreator {
        @Override
        public Line getLine(int index, int lineCount, float dInterval) {
            if (index % 10 == 0) {
                return new Line(3 * dInterval, dInterval / 5, 0xFF666666, String.valueOf(index / 10), 1.4f * dInterval);
            }
            float length = index % 5 == 0 ? 2.2f * dInterval : 1.5f * dInterval;
            return new Line(length, dInterval / 10, 0xFF999999, null, 0);
        }
    }
}
