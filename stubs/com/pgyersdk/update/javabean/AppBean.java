// Stand-in for the Pgyer SDK's com.pgyersdk.update.javabean.AppBean (the SDK is served by no registry).
package com.pgyersdk.update.javabean;

/**
 * A version offered by an update check. The stand-in update manager never offers one.
 */
public class AppBean {

    private String mDownloadURL;

    public String getDownloadURL() {
        return mDownloadURL;
    }
}
