package pelveto.widget.chart.model;

/**
 * A point placed by its data x and y, both scaled by the chart's IPointAdapter.
 */
public class Point {
    /**
     * -1 takes the chart's point colour.
     */
    public int color;
    public float x;
    public float y;

    public Point(int color, float x, float y) {
        this.color = color;
        this.x = x;
        this.y = y;
    }
}
