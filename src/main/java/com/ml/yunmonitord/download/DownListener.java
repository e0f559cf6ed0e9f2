/*
 * Callbacks a download reports through: start with the response body, progress in bytes,
 * completion, and failure with a message.
 */
package com.ml.yunmonitord.download;

import okhttp3.ResponseBody;

//下载回调
public interface DownListener {
    void update(DownLoadBean bean, long totalLenth, long length);
    void error(DownLoadBean bean, String mError);
    void completed(DownLoadBean bean);
    void start(DownLoadBean bean, ResponseBody responseBody);
}
