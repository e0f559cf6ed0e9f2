// Stand-in for the Breeze (BLE) SDK's description of a device seen in a scan.
package com.aliyun.iot.breeze;

public class BreezeDeviceDescriptor {
    private final BreezeScanRecord scanRecord;

    public BreezeDeviceDescriptor(BreezeScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public BreezeScanRecord getBreezeScanRecord() {
        return scanRecord;
    }
}
