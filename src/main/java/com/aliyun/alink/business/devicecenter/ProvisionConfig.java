/*
 * Mutable holder for the inputs and results of one provisioning run, kept in public fields. Each
 * setter assigns its field and returns this, so calls can be chained, for example new
 * ProvisionConfig().setSilent(true).setCallback(cb). The listener and autoStart fields have no
 * setter and are assigned directly. The class only stores values and reads none of them itself.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

/**
 * 用于DC的入参配置
 */
public class ProvisionConfig {

    // 回调
    public ProvisionCallback callback = null;

    public boolean silent = false;

    // 监听器
    public ProvisionListener listener = null;

    // 错误码
    public DCErrorCode errorCode = null;

    // 设备信息
    public DeviceInfo deviceInfo = null;

    // 默认值=true
    public boolean autoStart = true;

    // 设备入网状态
    public ProvisionStatus provisionStatus = null;

    public ProvisionConfig setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public ProvisionConfig setErrorCode(DCErrorCode errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ProvisionConfig setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public ProvisionConfig setCallback(ProvisionCallback callback) {
        this.callback = callback;
        return this;
    }

    public ProvisionConfig setProvisionStatus(ProvisionStatus provisionStatus) {
        this.provisionStatus = provisionStatus;
        return this;
    }
}
