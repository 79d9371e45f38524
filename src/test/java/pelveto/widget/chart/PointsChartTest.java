package pelveto.widget.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valvavan.dxresident.old.bloodpress.provider.BloodPressureAxisYProvider;
import com.valvavan.dxresident.old.bloodpress.provider.BloodPressurePointAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

import pelveto.widget.chart.model.IAxisXProvider;
import pelveto.widget.chart.model.IAxisYProvider;
import pelveto.widget.chart.model.Line;
import pelveto.widget.chart.model.Point;
import pelveto.widget.chart.model.Point2;

@RunWith(RobolectricTestRunner.class)
public class PointsChartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void linesOfPointsAreDrawnThroughTheProviders() {
        PointsChart chart = new PointsChart(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        final List<Integer> asked = new ArrayList<>();
        chart.setAxisYProvider(new BloodPressureAxisYProvider());
        chart.setAxisXProvider(new IAxisXProvider() {
            @Override
            public String getAxisText(int index) {
                asked.add(index);
                return "d" + index;
            }
        });
        chart.setPointAdapter(new BloodPressurePointAdapter());
        chart.layout(0, 0, 400, 300);
        chart.setAxisXSpaceCount(2);

        // As on the seven-day screens: a joined line of index points, one beside its index.
        Line<Point2> high = new Line<>();
        high.add(new Point2(0, 120, Point2.Relative.on, 0xFFFF3433));
        high.add(new Point2(1, 130, Point2.Relative.left, -1));
        high.add(new Point2(2, 125, Point2.Relative.on, 0xFFFF3433));
        chart.addLine2(high);
        // As on the same-day history screen: free points in an unjoined raw Line.
        Line day = new Line(0xFF61A0FF, false);
        day.add(new Point(0xFF61A0FF, 100, 150));
        chart.addLine2(day);

        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);

        assertEquals("[0, 1, 2]", asked.toString());
        assertEquals(4, shadow.getCirclePaintHistoryCount());
        // The left point sits one gap and one radius (4 px each at mdpi) left of index 1.
        float index0 = shadow.getDrawnCircle(0).centerX;
        float index2 = shadow.getDrawnCircle(2).centerX;
        assertEquals((index0 + index2) / 2 - 8, shadow.getDrawnCircle(1).centerX, 1e-3f);
        // BloodPressurePointAdapter puts 120 at 120/50 Y steps above the origin, and the free
        // point's x 100 at 2 X spaces right of the axis start.
        float step = (shadow.getDrawnCircle(0).centerY - shadow.getDrawnCircle(2).centerY) / (5 / 50f);
        float origin = shadow.getDrawnCircle(0).centerY + 120 / 50f * step;
        assertEquals(origin - (150 / 50f * step - 50), shadow.getDrawnCircle(3).centerY, 1e-2f);
        assertEquals(index2, shadow.getDrawnCircle(3).centerX, 1e-2f);
        // Line() joins its points: two segments, from the first point to the second and on.
        assertEquals(2, segmentsFrom(shadow, 0) + segmentsFrom(shadow, 1) + segmentsFrom(shadow, 3));
        assertEquals(1, segmentsFrom(shadow, 0));
    }

    @Test
    public void aChartTooLowForItsOffsetsDrawsNoYSteps() {
        PointsChart chart = new PointsChart(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        final List<Integer> asked = new ArrayList<>();
        chart.setAxisYProvider(new IAxisYProvider() {
            @Override
            public String getAxisText(int position) {
                asked.add(position);
                if (asked.size() > 100) {
                    throw new AssertionError("the Y axis steps never end");
                }
                return String.valueOf(position);
            }
        });
        // 25 px is above the 20 px bottom offset but below it plus the 10 px top offset.
        chart.layout(0, 0, 400, 25);

        chart.draw(new Canvas(Bitmap.createBitmap(400, 25, Bitmap.Config.ARGB_8888)));

        assertEquals("[]", asked.toString());
    }

    private static int segmentsFrom(ShadowCanvas shadow, int circle) {
        int n = 0;
        for (int i = 0; i < shadow.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent l = shadow.getDrawnLine(i);
            if (l.startX == shadow.getDrawnCircle(circle).centerX && l.startY == shadow.getDrawnCircle(circle).centerY) {
                n++;
            }
        }
        return n;
    }
}
