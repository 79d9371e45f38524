/*
 * Checks a server for a newer app version, downloads the package, verifies it and hands it to the
 * system installer. Each start command asks the server for version data; parseResp stores it in
 * mVersionInfo and, if the server's version code is higher and not muted, opens NewUpdateActivity.
 * The activity talks back through local broadcasts, which ServiceReceiver turns into UpdateHandler
 * messages. A download runs DownLoadTask on a single-thread executor and reports start, progress,
 * end and errors back through the handler as broadcasts. The receiver, handler and task all read
 * mVersionInfo, so they rely on a successful version response having set it first.
 */
package com.valvavan.dxresident.update;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.valvavan.dxresident.network.Server;
import com.kcode.permissionslib.main.OnRequestPermissionsCallBack;
import com.kcode.permissionslib.main.PermissionCompat;
import com.pelveto.lib.retrofit.support.subscriber.SubscriberAdapter;
import com.pelveto.lib.utils.AppUtils;
import com.pelveto.lib.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Resp;

public class UpdateService extends Service implements OnRequestPermissionsCallBack {

    final String TAG = "UpdateService";

    /**
     * Size of both the read buffer and the BufferedInputStream buffer, 10240 bytes; each chunk
     * read sends one progress message.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    /**
     * Downloads run one at a time in submission order; onDestroy shuts it down, which is why
     * startDownload checks isShutdown before submitting.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Created in onCreate, which runs on the main thread, so messages posted from the download
     * thread are handled on the main thread.
     */
    private Handler mHandler;

    /**
     * Set only by parseResp on a response with code 200; stays null until then.
     */
    private VersionUpdate mVersionInfo;   //版本信息

    /**
     * Holds "update_<version number>" booleans for versions the user asked not to be reminded
     * about.
     */
    private SharedPreferences mUpdateConfig;

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it only
     * hears broadcasts from this app's process.
     */
    ServiceReceiver mReceiver = new ServiceReceiver();

    /**
     * The what-values UpdateHandler switches on; PERMISSION_DENIED is accepted but does nothing.
     */
    interface MessageCode {

        int PERMISSION_GRANT = 1;

        int PERMISSION_DENIED = 2;

        int HAS_NEW_VERSION = 3;

        int DOWNLOAD_APK = 4;

        int DOWNLOAD_APK_ERROR = 5;

        int DOWNLOAD_APK_START = 6;

        int DOWNLOAD_APK_PROGRESS = 7;

        int DOWNLOAD_APK_END = 8;

        int INSTALL_APK = 9;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mHandler = new UpdateHandler();

        mUpdateConfig = getSharedPreferences("update_config", MODE_PRIVATE);

        registerReceiver();

    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverConstants.INTENT_DOWNLOAD);
        intentFilter.addAction(ReceiverConstants.INTENT_NOT_NOTICE_ANYMORE);
        intentFilter.addAction(ReceiverConstants.INTENT_NEXT_TIME);
        intentFilter.addAction(ReceiverConstants.INTENT_APK_REQUIRE_INSTALL);
        intentFilter.addAction(ReceiverConstants.INTENT_ACTIVITY_IS_VISIBILITY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command triggers a fresh version request, even if an earlier one is still
        // pending.
        checkUpdate();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 返回已安装的应用市场列表
     *
     * @param context
     * @return
     */
    public static List<ActivityInfo> queryInstalledMarket(Context context) {
        // Collects the ActivityInfo of every activity that answers ACTION_MAIN with
        // CATEGORY_APP_MARKET; a null context or no match yields an empty list, never null.
        List<ActivityInfo> infos = new ArrayList<ActivityInfo>();
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_MARKET);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        infos.add(list.get(i).activityInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return infos;
            }
        }

