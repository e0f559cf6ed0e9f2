// Stand-in for the link SDK's listener of a device call's result.
package com.aliyun.alink.linksdk.tmp.listener;

import com.aliyun.alink.linksdk.tmp.utils.ErrorInfo;

public interface IDevListener {
    void onSuccess(Object tag, Object result);

    void onFail(Object tag, ErrorInfo errorInfo);
}
