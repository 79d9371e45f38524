// Stand-in for BubbleStyle of cpiz BubbleView (com.cpiz.android.bubbleview), which no registry
// serves: only the members the app calls, written from its callers.
package com.cpiz.android.bubbleview;

import android.view.View;

/**
 * A view drawn as a speech bubble: a filled body with an arrow on one side pointing at a view.
 */
public interface BubbleStyle {

    /** The side the arrow sticks out of. */
    enum ArrowDirection {
        Left,
        Right
    }

    void setFillColor(int fillColor);

    void setArrowDirection(ArrowDirection arrowDirection);

    /** Points the arrow at the middle of the view (across the arrow's side). */
    void setArrowTo(View targetView);
}
