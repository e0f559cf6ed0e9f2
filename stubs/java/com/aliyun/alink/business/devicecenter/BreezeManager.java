// Stand-in for the device-center SDK's Bluetooth LE scanner for Wi-Fi+BLE devices. There are no
// BLE stand-in devices: a scan starts only where Bluetooth is on, and finds nothing.
package com.aliyun.alink.business.devicecenter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.aliyun.iot.breeze.api.IBreeze;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BreezeManager {
    private static final BreezeManager INSTANCE = new BreezeManager();
    private final List<IBreeze.LeScanCallBack> scans = new CopyOnWriteArrayList<>();
    private Context context;

    public static BreezeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public boolean startScan(IBreeze.LeScanCallBack callBack) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || callBack == null) return false;
        if (!scans.contains(callBack)) scans.add(callBack);
        return true;
    }

    public void stopScan(IBreeze.LeScanCallBack callBack) {
        scans.remove(callBack);
    }
}
