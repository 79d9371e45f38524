package pelveto.widget.rulerview;

/**
 * How RulerView draws one line of its scale: hanging from the top edge, with an optional label
 * under it.
 */
public class Line {
    /**
     * Length and stroke width, in pixels.
     */
    public float length;
    public float width;
    public int color;
    /**
     * Label drawn under the line in its colour; null for none.
     */
    public String text;
    public float textSize;

    public Line(float length, float width, int color, String text, float textSize) {
        this.length = length;
        this.width = width;
        this.color = color;
        this.text = text;
        this.textSize = textSize;
    }
}
