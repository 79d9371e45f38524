// Stand-in for the Hyphenate IM SDK's com.hyphenate.exceptions.HyphenateException (the SDK is served by no registry).
package com.hyphenate.exceptions;

/**
 * Thrown by the IM client, e.g. when a message has no attribute of the asked name and type.
 */
public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
