// Stand-in for the device-center SDK's provisioning plugins; none are installed here.
package com.aliyun.alink.business.devicecenter;

import android.content.Context;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPlugin(String name) {
        return false;
    }

    public ProvisionConnector createConnector(Context context, String name) {
        return null;
    }
}
