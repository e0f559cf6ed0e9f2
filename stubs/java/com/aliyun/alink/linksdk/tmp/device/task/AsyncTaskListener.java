// Stand-in for the link SDK's listener of a device task's outcome.
package com.aliyun.alink.linksdk.tmp.device.task;

import com.aliyun.alink.linksdk.tmp.utils.ErrorInfo;

public interface AsyncTaskListener<Request, Response> {
    void onTaskError(AsyncTask2 task, Request request, ErrorInfo errorInfo);

    void onTaskSuccess(AsyncTask2 task, Request request, Response response);
}
