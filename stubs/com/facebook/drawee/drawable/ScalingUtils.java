// Stand-in for Fresco's ScalingUtils (com.facebook.fresco:drawee): the scale types the app names.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

/**
 * Holds the ways an image of a drawee may fill its view.
 */
public class ScalingUtils {

    private ScalingUtils() {
    }

    /** How an image fills its view, drawn by the ImageView scale type of the same effect. */
    public enum ScaleType {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        /** Fresco crops around a focus point, which is the centre while none is set. */
        FOCUS_CROP(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType mImageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            mImageViewScaleType = imageViewScaleType;
        }

        public ImageView.ScaleType getImageViewScaleType() {
            return mImageViewScaleType;
        }
    }
}
