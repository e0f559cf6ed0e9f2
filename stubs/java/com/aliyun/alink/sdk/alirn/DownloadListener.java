// Stand-in for the React Native container SDK's download state listener.
package com.aliyun.alink.sdk.alirn;

public interface DownloadListener {
    void onStateChanged(DownloadState state);
}
