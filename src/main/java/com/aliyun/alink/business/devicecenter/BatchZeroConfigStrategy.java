/*
 * Provisions a batch of cached enrollee devices through one registrar device, identified by
 * regProductKey and regDeviceName. configure validates the parameters, loads the enrollee list
 * from CacheManager, creates a fresh 32-character bind token and installs a device-info callback.
 * It then submits a background task that posts the token and enrollee list to the enrollee-connect
 * API. On a 200 response the task starts token checks built from the list and token. The callback
 * reports each matching listed device once through notifyResult, and cancels the run once the
 * count of reported devices equals the list size. errorCode is rewritten at each stage, so a
 * timeout reports the last stage reached.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.log.PerformanceLog;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.cache.CacheType;
import com.aliyun.alink.business.devicecenter.config.model.DeviceReportTokenType;
import com.aliyun.alink.business.devicecenter.discover.CloudEnrolleeDeviceModel;
import com.aliyun.alink.business.devicecenter.model.CheckTokenModel;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * 批量零配
 */
public class BatchZeroConfigStrategy extends BaseConfigStrategy implements DeviceConfigurator {
    protected static String tag = "BatchZeroConfigStrategy";

    /**
     * Handle of the background enrollee-request task; cancelled at the start of every configure
     * and in cancel, so a new run never overlaps an old task.
     */
    private Future requestFuture = null;
    /**
     * The enrollee list for the current run; its size is the number of distinct reports needed to
     * finish, and isBatchDevice matches reports against it.
     */
    private List<CloudEnrolleeDeviceModel> batchEnrolleeDeviceList = null;
    /**
     * Keys of the form "productKey&&deviceName" for devices already passed to notifyResult;
     * cleared at the start of each configure so earlier runs don't count toward this batch.
     */
    private ConcurrentHashMap<String, Boolean> foundDeviceMap = new ConcurrentHashMap<>();
    /**
     * Passed to connectAp for every matching report; stays UNKNOWN until the background task sets
     * APP_TOKEN just before the enrollee request.
     */
    private DeviceReportTokenType reportTokenType = DeviceReportTokenType.UNKNOWN;

    /**
     * The context is not kept; all work happens in configure.
     */
    public BatchZeroConfigStrategy(Context context) {
    }

    /**
     * Does nothing; configure receives all parameters instead.
     */
    @Override
    public void init(Map params) {

    }

