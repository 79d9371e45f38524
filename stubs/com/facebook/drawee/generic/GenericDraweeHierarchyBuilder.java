// Stand-in for Fresco's GenericDraweeHierarchyBuilder (com.facebook.fresco:drawee).
package com.facebook.drawee.generic;

import android.content.res.Resources;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Builds a GenericDraweeHierarchy, starting from Fresco's defaults.
 */
public class GenericDraweeHierarchyBuilder {

    private final GenericDraweeHierarchy mHierarchy;

    public GenericDraweeHierarchyBuilder(Resources resources) {
        mHierarchy = new GenericDraweeHierarchy(resources);
    }

    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        mHierarchy.mFadeDuration = fadeDuration;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resourceId) {
        mHierarchy.setPlaceholderImage(resourceId);
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resourceId, ScalingUtils.ScaleType scaleType) {
        mHierarchy.mPlaceholderScaleType = scaleType.getImageViewScaleType();
        return setPlaceholderImage(resourceId);
    }

    public GenericDraweeHierarchyBuilder setFailureImage(int resourceId) {
        mHierarchy.setFailureImage(resourceId);
        return this;
    }

    public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        mHierarchy.mActualImageScaleType = scaleType.getImageViewScaleType();
        return this;
    }

    /**
     * Every call returns this builder's one hierarchy, which later setter calls still change,
     * while Fresco's own build() makes a new hierarchy each time.
     */
    public GenericDraweeHierarchy build() {
        return mHierarchy;
    }
}
