/*
 * Discovers Bluetooth devices through BreezeManager scans and passes qualifying advertisements to
 * a listener. startDiscover stores the listener and tries to start a scan; if that fails, a timer
 * retries every 5 seconds while discovery is active. Each advertisement of subtype 2 or 3 with a
 * 12-character MAC becomes a one-element DeviceInfo list posted through AppContextHolder.
 * stopDiscover stops the scan, clears both flags and cancels the timer. One shared callback
 * instance is used for both startScan and stopScan.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.iot.breeze.BreezeDeviceDescriptor;
import com.aliyun.iot.breeze.api.IBreeze;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BreezeDiscoveryChain implements DiscoveryChain {
    private IDeviceDiscoveryListener discoveryListener = null;
    private ScheduledFuture scanTimer = null;
    /**
     * bleStarted holds whether the last startScan call succeeded; scanRunning holds whether
     * discovery is active. The retry timer checks both.
     */
    private AtomicBoolean bleStarted = new AtomicBoolean(false);
    private AtomicBoolean scanRunning = new AtomicBoolean(false);

    /**
     * Initializes the shared BreezeManager with the given context before any scan is started.
     */
    public BreezeDiscoveryChain(Context context) {
        BreezeManager.getInstance().init(context);
    }

    @Override
    public void startDiscover(IDeviceDiscoveryListener deviceListener) {
        discoveryListener = deviceListener;
        scanRunning.set(true);
        bleStarted.set(BreezeManager.getInstance().startScan(leScanCallback));
        AlinkLogger.debug("BreezeDiscoverChain", "startDiscover ble started=" + bleStarted);

        if (!bleStarted.get()) {
            // retry starting the scan every 5 seconds until it succeeds or discovery stops
            scanTimer = ExecutorUtils.schedule(new Runnable() {
                @Override
                public void run() {
                    // After stopDiscover clears scanRunning, a tick that is already pending exits
                    // here without starting a scan; once a scan has started, later ticks do
                    // nothing until the timer is cancelled.
                    if (!scanRunning.get()) {
                        AlinkLogger.debug("BreezeDiscoverChain", "ble scan stopped, return.");
                        return;
                    }

                    if (!bleStarted.get()) {
                        AlinkLogger.debug("BreezeDiscoverChain", "try start ble scan.");
                        bleStarted.set(BreezeManager.getInstance().startScan(leScanCallback));
                    }
                }
            }, 5, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    public void stopDiscover() {
        // The same callback instance given to startScan is passed here so the scan it registered
        // is the one stopped.
        BreezeManager.getInstance().stopScan(leScanCallback);
        scanRunning.set(false);
        bleStarted.set(false);

        if (scanTimer != null) {
            scanTimer.cancel(true);
            scanTimer = null;
        }
    }

    private IBreeze.LeScanCallBack leScanCallback = new IBreeze.LeScanCallBack() {
        @Override
        public void onLeScan(BreezeDeviceDescriptor device, int rssi, byte[] scanData) {
            try {
                // Any exception while parsing an advertisement is caught and printed, so one bad
                // record does not escape the scan callback.
                if (discoveryListener != null
                        && device != null
                        && device.getBreezeScanRecord() != null) {
                    final DiscoveryType discoveryType;
                    final int subType = device.getBreezeScanRecord().getSubType();

                    // Only subtypes 2 and 3 pass; every other subtype is dropped here.
                    if (subType != 2 && subType != 3) {
                        AlinkLogger.debug("BreezeDiscoverChain", "not a valid ble&wifi device, ignore.");
                        return;
                    }

                    String macSimple = device.getBreezeScanRecord().getMac();
                    // The MAC must be exactly 12 characters; the id is its last six, e.g.
                    // "AABBCCDDEEFF" gives "DDEEFF".
                    if (TextUtils.isEmpty(macSimple) || macSimple.length() != 12) {
                        AlinkLogger.error("BreezeDiscoverChain", "invalid be device, mac address invalid. macSimple=" + macSimple);
                        return;
                    }
                    String mac = device.getBreezeScanRecord().getMacWithColon();

                    final DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.productId = String.valueOf(device.getBreezeScanRecord().getModelId());
                    deviceInfo.id = macSimple.substring(6);
                    deviceInfo.mac = mac;
                    // Subtype 2 maps to BLE_ENROLLEE_DEVICE with devType "ble_subtype_2"; subtype
                    // 3 maps to COMBO_SUBTYPE_0X03_DEVICE with devType "ble_subtype_3".
                    if (2 == subType) {
                        deviceInfo.devType = "ble_subtype_2";
                        discoveryType = DiscoveryType.BLE_ENROLLEE_DEVICE;
                    } else if (3 == subType) {
                        deviceInfo.devType = "ble_subtype_3";
                        discoveryType = DiscoveryType.COMBO_SUBTYPE_0X03_DEVICE;
                    } else {
                        deviceInfo.devType = "ble_subtype_4";
                        discoveryType = DiscoveryType.COMBO_SUBTYPE_0X04_DEVICE;
                    }
                    final ArrayList devices = new ArrayList();
                    devices.add(deviceInfo);

                    // Each advertisement is posted as its own single-device list, and the listener
                    // is checked again when the posted task runs.
                    AppContextHolder.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (discoveryListener != null) {
                                discoveryListener.onDeviceFound(discoveryType, devices);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
