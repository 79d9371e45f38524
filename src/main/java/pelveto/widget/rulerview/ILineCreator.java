/*
 * Declares one callback that builds a Line from an index, a line count and an interval.
 */
package pelveto.widget.rulerview;

public interface ILineCreator {
    public Line getLine(int index, int lineCount, float dInterval);
}
