package pelveto.widget.chart.model;

import java.util.ArrayList;

/**
 * The points of one series, drawn in list order. They may be {@link Point}s or {@link Point2}s.
 */
public class Line<T> extends ArrayList<T> {
    /**
     * Colour of the joining segments; 0 takes the chart's line colour.
     */
    public int color;
    /**
     * Whether consecutive points are joined.
     */
    public boolean line;

    /**
     * A joined series in the chart's line colour.
     */
    public Line() {
        this(0, true);
    }

    public Line(int color, boolean line) {
        this.color = color;
        this.line = line;
    }
}
