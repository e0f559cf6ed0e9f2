/*
 * Bundles the target project, logstore and log group for one send. The constructor fixes the
 * content type to application/json.
 */
package com.aliyun.log.android.sdk.request;

import com.aliyun.log.android.sdk.model.LogGroup;

public final class LogRequest {
    public String project;
    public String logStore;
    public String contentType;
    public LogGroup logGroup;


    /**
     * 创建一个需要向日志服务发送的请求
     *
     * @param project  project名称
     * @param logStore logstore名称
     * @param logGroup 日志组
     */
    public LogRequest(String project, String logStore, LogGroup logGroup) {
        this.contentType = "application/json";
        this.project = project;
        this.logStore = logStore;
        this.logGroup = logGroup;
    }
}
