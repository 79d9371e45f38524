// Stand-in for Fresco's GenericDraweeHierarchy (com.facebook.fresco:drawee).
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * What a SimpleDraweeView shows around its image: the placeholder while it loads, the failure image
 * if it cannot, the fade of the image in and the scale type of each. The view reads it at every
 * load, so a change here applies from the next URI set.
 */
public class GenericDraweeHierarchy {

    private final Resources mResources;
    // Fresco's defaults.
    int mFadeDuration = 300;
    ImageView.ScaleType mPlaceholderScaleType = ImageView.ScaleType.CENTER_INSIDE;
    ImageView.ScaleType mActualImageScaleType = ImageView.ScaleType.CENTER_CROP;
    private Drawable mPlaceholderImage;
    private Drawable mFailureImage;

    GenericDraweeHierarchy(Resources resources) {
        mResources = resources;
    }

    public void setPlaceholderImage(int resourceId) {
        mPlaceholderImage = mResources.getDrawable(resourceId);
    }

    public void setFailureImage(int resourceId) {
        mFailureImage = mResources.getDrawable(resourceId);
    }

    public int getFadeDuration() {
        return mFadeDuration;
    }

    public Drawable getPlaceholderImage() {
        return mPlaceholderImage;
    }

    public ImageView.ScaleType getPlaceholderScaleType() {
        return mPlaceholderScaleType;
    }

    public Drawable getFailureImage() {
        return mFailureImage;
    }

    public ImageView.ScaleType getActualImageScaleType() {
        return mActualImageScaleType;
    }
}
