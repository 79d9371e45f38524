// Stand-in for the Pgyer SDK's com.pgyersdk.f.h (the SDK is served by no registry), with the one member
// that the committed com/pgyersdk/feedback/a/i.java calls.
package com.pgyersdk.f;

import android.content.Context;

import com.pgyersdk.PgyerProvider;

/**
 * In the SDK, its stored settings; here the feedback draft's values are kept in the app's
 * preferences under the SDK's name.
 */
public class h {

    public static void a(String key, String value) {
        PgyerProvider.a_3.getSharedPreferences("pgyer", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
