/*
 * Provisions one device by asking the server to connect it through a registrar device, without any
 * router event subscription. configure checks the parameter type and product key, presets a
 * timeout error, registers a callback that completes the run when a discovered device matches, and
 * submits a background task that sends the enrollee connect request. A failed reply reports an
 * error at once; a successful one starts backup and connection checks whose result arrives through
 * the device callback. State is shared through the inherited fields error, running, callback and
 * deviceConfigParams, and cancel undoes what configure started.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.log.PerformanceLog;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.model.BackupCheckType;
import com.aliyun.alink.business.devicecenter.config.model.DeviceReportTokenType;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Without a declared constructor this class gets a public default one, so each instance keeps its
 * own timeoutFuture and inherited state.
 */
public class ZeroConfigStrategy extends BaseConfigStrategy implements DeviceConfigurator {

    protected static String TAG = "AlinkZeroConfigStrategy";

    private Future          timeoutFuture = null;

    @Override
    public void configure(ProvisionCallback callback, DCConfigParams configParams) throws Exception {
        AlinkLogger.debug(TAG, "startConfig");
        // Stops a task left from an earlier configure on this instance before starting a new run.
        cancelTimer();

        // instanceof is false for null as well, so both null and other parameter types end here
        // with subcode 60204.
        if (!(configParams instanceof DCDeviceConfigParams)) {
            AlinkLogger.warn(TAG, "startConfig params error.");
            error = new DCErrorCode("ParamsError", 101602);
            error.setMsg("configParams error:").setSubcode(60204);
            reportResult(null);
            return;
        }

        deviceConfigParams = (DCDeviceConfigParams) configParams;
        this.callback = callback;

        // Only the product key is required; deviceName and the registrar fields are passed to the
        // server as given.
        if (TextUtils.isEmpty(deviceConfigParams.productKey)) {
            error = new DCErrorCode("ParamsError", 101602).setMsg("productKey=empty").setSubcode(60201);
            reportResult(null);
            return;
        }

        // Preset before the timer starts; the task and reply callbacks below only refine its
        // subcode and message, e.g. 61719 while waiting on the server and 61709 after it accepts.
        error = new DCErrorCode("ProvisionTimeout", 101617);
        startTimeoutTimer();

        setDeviceInfoCallback(new DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(DeviceInfo otherDeviceInfo) {
                // deviceConfigParams is checked too because the comparison below dereferences it.
                if (otherDeviceInfo == null || deviceConfigParams == null) {
                    return;
                }

                if (!running.get()) {
                    AlinkLogger.debug(TAG, "provision finished return.");
                    return;
                }

                if (CommonUtils2.isEqual(otherDeviceInfo.productKey, deviceConfigParams.productKey) && CommonUtils2
                        .isEqual(otherDeviceInfo.deviceName, deviceConfigParams.deviceName)) {
                    AlinkLogger.info(TAG, "onDeviceFound Zero Provision Success.");
                    PerformanceLog.trace(TAG, "connectap");
                    saveDeviceToken(otherDeviceInfo, DeviceReportTokenType.APP_TOKEN);
                    // Clearing running before reportResult makes any later matching callback
                    // return at the check above rather than report a second time.
                    running.set(false);
                    cleanup();
                    reportResult(otherDeviceInfo);
                    cancel();
                } else {
                    AlinkLogger.info(TAG, "onDeviceFound Zero otherDeviceInfo=" + otherDeviceInfo);
                }
            }
        });

        timeoutFuture = ExecutorUtils.submit(new Runnable() {
            @Override
            public void run() {
                // Unlike the router strategy, the request is sent even when regProductKey or
                // regDeviceName is empty.
                TimeRecorder.record("startTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));
                requestEnrollee();
            }

            private void requestEnrollee() {
                AlinkLogger.debug(TAG, "startConfig requestEnrollee data=" + deviceConfigParams);
                if (error != null) {
                    error.setSubcode(61719).setMsg("requestEnrolleeTimeout");
                }

                IoTRequest request = new IoTRequestBuilder()
                        .setApiVersion("1.0.2")
                        .setPath("/awss/enrollee/connect")
                        .setAuthType("iotAuth")
                        .addParam("regDeviceName", deviceConfigParams.regDeviceName)
                        .addParam("regProductKey", deviceConfigParams.regProductKey)
                        .addParam("enrolleeDeviceName", deviceConfigParams.deviceName)
                        .addParam("enrolleeProductKey", deviceConfigParams.productKey)
                        .build();
                PerformanceLog.trace(TAG, "reqEnrollee");

                // Cancels an earlier enrollee request so only one reply callback stays live.
                cancelFuture(enrolleeFuture);
                enrolleeFuture = ApiClient.getInstance().send(request, new IoTCallback() {

                    @Override
                    public void onFailure(final IoTRequest request, final Exception e) {
                        PerformanceLog.trace(TAG, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "fail"));
                        TimeRecorder.record("endTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));

                        // A transport failure replaces the timeout error with NetworkError subcode
                        // 60109 and reports immediately.
                        error = new DCErrorCode("NetworkError", 101601).setSubcode(60109).setMsg("ZApiClientError:" + e);
                        reportResult(null);
                    }

                    @Override
                    public void onResponse(final IoTRequest request, final IoTResponse response) {
                        TimeRecorder.record("endTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));
                        // Only code 200 is success; a null response gives subcode 60603, otherwise
                        // the server's code, e.g. 500, becomes the subcode.
                        if (response == null || response.getCode() != 200) {
                            PerformanceLog.trace(TAG, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "fail", "alinkid", ApiClient.getInstance().getAlinkId(response)));
                            AlinkLogger.warn(TAG, "ZeroRequestEnrolleeFail request=" + ApiClient.getInstance().requestToString(request) + ",response=" + ApiClient.getInstance().responseToString(response));
                            if (response == null) {
                                error = new DCErrorCode("ServerError", 101606).setSubcode(60603).setMsg("getCipherError");
                            } else {
                                error = new DCErrorCode("ServerError", 101606).setSubcode(response.getCode()).setMsg(response.getLocalizedMsg());
                            }
                            reportResult(null);
                        } else {
                            PerformanceLog.trace(TAG, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "success", "alinkid", ApiClient.getInstance().getAlinkId(response)));
                            AlinkLogger.info(TAG, "Zero requestEnrollee success.");
                            // Server acceptance does not finish provisioning; the checks or
                            // onDeviceInfo must still see the device connect.
                            checkBackup(EnumSet.of(BackupCheckType.CHECK_COAP_GET, BackupCheckType.CHECK_APP_TOKEN));
                            checkConnection(true, 0);
                            if (error != null) {
                                error.setSubcode(61709).setMsg("noConnectApOrCheckTokenSuccess");
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void init(Map map) {
    }

    /**
     * Releases the enrollee request, device callbacks, background task and provision timer; error
     * is nulled so the guarded subcode updates are skipped afterwards.
     */
    @Override
    public void cancel() {
        AlinkLogger.debug(TAG, "stopConfig");
        cancelFuture(enrolleeFuture);
        stopCallbacks();
        cancelTimer();
        error = null;
        cancelProvisionTimer();
        cleanup();
    }

    /**
     * Interrupts the task only if it has not finished, then drops the reference so a repeated call
     * does nothing.
     */
    private void cancelTimer() {
        if (timeoutFuture != null && !timeoutFuture.isDone()) {
            timeoutFuture.cancel(true);
        }
        timeoutFuture = null;
    }
}
