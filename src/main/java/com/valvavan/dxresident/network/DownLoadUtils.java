/*
 * Downloads one URL to a file and reports start, percent progress, completion and failure to a
 * DownloadListener. A Builder sets the URL and target path. download stores the listener and
 * starts an asynchronous Retrofit call whose callbacks run on a single background thread, where
 * the body is streamed to disk in 4096-byte chunks. Every status change is sent as a Message to a
 * Handler on the main looper, so listener methods are called on the main thread.
 */
package com.valvavan.dxresident.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.melnovex.patient.lib.base.Constants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownLoadUtils {
    private String url;
    private String downLoadPath;
    /**
     * Set by download after the call is enqueued, and read by handleMessage on the main thread.
     * When download runs on that thread, the listener is therefore in place before any message is
     * handled.
     */
    private DownloadListener downloadListener;

    private DownLoadUtils(Builder builder) {
        this.url = builder.url;
        this.downLoadPath = builder.downLoadPath;
    }

    public static class Builder {
        private String url;
        private String downLoadPath;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder downLoadPath(String filePath) {
            this.downLoadPath = filePath;
            return this;
        }

        public DownLoadUtils build() {
            return new DownLoadUtils(this);
        }
    }

    public void download(DownloadListener downloadListener) {
        init();
        this.downloadListener = downloadListener;
    }

    private void init() {
        // A new Retrofit and a new single-thread executor are built on each call. onResponse and
        // onFailure run on that executor, which keeps the file write off the main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.HOST_URL_JH)
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build();
        retrofit.create(HYSService.class)
                .download(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                        writeResponseToDisk(downLoadPath, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                        // Transport failures are reported as code 4 with a fixed text.
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = "网络错误～";
                        handler.sendMessage(msg);
                    }
                });
    }

    private void writeResponseToDisk(final String path, final Response<ResponseBody> response) {
        // An error status comes without a body.
        if (response.body() == null) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = "下载失败";
            handler.sendMessage(msg);
            return;
        }

        File file = new File(path);
        // contentLength is passed on as the total used for percent progress.
        writeFileFromIS(file, response.body().byteStream(), response.body().contentLength());

    }

    private void writeFileFromIS(File file, InputStream is, long totalLength) {
        Message msg = new Message();
        msg.what = 1;
        // Code 1 goes out before the file is created, so onStart fires even when the write later
        // fails.
        handler.sendMessage(msg);

        if (!file.exists()) {
            // mkdir creates only the immediate parent directory, not missing ancestors.
            if (!file.getParentFile().exists())
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdir();
            try {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                msg = new Message();
                msg.what = 4;
                msg.obj = "createNewFile IOException";
                handler.sendMessage(msg);
            }
        }

        OutputStream os = null;

        long currentLength = 0;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));

            byte data[] = new byte[4096];
            int len;
            int currentProgress = 0;
            while ((len = is.read(data, 0, data.length)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // A progress message goes out only when the integer percent rises by at least one.
                // For example, with totalLength 200000, after the first 4096 bytes 100*4096/200000
                // is 2, so 2 is sent; after 8192 bytes it is 4.
                if ((int) (100 * currentLength / totalLength) - currentProgress >= 1) {
                    currentProgress = (int) (100 * currentLength / totalLength);
                    Message progressMsg = new Message();
                    progressMsg.what = 2;
                    progressMsg.arg1 = currentProgress;
                    handler.sendMessage(progressMsg);
                }
            }

            // Code 3 carries the absolute path, which the handler passes to onFinish.
            msg = new Message();
            msg.what = 3;
            msg.obj = file.getAbsolutePath();
            handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            msg = new Message();
            msg.what = 4;
            msg.obj = "io异常";
            handler.sendMessage(msg);
        } finally {
            // Both streams are closed here whether the copy finished or failed; os may still be
            // null if opening the file threw.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 1: start, 2: progress, 3: finish, 4: fail
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (downloadListener != null) downloadListener.onStart();
                    break;
                case 2:
                    if (downloadListener != null) downloadListener.onProgress(msg.arg1);
                    break;
                case 3:
                    if (downloadListener != null) downloadListener.onFinish((String) msg.obj);
                    break;
                case 4:
                    if (downloadListener != null) downloadListener.onFail((String) msg.obj);
                    break;
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });

}
