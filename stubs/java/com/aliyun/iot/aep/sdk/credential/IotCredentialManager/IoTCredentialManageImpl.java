// Stand-in for the IoT SDK's credential manager: a refresh gives the signed-in identity from the
// kept standin.World, or fails when nobody is signed in or the session's token is invalid.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

import standin.MainThread;
import standin.World;

public class IoTCredentialManageImpl implements IoTCredentialManage {
    private static IoTCredentialManageImpl instance;
    private IoTTokenInvalidListener tokenInvalidListener;

    private IoTCredentialManageImpl() {
    }

    public static synchronized IoTCredentialManageImpl getInstance(Application application) {
        if (instance == null) {
            instance = new IoTCredentialManageImpl();
        }
        return instance;
    }

    @Override
    public void asyncRefreshIoTCredential(final IoTCredentialListener listener) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                World w = World.get();
                IoTCredentialData data = null;
                IoTCredentialManageError error = null;
                synchronized (w) {
                    World.Account a = w.session();
                    if (a == null) {
                        error = new IoTCredentialManageError(IoTCredentialManageError.ERROR_NOT_LOGIN, "not signed in");
                    } else if (w.sessionExpired) {
                        error = new IoTCredentialManageError(IoTCredentialManageError.ERROR_TOKEN_INVALID, "refresh token is invalid");
                    } else {
                        data = new IoTCredentialData();
                        data.identity = a.identityId;
                        data.iotToken = "iot-" + a.identityId;
                        data.refreshIotToken = "refresh-" + a.identityId;
                        data.iotTokenCreateTime = System.currentTimeMillis();
                        // This stub always uses a fixed lifetime of 72 * 3600 = 259200 seconds,
                        // and makes both tokens from the identity id, where the SDK takes them and
                        // their lifetime from the cloud's reply.
                        data.iotTokenExpireIn = 72 * 3600;
                    }
                }
                if (listener == null) return;
                if (data != null) {
                    listener.onRefreshIoTCredentialSuccess(data);
                } else {
                    listener.onRefreshIoTCredentialFailed(error);
                }
            }
        });
    }

    @Override
    public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        tokenInvalidListener = listener;
    }

    /** The API client found the session's token invalid. */
    public static void notifyTokenInvalid() {
        IoTCredentialManageImpl manager = instance;
        if (manager != null && manager.tokenInvalidListener != null) {
            manager.tokenInvalidListener.onIoTTokenInvalid();
        }
    }
}
