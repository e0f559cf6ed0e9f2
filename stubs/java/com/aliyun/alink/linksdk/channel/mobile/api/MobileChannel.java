// Stand-in for the link SDK's mobile channel (the cloud's push connection to the app): delivers
// what the stand-in devices raise through standin.World.raise (e.g. "/thing/status") to the
// registered listeners, on the main thread.
package com.aliyun.alink.linksdk.channel.mobile.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.MainThread;
import standin.World;

public class MobileChannel implements World.Listener {
    private static final MobileChannel INSTANCE = new MobileChannel();
    private final List<IMobileDownstreamListener> downstreamListeners = new CopyOnWriteArrayList<>();
    private final List<IMobileConnectListener> connectListeners = new CopyOnWriteArrayList<>();

    private MobileChannel() {
        World.addListener(this);
    }

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    public void registerDownstreamListener(boolean sticky, IMobileDownstreamListener listener) {
        if (listener != null && !downstreamListeners.contains(listener)) {
            downstreamListeners.add(listener);
        }
    }

    public void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        downstreamListeners.remove(listener);
    }

    public void registerConnectListener(boolean sticky, final IMobileConnectListener listener) {
        if (listener == null || connectListeners.contains(listener)) return;
        connectListeners.add(listener);
        // Every new listener gets CONNECTED once and no later state, and sticky is ignored, unlike
        // the SDK's channel, which reports its real connection changes.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectStateChange(MobileConnectState.CONNECTED);
            }
        });
    }

    @Override
    public void onEvent(final String topic, final String data) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (IMobileDownstreamListener listener : downstreamListeners) {
                    if (listener.shouldHandle(topic)) {
                        listener.onCommand(topic, data);
                    }
                }
            }
        });
    }
}
