/*
 * Carries one cloud IoT call from request to result. The two-argument constructor turns the
 * AliyunIoTRequest in the message payload into an SDK request, YunRequestUtils registers this
 * object and sends it, and the SDK then calls onResponse or onFailure. Both paths write the
 * outcome into the same Message, with arg1 set to 0 or 1 and the payload stored under success_msg
 * or error_msg. Both then finish in callBack, which unregisters the call and delivers on the main
 * thread. Cancelling works by clearing the callBack field, and every path does nothing once it is
 * null.
 */
package com.ml.yunmonitord.http.aliyunrequest;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.ApiException;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.presenter.DeviceSetFragmentPersenter;

public class AliyunHttpResult implements IoTCallback {
    public Message msg;
    public HttpResultCallBack callBack;
    /**
     * Stays null when the payload has no AliyunIoTRequest or the one-argument constructor was
     * used, and in that case YunRequestUtils.httpHelp sends nothing.
     */
    public IoTRequest mIoTRequest;

    public AliyunHttpResult(Message msg) {
        this.msg = msg;

    }

    public AliyunHttpResult(Message msg, HttpResultCallBack callBack) {
        this.msg = msg;
        this.callBack = callBack;
        creatIoTRequest();
    }

    private void creatIoTRequest() {
        AliyunIoTRequest aliyunIoTRequest = ((ParcelablePoolObject) msg.obj).getData().getParcelable("AliyunIoTRequest");
        if (aliyunIoTRequest == null) return;
        IoTRequestBuilder builder = new IoTRequestBuilder();
        // Only the fields the request sets are copied, so unset ones keep the builder's defaults.
        if (aliyunIoTRequest.getScheme() != null) {
            builder.setScheme(aliyunIoTRequest.getScheme());
        }
        if (!TextUtils.isEmpty(aliyunIoTRequest.getAPIVersion())) {
            builder.setApiVersion(aliyunIoTRequest.getAPIVersion());
        }
        if (!TextUtils.isEmpty(aliyunIoTRequest.getHost())) {
            builder.setHost(aliyunIoTRequest.getHost());
        }
        if (!TextUtils.isEmpty(aliyunIoTRequest.getPath())) {
            builder.setPath(aliyunIoTRequest.getPath());
        }
        if (aliyunIoTRequest.getAuthType() != null) {
            builder.setAuthType(aliyunIoTRequest.getAuthType());
        }
        if (aliyunIoTRequest.getParams() != null) {
            builder.setParams(aliyunIoTRequest.getParams());
        }
        mIoTRequest = builder.build();
    }

    @Override
    public void onFailure(IoTRequest ioTRequest, Exception e) {
        if (callBack != null) {
            String Error = ApiException.whatException(e);
            formatErrorMsg(msg,Error);
            // For message code 65546 going to DeviceSetFragmentPersenter, arg2 becomes 2 when
            // isReset matches. This must run after formatErrorMsg, which sets arg2 to -1.
            if (msg.what == 65546 && callBack instanceof DeviceSetFragmentPersenter) {
                if (ApiException.isReset(e)) {
                    msg.arg2 = 2;
                }
            }
            callBack(msg);
        }
    }

    @Override
    public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
        if (callBack != null) {
            formatMsg(msg, AliyunIoTResponse.IoTResponseToAliyunIoTResponse(ioTResponse));
        }
    }

    private void formatMsg(Message msg, AliyunIoTResponse bean) {
        // Any code other than 200, such as 401 or 500, counts as an error even though the SDK
        // returned a response, and the whole converted response is stored under error_msg.
        if (bean.getCode() != 200) {
            formatErrorMsg(msg,bean);
        } else {
            formatSuccessMsg(msg, bean);
        }
        callBack(msg);
    }

    public void formatSuccessMsg(Message msg, AliyunIoTResponse bean) {
        msg.arg1 = 0;
        ((ParcelablePoolObject) msg.obj).getData().putParcelable("success_msg", bean);

    }

    public void formatErrorMsg(Message msg, AliyunIoTResponse bean) {
        msg.arg1 = 1;
        ((ParcelablePoolObject) msg.obj).getData().putParcelable("error_msg", bean);
    }

    /**
     * 功能介绍：    调用结果
     */
    public void callBack(final Message msg) {
        try {
            YunRequestUtils.getIntance().removeMsg(this);
            // The entry is unregistered before posting. The runnable checks callBack again on the
            // main thread, so a cancel that lands after posting still stops delivery.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        try {
                            callBack.CallBack(msg);
                            // Clearing the field means a repeated SDK callback finds it null and
                            // cannot deliver twice. The payload then goes back to the pool.
                            callBack = null;
                            Model.peekInstance().freePoolObject((ParcelablePoolObject) msg.obj);
                        } catch (Exception e) {
                            Log.e("wy", "Exception===" + e);
                        }
                    }
                }
            });
        } catch (Exception e1) {
            // If unregistering or posting throws, the payload goes back to the pool without being
            // delivered.
            Model.peekInstance().freePoolObject((ParcelablePoolObject) msg.obj);
        }
    }

    /**
     * Used on the SDK failure path. Here error_msg holds a String rather than an
     * AliyunIoTResponse, and arg2 is set to -1, which the non-200 path leaves unchanged.
     */
    public void formatErrorMsg(Message msg, String Error) {
        msg.arg1 = 1;
        msg.arg2 = -1;
        ((ParcelablePoolObject) msg.obj).getData().putString("error_msg", Error);
    }
}
