/*
 * Tests the body-map vector drawable: which named path lies under a point, how a press colours a
 * path until it is selected, and when label positions are reported. bodyMap loads a body-map
 * resource through AppCompatDrawableManager after swapping its vector inflater by reflection, so
 * the result is this package's VectorDrawableCompat. draw paints a drawable onto a 200 x 400
 * bitmap and returns the shadow canvas, which records the paint of each path drawn.
 */
package pelveto.utils.vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;

import com.valvavan.dxresident.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VectorDrawableCompatTest {

    /**
     * These are the colours expected on the canvas for a part at rest and for a pressed part.
     */
    private static final int PART = 0xFF9CC3F0;
    private static final int PRESSED_PART = 0xFFFF8A3D;

    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Each location report is kept in order, as name@x,y,centerY.
     */
    private final List<String> mLocated = new ArrayList<>();

    /**
     * Gets a body map the way the body-map screen does: through the support drawable manager, with
     * its "vector" inflater replaced by one that calls createFromXmlInner.
     */
    private VectorDrawableCompat bodyMap(int id) throws Exception {
        AppCompatDrawableManager manager = AppCompatDrawableManager.get();
        // The manager's setup flag is set to true before the delegate map below is put in place.
        Field checked = AppCompatDrawableManager.class.getDeclaredField("mHasCheckedVectorDrawableSetup");
        checked.setAccessible(true);
        checked.set(manager, true);
        Field delegates = AppCompatDrawableManager.class.getDeclaredField("mDelegates");
        delegates.setAccessible(true);
        Class<?> delegate = Class.forName("android.support.v7.widget.AppCompatDrawableManager$InflateDelegate");
        ArrayMap<String, Object> map = new ArrayMap<>();
        // Only the vector tag is mapped. The proxy passes the parser, attributes and theme, as
        // args 1 to 3, to createFromXmlInner.
        map.put("vector", Proxy.newProxyInstance(delegate.getClassLoader(), new Class[]{delegate},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return VectorDrawableCompat.createFromXmlInner(mContext.getResources(),
                                (XmlPullParser) args[1], (AttributeSet) args[2], (Resources.Theme) args[3]);
                    }
                }));
        delegates.set(manager, map);
        VectorDrawableCompat d = (VectorDrawableCompat) manager.getDrawable(mContext, id);
        // With bounds at the intrinsic size, drawable coordinates match the pixels of the bitmap
        // in draw.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    @Test
    public void aTouchSelectsThePathUnderItByName() throws Exception {
        VectorDrawableCompat d = bodyMap(R.drawable.man_front_side);
        Matrix identity = new Matrix();
        // With the identity matrix, touch points are drawable points. (5, 5) lies on no path and
        // gives null.
        assertEquals("头部", d.selectPath(100, 40, identity).id);
        assertEquals("腹部", d.selectPath(100, 200, identity).id);
        assertEquals("上肢", d.selectPath(160, 150, identity).id);
        assertNull(d.selectPath(5, 5, identity));

        // The view shows the drawable at half size, 10 px in: the touch is mapped back through it.
        Matrix half = new Matrix();
        half.setScale(0.5f, 0.5f);
        half.postTranslate(10, 0);
        // The matrix is undone for the touch: (60, 20) minus 10 in x is (50, 20), and doubled it
        // is (100, 40), the head. (20, 20) maps to (20, 40), which is on no path.
        assertEquals("头部", d.selectPath(60, 20, half).id);
        assertNull(d.selectPath(20, 20, half));
    }

    @Test
    public void pressHighlightsThePressedPathUntilItIsSelected() throws Exception {
        VectorDrawableCompat d = bodyMap(R.drawable.man_reverse_side);
        // The press at (100, 130) falls on the third path in file order.
        d.press(100, 130, new Matrix());
        ShadowCanvas pressed = draw(d);
        // Paths in file order: 头部, 颈部, 背部, 腰部, 上肢, 下肢.
        assertEquals(6, pressed.getPathPaintHistoryCount());
        // Path 0 keeps the rest colour, while path 2 has the pressed colour.
        assertEquals(PART, pressed.getDrawnPathPaint(0).getColor());
        assertEquals(PRESSED_PART, pressed.getDrawnPathPaint(2).getColor());

        // Selecting at the same point returns 背部 and ends the press, so the next draw paints it at
        // rest.
        assertEquals("背部", d.selectPath(100, 130, new Matrix()).id);
        ShadowCanvas released = draw(d);
        assertEquals(PART, released.getDrawnPathPaint(2).getColor());
    }

    @Test
    public void labelsAreLocatedOnceForTheParsedDrawable() throws Exception {
        VectorDrawableCompat.OnIndicatorLocated listener = new VectorDrawableCompat.OnIndicatorLocated() {
            @Override
            public void location(String des, float[] center, boolean centerY) {
                mLocated.add(des + "@" + center[0] + "," + center[1] + "," + centerY);
            }
        };
        VectorDrawableCompat d = bodyMap(R.drawable.women_front_side);
        d.setIndicatorListener(listener);
        // Setting the listener alone reports nothing, because the labels come during the first
        // draw.
        assertTrue(mLocated.isEmpty());
        draw(d);
        // There is one report per path, six in all.
        assertEquals(6, mLocated.size());
        // Right edge of the head circle, halfway down it; the arms end at x 170.
        assertEquals("头部@130.0,40.0,true", mLocated.get(0));
        assertEquals("上肢@170.0,166.0,true", mLocated.get(4));

        // Neither this second draw nor the draw of the cached drawable below may add a report,
        // which the final size of 6 checks.
        draw(d);
        // Shown again, the screen gets the same parsed drawable from the manager's cache and keeps
        // the labels it already has.
        VectorDrawableCompat again = bodyMap(R.drawable.women_front_side);
        again.setIndicatorListener(listener);
        draw(again);
        assertEquals(6, mLocated.size());
    }

    private static ShadowCanvas draw(VectorDrawableCompat d) {
        // The canvas is backed by a 200 x 400 bitmap, and Shadow.extract gives its recorded
        // drawing calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
        d.draw(canvas);
        return Shadow.extract(canvas);
    }
}
