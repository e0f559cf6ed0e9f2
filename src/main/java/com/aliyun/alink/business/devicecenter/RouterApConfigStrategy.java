/*
 * Drives router-assisted provisioning of one device, identified by product key and device name.
 * configure validates the parameters, presets a timeout error and registers a callback that ends
 * the run when a discovered device matches. It then submits a background task that subscribes to
 * router events over CoAP and asks the server to connect the enrollee through the registrar
 * device. A failed server reply reports an error at once; a successful one starts backup and
 * connection checks whose outcome arrives through the device callback. State is shared through the
 * inherited fields error, running, callback and deviceConfigParams, and cancel tears down what
 * configure started.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.log.PerformanceLog;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.business.devicecenter.config.model.BackupCheckType;
import com.aliyun.alink.business.devicecenter.config.model.DeviceReportTokenType;
import com.aliyun.alink.business.devicecenter.config.model.RouterAwssEventWrapper;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Only the private constructor creates instances, through SingletonHolder, so all callers share
 * one object and its fields carry over between runs until cancel resets them.
 */
public class RouterApConfigStrategy extends BaseConfigStrategy implements DeviceConfigurator {

    protected static String             TAG            = "AlinkRouterAPConfigStrategy";

    /**
     * Future of the background task submitted in configure; cancelTimer interrupts it if it is
     * still running.
     */
    private Future                      timeoutFuture  = null;

    private AlcsCoAPRequest             eventRequest   = null;
    /**
     * Id returned by CoapClient.sendRequest for the router-event request, -1 until the first
     * subscribe; passed with eventRequest to cancelCoapRequest.
     */
    private long                        eventRequestId = -1L;
    /**
     * Full URI of the event request, kept so unsubscribeRouterEvent addresses the same resource;
     * cancel clears it after unsubscribing.
     */
    private String                      coapUri        = null;

