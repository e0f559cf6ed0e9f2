/*
 * Delegates contentType, contentLength and source to the wrapped OkHttp body unchanged. Its one
 * added behaviour is the listener call in the constructor, which runs before the caller gets the
 * object back.
 */
package com.ml.yunmonitord.download;

import android.support.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Body of a download response. Made on the download's IO thread, it hands the stream to the
 * listener at once (DownListener.start writes it to the file there) and then reports the
 * original type and length.
 */
public class DownloadResponseBody extends ResponseBody {
    private final ResponseBody responseBody;

    public DownloadResponseBody(ResponseBody responseBody, DownListener listener, DownLoadBean bean) {
        // Assigned before start is called, because the listener reads the stream through this
        // wrapper and source would otherwise use a null body.
        this.responseBody = responseBody;
        // With a null listener the wrapper is only built, and nothing reads the stream.
        if (listener != null) {
            listener.start(bean, this);
        }
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        return responseBody.source();
    }
}
