// Stand-in for the React Native container SDK's download progress listener.
package com.aliyun.alink.sdk.alirn;

public interface ProgressListener extends DownloadListener {
    void onProgress(int downloadedBytes, int totalBytes);
}
