/*
 * Action names shared by this screen and the download side for local broadcasts, so both ends
 * match on the same strings.
 */
package com.valvavan.dxresident.update;

public interface ReceiverConstants {
    /**
     * Holds an application package name rather than a broadcast action.
     */
    String YYB_PKG = "com.tencent.android.qqdownloader";
    String INTENT_DOWNLOAD = "hys_download";
    String INTENT_NOT_NOTICE_ANYMORE = "hys_not_notice_anymore";
    String INTENT_NEXT_TIME = "hys_next_time";
    String INTENT_DOWNLOAD_PROGRESS = "hys_download_progress";
    /**
     * Key of the int extra carried by the progress broadcast, not an action; the receiver reads it
     * with a default of 0.
     */
    String INTENT_DOWNLOAD_PROGRESS_VALUE = "hys_download_progress_value";
    String INTENT_DOWNLOAD_COMPLETE = "hys_download_complete";
    String INTENT_DOWNLOAD_START = "hys_download_start";
    String INTENT_DOWNLOAD_ERROR = "hys_download_error";
    String INTENT_ACTIVITY_IS_VISIBILITY = "hys_check_apk_is_exit";
    String INTENT_APK_INSTALL = "hys_apk_install";
    String INTENT_YYB_INSTALLED = "hys_yyb_installed";
    String INTENT_APK_IS_READY = "hys_apk_is_ready";
    String INTENT_APK_REQUIRE_INSTALL = "hys_apk_require_install";
}