    @Override
    public void configure(final ProvisionCallback provisionCallback, DCConfigParams params) throws Exception {
        AlinkLogger.debug(tag, "startConfig() called with: callback = [" + provisionCallback + "], configParams = [" + params + "]");

        // Old task and found devices are cleared before the new parameters are read, so a repeated
        // configure starts from an empty state.
        cancelRequestTask();
        foundDeviceMap.clear();
        // The cast throws ClassCastException unless params is a DCDeviceConfigParams.
        this.configParams = (DCDeviceConfigParams) params;
        callback = provisionCallback;

        // All three keys are required; if any is null or empty, the failure is reported with
        // subcode 60201 before any state change, cache lookup or request.
        if (TextUtils.isEmpty(this.configParams.productKey)
                || TextUtils.isEmpty(this.configParams.regProductKey)
                || TextUtils.isEmpty(this.configParams.regDeviceName)) {
            errorCode = new DCErrorCode("ParamsError", 101602)
                    .setMsg("pk or regPk or regDn is empty")
                    .setSubcode(60201);
            notifyResult(null);
            return;
        }
        updateState(false);

        // The enrollee list is looked up by the device product key together with the registrar's
        // product key and device name.
        List cacheAll = CacheManager.getInstance().getCache(
                CacheType.BATCH_CLOUD_ENROLLEE,
                this.configParams.productKey,
                null,
                this.configParams.regProductKey,
                this.configParams.regDeviceName);
        // Only the first element's type is checked before the unchecked assignment below; a
        // missing or empty list ends the run with subcode 60207.
        if (cacheAll == null
                || cacheAll.isEmpty()
                || !(cacheAll.get(0) instanceof CloudEnrolleeDeviceModel)) {
            errorCode = new DCErrorCode("ParamsError", 101602)
                    .setMsg("batch zero provision device list is empty.")
                    .setSubcode(60207);
            notifyResult(null);
            return;
        }
        batchEnrolleeDeviceList = cacheAll;

        AlinkLogger.debug(tag, " batchEnrolleeDeviceList=" + batchEnrolleeDeviceList);

        // Default outcome if nothing else replaces it before the run ends; the later stages only
        // change its subcode and message.
        errorCode = new DCErrorCode("ProvisionTimeout", 101617);

        prepareRequest();

        // A new token per run; the same value goes into the enrollee request and into the
        // token-check models.
        this.configParams.bindToken = CommonUtils2.getRandomString(32);

        setDeviceInfoCallback(new DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(final DeviceInfo deviceInfo) {
                // Reports after the run has finished or been cancelled (waitForResult false) are
                // dropped here.
                if (deviceInfo == null || null == configParams) {
                    return;
                }

                if (!waitForResult.get()) {
                    AlinkLogger.debug(tag, "provision finished return.");
                    return;
                }
                // Only devices with the configured product key count toward the batch; any other
                // report is just logged.
                if (CommonUtils2.isEqual(deviceInfo.productKey, configParams.productKey)) {
                    AlinkLogger.info(tag, "onDeviceFound batch Zero Provision Success.");

                    // The registrar itself can report the same product key, so a report with the
                    // registrar's own key and name returns before connectAp and counting.
                    if (CommonUtils2.isEqual(deviceInfo.productKey, configParams.regProductKey)
                            && CommonUtils2.isEqual(deviceInfo.deviceName, configParams.regDeviceName)) {
                        AlinkLogger.debug(tag, "onDeviceFound batch Zero, find provisioned device, return.");
                        return;
                    }

                    PerformanceLog.trace(tag, "connectap");
                    // connectAp runs for every matching report, including repeats of a device
                    // already counted, because the duplicate check comes after it.
                    connectAp(deviceInfo, reportTokenType);

                    String key = deviceInfo.productKey + "&&" + deviceInfo.deviceName;

                    deviceInfo.regProductKey = configParams.regProductKey;
                    deviceInfo.regDeviceName = configParams.regDeviceName;

                    // A device is counted only if it is both new and on the batch list; unlisted
                    // devices never raise the count, so they cannot end the run early.
                    if (!foundDeviceMap.containsKey(key)
                            && isBatchDevice(deviceInfo.productKey, deviceInfo.deviceName)) {
                        AlinkLogger.debug(tag, "cacheCallbackMap not contain " + key);
                        foundDeviceMap.put(key, true);

                        notifyResult(deviceInfo);
                    } else {
                        AlinkLogger.debug(tag, "cacheCallbackMap contains " + key);
                    }

                    // Example: with 3 listed enrollees, the third distinct listed report makes the
                    // map size 3, which equals the list size, so waiting stops and cancel tears
                    // everything down.
                    if (null != batchEnrolleeDeviceList
                            && foundDeviceMap.size() == batchEnrolleeDeviceList.size()) {
                        // 所有设备配网成功
                        waitForResult.set(false);
                        cancel();
                    }
                } else {
                    AlinkLogger.info(tag, "onDeviceFound batch Zero otherDeviceInfo=" + deviceInfo);
                }
            }
        });


