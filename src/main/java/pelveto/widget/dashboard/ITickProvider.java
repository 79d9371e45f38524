/*
 * Maps an integer tick to the text displayed for that tick.
 */
package pelveto.widget.dashboard;

public interface ITickProvider {
	String getTickText(int tick);
}
