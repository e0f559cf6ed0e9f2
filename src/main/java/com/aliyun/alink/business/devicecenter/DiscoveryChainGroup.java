/*
 * Treats a list of discovery chains as one chain: startDiscover hands the listener to each
 * non-null member in order, and stopDiscover stops members from last to first, removing each, then
 * empties the list.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

public class DiscoveryChainGroup extends ChainList<DiscoveryChain> implements DiscoveryChain {

    @Override
    public void startDiscover(IDeviceDiscoveryListener listener) {
        for (int i = 0; i < size(); i++) {
            DiscoveryChain obj = get(i);
            if (obj == null) {
                continue;
            }
            obj.startDiscover(listener);
        }
    }

    @Override
    public void stopDiscover() {
        // Walking from the end means each removal happens after the positions still to be visited.
        for (int i = size() - 1; i > -1; i--) {
            DiscoveryChain obj = get(i);
            if (obj == null) {
                continue;
            }
            obj.stopDiscover();
            remove(obj);
        }
        clear();
    }
}
