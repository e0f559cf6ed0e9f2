/*
 * Contract for a discovery source that starts with a listener and stops on request.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

    public interface DiscoveryChain {
        void startDiscover(IDeviceDiscoveryListener discoveryListener);

        void stopDiscover();
    }
