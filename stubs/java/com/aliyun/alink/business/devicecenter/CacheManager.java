// Stand-in for the device-center SDK's cache of provisioning data (e.g. devices a peer device
// may provision); nothing fills it here, so a lookup finds an empty list.
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.cache.CacheType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, List> caches = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public List getCache(CacheType type, String productKey, String deviceName, String regProductKey, String regDeviceName) {
        List list = caches.get(type + "|" + productKey + "|" + regProductKey + "|" + regDeviceName);
        return list == null ? new ArrayList() : new ArrayList(list);
    }
}
