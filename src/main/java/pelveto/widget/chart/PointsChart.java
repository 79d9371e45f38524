/*
 * Draws a chart view with a value axis on the left, an index axis along the bottom, and any number
 * of point series with optional connecting lines. The constructor parses XML attributes into
 * AxisX, AxisY, PointOption and LineOption objects, and init copies their values into paints.
 * onSizeChanged turns those settings and the view size into the origin and the pixel step of each
 * axis. onDraw then draws axes, ticks and labels before the series. Label text comes from
 * replaceable axis providers, and a replaceable point adapter scales data values to pixels; each
 * has a default inner implementation. The X axis loop in onDraw records the pixel position of each
 * index so that Point2 entries drawn afterwards can sit on those positions.
 */
package pelveto.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import pelveto.widget.chart.model.IAxisXProvider;
import pelveto.widget.chart.model.IAxisYProvider;
import pelveto.widget.chart.model.IPointAdapter;
import pelveto.widget.chart.model.Line;
import pelveto.widget.chart.model.Point;
import pelveto.widget.chart.model.Point2;

/**
 * 曲线图
 */
public class PointsChart extends View {

    private static final String TAG = "PointsChart";

    /**
     * Maps an X axis index to the pixel x where onDraw placed it. The X axis loop fills it and
     * Point2 entries read it in the same draw pass, so it is empty before the first draw.
     */
    private SparseArray<Float> indexArray = new SparseArray<>();

    /**
     * Series are drawn in insertion order; entries added with addLine2 stay until clearLines.
     */
    private List<Line> mLineList = new LinkedList<>();

    /**
     * Set only in onSizeChanged, so mWidth is 0 before the first layout.
     */
    private int mWidth, mHeight;

    /**
     * Converts data values into pixel offsets from the origin; replaced through setPointAdapter.
     */
    private IPointAdapter mPointAdapter;

    /**
     * Y轴相关属性
     */
    private float mAxisYStartX;
    /**
     * Pixel y of the origin, measured from the top of the view, so larger values are lower on
     * screen.
     */
    private float mAxisYStartY;

    private AxisY mAxisY;
    private Paint mAxisYTextPaint;
    private Paint mAxisYPaint;
    /**
     * Y轴上两个相邻点的距离
     */
    private float mAxisYUnitDis;
    
    /**
     * X轴相关属性
     */
    private float mAxisXStartX; // 不考虑偏移量
    private float mAxisXStartY;
    private AxisX mAxisX;
    private TextPaint mAxisXTextPaint;
    private Paint mAxisXPaint;
    /**
     * X轴上相邻两个点的距离
     */
    private float mAxisXUnitDis;

    private Paint mAxisXTickMarksPaint;

    /**
     * X轴提供者，提供X轴上点的绘字内容
     */
    private IAxisXProvider mAxisXProvider; 
    
    /**
     * Unlike the other providers, this field is package-private. init sets a default, and
     * setAxisYProvider replaces it.
     */
    IAxisYProvider mAxisYProvider; 
    
    private PointOption mPointOption;
    
    private LineOption mLineOption;

    public PointsChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * parseAttrs must run before init, since init reads colors and widths from the axis objects
     * that parseAttrs creates; in the other order mAxisY would still be null.
     */
    public PointsChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Same setup as the three-argument constructor; the style resource goes only to the
     * superclass, not to parseAttrs.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PointsChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttrs(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds one paint per role from the parsed settings. The colors and widths are copied here
     * once, so these paints keep them afterwards.
     */
    private void init() {
        mAxisYTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisYTextPaint.setColor(mAxisY.textColor);
        mAxisYTextPaint.setTextSize(mAxisY.textSize);
        mAxisYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisYPaint.setColor(mAxisY.color);
        mAxisYPaint.setStyle(Paint.Style.STROKE);
        mAxisYPaint.setStrokeWidth(mAxisY.width);

        mAxisXTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mAxisXTextPaint.setColor(mAxisX.textColor);
        mAxisXTextPaint.setTextSize(mAxisX.textSize);
        mAxisXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisXPaint.setColor(mAxisX.color);
        mAxisXPaint.setStyle(Paint.Style.STROKE);
        mAxisXPaint.setStrokeWidth(mAxisX.width);

        mAxisXTickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisXTickMarksPaint.setColor(mAxisX.tickMarksColor);
        mAxisXTickMarksPaint.setStyle(Paint.Style.STROKE);
        mAxisXTickMarksPaint.setStrokeWidth(mAxisX.tickMarksWidth);
        
        mAxisYProvider = new DefaultAxisYProvider();
        mAxisXProvider = new DefaultAxisXProvider();
        mPointAdapter = new DefaultPointAdapter();
    }
    
    private void parseAttrs(Context context, AttributeSet attrs, int defStyle) {
        // density converts the dp defaults below into pixels; at density 2, for example, the 20 dp
        // axis offsets become 40 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        parseAxisYAttrs(context, attrs, defStyle, density);
        parseAxisXAttrs(context, attrs, defStyle, density);
        parsePointAttrs(context, attrs, defStyle, density);
        parseLineAttrs(context, attrs, defStyle, density);
    }

    private void parseLineAttrs(Context context, AttributeSet attrs, int defStyle, float density) {
        mLineOption = new LineOption();
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointsChart_line, defStyle, 0);
        mLineOption.color = a.getColor(R.styleable.PointsChart_line_chartLineColor, 0xFF888888);
        mLineOption.width = a.getDimensionPixelSize(R.styleable.PointsChart_line_chartLineWidth, (int) (1.0F * density));
        a.recycle();
        // init runs after the fields are read, so the paint gets the parsed color and width rather
        // than the zero defaults.
        mLineOption.init();
    }

