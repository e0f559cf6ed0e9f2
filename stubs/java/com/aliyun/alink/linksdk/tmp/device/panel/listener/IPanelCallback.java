// Stand-in for the link SDK's device panel callback (called on the main thread).
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean isSuccess, Object result);
}
