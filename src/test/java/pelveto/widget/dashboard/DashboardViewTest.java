/*
 * Checks the dial view through what it reports: setAngle and drags turn into a value that reaches
 * the listener, the sensitivity attribute scales a turn, and the tickProvider attribute decides
 * whether the long lines carry text. Each test builds a 200 px square dial through dial(), whose
 * listener copies every report into two fields, then reads those fields or a shadow canvas after a
 * draw.
 */
package pelveto.widget.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class DashboardViewTest {

    /**
     * Stays -1 until the listener first runs; every value asserted lies between 0 and 1, so a
     * report that never came fails the check.
     */
    private float mValue = -1;
    private DashboardView mReporter;

    /** Names the dial's long lines in tens, as a layout would through tickProvider. */
    public static class TensProvider implements ITickProvider {
        @Override
        public String getTickText(int tick) {
            // Tick n reads n times ten, so the 27 long lines read 0 to 260.
            return String.valueOf(tick * 10);
        }
    }

    private DashboardView dial(AttributeSet attrs) {
        DashboardView view = new DashboardView(RuntimeEnvironment.getApplication(), attrs);
        // Gives the view a parent, as a layout would; laying it out at 200 by 200 puts its centre
        // at (100, 100), around which the tests pick their touch points.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        view.layout(0, 0, 200, 200);
        view.setOnValueChangedListener(new DashboardView.OnValueChangedListener() {
            @Override
            public void valueChange(float value, DashboardView v) {
                mValue = value;
                mReporter = v;
            }
        });
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** What RecordBloodPressureActivity shows for a value. */
    private static int mmHg(float value) {
        // The value, a fraction of a full turn, times 270, cast down: setAngle(-160) must report
        // 160/360, which gives 120.
        return (int) (0 + 90 * 3 * value);
    }

    @Test
    public void setAngleAndDragReportTheDialValue() {
        DashboardView view = dial(Robolectric.buildAttributeSet().build());

        view.setAngle(-160f);
        assertEquals(120, mmHg(mValue));
        assertSame(view, mReporter);
        // 320/3 degrees is about 106.67, and 106.67/360 times 270 is 80.
        view.setAngle(-320 / 3f);
        assertEquals(80, mmHg(mValue));

        // A quarter turn clockwise, from three o'clock to six, takes 90 degrees off the dial.
        view.setAngle(-160f);
        touch(view, MotionEvent.ACTION_DOWN, 200, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 200);
        // From a value of 160/360, the 90 degree clockwise turn leaves 70/360.
        assertEquals(70 / 360f, mValue, 1e-5f);
    }

    @Test
    public void dragAcrossNineOClockIsASmallTurnScaledBySensitivity() {
        DashboardView view = dial(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sensitivity, "0.5").build());
        view.setAngle(0);
        // The finger goes from just below to just above nine o'clock: atan2 jumps from about 179
        // to about -179 degrees, which is a 1.15 degree clockwise turn, halved.
        touch(view, MotionEvent.ACTION_DOWN, 0, 101);
        touch(view, MotionEvent.ACTION_MOVE, 0, 99);
        float turn = (float) (2 * Math.toDegrees(Math.atan2(1, 100))) * 0.5f;
        // From angle 0 the small clockwise turn wraps the value round to just under 1 instead of
        // going below 0.
        assertEquals(1 - turn / 360f, mValue, 1e-5f);
    }

    @Test
    public void longLinesTakeTheirTextFromTheNamedTickProviderAndNoneWithout() {
        DashboardView view = dial(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bigSpaceCount, "27")
                .addAttribute(R.attr.smallSpaceCount, "10")
                .addAttribute(R.attr.tickProvider, TensProvider.class.getName()).build());
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        // 270 scale lines and the pointer.
        assertEquals(271, shadow.getLinePaintHistoryCount());
        assertEquals(27, shadow.getTextHistoryCount());
        // The texts come in tick order, tick 0 first and tick 26 last.
        assertEquals("0", shadow.getDrawnTextEvent(0).text);
        assertEquals("260", shadow.getDrawnTextEvent(26).text);

        Canvas plain = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The same dial without tickProvider labels nothing.
        dial(Robolectric.buildAttributeSet().build()).draw(plain);
        assertEquals(0, ((ShadowCanvas) Shadow.extract(plain)).getTextHistoryCount());
    }
}
