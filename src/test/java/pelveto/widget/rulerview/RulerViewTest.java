/*
 * Checks the ruler view: a horizontal drag moves the scale under a fixed pointer and reports the
 * line index under it, held to the scale's ends, and a draw touches only the lines in view, asking
 * a named lineCreator for them or, without one, labelling every tenth. ruler() builds the same 200
 * px wide view for every test, and its listener records each reported value in order, so a test
 * asserts the whole sequence of reports.
 */
package pelveto.widget.rulerview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulerViewTest {

    private final List<Float> mReported = new ArrayList<>();

    /** Records which lines the ruler asks for, as a layout's lineCreator would be asked. */
    public static class RecordingCreator implements ILineCreator {
        /**
         * Static because the ruler makes its own RecordingCreator from the class name, out of the
         * test's reach; a test that reads it clears it first.
         */
        static final List<String> sAsked = new ArrayList<>();

        @Override
        public Line getLine(int index, int lineCount, float dInterval) {
            sAsked.add(index + "/" + lineCount + "/" + dInterval);
            return new Line(20, 1, 0xFF000000, null, 0);
        }
    }

    /** A 200 px wide ruler of 100 spaces, 10 px apart, starting with line 50 under the pointer. */
    private RulerView ruler(String lineCreator) {
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spaceCount, "100")
                .addAttribute(R.attr.spaceWidth, "10px")
                .addAttribute(R.attr.startIndex, "50");
        if (lineCreator != null) {
            attrs.addAttribute(R.attr.lineCreator, lineCreator);
        }
        RulerView view = new RulerView(RuntimeEnvironment.getApplication(), attrs.build());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        view.layout(0, 0, 200, 100);
        view.setOnValueChangedListener(new RulerView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float v) {
                mReported.add(v);
            }
        });
        return view;
    }

    private static void touch(View view, int action, float x) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, 50, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void draggingTheScaleReportsTheLineUnderThePointer() {
        RulerView view = ruler(RecordingCreator.class.getName());
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 50);
        touch(view, MotionEvent.ACTION_MOVE, 65);
        // Left by 50 px is 5 spaces, so the value rises from 50 to 55; back right by 15 px is 1.5
        // spaces, giving 53.5, so a value need not land on a line.
        assertEquals(Arrays.asList(55f, 53.5f), mReported);
    }

    @Test
    public void theValueStopsAtTheEndsOfTheScale() {
        RulerView view = ruler(RecordingCreator.class.getName());
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 2000);
        touch(view, MotionEvent.ACTION_MOVE, 2100);
        touch(view, MotionEvent.ACTION_MOVE, -3000);
        // The second drag right finds the scale already at 0 and reports nothing.
        assertEquals(Arrays.asList(0f, 100f), mReported);
    }

    @Test
    public void onlyTheLinesInViewAreAskedOfTheLineCreator() {
        RecordingCreator.sAsked.clear();
        RulerView view = ruler(RecordingCreator.class.getName());
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // Half the 200 px view is 10 spaces either side of line 50.
        assertEquals(21, RecordingCreator.sAsked.size());
        // lineCount is 101, one more than the 100 spaces, and the interval is the 10 px space
        // width; lines are asked for from left to right.
        assertEquals("40/101/10.0", RecordingCreator.sAsked.get(0));
        assertEquals("60/101/10.0", RecordingCreator.sAsked.get(20));
    }

    @Test
    public void withoutALineCreatorEveryTenthLineIsLabelledInWholeUnits() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        ruler(null).draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        // Lines 40 to 60 and the pointer; of those, 40, 50 and 60 carry a label.
        assertEquals(22, shadow.getLinePaintHistoryCount());
        assertEquals(3, shadow.getTextHistoryCount());
        assertEquals("4", shadow.getDrawnTextEvent(0).text);
        assertEquals("5", shadow.getDrawnTextEvent(1).text);
        assertEquals(100f, shadow.getDrawnTextEvent(1).x, 0f);
        assertEquals("6", shadow.getDrawnTextEvent(2).text);
    }
}