        // The request runs off the calling thread; its Future is kept so cancel and the next
        // configure can interrupt it.
        requestFuture = ExecutorUtils.submit(new Runnable() {
            @Override
            public void run() {
                TimeRecorder.record("startTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));

                // Subcode 61713 marks the stage of waiting for the enrollee request; the null
                // check skips it once cancel has cleared errorCode.
                if (errorCode != null) {
                    errorCode.setSubcode(61713)
                            .setMsg("getCipherTimeout");
                }
                reportTokenType = DeviceReportTokenType.APP_TOKEN;

                requestEnrollee();
            }

            private void requestEnrollee() {

                AlinkLogger.debug(tag, "startConfig requestEnrollee data=" + String.valueOf(configParams));
                IoTRequestBuilder builder = new IoTRequestBuilder();
                builder.setApiVersion("1.0.0")
                        .setPath("/awss/enrollees/connect")
                        .setAuthType("iotAuth")
                        .setScheme(Scheme.HTTPS)
                        .addParam("token", configParams.bindToken)
                        .addParam("regDeviceName", configParams.regDeviceName)
                        .addParam("regProductKey", configParams.regProductKey);

                // Null entries are skipped, so the request may list fewer devices than
                // batchEnrolleeDeviceList, while the finish count still uses the full list size.
                List<Map<String, String>> enrolleeDeviceList = new ArrayList<>();
                for (int i = 0; i < batchEnrolleeDeviceList.size(); i++) {
                    CloudEnrolleeDeviceModel device = batchEnrolleeDeviceList.get(i);
                    if (device != null) {
                        Map<String, String> item = new HashMap<>();
                        item.put("enrolleeProductKey", device.enrolleeProductKey);
                        item.put("enrolleeDeviceName", device.enrolleeDeviceName);
                        enrolleeDeviceList.add(item);
                    }
                }

                builder.addParam("enrolleeDeviceList", enrolleeDeviceList);

                IoTRequest request = builder.build();

                PerformanceLog.trace(tag, "reqEnrollee");
                // Any earlier API request is cancelled before the new one replaces the apiRequest
                // field.
                cancelRequest(apiRequest);
                apiRequest = ApiClient.getInstance().send(request, new IoTCallback() {
                    @Override
                    public void onFailure(IoTRequest request, Exception e) {
                        PerformanceLog.trace(tag, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "fail"));
                        TimeRecorder.record("endTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));
                        // A network failure replaces the timeout code with NetworkError subcode
                        // 60109 and reports the failure right away.
                        errorCode = new DCErrorCode("NetworkError", 101601)
                                .setSubcode(60109)
                                .setMsg("BZApiClientError:" + e);
                        notifyResult(null);
                    }

                    @Override
                    public void onResponse(IoTRequest request, IoTResponse response) {
                        TimeRecorder.record("endTime-requestEnrollee", String.valueOf(System.currentTimeMillis()));

                        // A response that arrives after the run has finished or been cancelled is
                        // ignored.
                        if (!waitForResult.get()) {
                            AlinkLogger.debug(tag, "request enrollee bz onresponse waitForResult=false, return.");
                            return;
                        }

                        if (response != null && response.getCode() == 200) {
                            PerformanceLog.trace(tag, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "success", "alinkid", ApiClient.getInstance().getAlinkId(response)));

                            AlinkLogger.info(tag, "BZero requestEnrollee success.");

                            if (configParams != null) {
                                // Token checks are started with a limit of 5 tries, using models
                                // built from the batch list and this run's bind token.
                                long maxTryTimes = 5;
                                checkToken(true,
                                        maxTryTimes,
                                        CheckTokenModel.getCheckModelList(batchEnrolleeDeviceList, configParams.bindToken));
                            }
                            // While token checks run, a timeout reports subcode 61709 rather than
                            // the earlier request-stage subcode.
                            if (errorCode != null) {
                                errorCode.setSubcode(61709)
                                        .setMsg("noConnectApOrCheckTokenSuccess");
                            }

                        } else {
                            PerformanceLog.trace(tag, "reqEnrolleeResult", PerformanceLog.getJsonObject("result", "fail", "alinkid", ApiClient.getInstance().getAlinkId(response)));
                            AlinkLogger.error(tag, "BZeroRequestEnrolleeFail request=" + ApiClient.getInstance().requestToString(request) + "," + "response=" + ApiClient.getInstance().responseToString(response));

                            // With no response, subcode 60603 is used; otherwise the response code
                            // itself becomes the subcode, together with the response's localized
                            // message.
                            if (response == null) {
                                errorCode = new DCErrorCode("ServerError", 101606)
                                        .setSubcode(60603)
                                        .setMsg("getCipherError");
                            } else {
                                errorCode = new DCErrorCode("ServerError", 101606)
                                        .setSubcode(response.getCode())
                                        .setMsg(response.getLocalizedMsg());
                            }

                            notifyResult(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Linear scan of the batch list for an exact product-key and device-name match; returns false
     * for an empty list, an empty key or name, or no match, and skips null entries.
     */
    private boolean isBatchDevice(String pk, String dn) {
        AlinkLogger.debug(tag, "batchDeviceSuccess() called with: pk = [" + pk + "], dn = [" + dn + "]");
        if (null == batchEnrolleeDeviceList || batchEnrolleeDeviceList.isEmpty()) {
            return false;
        }

        if (TextUtils.isEmpty(pk) || TextUtils.isEmpty(dn)) {
            return false;
        }

        for (int i = 0, len = batchEnrolleeDeviceList.size(); i < len; i++) {
            CloudEnrolleeDeviceModel m = batchEnrolleeDeviceList.get(i);
            if (m == null) {
                continue;
            }
            if (pk.equals(m.enrolleeProductKey) && dn.equals(m.enrolleeDeviceName)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Stops the API call, releases the base state, interrupts the task and clears errorCode so the
     * stage updates above, which check for null, no longer apply; callbacks are cleared last.
     */
    @Override
    public void cancel() {
        AlinkLogger.debug(tag, "stopConfig");
        //取消api调用
        cancelRequest(apiRequest);

        release();

        cancelRequestTask();

        errorCode = null;
        reset();

        clearCallback();
    }

    /**
     * Interrupts the task only if it hasn't finished, but always drops the reference.
     */
    private void cancelRequestTask() {
        if (requestFuture != null && !requestFuture.isDone()) {
            requestFuture.cancel(true);
        }
        requestFuture = null;
    }
}
