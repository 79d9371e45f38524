// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMTextMessageBody (the SDK is served by no registry).
package com.hyphenate.chat;

/**
 * The text of a TXT message.
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
