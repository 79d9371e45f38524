package pelveto.widget.chart.model;

/**
 * Gives PointsChart the label under each X axis index.
 */
public interface IAxisXProvider {
    /**
     * Returns the label for an index from 0 to spaceCount; null or empty draws none.
     */
    String getAxisText(int index);
}
