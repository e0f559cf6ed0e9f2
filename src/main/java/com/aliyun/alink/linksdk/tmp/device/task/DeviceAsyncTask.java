/*
 * Specializes the asynchronous step for device connect requests, holding the device handle, its
 * connect session and the caller's device listener. Fluent setters configure the task before it
 * runs, and prepare and checkFlow refresh the session from the handle. Completion and error both
 * end in a single callback to the device listener, which is then dropped.
 */
package com.aliyun.alink.linksdk.tmp.device.task;

import com.aliyun.alink.linksdk.tmp.api.DeviceBasicData;
import com.aliyun.alink.linksdk.tmp.config.DeviceConfig;
import com.aliyun.alink.linksdk.tmp.connect.ConnectRequest;
import com.aliyun.alink.linksdk.tmp.connect.ConnectResponse;
import com.aliyun.alink.linksdk.tmp.connect.ConnectSession;
import com.aliyun.alink.linksdk.tmp.device.DeviceHandle;
import com.aliyun.alink.linksdk.tmp.devicemodel.DeviceModel;
import com.aliyun.alink.linksdk.tmp.listener.IDevListener;
import com.aliyun.alink.linksdk.tmp.listener.IDevRawDataListener;
import com.aliyun.alink.linksdk.tmp.utils.ErrorInfo;
import com.aliyun.alink.linksdk.tmp.utils.LogCat;

/**
 * Task is the concrete subclass type; the constructor casts this to it so each setter can return
 * the subclass for chained calls.
 */
public abstract class DeviceAsyncTask<Task> extends AsyncTask2<ConnectRequest, ConnectResponse> {
    protected static final String DEVICE_TAG = "[Tmp]DeviceAsyncTask";

    protected Task task;
    protected boolean enabled;
    protected ConnectSession connectSession;
    protected DeviceBasicData basicData;
    protected DeviceHandle deviceHandle;
    protected Object data;
    protected DeviceModel model;
    protected DeviceConfig config;
    protected IDevListener devListener;
    protected IDevRawDataListener rawDataListener;

    public DeviceAsyncTask(DeviceHandle devHandle, IDevListener listener) {
        deviceHandle = devHandle;
        devListener = listener;
        // This unchecked cast holds only when Task names the subclass itself; otherwise a setter's
        // caller gets a ClassCastException when it uses the returned value.
        task = (Task)this;
        enabled = true;
        // The handle may be null here; the session can then be supplied later through
        // setConnectSession or setDeviceHandle.
        if (deviceHandle != null) {
            connectSession = deviceHandle.getConnectSession();
        }
    }

    @Override
    public boolean prepare() {
        // Unlike checkFlow, this overwrites any session already set, including one given through
        // setConnectSession, whenever a handle exists.
        if (deviceHandle != null) {
            connectSession = deviceHandle.getConnectSession();
        }

        return true;
    }

    @Override
    public boolean checkFlow(AsyncTask2 nextTask, ConnectRequest request, ConnectResponse response) {
        // fetch the session lazily if it was not available when the task was built
        if (deviceHandle != null && connectSession == null) {
            connectSession = deviceHandle.getConnectSession();
        }
        return super.checkFlow(nextTask, request, response);
    }

    public Task setConfig(DeviceConfig config) {
        this.config = config;
        return task;
    }

    public Task setRawDataListener(IDevRawDataListener rawDataListener) {
        this.rawDataListener = rawDataListener;
        return task;
    }

    public Task setEnabled(boolean enabled) {
        this.enabled = enabled;
        return task;
    }

    public Task setBasicData(DeviceBasicData basicData) {
        this.basicData = basicData;
        return task;
    }

    public Task setConnectSession(ConnectSession connectSession) {
        this.connectSession = connectSession;
        return task;
    }

    public Task setDeviceHandle(DeviceHandle deviceHandle) {
        this.deviceHandle = deviceHandle;
        return task;
    }

    public Task setData(Object data) {
        this.data = data;
        return task;
    }

    public Task setDevListener(IDevListener listener) {
        this.devListener = listener;
        return task;
    }

    public Task setModel(DeviceModel model) {
        this.model = model;
        return task;
    }

    /**
     * The response and error are not passed on: the listener gets data with a null second
     * argument. Clearing devListener before the call makes the callback fire at most once, so a
     * later finishFlow or failFlow only logs.
     */
    protected void finishFlow(ConnectRequest connectRequest, ConnectResponse connectResponse, ErrorInfo error) {
        if (devListener == null) {
            LogCat.e(DEVICE_TAG, "onFlowComplete handler empty error");
            return;
        }

        IDevListener listener = devListener;
        devListener = null;

        listener.onSuccess(data, null);
    }

    /**
     * Reports errorInfo with data and shares the one-shot listener with finishFlow, so whichever
     * of the two runs first consumes it.
     */
    protected void failFlow(ConnectRequest request, ErrorInfo errorInfo) {
        if (devListener == null) {
            LogCat.w(DEVICE_TAG, "onFlowError empty error");
            return;
        }

        IDevListener listener = devListener;
        devListener = null;

        listener.onFail(data, errorInfo);
    }

    /**
     * Routes to handleError, which subclasses can override to intercept errors before failFlow is
     * reached.
     */
    @Override
    public void onError(ConnectRequest request, ErrorInfo errorInfo) {

        handleError(request, errorInfo);
    }

    @Override
    public void onComplete(ConnectRequest request, ConnectResponse response, ErrorInfo errorInfo) {

        completeFlow(request, response, errorInfo);
    }

    /**
     * Override point between onComplete and finishFlow; the base version ends the flow on every
     * call, whether or not error is set.
     */
    public void completeFlow(ConnectRequest connectRequest, ConnectResponse connectResponse, ErrorInfo error) {
        finishFlow(connectRequest, connectResponse, error);
    }

    public void handleError(ConnectRequest connectRequest, ErrorInfo error) {
        failFlow(connectRequest, error);
    }
}
