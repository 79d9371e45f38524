// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco:drawee): Fresco's native image
// pipeline does not load on the JVM, so this view loads its images through Glide.
package com.facebook.drawee.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.facebook.drawee.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

/**
 * An ImageView that shows the image at a URI (http, file, or an app resource as res://package/id),
 * with the placeholder, failure image, fade and scale types of its GenericDraweeHierarchy. In a
 * layout it takes fresco:placeholderImage and fresco:roundAsCircle.
 */
public class SimpleDraweeView extends ImageView {

    /** Clips to the largest circle at the centre; only a circle, not an oval, can clip before API 33. */
    private static final ViewOutlineProvider CIRCLE = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            int size = Math.min(view.getWidth(), view.getHeight());
            int left = (view.getWidth() - size) / 2;
            int top = (view.getHeight() - size) / 2;
            outline.setOval(left, top, left + size, top + size);
        }
    };

    /** One target for the view's life, so that each new URI cancels the load of the one before. */
    private final Target mTarget = new Target();
    private GenericDraweeHierarchy mHierarchy;

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
        int placeholder = a.getResourceId(R.styleable.GenericDraweeHierarchy_placeholderImage, 0);
        boolean roundAsCircle = a.getBoolean(R.styleable.GenericDraweeHierarchy_roundAsCircle, false);
        a.recycle();
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
        if (placeholder != 0) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        setHierarchy(hierarchy);
        if (roundAsCircle) {
            setOutlineProvider(CIRCLE);
            setClipToOutline(true);
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    /** Shows the hierarchy's placeholder until a URI is set. */
    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        mHierarchy = hierarchy;
        setScaleType(hierarchy.getPlaceholderScaleType());
        setImageDrawable(hierarchy.getPlaceholderImage());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Fresco names an app resource res://package/id (or res:id); Android reads it by the id.
        if (uri != null && "res".equals(uri.getScheme())) {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getContext().getPackageName()
                    + "/" + uri.getLastPathSegment());
        }
        // Images only, as Fresco shows: Glide's default Uri loader also opens each local file as
        // a video, through a file descriptor whose closing fails on the JVM (Java 17).
        Glide.with(getContext())
                .using(new StreamUriLoader(getContext()))
                .from(Uri.class)
                .load(uri)
                .placeholder(mHierarchy.getPlaceholderImage())
                .error(mHierarchy.getFailureImage())
                .crossFade(mHierarchy.getFadeDuration())
                .into(mTarget);
    }

    /** Gives each stage of a load the scale type that the hierarchy sets for it. */
    private class Target extends GlideDrawableImageViewTarget {

        Target() {
            super(SimpleDraweeView.this);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            setScaleType(mHierarchy.getPlaceholderScaleType());
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // Fresco centres a failure image; without one, Glide shows the placeholder again.
            setScaleType(mHierarchy.getFailureImage() != null
                    ? ScaleType.CENTER_INSIDE : mHierarchy.getPlaceholderScaleType());
            super.onLoadFailed(e, errorDrawable);
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            setScaleType(mHierarchy.getActualImageScaleType());
            super.onResourceReady(resource, animation);
        }
    }
}
