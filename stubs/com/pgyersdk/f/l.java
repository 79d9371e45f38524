// Stand-in for the Pgyer SDK's com.pgyersdk.f.l (the SDK is served by no registry), with the one member
// that the committed com/pgyersdk/feedback/a/i.java calls.
package com.pgyersdk.f;

/**
 * In the SDK, a check made before a voice note is recorded. The stand-in's recording needs nothing
 * beyond what the dialog has, so the check passes.
 */
public class l {

    public static boolean d() {
        return true;
    }
}
