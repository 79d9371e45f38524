// Stand-in for Fresco's Fresco entry point (com.facebook.fresco): its native image pipeline does not
// load on the JVM, so the drawee stand-ins show images through Glide instead.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Sets up the image loading behind SimpleDraweeView once, when the application starts.
 */
public class Fresco {

    private Fresco() {
    }

    public static void initialize(Context context) {
        // Glide would also set itself up on the first load; doing it here keeps that work out of
        // the first screen, as Fresco's own initialisation does.
        Glide.get(context);
    }
}
