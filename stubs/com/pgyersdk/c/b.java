// Stand-in for the Pgyer SDK's com.pgyersdk.c.b (the SDK is served by no registry), with the one member
// that the committed com/pgyersdk/feedback/a/i.java calls.
package com.pgyersdk.c;

/**
 * In the SDK, the table of its strings, which it keeps hidden from a reader. The stand-in decodes
 * nothing and holds no text in their place.
 */
public class b {

    /** The string numbered id; here only the number, as text. */
    public static String a(int id) {
        return String.valueOf(id);
    }
}
