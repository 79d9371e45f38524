// Stand-in for the Pgyer SDK's com.pgyersdk.update.DownloadFileListener (the SDK is served by no registry).
package com.pgyersdk.update;

import java.io.File;

/**
 * Told how the download of a new version goes.
 */
public interface DownloadFileListener {

    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... values);
}
