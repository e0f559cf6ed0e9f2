/*
 * Callback that reports a failure as a DCErrorCode.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

public interface FailureCallback {
    public void onFailure(DCErrorCode error);
}
