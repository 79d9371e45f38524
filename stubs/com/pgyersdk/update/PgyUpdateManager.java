// Stand-in for the Pgyer SDK's com.pgyersdk.update.PgyUpdateManager (the SDK is served by no registry).
package com.pgyersdk.update;

/**
 * In-app updates through the distribution service. There is no such service here: every check
 * answers that no update can be had, so no version is ever offered for download.
 */
public class PgyUpdateManager {

    /** Downloads an offered version; none is ever offered, so there is nothing to download. */
    public static void downLoadApk(String url) {
    }

    public static class Builder {

        private UpdateManagerListener mUpdateManagerListener;

        /** Whether an offered update must be taken; none is offered here. */
        public Builder setForced(boolean forced) {
            return this;
        }

        /** Whether a failed download may be tried again; nothing is downloaded here. */
        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        /** Whether downloaded versions are deleted before a check; none are downloaded here. */
        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            mUpdateManagerListener = listener;
            return this;
        }

        /** Told of downloads; as nothing is downloaded here, it is never told anything. */
        public Builder setDownloadFileListener(DownloadFileListener listener) {
            return this;
        }

        /** Runs the check; it answers at once, on the calling thread. */
        public void register() {
            if (mUpdateManagerListener != null) {
                mUpdateManagerListener.onNoUpdateAvailable();
            }
        }
    }
}
