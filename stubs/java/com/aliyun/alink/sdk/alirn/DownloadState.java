// Stand-in for the React Native container SDK's download states.
package com.aliyun.alink.sdk.alirn;

public enum DownloadState {
    Waiting,
    Downloading,
    Failed,
    Success,
    Cancelled
}