        return infos;
    }

    @Override
    public void onGrant(String permission) {

        // Posted through the handler so startDownload runs on the handler's thread whatever thread
        // the permission library calls back on.
        mHandler.sendEmptyMessage(MessageCode.PERMISSION_GRANT);
    }

    @Override
    public void onDenied(String permission) {
        mHandler.sendEmptyMessage(MessageCode.PERMISSION_DENIED);

    }

    private void startDownload() {

        // Both checks below gate the task: if external files storage is unavailable or
        // "update_cache" cannot be created, the UI gets INTENT_DOWNLOAD_ERROR and nothing is
        // downloaded.
        File filesDir = getExternalFilesDir(null);
        if (null == filesDir) {
            mHandler.sendEmptyMessage(MessageCode.DOWNLOAD_APK_ERROR);
            return;
        }

        File cacheFile = new File(filesDir, "update_cache");
        if (!cacheFile.exists()) {
            boolean res = cacheFile.mkdirs();
            if (!res) {
                mHandler.sendEmptyMessage(MessageCode.DOWNLOAD_APK_ERROR);
                return;
            }
        }

        //直接下载
        if (!mExecutor.isShutdown()) {
            mExecutor.execute(new DownLoadTask());
        }
    }

    private void checkPermission() {
        // The answer arrives later through onGrant or onDenied; only a grant leads to
        // startDownload.
        new PermissionCompat.Builder(this)
                .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .addPermissionRationale("申请内存卡写入权限")
                .addRequestPermissionsCallBack(this)
                .build()
                .request();
    }

    /**
     * msg.obj is the VersionUpdate that parseResp attached; the activity finds it as Serializable
     * "version" inside the "bundle" extra, and NEW_TASK is needed because the start comes from a
     * Service context.
     */
    private void startUpdateActivity(Message msg) {
        Intent intent = new Intent(UpdateService.this, NewUpdateActivity.class);
        Bundle bundle = new Bundle();
        VersionUpdate data = (VersionUpdate) msg.obj;
        bundle.putSerializable("version", data);
        intent.putExtra("bundle", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void checkUpdate() {
        // Failures fall through to the adapter's default onError, so a failed request simply
        // produces no prompt.
        Server.service().getVersionUpdate("1")
                .subscribe(new SubscriberAdapter<Resp<VersionUpdate>>() {
                    @Override
                    public void onNext(Resp<VersionUpdate> respData) {
                        parseResp(respData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void parseResp(Resp<VersionUpdate> respData) {
        // Example: installed code 12 and server "13" with no "update_13" flag gives 13 > 12 and
        // HAS_NEW_VERSION. An empty or non-numeric server value leaves the code at 0, which never
        // exceeds a real installed code.
        if (respData.code == 200) {
            VersionUpdate data = respData.data;
            this.mVersionInfo = data;
            // 比较版本是否需要更新
            int localVersionCode = AppUtils.getAppInfo(getApplicationContext()).getVersionCode();
            int serviceVersionCode = 0;
            try {
                if (!TextUtils.isEmpty(mVersionInfo.getVersionNumber())) {
                    serviceVersionCode = Integer.parseInt(mVersionInfo.getVersionNumber());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The key matches the one ServiceReceiver writes on INTENT_NOT_NOTICE_ANYMORE, so a
            // muted version is skipped silently.
            boolean notNoticeAnymore = mUpdateConfig.getBoolean("update_" + serviceVersionCode, false);
            if (!notNoticeAnymore) {
                boolean hasNewVersion = serviceVersionCode > localVersionCode;
                if (hasNewVersion) {
                    Message msg = mHandler.obtainMessage(MessageCode.HAS_NEW_VERSION);
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                }
            }

        }
    }

    private void checkAPKExist() {
        // Same name pattern as in DownLoadTask and ServiceReceiver:
        // "dongxiang_<versionName>_<md5>.apk" in the external cache dir; all three must stay in
        // sync.
        File apkFile = new File(getExternalCacheDir(), "dongxiang_" + mVersionInfo.getVersionName() + "_" + mVersionInfo.getMd5() + ".apk");
        if (apkFile.exists()) {
            Log.i(TAG, apkFile.getAbsolutePath());
            // A matching file lets the UI offer installation without downloading again; a
            // mismatching one is removed so the next download writes a fresh copy. No file means
            // no broadcast.
            if (checkMD5(apkFile)) {
                LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(new Intent(ReceiverConstants.INTENT_APK_IS_READY));
            } else {
                boolean delete = apkFile.delete();
                if (delete) {
                    apkFile.deleteOnExit();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops new submissions and tries to interrupt a running download; after this
        // startDownload's isShutdown check prevents new tasks.
        mExecutor.shutdownNow();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

    }


    /**
     * Free bytes on primary external storage as block size times available blocks, e.g. 4096 ×
     * 1,000,000 = 4,096,000,000. Long getters are used from API 18, int getters below. A
     * RuntimeException yields 0, which makes checkSpace reject any positive length.
     */
    private long getAvailableStorage() {

        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.toString());
            long availableBlocks;
            long blockSize;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableBlocks = statFs.getAvailableBlocksLong();
                blockSize = statFs.getBlockSizeLong();

            } else {
                availableBlocks = statFs.getAvailableBlocks();
                blockSize = statFs.getBlockSize();
            }

            return blockSize * availableBlocks;

        } catch (RuntimeException e) {
            return 0;
        }

    }

    void checkSpace(long contentLength) {
        // The RuntimeException is caught in DownLoadTask.run and becomes DOWNLOAD_APK_ERROR. An
        // unknown length of -1 always passes.
        if (contentLength > getAvailableStorage()) {
            throw new RuntimeException("内存空间不够");
        }
    }

    void checkStatus(HttpURLConnection httpUrlConnection) throws IOException {
        int responseCode = httpUrlConnection.getResponseCode();
        // Only 200 and 206 are accepted; any other code throws and ends the download as an error.
        if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
            throw new RuntimeException("服务器异常");
        }
    }

    /**
     * 校验MD5
     *
     * @param file
     * @return
     */
    private boolean checkMD5(File file) {

        // Exact, case-sensitive string comparison with the server's value; TextUtils.equals also
        // treats two nulls as equal.
        String fileMD5 = FileUtils.getMD5(file);
        String serviceMD5 = mVersionInfo.getMd5();
        return TextUtils.equals(fileMD5, serviceMD5);

    }

    void installAPK(File file, boolean forceUpdate) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        } else {
            //7.0

            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".dxfileprovider", file);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            // Lets the package installer read the content Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent); // 这里弹出的是App自己的apk的安装页面

        //强制更新需要在安装时退出
        if (forceUpdate) {
            // The process ends right after launching the installer, so in this case the
            // INTENT_APK_INSTALL broadcast after installAPK is never sent.
            System.exit(0);
        }
    }

    /**
     * Asks for app-market activities and reads each entry's ComponentInfo through reflection on
     * ResolveInfo's declared getComponentInfo, stopping at the first whose package equals
     * ReceiverConstants.YYB_PKG. A reflection failure is logged and that entry skipped; no match
     * returns false.
     */
    private boolean isYYBInstalled() {
        boolean installed = false;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            try {
                Method getComponentInfoMethod = ResolveInfo.class.getDeclaredMethod("getComponentInfo");
                getComponentInfoMethod.setAccessible(true);
                ComponentInfo componentInfo = (ComponentInfo) getComponentInfoMethod.invoke(info);
                if (TextUtils.equals(ReceiverConstants.YYB_PKG, componentInfo.packageName)) {
                    installed = true;
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return installed;
    }

    class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Maps the update activity's broadcasts onto actions: download, mute this version,
            // postpone, install, and the visibility check.
            switch (intent.getAction()) {
                case ReceiverConstants.INTENT_DOWNLOAD:
                    mHandler.sendEmptyMessage(MessageCode.DOWNLOAD_APK);
                    break;
                case ReceiverConstants.INTENT_NOT_NOTICE_ANYMORE:
                    // commit writes synchronously, so the flag is stored before stopSelf tears the
                    // service down.
                    mUpdateConfig.edit().putBoolean("update_" + mVersionInfo.getVersionNumber(), true).commit();
                    // Leads to onDestroy, which shuts the executor down and unregisters this
                    // receiver.
                    stopSelf();
                    break;
                case ReceiverConstants.INTENT_NEXT_TIME:
                    stopSelf();
                    break;
                case ReceiverConstants.INTENT_APK_REQUIRE_INSTALL:
                    File apkFile = new File(getExternalCacheDir(), "dongxiang_" + mVersionInfo.getVersionName() + "_" + mVersionInfo.getMd5() + ".apk");
                    // Installation goes through the handler so it runs on the same thread as the
                    // other INSTALL_APK paths.
                    Message msg = mHandler.obtainMessage(MessageCode.INSTALL_APK);
                    msg.obj = apkFile;
                    mHandler.sendMessage(msg);
                    break;
                case ReceiverConstants.INTENT_ACTIVITY_IS_VISIBILITY:
                    // When the update screen shows, a previously downloaded valid package is
                    // announced and the screen learns whether the YYB_PKG market is present.
                    checkAPKExist();
                    if (isYYBInstalled()) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ReceiverConstants.INTENT_YYB_INSTALLED));
                    }
                    break;
            }
        }
    }

    /**
     * Overrides dispatchMessage rather than handleMessage, so every message goes through this
     * switch and any Message callback is ignored.
     */
    class UpdateHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.PERMISSION_GRANT:
                    startDownload();
                    break;

                case MessageCode.PERMISSION_DENIED:
                    break;

                case MessageCode.HAS_NEW_VERSION:
                    startUpdateActivity(msg);
                    break;
                case MessageCode.DOWNLOAD_APK:
                    checkPermission();
                    break;
                case MessageCode.DOWNLOAD_APK_ERROR:
                    LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(new Intent(ReceiverConstants.INTENT_DOWNLOAD_ERROR));
                    break;
                case MessageCode.DOWNLOAD_APK_START:
                    LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(new Intent(ReceiverConstants.INTENT_DOWNLOAD_START));
                    break;
                case MessageCode.DOWNLOAD_APK_PROGRESS:
                    LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(new Intent(ReceiverConstants.INTENT_DOWNLOAD_PROGRESS)
                            .putExtra(ReceiverConstants.INTENT_DOWNLOAD_PROGRESS_VALUE, (int) msg.obj));
                    break;
                case MessageCode.DOWNLOAD_APK_END:
                    LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(new Intent(ReceiverConstants.INTENT_DOWNLOAD_COMPLETE));
                    break;
                case MessageCode.INSTALL_APK:
                    File apkFile = (File) msg.obj;
                    // Counts as a forced update only when the server sent exactly "1".
                    installAPK(apkFile, TextUtils.equals(mVersionInfo.getForceUpdate(), "1"));
                    LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(new Intent(ReceiverConstants.INTENT_APK_INSTALL));
                    break;
            }
        }
    }

    /**
     * 下载APK
     */
    class DownLoadTask implements Runnable {

        @Override
        public void run() {

            // A package already downloaded and verified is installed straight away with no network
            // request.
            File apkFile = new File(getExternalCacheDir(), "dongxiang_" + mVersionInfo.getVersionName() + "_" + mVersionInfo.getMd5() + ".apk");
            // The incoming bytes go to a file named only by the MD5, so an incomplete download
            // never carries the .apk name; it is renamed only after its checksum matches.
            File cacheFile = new File(getExternalCacheDir(), mVersionInfo.getMd5());

            if (apkFile.exists()) {
                boolean valid = checkMD5(apkFile);
                if (valid) {
                    Message msg = mHandler.obtainMessage(MessageCode.INSTALL_APK);
                    msg.obj = apkFile;
                    mHandler.sendMessage(msg);
                    return;

                } else {
                    boolean delete = apkFile.delete();
                    if (delete) {
                        apkFile.deleteOnExit();
                    }
                }
            }

            HttpURLConnection httpUrlConnection = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                URL downUrl = new URL(mVersionInfo.getPackageUrl());
                httpUrlConnection = (HttpURLConnection) downUrl.openConnection();
                httpUrlConnection.setRequestProperty("Accept", "application/*");
                // A stall longer than five seconds between reads throws SocketTimeoutException,
                // which ends in DOWNLOAD_APK_ERROR.
                httpUrlConnection.setReadTimeout(5 * 1000);
                httpUrlConnection.connect();

                checkStatus(httpUrlConnection);

                int contentLength = httpUrlConnection.getContentLength();

                checkSpace(contentLength);

                InputStream inputStream = httpUrlConnection.getInputStream();

                byte[] buffer = new byte[BUFFER_SIZE];
                bis = new BufferedInputStream(inputStream, BUFFER_SIZE);
                // FileOutputStream truncates any earlier partial file, so each attempt starts from
                // zero.
                bos = new BufferedOutputStream(new FileOutputStream(cacheFile));

                mHandler.sendEmptyMessage(MessageCode.DOWNLOAD_APK_START);
                int total = 0;
                int len;
                while ((len = bis.read(buffer,0,BUFFER_SIZE)) != -1) {
                    bos.write(buffer, 0, len);
                    total += len;
                    Message msg = mHandler.obtainMessage(MessageCode.DOWNLOAD_APK_PROGRESS);
                    // Float math avoids overflowing total * 100; e.g. with contentLength
                    // 2,000,000, 10,240 bytes give 0.512 → 0, and 1,000,000 bytes give 50.
                    msg.obj = (int) (total * 1f / contentLength * 100);
                    mHandler.sendMessage(msg);
                }
                bos.flush();

                // Sent before verification, so a checksum failure is followed by an error
                // broadcast.
                mHandler.sendEmptyMessage(MessageCode.DOWNLOAD_APK_END);

                boolean valid = checkMD5(cacheFile);
                if (valid) {
                    // The rename gives the file the name checkAPKExist and ServiceReceiver look
                    // for.
                    cacheFile.renameTo(apkFile);
                    Message msg = mHandler.obtainMessage(MessageCode.INSTALL_APK);
                    msg.obj = apkFile;
                    mHandler.sendMessage(msg);
                } else {
                    throw new RuntimeException("MD5校验失败");
                }

            } catch (Exception e) {
                // Every failure ends here, including the runtime exceptions thrown by checkStatus,
                // checkSpace and the MD5 check; the partial file is removed so the next attempt
                // starts clean.
                e.printStackTrace();
                mHandler.sendEmptyMessage(MessageCode.DOWNLOAD_APK_ERROR);

                if (cacheFile.exists()) {
                    boolean delete = cacheFile.delete();
                    if (!delete) {
                        cacheFile.deleteOnExit();
                    }
                }

            } finally {
                // Streams are closed and the connection released on both success and failure,
                // output first so buffered bytes are flushed to the file.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }

        }
    }
}
