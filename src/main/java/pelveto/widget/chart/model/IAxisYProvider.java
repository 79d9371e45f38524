package pelveto.widget.chart.model;

/**
 * Gives PointsChart the label beside each Y axis step, counted up from the origin.
 */
public interface IAxisYProvider {
    /**
     * Returns the label for a step; null or empty draws none.
     */
    String getAxisText(int position);
}
