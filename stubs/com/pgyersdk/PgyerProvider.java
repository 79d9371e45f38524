// Stand-in for the Pgyer SDK's com.pgyersdk.PgyerProvider (the SDK is served by no registry), with the one
// member that the committed com/pgyersdk/feedback/a/i.java reads.
package com.pgyersdk;

import android.content.Context;

/**
 * In the SDK, the provider that keeps the application's Context for the SDK's own classes.
 */
public class PgyerProvider {

    public static Context a_3;
}
