// Stand-in for the Breeze (BLE) SDK's scan callback.
package com.aliyun.iot.breeze.api;

import com.aliyun.iot.breeze.BreezeDeviceDescriptor;

public interface IBreeze {
    interface LeScanCallBack {
        void onLeScan(BreezeDeviceDescriptor device, int rssi, byte[] scanRecord);
    }
}
