// Stand-in for the Pgyer SDK's com.pgyersdk.update.UpdateManagerListener (the SDK is served by no registry).
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

/**
 * Told what an update check found.
 */
public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
