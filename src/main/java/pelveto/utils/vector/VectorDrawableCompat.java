package pelveto.utils.vector;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawable made from a {@code <vector>} XML whose {@code <path>}s can be told apart by touch: each
 * path's android:name is its id, press() highlights the path under a finger, selectPath() says which
 * one it is, and an OnIndicatorLocated listener is told where to put a label for each named path.
 * A path's fillColor may be a colour state list; the pressed path takes its state_pressed colour.
 * Only {@code <path>}s directly in the {@code <vector>} are read.
 */
public class VectorDrawableCompat extends Drawable {

    /**
     * Told, once per parsed drawable at its first draw, the anchor of each named path's label in
     * drawable coordinates: the middle of the path's right edge, so the label is to be centred on
     * it vertically (centerY true).
     */
    public interface OnIndicatorLocated {
        void location(String des, float[] center, boolean centerY);
    }

    /**
     * One path of the drawable.
     */
    public static class PathWrapper {
        /**
         * The path's android:name, or null.
         */
        public String id;
        Path path;
        ColorStateList fillColor;
    }

    // Each array in ascending id order, as obtainAttributes needs.
    private static final int[] VECTOR_ATTRS = {android.R.attr.height, android.R.attr.width,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    private static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor,
            android.R.attr.pathData};
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};

    private final VectorState mState;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Viewport to bounds; the hit regions below are in bounds (drawable) coordinates.
     */
    private final Matrix mMatrix = new Matrix();
    private final List<Region> mRegions = new ArrayList<>();
    private int mAlpha = 255;
    private PathWrapper mPressed;
    private OnIndicatorLocated mIndicatorListener;

    private VectorDrawableCompat(VectorState state) {
        mState = state;
    }

    /**
     * Reads the {@code <vector>} element the parser stands on, with its paths.
     */
    public static VectorDrawableCompat createFromXmlInner(Resources r, XmlPullParser parser, AttributeSet attrs,
            Resources.Theme theme) throws XmlPullParserException, IOException {
        VectorState state = new VectorState();
        TypedArray a = obtainAttributes(r, theme, attrs, VECTOR_ATTRS);
        state.height = a.getDimensionPixelSize(0, 0);
        state.width = a.getDimensionPixelSize(1, 0);
        state.viewportWidth = a.getFloat(2, state.width);
        state.viewportHeight = a.getFloat(3, state.height);
        a.recycle();
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type != XmlPullParser.START_TAG || parser.getDepth() != depth + 1 || !"path".equals(parser.getName())) {
                continue;
            }
            a = obtainAttributes(r, theme, attrs, PATH_ATTRS);
            PathWrapper p = new PathWrapper();
            p.id = a.getString(0);
            p.fillColor = a.getColorStateList(1);
            p.path = PathParser.createPathFromPathData(a.getString(2));
            a.recycle();
            state.paths.add(p);
        }
        return new VectorDrawableCompat(state);
    }

    public void setIndicatorListener(OnIndicatorLocated listener) {
        mIndicatorListener = listener;
    }

    /**
     * Highlights the path under a touch at (x, y) in the view that shows this drawable through
     * imageMatrix; a touch on no path clears the highlight.
     */
    public void press(float x, float y, Matrix imageMatrix) {
        mPressed = findPath(x, y, imageMatrix);
        invalidateSelf();
    }

    /**
     * Ends the highlight and returns the path under (x, y), as for press(), or null.
     */
    public PathWrapper selectPath(float x, float y, Matrix imageMatrix) {
        mPressed = null;
        invalidateSelf();
        return findPath(x, y, imageMatrix);
    }

    private PathWrapper findPath(float x, float y, Matrix imageMatrix) {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The last path is drawn on top, so it is the one a finger touches.
        for (int i = mRegions.size() - 1; i >= 0; i--) {
            if (mRegions.get(i).contains((int) p[0], (int) p[1])) {
                return mState.paths.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mMatrix.setScale(bounds.width() / mState.viewportWidth, bounds.height() / mState.viewportHeight);
        mMatrix.postTranslate(bounds.left, bounds.top);
        mRegions.clear();
        Region clip = new Region(bounds);
        for (PathWrapper p : mState.paths) {
            Path path = new Path();
            p.path.transform(mMatrix, path);
            Region region = new Region();
            region.setPath(path, clip);
            mRegions.add(region);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        for (PathWrapper p : mState.paths) {
            if (p.fillColor != null) {
                int color = p.fillColor.getDefaultColor();
                setPaintColor(p == mPressed ? p.fillColor.getColorForState(PRESSED_STATE, color) : color);
                canvas.drawPath(p.path, mPaint);
            }
        }
        canvas.restore();
        // Reported from draw, once the drawable is shown at its size, and only once for all the
        // drawables sharing this parsed state: the caller keeps the labels and shows them again.
        if (mIndicatorListener != null && !mState.indicatorsLocated) {
            mState.indicatorsLocated = true;
            RectF rect = new RectF();
            for (PathWrapper p : mState.paths) {
                if (p.id == null) {
                    continue;
                }
                p.path.computeBounds(rect, true);
                mMatrix.mapRect(rect);
                mIndicatorListener.location(p.id, new float[]{rect.right, rect.centerY()}, true);
            }
        }
    }

    private void setPaintColor(int color) {
        mPaint.setColor(color);
        mPaint.setAlpha(Color.alpha(color) * mAlpha / 255);
    }

    @Override
    public int getIntrinsicWidth() {
        return mState.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return mState.height;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Lets the drawable manager cache the parsed XML and hand out drawables that share it.
     */
    @Override
    public ConstantState getConstantState() {
        return mState;
    }

    static class VectorState extends ConstantState {
        int width;
        int height;
        float viewportWidth;
        float viewportHeight;
        final List<PathWrapper> paths = new ArrayList<>();
        boolean indicatorsLocated;

        @Override
        public Drawable newDrawable() {
            return new VectorDrawableCompat(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
