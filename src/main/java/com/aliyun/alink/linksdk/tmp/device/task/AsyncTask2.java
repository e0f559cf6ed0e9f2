/*
 * Base for an asynchronous step with a request and response type that reports its outcome to an
 * optional listener. Subclasses supply prepare, onError and onComplete, while notifyError and
 * notifySuccess forward results, along with the task itself, to the listener.
 */
package com.aliyun.alink.linksdk.tmp.device.task;

import com.aliyun.alink.linksdk.tmp.utils.ErrorInfo;

public abstract class AsyncTask2<Request, Response> {
    protected static final String TAG = "[Tmp]AsyncTask";

    protected AsyncTaskListener<Request, Response> listener;

    public void setListener(AsyncTaskListener listener) {
        this.listener = listener;
    }

    public abstract boolean prepare();

    public abstract void onError(Request request, ErrorInfo errorInfo);

    public abstract void onComplete(Request request, Response response, ErrorInfo errorInfo);

    /**
     * The default lets every transition to a next task proceed; subclasses may override it to
     * return false.
     */
    public boolean checkFlow(AsyncTask2 nextTask, Request request, Response response) {
        return true;
    }

    public void notifyError(Request request, ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onTaskError(this, request, errorInfo);
        }
    }

    public void notifySuccess(Request request, Response response) {
        if (listener != null) {
            listener.onTaskSuccess(this, request, response);
        }
    }
}
