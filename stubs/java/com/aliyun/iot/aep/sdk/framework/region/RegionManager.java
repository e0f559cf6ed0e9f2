// Stand-in for the IoT SDK framework's region store: the short region id kept in standin.World.
package com.aliyun.iot.aep.sdk.framework.region;

import standin.World;

public class RegionManager {
    private RegionManager() {
    }

    public static String getStoredShortRegionId() {
        return World.get().shortRegionId;
    }
}