    private RouterApConfigStrategy() {

    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
    static class SingletonHolder {
        private static final RouterApConfigStrategy INSTANCE = new RouterApConfigStrategy();
    }

    public static RouterApConfigStrategy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void configure(ProvisionCallback callback, DCConfigParams configParams) throws Exception {
        AlinkLogger.debug(TAG, "startConfig RouterAP configParams=" + configParams);
        // A null configParams casts to null and is caught by the check below; an object of another
        // type throws ClassCastException out of configure.
        deviceConfigParams = (DCDeviceConfigParams) configParams;
        this.callback = callback;
        if (deviceConfigParams == null || TextUtils.isEmpty(deviceConfigParams.productKey)) {
            error = new DCErrorCode("ParamsError", 101602);
            error.setMsg("productKey=empty").setSubcode(60201);
            // reportResult is called with error already assigned, so the ParamsError just built is
            // what gets reported.
            reportResult(null);
            return;
        }

        // Assigned before the timer starts; later steps only change its subcode and message (61719
        // while the enrollee request is pending, 61709 after it succeeds), so the error left in
        // place records the last stage reached.
        error = new DCErrorCode("ProvisionTimeout", 101617);
        startTimeoutTimer();

        setDeviceInfoCallback(new DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(DeviceInfo otherDeviceInfo) {
                if (otherDeviceInfo == null) {
                    return;
                }

                // Discovery results arriving after this run has stopped are dropped.
                if (!running.get()) {
                    AlinkLogger.debug(TAG, "provision finished return.");
                    return;
                }

                // Success needs both product key and device name to equal the requested ones; any
                // other device found is only logged.
                if (CommonUtils2.isEqual(otherDeviceInfo.productKey, deviceConfigParams.productKey) && CommonUtils2
                        .isEqual(otherDeviceInfo.deviceName, deviceConfigParams.deviceName)) {
                    AlinkLogger.info(TAG, "onDeviceFound RouterAP Provision Success.");
                    PerformanceLog.trace(TAG, "connectap");
                    saveDeviceToken(otherDeviceInfo, DeviceReportTokenType.APP_TOKEN);
                    // running is cleared before reportResult, so a second matching callback
                    // arriving meanwhile returns at the check above instead of reporting again;
                    // cancel then releases the request, subscription and timers.
                    running.set(false);
                    cleanup();
                    reportResult(otherDeviceInfo);
                    cancel();
                } else {
                    AlinkLogger.info(TAG, "onDeviceFound RouterAP otherDeviceInfo=" + otherDeviceInfo);
                }
            }
        });

        // The rest of the flow runs as a submitted task, so configure returns without waiting on
        // the network.
        timeoutFuture = ExecutorUtils.submit(new Runnable() {
            @Override
            public void run() {
                // Only proceeds when the registrar device is already known
                if (!TextUtils.isEmpty(deviceConfigParams.regProductKey)
                        && !TextUtils.isEmpty(deviceConfigParams.regDeviceName)) {
                    AlinkLogger.warn(TAG, "startConfig RAP use use set device info.");
                    // If either registrar field is empty, run returns without subscribing or
                    // sending any request.
                    startRouterConfig(deviceConfigParams);
                    return;
                }
            }

            // A subscription failure is only logged and does not stop the enrollee request; the
            // outcome depends on the request reply and the device callback.
            private void startRouterConfig(DCDeviceConfigParams deviceConfigParams) {
                try {
                    subscribeRouterEvent(deviceConfigParams);
                } catch (Exception e) {
                    AlinkLogger.warn(TAG, "startRouterConfig subcribeRouterEvent exception=" + e);
                }

                // error is null after cancel, so this guard leaves it untouched when the run was
                // cancelled before the task reached here.
                if (error != null) {
                    error.setSubcode(61719).setMsg("requestEnrolleeTimeout");
                }

                try {
                    requestEnrollee(deviceConfigParams);
                } catch (Exception e) {
                    AlinkLogger.warn(TAG, "startRouterConfig requestEnrollee exception=" + e);
                }
            }

            private void requestEnrollee(DCDeviceConfigParams data) {
                AlinkLogger.debug(TAG, "startConfig requestEnrollee data=" + data);
                TimeRecorder.record("startTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));

                // The server is asked to connect the enrollee (deviceName, productKey) through the
                // registrar device (regDeviceName, regProductKey).
                IoTRequest request = new IoTRequestBuilder().setApiVersion("1.0.2")
                        .setPath("/awss/enrollee/connect")
                        .setAuthType("iotAuth")
                        .addParam("regDeviceName", data.regDeviceName)
                        .addParam("regProductKey", data.regProductKey)
                        .addParam("enrolleeDeviceName", data.deviceName)
                        .addParam("enrolleeProductKey", data.productKey)
                        .build();
                PerformanceLog.trace(TAG, "reqEnrollee");

                // Any earlier enrollee request is cancelled first so only one reply callback for
                // this strategy stays live.
                cancelFuture(enrolleeFuture);
                enrolleeFuture = ApiClient.getInstance().send(request, new IoTCallback() {

                    @Override
                    public void onFailure(final IoTRequest request, final Exception e) {
                        PerformanceLog.trace(TAG, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "fail"));
                        TimeRecorder.record("endTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));
                        // A transport failure replaces the preset timeout error with NetworkError
                        // subcode 60109 and reports immediately.
                        error = new DCErrorCode("NetworkError", 101601).setSubcode(60109).setMsg("RApiClientError:" + e);
                        reportResult(null);
                    }

                    @Override
                    public void onResponse(final IoTRequest request, final IoTResponse response) {
                        TimeRecorder.record("endTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));
                        // Only code 200 counts as success. A null response gives subcode 60603;
                        // otherwise the server's own code becomes the subcode, e.g. a reply with
                        // code 401 reports ServerError 101606 with subcode 401 and the server's
                        // message.
                        if (response == null || response.getCode() != 200) {
                            PerformanceLog.trace(TAG, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "fail", "alinkid", ApiClient.getInstance().getAlinkId(response)));
                            AlinkLogger.warn(TAG, "routerRequestEnrolleeFail request=" + ApiClient.getInstance().requestToString(request) + ",response=" + ApiClient.getInstance().responseToString(response));
                            if (response == null) {
                                error = new DCErrorCode("ServerError", 101606).setSubcode(60603).setMsg("getCipherError");
                            } else {
                                error = new DCErrorCode("ServerError", 101606).setSubcode(response.getCode()).setMsg(response.getLocalizedMsg());
                            }
                            reportResult(null);
                        } else {
                            PerformanceLog.trace(TAG, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "success", "alinkid", ApiClient.getInstance().getAlinkId(response)));
                            AlinkLogger.info(TAG, "RAP requestEnrollee success");
                            // Success here only means the server accepted the request;
                            // provisioning completes when these checks or onDeviceInfo find the
                            // device, so the subcode moves to 61709 for the case where neither
                            // does.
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

    /**
     * Replaces any earlier event request, then sends a version 1.0 payload with empty params and
     * the event method name; the reply is parsed and only logged or traced.
     */
    private void subscribeRouterEvent(DCDeviceConfigParams routerInfo) {
        AlinkLogger.debug(TAG, "subcribeRouterEvent routerInfo=" + routerInfo);
        cancelCoapRequest(eventRequest, eventRequestId);

        // The host comes from ServerAddressProvider; 5683 is the standard CoAP port.
        coapUri = ServerAddressProvider.getInstance().getAddress() + ":5683/sys/awss/router/event/notification/get";

        CoapRequestPayload requestPayload = new CoapRequestPayload();
        CoapRequestPayload.Builder builder = requestPayload.new Builder();
        builder = builder.setVersion("1.0");
        builder = builder.setParams(new HashMap<>());
        builder = builder.setMethod("awss.router.event.notification.get");
        CoapRequestPayload payload = builder.build();

        AlinkLogger.debug(TAG, "coapUri=" + coapUri);
        eventRequestId = CoapClient.getInstance().sendRequest(payload.toString(), coapUri, new IAlcsCoAPReqHandler() {
            @Override
            public void onReqComplete(AlcsCoAPContext session, int status, AlcsCoAPResponse response) {
                AlinkLogger.debug(TAG, "subcribeRouterEvent onReqComplete");
                CoapClient.getInstance().handleResponse(session, response);
                if (response != null) {
                    AlinkLogger.log((byte) 3, TAG, "subcribeRouterEvent onReqComplete data=" + response.getPayloadString());
                    try {
                        // The reply's data is first read as an event object; if that parse throws,
                        // the catch below retries with data as a plain string such as a subscribe
                        // result.
                        CoapResponsePayload<RouterAwssEventWrapper> resData = JSONObject
                                .parseObject(response.getPayloadString(),
                                        new TypeReference<CoapResponsePayload<RouterAwssEventWrapper>>() {
                                        }.getType());
                        if (resData != null && resData.data != null) {
                            AlinkLogger.debug(TAG, "subcribeRouterEvent onReqComplete eventType=" + resData.data.eventType);
                            if (!TextUtils.isEmpty(resData.data.eventType)) {
                                // Each non-empty event type is recorded as a trace step; events
                                // have no other effect on the provisioning result here.
                                PerformanceLog.trace(TAG, resData.data.eventType);
                            }
                        }
                    } catch (Exception e) {
                        AlinkLogger.warn(TAG, "subcribeRouterEvent onReqComplete1 exception = " + e);

                        try {
                            CoapResponsePayload<String> resStrData = JSONObject.parseObject(response.getPayloadString(),
                                    new TypeReference<CoapResponsePayload<String>>() {
                                    }.getType());
                            if (resStrData != null && "success".equalsIgnoreCase(resStrData.data)) {
                                AlinkLogger.debug(TAG, "subcribeRouterEvent onReqComplete subscribeResult=" + resStrData.data);
                            } else if (resStrData != null) {
                                AlinkLogger.debug(TAG, "subcribeRouterEvent onReqComplete subscribeResult=" + resStrData.data);
                            }
                        } catch (Exception e1) {
                            AlinkLogger.warn(TAG, "subcribeRouterEvent onReqComplete2 exception = " + e1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the same payload as subscribeRouterEvent, because CoapClient.unsubscribe takes the
     * payload and coapUri; coapUri must still be set, so cancel calls this before clearing it.
     */
    private void unsubscribeRouterEvent() {
        CoapRequestPayload requestPayload = new CoapRequestPayload();
        CoapRequestPayload.Builder builder = requestPayload.new Builder();
        builder = builder.setVersion("1.0");
        builder = builder.setParams(new HashMap<>());
        builder = builder.setMethod("awss.router.event.notification.get");
        CoapRequestPayload payload = builder.build();
        CoapClient.getInstance().unsubscribe(payload.toString(), coapUri);
    }

    @Override
    public void init(Map map) {

    }

    /**
     * Also called from the success path after reportResult. Setting error to null makes the null
     * checks in the task and reply callbacks skip their subcode updates.
     */
    @Override
    public void cancel() {
        AlinkLogger.debug(TAG, "stopConfig");
        cancelFuture(enrolleeFuture);
        stopCallbacks();
        cancelCoapRequest(eventRequest, eventRequestId);
        cancelTimer();
        error = null;
        cancelProvisionTimer();

        unsubscribeRouterEvent();
        coapUri = null;

        cleanup();
    }

    /**
     * Interrupts the task only if it has not finished, then drops the reference; a repeated call
     * finds null and does nothing.
     */
    private void cancelTimer() {
        if (timeoutFuture != null && !timeoutFuture.isDone()) {
            timeoutFuture.cancel(true);
        }
        timeoutFuture = null;
    }
}
