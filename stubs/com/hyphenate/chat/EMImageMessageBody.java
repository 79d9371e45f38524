// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMImageMessageBody (the SDK is served by no registry).
package com.hyphenate.chat;

import java.io.File;

/**
 * The picture of an IMAGE message, as a file on this device.
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String mLocalUrl;

    public EMImageMessageBody(File imageFile) {
        mLocalUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    /** No thumbnail is made here: the picture serves as its own. */
    public String thumbnailLocalPath() {
        return mLocalUrl;
    }
}
