// Stand-in for the device-center SDK's base of the provisioning strategies: result reporting,
// timeout and the check that the provisioned device came online (the stand-in device named by
// the config's product key and device name is online in standin.World).
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.model.BackupCheckType;
import com.aliyun.alink.business.devicecenter.config.model.DeviceReportTokenType;
import com.aliyun.alink.business.devicecenter.model.CheckTokenModel;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import standin.MainThread;
import standin.World;

public abstract class BaseConfigStrategy {
    protected DCErrorCode errorCode;
    protected DCErrorCode error;
    protected AtomicBoolean waitForResult = new AtomicBoolean(false);
    protected AtomicBoolean running = new AtomicBoolean(false);
    protected ProvisionCallback callback;
    protected DCDeviceConfigParams configParams;
    protected DCDeviceConfigParams deviceConfigParams;
    protected Future enrolleeFuture;
    protected Future cipherFuture;
    protected Future apiRequest;

    private DeviceInfoCallback deviceInfoCallback;
    private final EnumSet<BackupCheckType> backupCheckTypes = EnumSet.noneOf(BackupCheckType.class);
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    private Future provisionTimer;
    private Future checkTimer;

    protected void setDeviceInfoCallback(DeviceInfoCallback deviceInfoCallback) {
        this.deviceInfoCallback = deviceInfoCallback;
    }

    protected void setBackupCheckTypes(EnumSet<BackupCheckType> types) {
        backupCheckTypes.clear();
        backupCheckTypes.addAll(types);
    }

    protected void checkBackup(EnumSet<BackupCheckType> types) {
        backupCheckTypes.addAll(types);
    }

    protected void prepareConfig() {
        waitForResult.set(true);
        running.set(true);
    }

    protected void prepareRequest() {
        prepareConfig();
    }

    protected void updateState(boolean finished) {
        waitForResult.set(!finished);
        running.set(!finished);
    }

    protected void setProvisionStatus(ProvisionStatus status) {
        ProvisionCallback cb = callback;
        if (cb != null) cb.onStatus(status);
    }

    /** The result: the device, or null for a failure with errorCode. */
    protected void setDeviceInfo(DeviceInfo deviceInfo) {
        report(deviceInfo, errorCode);
    }

    /** As setDeviceInfo, failing with error. */
    protected void reportResult(DeviceInfo deviceInfo) {
        report(deviceInfo, error);
    }

    /** One result of several (batch): a device, or null for a failure that ends the run. */
    protected void notifyResult(DeviceInfo deviceInfo) {
        ProvisionCallback cb = callback;
        if (deviceInfo != null) {
            if (cb != null) cb.onSuccess(deviceInfo);
        } else {
            finish();
            if (cb != null) cb.onFailure(errorCode != null ? errorCode : timeoutError());
        }
    }

    private void report(DeviceInfo deviceInfo, DCErrorCode failure) {
        ProvisionCallback cb = callback;
        finish();
        if (cb == null) return;
        if (deviceInfo != null) {
            cb.onSuccess(deviceInfo);
        } else {
            cb.onFailure(failure != null ? failure : timeoutError());
        }
    }

    private static DCErrorCode timeoutError() {
        return new DCErrorCode("ProvisionTimeout", 101617);
    }

    protected void notifyDeviceInfo(DeviceInfo deviceInfo, DeviceReportTokenType type) {
        saveDeviceToken(deviceInfo, type);
    }

    protected void saveDeviceToken(DeviceInfo deviceInfo, DeviceReportTokenType type) {
        if (deviceInfo != null && deviceInfo.token != null) {
            deviceTokens.put(deviceInfo.productKey + "&&" + deviceInfo.deviceName, deviceInfo.token);
        }
    }

    protected void connectAp(DeviceInfo deviceInfo, DeviceReportTokenType type) {
        saveDeviceToken(deviceInfo, type);
    }

    protected void startTimeoutTimer() {
        startTimeout(true, 0);
    }

    protected void startTimeout(boolean start, int seconds) {
        cancelProvisionTimer();
        if (!start) return;
        DCDeviceConfigParams params = deviceConfigParams != null ? deviceConfigParams : configParams;
        int timeout = seconds > 0 ? seconds : params != null && params.timeout > 0 ? params.timeout : 60;
        waitForResult.set(true);
        running.set(true);
        provisionTimer = ExecutorUtils.submit(() -> {
            try {
                TimeUnit.SECONDS.sleep(timeout);
            } catch (InterruptedException e) {
                return;
            }
            MainThread.post(() -> {
                if (waitForResult.get()) report(null, errorCode != null ? errorCode : error);
            });
        });
    }

    /** Watches for the configured device to come online. */
    protected void checkConnection(boolean start, int delaySeconds) {
        DCDeviceConfigParams params = deviceConfigParams != null ? deviceConfigParams : configParams;
        List<CheckTokenModel> wanted = new ArrayList<>();
        if (params != null) {
            CheckTokenModel m = new CheckTokenModel();
            m.productKey = params.productKey;
            m.deviceName = params.deviceName;
            wanted.add(m);
        }
        startCheck(start, delaySeconds, Long.MAX_VALUE, wanted);
    }

    protected void checkToken(boolean start, long maxTries, List<CheckTokenModel> devices) {
        startCheck(start, 0, maxTries, devices);
    }

    private void startCheck(boolean start, int delaySeconds, final long maxTries, final List<CheckTokenModel> devices) {
        cleanup();
        if (!start || devices == null) return;
        final AtomicLong tries = new AtomicLong();
        checkTimer = ExecutorUtils.schedule(() -> {
            if (tries.incrementAndGet() > maxTries || !waitForResult.get()) {
                cleanup();
                return;
            }
            for (CheckTokenModel m : devices) {
                JsonObject d = World.get().deviceByName(m.productKey, m.deviceName);
                if (d == null || !d.has("status") || d.get("status").getAsInt() != 1) continue;
                final DeviceInfo info = new DeviceInfo();
                info.productKey = m.productKey;
                info.deviceName = m.deviceName;
                info.token = m.token;
                MainThread.post(() -> {
                    DeviceInfoCallback cb = deviceInfoCallback;
                    if (cb != null) cb.onDeviceInfo(info);
                });
            }
        }, delaySeconds, 1, TimeUnit.SECONDS);
    }

    protected void cancelCoapRequest(AlcsCoAPRequest request, long id) {
        if (id > 0) CoapClient.getInstance().cancel(id);
    }

    protected void cancelFuture(Object future) {
        if (future instanceof Future) ((Future) future).cancel(true);
    }

    protected void cancelRequest(Future request) {
        cancelFuture(request);
    }

    protected void cancelProvisionTimer() {
        cancelFuture(provisionTimer);
        provisionTimer = null;
    }

    protected void clearTimers() {
        cancelProvisionTimer();
        cleanup();
    }

    /** Stops the online check. */
    protected void cleanup() {
        cancelFuture(checkTimer);
        checkTimer = null;
    }

    protected void stopCallbacks() {
        deviceInfoCallback = null;
    }

    protected void releaseResources() {
        cancelFuture(enrolleeFuture);
        cancelFuture(cipherFuture);
        cancelFuture(apiRequest);
    }

    protected void release() {
        releaseResources();
        cleanup();
    }

    protected void finish() {
        waitForResult.set(false);
        running.set(false);
        clearTimers();
    }

    protected void reset() {
        finish();
        errorCode = null;
        error = null;
    }

    protected void clearCallback() {
        callback = null;
        deviceInfoCallback = null;
    }
}
