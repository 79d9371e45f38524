package pelveto.widget.chart.model;

/**
 * A point standing on an X axis index, with its y scaled by the chart's IPointAdapter.
 */
public class Point2 {

    /**
     * Where the point sits against its index: just left of it, on it, or just right of it.
     */
    public enum Relative {
        left, on, right
    }

    public int index;
    public float y;
    public Relative relative;
    /**
     * -1 takes the chart's point colour.
     */
    public int color;

    public Point2(int index, float y, Relative relative, int color) {
        this.index = index;
        this.y = y;
        this.relative = relative;
        this.color = color;
    }
}
