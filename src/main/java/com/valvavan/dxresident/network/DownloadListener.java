package com.valvavan.dxresident.network;

/**
 * DownLoadUtils calls these on the main thread. Progress is a whole percent from 0 to 100.
 */
public interface DownloadListener {
    /**
     * 下载开始
     */
    void onStart();

    /**
     * 下载进度
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 下载完成
     *
     * @param path 下载到本地的文件路径
     */
    void onFinish(String path);

    /**
     * 下载失败
     *
     * @param message 信息
     */
    void onFail(String message);
}
