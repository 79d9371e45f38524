package pelveto.widget.chart.model;

import android.graphics.PointF;

/**
 * Turns data values into pixel distances from the chart's origin.
 */
public interface IPointAdapter {
    /**
     * Returns the offsets of a free point right of and above the origin, given the pixels of one
     * X space and one Y step.
     */
    PointF adapt(Point p, float axisXUnitDis, float axisYUnitDis);

    /**
     * Returns the height above the origin of a point whose x is an axis index.
     */
    float adapt(Point2 p, float axisYUnitDis);
}