    private void parsePointAttrs(Context context, AttributeSet attrs, int defStyle, float density) {
        mPointOption = new PointOption();
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointsChart_point, defStyle, 0);
        mPointOption.color = a.getColor(R.styleable.PointsChart_point_pointColor, 0xFF888888);
        mPointOption.radius = a.getDimensionPixelSize(R.styleable.PointsChart_point_pointRadius, (int) (4.0F * density));
        mPointOption.point2RelativeDelta = a.getDimensionPixelSize(R.styleable.PointsChart_point_point2RelativeDelta, (int) (4.0F * density));
        mPointOption.init();
        a.recycle();
    }

    private void parseAxisXAttrs(Context context, AttributeSet attrs, int defStyle, float density) {
        mAxisX = new AxisX();
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointsChart_axisX, defStyle, 0);
        mAxisX.spaceCount = a.getInt(R.styleable.PointsChart_axisX_axisXSpaceCount, 10);
        mAxisX.textColor = a.getColor(R.styleable.PointsChart_axisX_axisXTextColor, 0xFF888888);
        mAxisX.color = a.getColor(R.styleable.PointsChart_axisX_axisXColor, 0xFF888888);
        mAxisX.width = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_axisXWidth, (int) (1.0F * density));
        mAxisX.textSize = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_axisXTextSize, (int) (12.0F * density));
        mAxisX.offset = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_axisXBottomOffset, (int) (20.0F * density));
        // -1 marks automatic spacing: updateAxisXUnitDis then divides the available width by
        // spaceCount, and onDraw skips centering.
        mAxisX.spaceWidth = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_axisXSpaceWidth, -1);
        mAxisX.leftOffset = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_axisXLeftOffset, (int) (20.0F * density));
        mAxisX.rightOffset = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_axisXRightOffset, (int) (20.0F * density));
        mAxisX.tickMarksLength = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_tickMarksLength, (int) (10.0F * density));
        mAxisX.tickMarksWidth = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_tickMarksWidth, (int) (0.6F * density));
        mAxisX.tickMarksColor = a.getColor(R.styleable.PointsChart_axisX_tickMarksColor, 0xFF888888);
        mAxisX.gapBetweenTickMarkAndText = a.getDimensionPixelSize(R.styleable.PointsChart_axisX_gapBetweenTickMarkAndText, (int) (4.0F * density));
        mAxisX.drawInCenter = a.getBoolean(R.styleable.PointsChart_axisX_drawInCenter, false);
        mAxisX.drawTickMarks = a.getBoolean(R.styleable.PointsChart_axisX_drawTickMarks, false);
        a.recycle();
    }

    private void parseAxisYAttrs(Context context, AttributeSet attrs, int defStyle, float density) {
        mAxisY = new AxisY();
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointsChart_axisY, defStyle, 0);
        mAxisY.spaceCount = a.getInt(R.styleable.PointsChart_axisY_axisYSpaceCount, 10);
        mAxisY.textColor = a.getColor(R.styleable.PointsChart_axisY_axisYTextColor, 0xFF888888);
        mAxisY.color = a.getColor(R.styleable.PointsChart_axisY_axisYColor, 0xFF888888);
        mAxisY.width = a.getDimensionPixelSize(R.styleable.PointsChart_axisY_axisYWidth, (int) (1.0F * density));
        mAxisY.textSize = a.getDimensionPixelSize(R.styleable.PointsChart_axisY_axisYTextSize, (int) (16.0F * density));
        mAxisY.offset = a.getDimensionPixelSize(R.styleable.PointsChart_axisY_axisOffset, (int) (40.0F * density));
        mAxisY.tickMarksLength = a.getDimensionPixelSize(R.styleable.PointsChart_axisY_tickMarksLength, (int) (10.0F * density));
        mAxisY.gapBetweenTickMarkAndText = a.getDimensionPixelSize(R.styleable.PointsChart_axisY_gapBetweenTickMarkAndText, (int) (4.0F * density));
        mAxisY.topOffset = a.getDimensionPixelSize(R.styleable.PointsChart_axisY_axisYTopOffset, (int) (10.0F * density));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axis runs from the origin up to the top edge of the view, not just to topOffset.
        canvas.drawLine(mAxisYStartX, mAxisYStartY, mAxisYStartX, 0, mAxisYPaint);
        float y = mAxisYStartY;
        int i = 0;
        // Steps continue past topOffset up to the top edge, so labels may appear in the top
        // margin. A view too low for the offsets has no step, and then no label is drawn.
        while (y >= 0.0f && mAxisYUnitDis > 0) {
            // The tick sits against the left edge of the axis stroke; width is an int, so width /
            // 2 truncates, for example 3 gives 1.
            drawAxisYTickMark(canvas, y, mAxisYStartX - mAxisY.width / 2, i);
            drawAxisYText(canvas, y, i);
            y -= mAxisYUnitDis;
            i++;
        }
        // The X axis starts at the Y axis center and runs to the right edge of the view,
        // regardless of rightOffset.
        canvas.drawLine(mAxisXStartX, mAxisXStartY, mWidth, mAxisXStartY, mAxisXPaint);
        // 居中时左右两边留出相同的空白
        float centerOffset = 0.0f;
        if (mAxisX.drawInCenter && mAxisX.spaceWidth != -1) {
            // Centering splits the width left after the offsets and all fixed spaces equally
            // between both ends. For example, width 1000, start 41, offsets 20 and 20, and 10
            // spaces of 80 give (1000 - 41 - 20 - 20 - 800) / 2 = 59.5. When the spaces do not
            // fit, the result is negative and index 0 moves left.
            centerOffset = (mWidth - mAxisXStartX - mAxisX.leftOffset - mAxisX.rightOffset - mAxisX.spaceCount * mAxisX.spaceWidth) / 2.0f;
        }
        float x = mAxisXStartX + mAxisX.leftOffset + centerOffset;
        // Reference y for X labels: below the axis stroke, the downward tick and the gap, whether
        // or not ticks are drawn.
        float y0 = mAxisXStartY + mAxisX.width * 0.5f + mAxisX.tickMarksLength + mAxisX.gapBetweenTickMarkAndText;
        // The bound is inclusive, so spaceCount spaces give spaceCount + 1 positions and labels,
        // with index 0 at the left end.
        for (i = 0; i <= mAxisX.spaceCount; i++) {
            // Positions must be stored before drawPointsAndLines runs below, because it reads them
            // for Point2 entries.
            indexArray.put(i, x);
            if (mAxisX.drawTickMarks) {
              drawAxisXTickMark(canvas, x, i);
            }
            drawAxisXText(canvas, x, i, y0);
            x += mAxisXUnitDis;
        }

        if (mLineList != null && !mLineList.isEmpty()) {
            // Passing the origin as baseY makes every adapted height count upward from the X axis.
            drawPointsAndLines(canvas, mAxisYStartY);
        }
    }

    /**
     * Each series keeps its own last point, so no segment joins two different lines; elements that
     * are neither Point2 nor Point are skipped.
     */
    private void drawPointsAndLines(Canvas canvas, float baseY) {
        for (Line l : mLineList) {
            PointF last = null;
            int size = l.size();
            for (int i = 0; i < size; i++) {
                Object o = l.get(i);
                // Point2 is tested before Point, so an element matching both types takes this
                // branch.
                if (o instanceof Point2) {
                    Point2 p = (Point2) o;
                    // The x comes from the index position recorded in onDraw; an index that was
                    // never recorded falls back to 0, the left edge of the view.
                    Float x = indexArray.get(p.index, 0f);
                    float y = mPointAdapter.adapt(p, mAxisYUnitDis);
                    switch (p.relative) {
                        case left:
                            // The sideways shift is delta plus radius; with the 4 dp defaults at
                            // density 2, the point moves 8 + 8 = 16 px.
                            x -= (mPointOption.point2RelativeDelta + mPointOption.radius);
                            break;
                        case right:
                            x += (mPointOption.point2RelativeDelta + mPointOption.radius);
                            break;
                        default:
                            break;
                    }
                    // -1 selects the chart's default color. The shared paint is recolored for
                    // every point, so one point's color never carries over to the next.
                    if (p.color == -1) {
                        mPointOption.mPaint.setColor(mPointOption.color);
                    } else {
                        mPointOption.mPaint.setColor(p.color);
                    }
                    // Canvas y grows downward, so the adapted height is subtracted from the
                    // origin.
                    y = baseY - y;
                    canvas.drawCircle(x, y, mPointOption.radius, mPointOption.mPaint);
                    if (l.line) {
                        // The first point only records the start; each later point draws a segment
                        // from the previous one and becomes the new start. Segments are drawn
                        // after the circles, so they lie on top of the earlier circle.
                        if (last == null) {
                            last = new PointF(x, y);
                        } else {
                            // A line color of 0 means the series has no color of its own, and the
                            // option color is used.
                            if (l.color != 0) {
                                mLineOption.mPaint.setColor(l.color);
                            } else {
                                mLineOption.mPaint.setColor(mLineOption.color);
                            }
                            canvas.drawLine(last.x, last.y, x, y, mLineOption.mPaint);
                            last.set(x, y);
                        }
                    }
                } else if (o instanceof Point) {
                    Point p = (Point) o;
                    // The adapter returns pixel offsets from the origin; x is measured from the
                    // axis start plus leftOffset, without the centering offset used for the X
                    // labels.
                    PointF pointF = mPointAdapter.adapt(p, mAxisXUnitDis, mAxisYUnitDis);
                    // The adapter's PointF is reused and overwritten with screen coordinates.
                    pointF.set(pointF.x + mAxisXStartX + mAxisX.leftOffset, mAxisYStartY - pointF.y);
                    if (p.color == -1) {
                        mPointOption.mPaint.setColor(mPointOption.color);
                    } else {
                        mPointOption.mPaint.setColor(p.color);
                    }
                    canvas.drawCircle(pointF.x, pointF.y, mPointOption.radius, mPointOption.mPaint);
                    if (l.line) {
                        if (last == null) {
                            last = new PointF(pointF.x, pointF.y);
                        } else {
                            if (l.color != 0) {
                                mLineOption.mPaint.setColor(l.color);
                            } else {
                                mLineOption.mPaint.setColor(mLineOption.color);
                            }
                            canvas.drawLine(last.x, last.y, pointF.x, pointF.y, mLineOption.mPaint);
                            last.set(pointF.x, pointF.y);
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty series are ignored. Neither this method nor clearLines requests a redraw, so a
     * change shows on the view's next draw.
     */
    public void addLine2(Line<Point2> l) {
        if (l != null && !l.isEmpty()) {
            mLineList.add(l);
        }
    }

    public void clearLines() {
        mLineList.clear();
    }


    /**
     * One stroke goes down from the bottom of the axis stroke by tickMarksLength. A second runs
     * from the top of the axis stroke to the top of the view, forming a vertical grid line.
     * position is not used.
     */
    private void drawAxisXTickMark(Canvas canvas, float x, int position) {
        float y0 = mAxisXStartY + mAxisX.width / 2;
        float y1 = mAxisXStartY - mAxisX.width / 2;
        canvas.drawLine(x, y0, x, y0 + mAxisX.tickMarksLength, mAxisXTickMarksPaint);
        canvas.drawLine(x, y1, x, 0, mAxisXTickMarksPaint);
    }

    /**
     * Null or empty label text draws nothing at that position.
     */
    private void drawAxisXText(Canvas canvas, float x, int position, float baseY) {
        String text = mAxisXProvider.getAxisText(position);
        if (TextUtils.isEmpty(text)) { return; }
        Rect r = getTextBound(text, mAxisXTextPaint);
        // Centers the measured text bounds on x; r.left is the horizontal offset of the glyphs
        // from the drawing origin.
        float tx = x - (r.width() + r.left) / 2;
        // The glyph top lies at baseline + r.top, and r.height() is r.bottom - r.top, so the glyph
        // top lands at baseY + 2 * r.bottom.
        float ty = baseY + r.bottom + r.height();
        // save and restore undo the translate, so later drawing uses the untranslated canvas.
        canvas.save();
        canvas.translate(tx, ty);
        canvas.drawText(text, 0, 0, mAxisXTextPaint);
        canvas.restore();
    }
    
    private void drawAxisYTickMark(Canvas canvas, float baseY, float x, int position) {
      // Position 0 is the origin, where the X axis already crosses, so no tick is drawn there; its
      // label still is.
      if (position == 0) { return; }
      
      canvas.drawLine(x - mAxisY.tickMarksLength, baseY, x, baseY, mAxisYPaint);
    }
    
    private void drawAxisYText(Canvas canvas, float baseY, int position) {
        String text = mAxisYProvider.getAxisText(position);
        if (TextUtils.isEmpty((text))) { return; }
        Rect rect = getTextBound(text, mAxisYTextPaint);
        // drawText's y is the baseline, so adding half the text height centers the glyphs roughly
        // on the tick; rect.height() is an int, so the half truncates.
        float ty = baseY + rect.height() / 2;
        // Right-aligns the label so that it ends gapBetweenTickMarkAndText to the left of the
        // tick's outer end.
        float tx = mAxisYStartX - mAxisY.width / 2 - mAxisY.tickMarksLength - rect.width() - mAxisY.gapBetweenTickMarkAndText;
        canvas.drawText(text, 0, text.length(), tx, ty, mAxisYTextPaint);
    }
    
    /**
     * Returns a new Rect on each call, holding the bounds of this exact string.
     */
    private Rect getTextBound(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width / 2 is integer division on the int axis width; for example, width 1 and offset 40
        // put the axis at x 40.
        mAxisYStartX = mAxisY.width /2 + mAxisY.offset;
        // The X offset reserves space below the axis for its labels.
        mAxisYStartY = h - mAxisX.offset;
        // Same value as mAxisYStartX, so both axes start at the same x.
        mAxisXStartX = mAxisY.offset + mAxisY.width / 2;
        mHeight = h;
        mWidth = w;
        float axisYLength = mAxisYStartY - mAxisY.topOffset;
        mAxisYUnitDis = axisYLength / mAxisY.spaceCount;
        // The remainder of the float division pushes the Y origin down, so whole steps still fit
        // above it. For example, a length of 415 with 10 spaces gives steps of 41.5 and a
        // remainder of 5, so the origin moves 5 px lower. The X axis is copied after this shift,
        // so it crosses the Y axis at the origin.
        mAxisYStartY += (axisYLength % mAxisY.spaceCount);
        mAxisXStartY = mAxisYStartY;
        // Must run after mWidth and mAxisXStartX are set, because the automatic step reads both.
        updateAxisXUnitDis();
    }

    public void setPointAdapter(IPointAdapter adapter) {
        mPointAdapter = adapter;
    }

    public void setAxisYProvider(IAxisYProvider p) {
      this.mAxisYProvider = p;
    }

    public void setAxisXProvider(IAxisXProvider p) {
      this.mAxisXProvider = p;
    }

    /**
     * Before the first layout, mWidth is 0 and the automatic step comes out negative;
     * onSizeChanged recomputes it. The next onDraw uses the new count for both the loop and
     * centering.
     */
    public void setAxisXSpaceCount(int count) {
      this.mAxisX.spaceCount = count;
        updateAxisXUnitDis();
    }

    private void updateAxisXUnitDis() {
        // A spaceCount of 0 or less would divide by zero, so the whole view width becomes one
        // step. Otherwise, for example, width 1000, start 41, offsets 20 and 20 and 10 spaces give
        // (1000 - 20 - 41 - 20) / 10 = 91.9 px.
        if (mAxisX.spaceWidth == -1) {
            if (mAxisX.spaceCount <= 0) {
                mAxisXUnitDis = mWidth;
            } else {
                mAxisXUnitDis = (mWidth - mAxisX.rightOffset - mAxisXStartX - mAxisX.leftOffset) / mAxisX.spaceCount;
            }
        } else {
            mAxisXUnitDis = mAxisX.spaceWidth;
        }
    }

    public void setAxisXSpaceWidth(float w) {
        mAxisX.spaceWidth = w;
        updateAxisXUnitDis();
    }
    
    /**
     * No step is recomputed, since onDraw derives the centering offset from the current values
     * each time; the view is not invalidated here.
     */
    public void setAxisXDrawCenter(boolean drawInCenter) {
        this.mAxisX.drawInCenter = drawInCenter;
    }

    public void setAxisXLeftOffset(float leftOffset) {
        mAxisX.leftOffset = leftOffset;
        updateAxisXUnitDis();
    }
    
    public void setAxisXRightOffset(float rightOffset) {
        mAxisX.rightOffset = rightOffset;
        updateAxisXUnitDis();
    }

    /**
     * Settings shared by both axes; AxisX and AxisY add fields for their own layout. After
     * parsing, lengths are in pixels, apart from counts, colors and flags.
     */
    class Axis {
        /**
         * 偏移量
         */
        protected float offset;
        /**
         * 主线颜色
         */
        protected int color;
        /**
         * 刻度线和文字之间的间隔
         */
        protected float gapBetweenTickMarkAndText;
        /**
         * 标签色
         */
        protected int textColor;
        /**
         * 标签大小
         */
        protected float textSize;
        
        /**
         * Stroke width in whole pixels; the drawing code halves it with integer division to find
         * the stroke edges.
         */
        protected int width;
        /**
         * 刻度个数
         */
        protected int spaceCount;
        /**
         * 是否绘制刻度
         */
        protected boolean drawTickMarks;
        /**
         * 刻度线颜色
         */
        protected int tickMarksColor;
        /**
         * 刻度线长度
         */
        protected float tickMarksLength;
        /**
         * 刻度线高度（宽度）
         */
        protected float tickMarksWidth;

        @Override
        public String toString() {
            return "Axis{" +
                    "offset=" + offset +
                    ", color=" + color +
                    ", gapBetweenTickMarkAndText=" + gapBetweenTickMarkAndText +
                    ", textColor=" + textColor +
                    ", textSize=" + textSize +
                    ", width=" + width +
                    ", spaceCount=" + spaceCount +
                    ", drawTickMarks=" + drawTickMarks +
                    ", tickMarksColor=" + tickMarksColor +
                    ", tickMarksLength=" + tickMarksLength +
                    ", tickMarksWidth=" + tickMarksWidth +
                    '}';
        }
    }


    class AxisX extends Axis {
        /**
         * 间隔大小(默认为有spaceCount自动划分)
         */
        float spaceWidth = -1f;

        /**
         * 左边偏移量
         */
        float leftOffset;

        /**
         * 右边偏移量
         */
        float rightOffset;
        /**
         * 是否绘制到中间位置（保证左边起点和右边终点距离两边的距离相等）
         */
        boolean drawInCenter;
        
    }
    
    class AxisY extends Axis {
        /**
         * 顶边偏移量
         */
        float topOffset;

        @Override
        public String toString() {
            // Lists fewer fields than the base toString and leaves out topOffset and the tick
            // settings.
            return "AxisY{" + "offset=" + this.offset + ", color=" + this.color + ", textColor=" + this.textColor + ", textSize=" + this.textSize + ", width=" + this.width + ", spaceCount=" + this.spaceCount + '}';
        }
    }

    /**
     * Holds the default look of data points; mPaint is shared by all points and recolored per
     * point in drawPointsAndLines.
     */
    class PointOption {
        int color;
        float radius;
        /**
         * Extra distance, added to the radius, by which a sideways Point2 is moved from its index
         * position.
         */
        float point2RelativeDelta;
        Paint mPaint;
        
        PointOption() {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        
        void init() {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }
    
    /**
     * Default color and stroke width of connecting segments; mPaint is recolored for each segment.
     */
    class LineOption {
        int color;
        float width;
        Paint mPaint;
        
        LineOption() {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        
        void init() {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(width);
        }
    }
    
    class DefaultAxisYProvider implements IAxisYProvider {
        @Override
        public String getAxisText(int position) {
            // Labels count up by ten per step from the origin: 0, 10, 20. This matches the default
            // point adapter's ten units per step.
            return String.valueOf(position * 10);
        }
    }

    class DefaultAxisXProvider implements IAxisXProvider {
      @Override
      public String getAxisText(int position) {
          return String.valueOf(position);
      }
    }
    
    class DefaultPointAdapter implements IPointAdapter {

        @Override
        public PointF adapt(Point p, float axisXUnitDis, float axisYUnitDis) {
            // Ten data units equal one axis step; for example, y 25 with a step of 41.5 px gives
            // 103.75 px above the origin.
            return new PointF(p.x / 10f * axisXUnitDis, p.y / 10f * axisYUnitDis);
        }

        @Override
        public float adapt(Point2 p, float axisYUnitDis) {
            // Same scale as the Point case, but only the height is needed, since x comes from the
            // index position.
            return p.y / 10f * axisYUnitDis;
        }
    }

}
