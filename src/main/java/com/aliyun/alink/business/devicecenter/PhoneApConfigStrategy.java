/*
 * Runs device provisioning through the phone's own hotspot: it finds a device that has joined the
 * hotspot, hands it the router's SSID and password, then returns the phone to that router and
 * waits for the device to report in. configure checks the hotspot and starts discovery.
 * discoverAndSwitchAp polls the device over CoAP and, on a product key and device name match,
 * calls switchAp. switchAp may first fetch the device's WiFi list, then switchSsid and
 * sendSwitchApCommand send the credentials. On success the phone closes the hotspot and reconnects
 * to startSsid, and a connectivity receiver triggers startListenConfigSuccess to wait for the
 * device's report. Results and timeouts pass through ConfigHandler on the main looper, and the
 * shared errorCode gets a new subcode at each stage so a timeout reports the last stage reached.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.api.hotspot.WiFiModel;
import com.aliyun.alink.business.devicecenter.api.log.PerformanceLog;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.business.devicecenter.config.model.BackupCheckType;
import com.aliyun.alink.business.devicecenter.config.model.DeviceReportTokenType;
import com.aliyun.alink.business.devicecenter.config.phoneap.WiFiModelWrapper;
import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single instance is reached through getInstance, and every run reuses its fields, so configure
 * and cancel reset the flags they depend on rather than relying on a fresh object.
 */
public class PhoneApConfigStrategy extends BaseConfigStrategy implements DeviceConfigurator {
    private static boolean verbose = true;
    protected static String TAG = "AlinkPhoneApConfigStrat";

    /**
     * Created once in the private constructor; every listener callback and timeout in this class
     * is posted through it, so callbacks reach callers on the main thread.
     */
    private ConfigHandler handler;

    private Context context;
    private HotspotHelper.IPAPDiscoveryListener discoveryListener;
    private HotspotHelper.ISetupWifiAPListener setupListener;
    private WifiManagerUtil wifiUtil;

    /**
     * Set true by configure. The connectivity receiver uses it to allow one extra reconnect when
     * the phone joins a network other than startSsid, and clears it after that attempt or on a
     * successful match.
     */
    private boolean reconnectTry = false;

    public boolean isOldHotspotFlow() {
        return fromOldHotspotFlow;
    }

    /**
     * Becomes true only when switchAp gets pwdEncryptTimes 0. discoverAndSwitchAp passes 1, so the
     * new flow leaves it false. When it is true, configure takes the recovery-only branch and
     * clears it afterwards.
     */
    private boolean fromOldHotspotFlow = false;
    private DiscoveryChain listenTask = null;
    private IAlcsCoAPResHandler discoveryCoapHandler = null;
    private List<LocalDevice> localDevices = null;
    private AlcsCoAPRequest discoveryRequest = null;
    private AlcsCoAPRequest wifiListRequest = null;
    /**
     * Makes sure setupWifiAP2 reports at most one onEnable or onFail. Both handler cases claim it
     * with compareAndSet, and setupWifiAP2 and cancel reset it to false.
     */
    private AtomicBoolean resultReturned = new AtomicBoolean(false);

    /**
     * Becomes true once startListenConfigSuccess has started the listen task. After that, the
     * connectivity receiver ignores further reconnections to startSsid instead of starting a
     * second listener.
     */
    private boolean configListening = false;
    /**
     * Captured only in setupWifiAP2, from the network the phone was on before the hotspot started.
     * When it is non-empty, switchAp first asks the device for its WiFi list to find an entry with
     * this same BSSID.
     */
    private String configBssid = null;
    private Future wifiListFuture = null;
    private long wifiListMessageId = -1;
    private long discoveryMessageId = -1;
    /**
     * Set when discovery finds the matching device. From then on, the scheduled discovery task
     * stops sending requests in the new flow, even if it has not been cancelled yet.
     */
    private AtomicBoolean deviceFound = new AtomicBoolean(false);
    /**
     * Allows exactly one 5-second retry of the hotspot check per run. discoverAndSwitchAp uses it
     * up with compareAndSet(true, false), and configure and cancel restore it to true.
     */
    private AtomicBoolean apRetryPending = new AtomicBoolean(true);
    private BroadcastReceiver apStateReceiver;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Makes addProvisionOverListener idempotent: the device-info callback and timeout are
     * installed once per run and reset by cancel.
     */
    private AtomicBoolean overListenerAdded = new AtomicBoolean(false);
    /**
     * Guards the post-switch steps in onSucc, which close the hotspot, restore WiFi and register
     * the receiver, so they run at most once. Cleared before each switchap command and by cancel.
     */
    private AtomicBoolean switchApAcked = new AtomicBoolean(false);
    /**
     * Nothing shown sets this to false, so a fresh 32-character bind token is generated for each
     * switchap command and APP_TOKEN backup checks are configured.
     */
    private AtomicBoolean sendAppToken = new AtomicBoolean(true);
    /**
     * Passed to notifyDeviceInfo on success. It defaults to APP_TOKEN and is reset in configure;
     * the switchap ack can change it through its tokenType field.
     */
    private DeviceReportTokenType tokenType = DeviceReportTokenType.APP_TOKEN;

    private PhoneApConfigStrategy() {
        handler = new ConfigHandler();
    }

    public static PhoneApConfigStrategy getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        private static final PhoneApConfigStrategy instance = new PhoneApConfigStrategy();
    }

    /**
     * Each path ends either in a posted MSG_SETUP_SUCCESS or MSG_SETUP_FAIL, or in a true return
     * from setWifiApEnabled whose result later arrives through the AP state broadcast. The setup
     * listener is stored before any check so the handler can deliver the result.
     */
    public void setupWifiAP2(Context context, HotspotHelper.ISetupWifiAPListener setupListener) {
        AlinkLogger.info(TAG, "setupWifiAP() call");
        this.context = context;
        this.setupListener = setupListener;
        if (null == wifiUtil) {
            wifiUtil = new WifiManagerUtil(context);
        }

        // Both flags are cleared before any early return so the listener can be notified on this
        // attempt even if an earlier attempt already reported.
        resultReturned.set(false);
        overListenerAdded.set(false);

        wifiUtil.resetWifi();
        PerformanceLog.trace(TAG, "startAp"); // 性能点
        // If the hotspot is already on, success is reported without touching WiFi or recording
        // startSsid and configBssid, so those keep their earlier values.
        if (wifiUtil.isWifiApEnabled() && handler != null) {
            handler.send(ConfigHandler.MSG_SETUP_SUCCESS, null);
            return;
        }

        // 判断wifi是否开启
        boolean networkConnected = NetworkStateUtil.isWifiEnabled(AppContextHolder.getInstance().getContext());
        if (!networkConnected) {
            AlinkLogger.warn(TAG, "setupWifiAP(), Wifi not enabled.");
            if (handler != null) {
                DCErrorCode errorMsg = new DCErrorCode("NETWORK_ERROR", 101601).setSubcode(60102).setMsg("wifiNotConnected");
                handler.send(ConfigHandler.MSG_SETUP_FAIL, errorMsg);
            }
            return;
        }

        // The SSID the phone uses before the hotspot starts. Recovery reconnects to startSsid,
        // though switchAp later replaces it with the router SSID being provisioned.
        startSsid = WifiSsidHelper.getCurrentSsid(context);
        configBssid = ServerAddressProvider.getInstance().getCurrentBssid();
        AlinkLogger.info(TAG, "configWifiBssid=" + configBssid);

        // 关闭wifi
        if (wifiUtil != null) {
            wifiUtil.stopWifi();
        }

        // Above API 24 no hotspot is created here; the caller gets subcode 60105 and, as the log
        // says, the user is expected to create the hotspot.
        if (Build.VERSION.SDK_INT > 24) {
            AlinkLogger.error(TAG, "setupWifiAP fail, request user to create hotspot. api=" + Build.VERSION.SDK_INT);
            if (null != handler) {
                DCErrorCode errorMsg = new DCErrorCode("NETWORK_ERROR", 101601).setSubcode(60105).setMsg("SetupAPNotSupport-" + Build.VERSION.SDK_INT);
                handler.send(ConfigHandler.MSG_SETUP_FAIL, errorMsg);
            }
            return;
        }

        // Registered before setWifiApEnabled so the state broadcast caused by that call is not
        // missed.
        registerApStateReceiver();
        WifiConfiguration configs = wifiUtil.createWifiConfig("aha", "12345678", WifiManagerUtil.WPA2_PSK, true);
        boolean apResult = wifiUtil.setWifiApEnabled(configs, true);

        // Only a false return fails at once. A true return waits for the receiver to see state 13
        // or 14.
        if (!apResult) {
            AlinkLogger.error(TAG, "setupWifiAP failed.");
            if (null != handler) {
                DCErrorCode errorMsg = new DCErrorCode("NETWORK_ERROR", 101601).setSubcode(60106).setMsg("setWiFiApEnable interface return fail.");
                handler.send(ConfigHandler.MSG_SETUP_FAIL, errorMsg);
            }
        }
    }

    /**
     * Returns false before any WifiManagerUtil exists, which discoverAndSwitchAp treats the same
     * as a hotspot that is off.
     */
    public boolean isWifiApEnabled() {
        if (this.wifiUtil == null) {
            return false;
        }
        return this.wifiUtil.isWifiApEnabled();
    }

    // 恢复手机连接
    public void recoverWiFiConnect2(Context context) {
        AlinkLogger.debug(TAG, "recoverWiFiConnect() call");
        try {
            if (wifiUtil == null) {
                wifiUtil = new WifiManagerUtil(context);
            }
            unregisterApStateReceiver();
            if (!isWifiApEnabled()) {
                AlinkLogger.info(TAG, "recoverWiFiConnect ap not enabled, return.");
                return;
            }
            enableWifiAp();
            closeWiFiAp();
            // 恢复wifi
            wifiUtil.restoreWifi();
            disableWifiAp();
            // 连接指定wifi
            reconnectSpecificWifi(startSsid);
        } catch (Exception e) {
            AlinkLogger.error(TAG, "recoverWiFiConnect e=" + e.toString());
        }
    }

    /**
     * Same recovery sequence without the receiver and hotspot checks. It runs after a switchap
     * success and in the old-flow branch of configure, where the hotspot is expected to be on.
     */
    public void recoverWiFiConnectInner2(Context context) {
        AlinkLogger.debug(TAG, "recoverWiFiConnectInner() call");
        try {
            if (wifiUtil == null) {
                wifiUtil = new WifiManagerUtil(context);
            }
            enableWifiAp();
            closeWiFiAp();
            // 恢复wifi
            wifiUtil.restoreWifi();
            disableWifiAp();
            // 连接指定wifi
            reconnectSpecificWifi(startSsid);
        } catch (Exception e) {
            AlinkLogger.error(TAG, "recoverWiFiConnect e=" + e.toString());
        }
    }

    /**
     * Returns 0 when the hotspot is already off, the utility's code when it closes, and -1 on an
     * exception. Callers treat a negative result as the user having to restore WiFi by hand and
     * report PAP_PROVISION_RECOVER_WIFI_FAILED.
     */
    private int closeWiFiAp() {
        try {
            if (wifiUtil == null) {
                wifiUtil = new WifiManagerUtil(context);
            }
            if (!isWifiApEnabled()) {
                AlinkLogger.info(TAG, "closeWiFiAP wifi ap not enabled.");
                return 0;
            }
            int apCode = wifiUtil.closeWifiAp();
            AlinkLogger.info(TAG, "closeWiFiAP result = " + apCode);
            return apCode;
        } catch (Exception e) {
            AlinkLogger.error(TAG, "closeWiFiAP e=" + e.toString());
        }
        return -1;
    }

    /**
     * Creates the receiver only when the field is null, so repeated calls register it once until
     * unregisterApStateReceiver clears the field.
     */
    private void registerApStateReceiver() {
        if (apStateReceiver == null) {
            apStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    AlinkLogger.info(TAG, "apBroadCastRecv, onReceive()");
                    // The state is read back from wifiUtil rather than from the intent extras, so
                    // every AP state broadcast triggers a fresh query.
                    int state = wifiUtil.getWifiApState();
                    AlinkLogger.info(TAG, "apBroadCastRecv, onReceive(). state=" + state);
                    // 13: 热点已开启, 14: 热点开启失败
                    if (state == 13 && !resultReturned.get()) {
                        handler.send(ConfigHandler.MSG_SETUP_SUCCESS, null);
                    } else if (state == 14 && !resultReturned.get()) {
                        // setupWifiAp失败
                        DCErrorCode errorMsg = new DCErrorCode("NETWORK_ERROR", 101601).setSubcode(60107).setMsg("ssetWiFiApEnable broadcast fail.");
                        handler.send(ConfigHandler.MSG_SETUP_FAIL, errorMsg);
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            context.registerReceiver(apStateReceiver, filter);
        }
    }

    /**
     * configParams and connectCallback are captured when the receiver is first created. While it
     * stays registered, later calls keep using the values from that first registration.
     */
    private void registerConnectivityReceiver(final DCConfigParams configParams, final ProvisionCallback connectCallback) {
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                ConnectivityManager connectivityManager;
                NetworkInfo networkInfo;
                WifiManager wifiManager;

                @Override
                public void onReceive(Context context, Intent intent) {
                    AlinkLogger.info(TAG, "connectBroadCastRecv, onReceive()");
                    // Acts only on a CONNECTIVITY_ACTION where the active network is an available
                    // WiFi network. Disconnects and mobile data are just logged.
                    if (context != null && intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isAvailable()) {
                                wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                                if (wifiManager != null && wifiManager.getConnectionInfo() != null && configParams != null) {
                                    AlinkLogger.info(TAG, "WIFI " + wifiManager.getConnectionInfo().getSSID() + ",startSsid=" + startSsid + " connected. reconnectTry=" + reconnectTry);
                                    // getSSID returns the name wrapped in double quotes, so
                                    // startSsid is quoted before comparing. For example, startSsid
                                    // home is compared against "home" with its quotes.
                                    if (!TextUtils.isEmpty(wifiManager.getConnectionInfo().getSSID()) && wifiManager.getConnectionInfo().getSSID().equals("\"" + startSsid + "\"")) {
                                        reconnectTry = false;
                                        if (configListening) {
                                            // do nothing
                                        } else {
                                            AlinkLogger.info(TAG, "wifiRecovered.");
                                            // Records stage 61712, so a later timeout reports that
                                            // WiFi came back but the device never reported.
                                            if (errorCode != null) {
                                                errorCode.setSubcode(61712).setMsg("wifi recovered, no connectap notify.");
                                            }
                                            TimeRecorder.record("endTime-recoverWiFi", String.valueOf(System.currentTimeMillis()));
                                            startListenConfigSuccess(configParams, connectCallback);
                                        }
                                    } else {
                                        // A connection to any other network triggers one reconnect
                                        // to startSsid. Later mismatches are only logged, because
                                        // reconnectTry is now false.
                                        if (reconnectTry) {
                                            reconnectSpecificWifi(startSsid);
                                            reconnectTry = false;
                                        } else {
                                            AlinkLogger.debug(TAG, "recoverWifiRetryFailed");
                                        }
                                    }
                                }
                            } else {
                                AlinkLogger.info(TAG, "WIFI disConnected or not wifi.");
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * The field is nulled even when unregistering throws, so the next registerApStateReceiver
     * builds and registers a fresh receiver.
     */
    private void unregisterApStateReceiver() {
        try {
            if (apStateReceiver != null && context != null) {
                context.unregisterReceiver(apStateReceiver);
            }
        } catch (Exception e) {
            AlinkLogger.error(TAG, "unregisterAPBroadcast exception=" + e);
        }
        apStateReceiver = null;
    }

    /**
     * Delegates to restoreWifiState and swallows any exception so the cleanup and handler paths
     * that call it continue.
     */
    private void disableWifiAp() {
        try {
            if (wifiUtil != null) {
                wifiUtil.restoreWifiState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to resetWifi. Like disableWifiAp, it swallows exceptions so the recovery sequence
     * keeps going.
     */
    private void enableWifiAp() {
        try {
            if (wifiUtil != null) {
                wifiUtil.resetWifi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null SSID is logged and ignored. If the phone is already on that SSID no connect is
     * issued, which keeps the connectivity receiver from triggering a redundant reconnect.
     */
    private void reconnectSpecificWifi(String ssid) {
        if (null == ssid) {
            AlinkLogger.error(TAG, "reconnectSpecificWifi ssid=null.");
            return;
        }

        try {
            if (wifiUtil == null) {
                wifiUtil = new WifiManagerUtil(context);
            }
            String currentSsid = WifiSsidHelper.getCurrentSsid(context);
            if (ssid.equals(currentSsid)) {
                AlinkLogger.info(TAG, "reconnectSpecificWifi currentSsid=" + currentSsid);
                return;
            }

            wifiUtil.connectToSsid(ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterConnectivityReceiver() {
        try {
            if (connectivityReceiver != null && context != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            AlinkLogger.error(TAG, "unregisterConnectiveBroadcast exception=" + e);
        }
    }

    // 设备发现部分
    private boolean discovering = false;
    private boolean newDeviceAdded = false;
    private String startSsid = null;
    private WiFiModel matchedWifi = null;

    /**
     * Always stops any previous discovery first, which nulls localDevices, then rebuilds the list,
     * subscribes to the device notify topic and swaps in a fresh CoAP handler bound to the new
     * listener. discovering is set before scheduleDiscovery so stopDiscovery2 can cancel the poll.
     */
    public void startDiscovery(HotspotHelper.IPAPDiscoveryListener discoveryListener) {
        stopDiscovery2();

        if (localDevices == null) {
            localDevices = Collections.synchronizedList(new ArrayList<LocalDevice>());
        }
        PerformanceLog.trace(TAG, "discoverDev"); // 性能点
        localDevices.clear();
        CoapClient.getInstance().subscribe("awssDeviceInfo", "/sys/awss/device/info/notify");
        discovering = true;
        newDeviceAdded = false;
        this.discoveryListener = discoveryListener;

        if (discoveryCoapHandler != null) {
            CoapClient.getInstance().removeHandler(discoveryCoapHandler);
            discoveryCoapHandler = null;
        }
        discoveryCoapHandler = new DiscoveryCoapHandler(discoveryListener);
        CoapClient.getInstance().addHandler(discoveryCoapHandler);
        scheduleDiscovery(discoveryListener);
    }

    /**
     * Returns null rather than an empty list when nothing has been found, and otherwise a copy, so
     * callers cannot change the shared synchronized list.
     */
    public ArrayList<LocalDevice> getDiscoveredDevices() {
        if (null == localDevices || localDevices.size() == 0) {
            return null;
        }
        ArrayList<LocalDevice> devices = new ArrayList<LocalDevice>();
        devices.addAll(localDevices);
        return devices;

    }

    /**
     * Each step checks its own state, so it can run when nothing is active. The future is
     * cancelled only while discovering is true. The pending CoAP request is cancelled and the AP
     * receiver dropped in every case.
     */
    public void stopDiscovery2() {
        AlinkLogger.info(TAG, "stopDiscovery call.");
        try {
            if (discovering) {
                discoveryFuture.cancel(true);
                discoveryFuture = null;
                discovering = false;
                if (localDevices != null) {
                    localDevices.clear();
                }
                localDevices = null;
            }
            if (discoveryCoapHandler != null) {
                CoapClient.getInstance().removeHandler(discoveryCoapHandler);
                discoveryCoapHandler = null;
            }
            newDeviceAdded = false;
            cancelCoapRequest(discoveryRequest, discoveryMessageId);
            unregisterApStateReceiver();
        } catch (Exception e) {
            AlinkLogger.error(TAG, "stopDiscovery() exception=" + e.toString());
        }
    }

    private Future<?> discoveryFuture = null;

    /**
     * Runs at once and then every 3 seconds until cancelled. Each tick replaces the previous
     * request with a non-confirmable multicast GET for awss.device.info.get to port 5683, the CoAP
     * default. A reply with a product key that addDiscoveredDevice does not already hold is posted
     * to the main thread as MSG_DISCOVERY.
     */
    private void scheduleDiscovery(final HotspotHelper.IPAPDiscoveryListener listener) {
        discoveryFuture = ExecutorUtils.schedule(new Runnable() {
            @Override
            public void run() {
                // 新流程找到设备后不再重发
                if (!fromOldHotspotFlow && deviceFound.get()) {
                    AlinkLogger.info(TAG, "new flow, has found device.");
                    return;
                }
                CoapRequestPayload payload = new CoapRequestPayload().new Builder().setVersion("1.0").setParams(new HashMap<>()).setMethod("awss.device.info.get").build();
                // Only one discovery request is outstanding at a time, because discoveryMessageId
                // tracks just the latest one.
                cancelCoapRequest(discoveryRequest, discoveryMessageId);
                discoveryRequest = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
                discoveryRequest.setPayload(payload.toString());
                discoveryRequest.setMulticast(1);
                discoveryRequest.setDestinationPort(5683);
                try {
                    discoveryRequest.setDestination(InetAddress.getByName("192.168.43.255"));
                } catch (UnknownHostException e) {
                }
                discoveryRequest.setURI("192.168.43.255:5683/sys/awss/device/info/get");
                AlinkLogger.info(TAG, "coap uri=" + "192.168.43.255:5683/sys/awss/device/info/get");
                discoveryMessageId = CoapClient.getInstance().send(discoveryRequest, new IAlcsCoAPReqHandler() {
                    @Override
                    public void onReqComplete(AlcsCoAPContext context, int messageId, AlcsCoAPResponse response) {
                        AlinkLogger.info(TAG, "onReqComplete PAP_GET_DEVICE_INFO success.");
                        CoapClient.getInstance().handleResponse(context, response);
                        if (response != null && !TextUtils.isEmpty(response.getPayloadString())) {
                            try {
                                CoapResponsePayload<LocalDevice> deviceCoapResponse = JSONObject.parseObject(response.getPayloadString(),
                                        new TypeReference<CoapResponsePayload<LocalDevice>>() {
                                        }.getType());
                                // Replies without data or a product key are dropped. Duplicates
                                // are detected by LocalDevice equality inside addDiscoveredDevice.
                                if (deviceCoapResponse != null && deviceCoapResponse.data != null && !TextUtils.isEmpty(deviceCoapResponse.data.productKey)) {
                                    LocalDevice device = deviceCoapResponse.data;
                                    boolean hasDevice = addDiscoveredDevice(device);
                                    if (!hasDevice) {
                                        AlinkLogger.info(TAG, "PAP_GET_DEVICE_INFO new device.");
                                        handler.send(ConfigHandler.MSG_DISCOVERY, device);
                                    } else {
                                        AlinkLogger.info(TAG, "PAP_GET_DEVICE_INFO same device.");
                                    }
                                } else {
                                    AlinkLogger.info(TAG, "PAP_GET_DEVICE_INFO invalid device, info empty.");
                                }
                            } catch (Exception e) {
                                AlinkLogger.error(TAG, "getCoapResponse FastJson parse generic object failed." + e);
                            }
                        }
                    }
                });
            }
        }, 0, 3, TimeUnit.SECONDS);
    }

    /**
     * 发现AP设备之后，会通过coap消息返回，此处将返回的设备添加进去。
     */
    public synchronized boolean addDiscoveredDevice(LocalDevice device) {
        if (localDevices == null) {
            return false;
        }
        if (localDevices.contains(device)) {
            return true;
        } else {
            if (!newDeviceAdded) {
                newDeviceAdded = true;
            }
            localDevices.add(device);
            return false;
        }
    }


    // connectWiFiAP相关

    public interface SwitchApListener {
        void onFail(String msg);

        void onSucc();
    }

    private SwitchApListener switchApListener;


    /**
     * Bound to the main looper, so setup, discovery and switchap listeners all run on the UI
     * thread whatever thread posted the message.
     */
    class ConfigHandler extends Handler {
        public static final int MSG_SETUP_FAIL = 2;
        public static final int MSG_SETUP_SUCCESS = 1;
        public static final int MSG_RETRY_GET_AP_STATE = 7;
        public static final int MSG_SWITCHAP_FAIL = 6;
        public static final int MSG_SWITCHAP_SUCCESS = 5;
        public static final int MSG_DISCOVERY = 3;

        public ConfigHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case MSG_SETUP_SUCCESS: {
                    AlinkLogger.debug(TAG, "handleMessage(),MSG_SETUP_ENABLE callback hasRet=" + resultReturned.get());
                    disableWifiAp();
                    unregisterApStateReceiver();
                    // The hotspot result is final: the saved WiFi state is restored and the
                    // receiver dropped before the listener is called, and compareAndSet lets only
                    // the first result through.
                    if (setupListener != null && resultReturned.compareAndSet(false, true)) {
                        PerformanceLog.trace(TAG, "startApResult", PerformanceLog.getJsonObject("result", "success"));
                        resultReturned.set(true);
                        setupListener.onEnable();
                    }
                    break;
                }
                case MSG_SETUP_FAIL: {
                    AlinkLogger.error(TAG, "handleMessage(),MSG_SETUP_FAIL callback hasRet=" + resultReturned.get());
                    disableWifiAp();
                    unregisterApStateReceiver();
                    if (setupListener != null && resultReturned.compareAndSet(false, true)) {
                        resultReturned.set(true);
                        PerformanceLog.trace(TAG, "startApResult", PerformanceLog.getJsonObject("result", "fail"));
                        String errorMsg = null;
                        if (msg.obj instanceof String) {
                            errorMsg = (String)msg.obj;
                        }
                        // IWiFiAPEnableListener gets a DCErrorCode. Any other payload is wrapped
                        // as SystemError 101600 with subcode 60002 and the payload as extra. A
                        // plain listener gets onFail() without detail.
                        if (setupListener instanceof HotspotHelper.IWiFiAPEnableListener) {
                            DCErrorCode error = null;
                            if (msg.obj instanceof DCErrorCode) {
                                error = (DCErrorCode)msg.obj;
                            } else {
                                error = new DCErrorCode("SystemError", 101600).setSubcode(60002).setExtra(msg.obj).setMsg("enable AP fail");
                            }
                            errorMsg = error.msg;
                            ((HotspotHelper.IWiFiAPEnableListener)setupListener).onFail(error);
                        } else {
                            setupListener.onFail();
                        }
                    }
                    break;
                }
                case MSG_DISCOVERY: {
                    AlinkLogger.info(TAG, "handleMessage(),MSG_DISCOVERY callback");
                    if (discoveryListener != null && msg.obj instanceof LocalDevice) {
                        discoveryListener.onFound((LocalDevice)msg.obj);
                    }
                    break;
                }
                case MSG_SWITCHAP_SUCCESS: {
                    AlinkLogger.debug(TAG, "handleMessage(),MSG_SWITCHAP_SUCCESS callback");
                    // The listener is cleared after its first delivery. A later SUCCESS, such as
                    // the 10-second fallback after an ack, or a late FAIL then finds null and does
                    // nothing.
                    if (switchApListener != null) {
                        switchApListener.onSucc();
                        switchApListener = null;
                    }
                    break;
                }
                case MSG_SWITCHAP_FAIL: {
                    AlinkLogger.error(TAG, "handleMessage(),MSG_SWITCHAP_FAIL callback");
                    // A FAIL whose payload is not a DCErrorCode is ignored. In the new flow the
                    // error becomes the run's errorCode, and setDeviceInfo(null) ends provisioning
                    // as a failure.
                    if (switchApListener != null && msg.obj instanceof DCErrorCode) {
                        DCErrorCode errorCode = (DCErrorCode)msg.obj;
                        switchApListener.onFail(errorCode.codeName);
                        switchApListener = null;
                        AlinkLogger.error(TAG, "handleMessage(),MSG_SWITCHAP_FAIL errorCode=" + errorCode);
                        if (!fromOldHotspotFlow) {
                            PhoneApConfigStrategy.this.errorCode = errorCode;
                            setDeviceInfo(null);
                        }
                    }
                    break;
                }
                case MSG_RETRY_GET_AP_STATE: {
                    AlinkLogger.info(TAG, "MSG_RETRY_GET_AP_STATE");
                    // Posted 5 seconds after the first failed hotspot check. It re-enters
                    // discoverAndSwitchAp with the run's stored callback and params, and
                    // apRetryPending is already false, so a second failure is final.
                    discoverAndSwitchAp(callback, configParams);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        /**
         * Always posts with a 10 ms delay, even from the main thread, so the target callback runs
         * after the current call returns.
         */
        public void send(int what, Object obj) {
            Message message = obtainMessage();
            message.what = what;
            message.obj = obj;
            sendMessageDelayed(message, 10);
        }
    }

    /**
     * Arms a 60-second FAIL timeout, then sends the credentials either right away or after up to
     * two WiFi list requests when configBssid is known. startSsid is replaced by the target router
     * SSID so that later recovery reconnects the phone to that router.
     */
    public void switchAp(final LocalDevice device, final String ssid, final String password, final int pwdEncryptTimes,
        final  SwitchApListener switchApListener) {
        PhoneApConfigStrategy.this.switchApListener = switchApListener;
        Message msg = Message.obtain();
        msg.what = ConfigHandler.MSG_SWITCHAP_FAIL;
        // A device without an IP fails at once. sendMessage skips the 10 ms delay used by
        // ConfigHandler.send.
        if (device == null || TextUtils.isEmpty(device.ip)) {
            DCErrorCode errorCode = new DCErrorCode("ParamsError", 101602).setMsg("deviceInfoInvalid-IP=null");
            msg.obj = errorCode;
            PhoneApConfigStrategy.this.handler.sendMessage(msg);
            return;
        }
        if (pwdEncryptTimes == 0) {
            fromOldHotspotFlow = true;
        }
        // 设备已找到，开始切换热点
        PerformanceLog.trace(TAG, "switchap"); // 性能点
        if (!NetworkStateUtil.hasSimCard(AppContextHolder.getInstance().getContext())) {
            AlinkLogger.error(TAG, "switchAP(), mobile has no SIM card.");
        }
        // 切换ap最久等待时间，后续会重置该消息
        wifiListDone = false;
        // The same Message prepared above as MSG_SWITCHAP_FAIL becomes the overall deadline.
        // switchSsid's failure paths and sendSwitchApCommand remove it once the flow moves on.
        handler.sendMessageDelayed(msg, 60 * 1000);

        startSsid = ssid;
        matchedWifi = null;
        wifiListUri = device.ip + ":5683" + "/sys/" + device.productKey + "/" + device.deviceName + "/awss/event/wifilist/get";

        if (!TextUtils.isEmpty(configBssid)) {
            AlinkLogger.info(TAG, "start get wifi list task.");

            AlinkLogger.info(TAG, "getWiFiList coapUri=" + wifiListUri);
            final AtomicInteger tryCount = new AtomicInteger(0);
            TimeRecorder.record("startTime-getWiFiList", String.valueOf(System.currentTimeMillis()));
            wifiListFuture = ExecutorUtils.schedule(new Runnable() {
                @Override
                public void run() {
                    // Ticks run at 0 s and 3 s to request the list. At the third tick, 6 s in,
                    // polling stops and the switch proceeds without matchedWifi unless a reply
                    // matched first.
                    tryCount.incrementAndGet();
                    if (tryCount.get() > 2) {
                        // 超过两次未拿到wifiList，直接切换ssid
                        AlinkLogger.info(TAG, "switchAP-getWiFiList try end. switchSsid.");
                        switchSsid(device, ssid, password, device.cipherType, switchApListener);
                        return;
                    }

                    AlinkLogger.info(TAG, "switchAP-getWiFiList try " + tryCount.get() + " time.");
                    requestWifiList(new HotspotHelper.IGetWiFiListListener() {
                        @Override
                        public void onResult(List<WiFiModel> data) {
                            AlinkLogger.info(TAG, "onResult list=" + data);
                            handleWifiList(data);
                        }

                        @Override
                        public void onTimeOut() {
                            AlinkLogger.error(TAG, "switchAP-getWiFiList-onTimeOut");
                        }
                    });
                }

                private void handleWifiList(List<WiFiModel> data) {
                    if (null == data || data.size() < 0) {
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        WiFiModel model = data.get(i);
                        // BSSIDs are compared case-insensitively against configBssid. The entry
                        // must carry an ssid or an xssid, and it becomes matchedWifi, which
                        // decides the network name sent in the switchap command.
                        if (model != null && !TextUtils.isEmpty(model.bssid) && model.bssid.equalsIgnoreCase(configBssid) && (
                            !TextUtils.isEmpty(model.ssid) || !TextUtils.isEmpty(model.xssid))) {
                            AlinkLogger.info(TAG, "find wifiModel=" + model);
                            matchedWifi = model;
                            switchSsid(device, ssid, password, device.cipherType, switchApListener);
                        }
                    }
                }
            }, 0, 3, TimeUnit.SECONDS);
        } else {
            AlinkLogger.info(TAG, "start switch ap.");
            switchSsid(device, ssid, password, device.cipherType, switchApListener);
        }
    }

    /**
     * Cancels the previous list request before sending, so only the latest message id is tracked.
     * Replies that arrive after wifiListDone is set are dropped, and this path never calls
     * onTimeOut.
     */
    private void requestWifiList(final HotspotHelper.IGetWiFiListListener listener) {
        cancelCoapRequest(wifiListRequest, wifiListMessageId);
        CoapRequestPayload payload = new CoapRequestPayload().new Builder().setVersion("1.0").setParams(new HashMap<>()).setMethod("awss.event.wifilist.get").build();
        wifiListMessageId = CoapClient.getInstance().send(payload.toString(), wifiListUri, new IAlcsCoAPReqHandler() {
            @Override
            public void onReqComplete(AlcsCoAPContext context, int messageID, AlcsCoAPResponse response) {
                AlinkLogger.log((byte) 3, TAG, "getWifiList onReqComplete contextId=" + context + ",response=" + response);

                CoapClient.getInstance().handleResponse(context, response);
                if (response == null) {
                    return;
                }
                try {
                    if (wifiListDone) {
                        AlinkLogger.error(TAG, "getWiFiList Finished, return.");
                        return;
                    }
                    CoapResponsePayload<WiFiModelWrapper> payload = JSONObject.parseObject(response.getPayloadString(),
                            new TypeReference<CoapResponsePayload<WiFiModelWrapper>>() {
                            }.getType());

                    if (payload != null && payload.data != null) {
                        if (payload.data.wifiList != null) {
                            listener.onResult(payload.data.wifiList);
                        }
                    }
                } catch (Exception e) {
                    AlinkLogger.error(TAG, "getWiFiList onReqComplete exception." + e);
                }
            }
        });
        AlinkLogger.info(TAG, "getWifiList wifiListCoapMessageId=" + wifiListMessageId);
    }

    private String wifiListUri = null;

    public void stopWifiListRequest() {
        cancelCoapRequest(wifiListRequest, wifiListMessageId);
        cancelFuture(wifiListFuture);
    }

    private boolean wifiListDone = false;

    /**
     * Stops list polling and sets wifiListDone before anything else, so late list replies cannot
     * trigger a second switch. The rest runs on an executor because fetching the cipher is a
     * network call.
     */
    private void switchSsid(final LocalDevice device, final String ssid, final String password, final String cipherType, final SwitchApListener listener) {
        AlinkLogger.debug(TAG, "switchSSID，ssid = " + ssid + ", encrypted =" + cipherType);
        AlinkLogger.info(TAG, "unSubcribe wifiList.");
        stopWifiListRequest();
        wifiListDone = true;
        TimeRecorder.record("endTime-getWiFiList", String.valueOf(System.currentTimeMillis()));
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // String.matches needs the whole value to match, so only 3, 4 or 5 exactly
                    // take the cipher path, while 34 or 0 send the password as given.
                    if (!TextUtils.isEmpty(cipherType) && cipherType.matches("3|4|5")) {
                        if (errorCode != null) {
                            errorCode.setSubcode(61713).setMsg("getCipherTimeout");
                        }
                        cancelFuture(cipherFuture);
                        cipherFuture = CipherFetcher.fetchCipher(device.productKey, device.deviceName, device.random, device.cipherType, new IoTCallback() {
                            @Override
                            public void onFailure(IoTRequest request, Exception e) {
                                AlinkLogger.error(TAG, "startConfig getCipher onFailure e=" + e);
                                // Each failure path removes the pending 60-second FAIL and posts
                                // its own FAIL at once, so the listener gets the specific error
                                // rather than the generic timeout.
                                handler.removeMessages(ConfigHandler.MSG_SWITCHAP_FAIL);
                                errorCode = new DCErrorCode("NetworkError", 101601).setSubcode(60109).setMsg("getCipherError:" + e);
                                handler.send(ConfigHandler.MSG_SWITCHAP_FAIL, errorCode);
                            }

                            @Override
                            public void onResponse(IoTRequest request, IoTResponse response) {
                                String securityAesKey;
                                if (response != null && response.getCode() == 200) {
                                    // The cloud response data is used as the AES key, and an empty
                                    // key fails with subcode 60602 before any command is sent.
                                    securityAesKey = String.valueOf(response.getData());
                                    if (TextUtils.isEmpty(securityAesKey)) {
                                        AlinkLogger.error(TAG, "switchSsid getCipher onResponse securityAesKey fail. request=" + ApiClient.getInstance()
                                            .toJson(request) + ",response=" + ApiClient.getInstance().toJson(response));
                                        handler.removeMessages(ConfigHandler.MSG_SWITCHAP_FAIL);
                                        errorCode = new DCErrorCode("ServerError", 101606).setSubcode(60602).setMsg("getCipherPAPAesNull");
                                        handler.send(ConfigHandler.MSG_SWITCHAP_FAIL, errorCode);
                                        return;
                                    } else {
                                        AlinkLogger.info(TAG, "switchSsid getCipher onResponse ay received.");
                                    }

                                    // The encrypted value goes out as secretKey and the plain
                                    // password as rawPwd. sendSwitchApCommand falls back to the
                                    // plain password only if the encrypted one is empty.
                                    String enrcyptedPwd = AesEncryptor.encrypt(password, device.random, securityAesKey);
                                    sendSwitchApCommand(device, ssid, enrcyptedPwd, password, cipherType, listener);
                                } else {
                                    AlinkLogger.error(TAG, "startConfig getCipher onResponse data null. request=" + ApiClient.getInstance()
                                        .toJson(request) + ",response=" + ApiClient.getInstance().toJson(response));
                                    handler.removeMessages(ConfigHandler.MSG_SWITCHAP_FAIL);
                                    if (response == null) {
                                        errorCode = new DCErrorCode("NetworkError", 101606).setSubcode(60603).setMsg("getCipherError");
                                    } else {
                                        // A non-200 response keeps the server's HTTP code as the
                                        // subcode and its localized message as the error text.
                                        errorCode = new DCErrorCode("ServerError", 101606).setSubcode(response.getCode()).setMsg(response.getLocalizedMsg());
                                    }
                                    handler.send(ConfigHandler.MSG_SWITCHAP_FAIL, errorCode);
                                }
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    AlinkLogger.error(TAG, "AlinkAESHelper.encryptPWD error, e=" + e);
                    handler.removeMessages(ConfigHandler.MSG_SWITCHAP_FAIL);
                    errorCode = new DCErrorCode("SDKError", 101604).setSubcode(60110).setMsg("getCipherPAPException");
                    handler.send(ConfigHandler.MSG_SWITCHAP_FAIL, errorCode);
                    return;
                }


                // Reached for cipher types outside 3 to 5, including empty. Here the plain
                // password is passed in both the secretKey and rawPwd slots.
                sendSwitchApCommand(device, ssid, password, password, cipherType, listener);
            }
        });
    }

    /**
     * Builds the awss.device.switchap request with network name, password, bind token and cipher
     * type, and sends it to the device's IP on port 5683. The result comes either from an ack or
     * from a 10-second fallback that counts as success.
     */
    private void sendSwitchApCommand(LocalDevice device, final String ssid, String secretKey, String rawPwd, String pwdType, final SwitchApListener listener) {
        final AlcsCoAPRequest request;
        String pwd = secretKey; // 发送的密码default
        String cipherType = pwdType;
        // Example: an empty encrypted value with a non-empty raw password sends the raw password
        // with cipherType 0, so the device does not expect ciphertext.
        if (TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(rawPwd)) {
            cipherType = "0";
            pwd = rawPwd;
        }

        String tmpSsid = ssid;
        boolean useXssid = false;
        // An xssid on matchedWifi wins, and the ssid entry is then null. Otherwise a matched plain
        // ssid replaces the configured one. With no match the caller's ssid is sent.
        if (matchedWifi != null && !TextUtils.isEmpty(matchedWifi.xssid)) {
            // 发送配网指令时，优先选择xssid
            useXssid = true;
        } else if (matchedWifi != null && !TextUtils.isEmpty(matchedWifi.ssid)) {
            tmpSsid = matchedWifi.ssid;
        }

        // The token is stored on configParams, where it stays for the rest of the run and is also
        // sent to the device in the token parameter.
        if (sendAppToken.get()) {
            configParams.bindToken = CommonUtils2.generateRandom(32);
        }
        AlinkLogger.info(TAG, "mConfigParams.bindToken=" + configParams.bindToken + ", sendAppToken2DeviceAB=" + sendAppToken.get());
        // In the new flow the device-info listener and timeout are installed before the command
        // goes out, so a report that arrives quickly is still handled.
        if (!fromOldHotspotFlow) {
            addProvisionOverListener(configParams, callback);
        }
        Map<String, String> identifierParams = new MapBuilder<String, String>(2).putNullable("ssid", useXssid ? null : tmpSsid)
            .putNullable("xssid", useXssid ? matchedWifi.xssid : null)
                .put("passwd", pwd)
            .put("token", configParams.bindToken).put("cipherType", cipherType).build();
        CoapRequestPayload payload = new CoapRequestPayload().new Builder().setVersion("1.0").setMethod("awss.device.switchap").setParams(identifierParams).build();
        request = AlcsCoAPRequest.newGet();
        request.setPayload(payload.toString());
        String coapUri = device.ip + ":5683" + "/sys/" + device.productKey + "/" + device.deviceName + "/awss/device/switchap";
        request.setURI(coapUri);
        AlinkLogger.debug(TAG, "coapUri=" + coapUri);
        TimeRecorder.record("startTime-switchap", String.valueOf(System.currentTimeMillis()));
        switchApAcked.set(false);
        // From here no failure timer remains. The flow moves to MSG_SWITCHAP_SUCCESS either on a
        // valid ack or when the 10-second fallback fires.
        if (null != handler) {
            handler.removeMessages(ConfigHandler.MSG_SWITCHAP_FAIL);
            handler.removeMessages(ConfigHandler.MSG_SWITCHAP_SUCCESS);
            handler.sendEmptyMessageDelayed(ConfigHandler.MSG_SWITCHAP_SUCCESS, 10 * 1000); // 10s拿不到收密钥回调直接成功
        }
        if (errorCode != null) {
            errorCode.setSubcode(61710).setMsg("siwtchap with no ack.");
        }
        CoapClient.getInstance().send(request, new IAlcsCoAPReqHandler() {
            @Override
            public void onReqComplete(AlcsCoAPContext context, int messageId, AlcsCoAPResponse response) {
                AlinkLogger.log((byte) 3, TAG, "switchap ack onComplete contextId=" + context + ",response=" + response);
                CoapClient.getInstance().handleResponse(context, response);
                if (response == null) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(response.getPayloadString())) {
                        JSONObject object = JSONObject.parseObject(response.getPayloadString());
                        if (object == null) {
                            AlinkLogger.error(TAG, "PAP_SEND_CONNECT_INFO invalid device, info empty.");
                            return;
                        }
                        JSONObject data = object.getJSONObject("data");
                        // Only an ack whose data carries a productKey and whose code is 200
                        // counts; other replies leave the fallback timer running.
                        if (data != null && !TextUtils.isEmpty(data.getString("productKey"))) {
                            TimeRecorder.record("endTime-switchap", String.valueOf(System.currentTimeMillis()));
                            String code = object.getString("code");
                            if ("200".equals(code)) {
                                String tk = data.getString("tokenType");
                                // tokenType 0 means APP_TOKEN and 1 means CLOUD_TOKEN, each paired
                                // with a CoAP GET backup check. Any other value keeps the current
                                // tokenType and checks.
                                if ("0".equals(tk)) {
                                    tokenType = DeviceReportTokenType.APP_TOKEN;
                                    EnumSet<BackupCheckType> set = EnumSet.of(BackupCheckType.CHECK_APP_TOKEN, BackupCheckType.CHECK_COAP_GET);
                                    setBackupCheckTypes(set);
                                } else if ("1".equals(tk)) {
                                    tokenType = DeviceReportTokenType.CLOUD_TOKEN;
                                    EnumSet<BackupCheckType> set = EnumSet.of(BackupCheckType.CHECK_CLOUD_TOKEN, BackupCheckType.CHECK_COAP_GET);
                                    setBackupCheckTypes(set);
                                }
                                // The fallback and the ack message are both removed, then success
                                // is posted once through send, so the ack path and the fallback
                                // never both reach onSucc from this point.
                                if (handler != null) {
                                    handler.removeMessages(ConfigHandler.MSG_SWITCHAP_FAIL);
                                    handler.removeMessages(ConfigHandler.MSG_SWITCHAP_SUCCESS);
                                }
                                if (errorCode != null) {
                                    errorCode.setSubcode(61711).setMsg("siwtchap acked, wifi not recovered.");
                                }
                                if (handler != null) {
                                    handler.send(ConfigHandler.MSG_SWITCHAP_SUCCESS, "Success");
                                }
                                PerformanceLog.trace(TAG, "connect"); // 性能点
                            }
                        } else {
                            AlinkLogger.error(TAG, "PAP_SEND_CONNECT_INFO invalid device, data empty.");
                        }
                    } else {
                        AlinkLogger.error(TAG, "sendPwd payLoadEmpty, ignore.");
                    }
                } catch (Exception e) {
                    AlinkLogger.error(TAG, "sendPwd parsePayloadException= " + e);
                }
            }
        });
    }

    /**
     * A null future is ignored. cancel(true) lets a running task be interrupted, and any exception
     * it throws is swallowed.
     */
    private void cancelFuture(Future future) {
        AlinkLogger.info(TAG, "stop future task. task=" + future);
        if (future != null) {
            try {
                future.cancel(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void init(Map initParams) {
    }

    @Override
    public void configure(final ProvisionCallback callback, DCConfigParams configParams) throws Exception {
        AlinkLogger.info(TAG, "startConfig phoneAP");

        unregisterApStateReceiver();
        reconnectTry = true;
        configListening = false;
        deviceFound.set(false);
        sendAppToken.set(true);
        if (!(configParams instanceof DCDeviceConfigParams)) {
            AlinkLogger.error(TAG, "startConfig params error.");
            errorCode = new DCErrorCode("ParamsError", 101602).setMsg("configParams error:").setSubcode(60204);
            setDeviceInfo(null);
            return;
        }

        this.configParams = (DCDeviceConfigParams) configParams;
        this.callback = callback;

        prepareConfig();

        AlinkLogger.debug(TAG, "startConfig fromOldHotspotFlow=" + fromOldHotspotFlow);
        // The old flow skips discovery and switching: on an executor it closes the hotspot,
        // registers the connectivity receiver, restores WiFi, installs the device-info listener
        // and clears fromOldHotspotFlow for the next run.
        if (fromOldHotspotFlow) {
            // 恢复wifi连接
            errorCode = new DCErrorCode("ProvisionTimeout", 101617).setSubcode(61712).setMsg("noConnectAp");
            AlinkLogger.error(TAG, "phone ap from old flow not support any more. return");
            ExecutorUtils.schedule(new Runnable() {
                @Override
                public void run() {
                    if (closeWiFiAp() < 0) {
                        AlinkLogger.info(TAG, "user close ap and recover wifi by himself from old flow.");
                        ProvisionStatus status = ProvisionStatus.PAP_PROVISION_RECOVER_WIFI_FAILED;
                        setProvisionStatus(status);
                    }
                    registerConnectivityReceiver(PhoneApConfigStrategy.this.configParams, callback);
                    recoverWiFiConnectInner2(AppContextHolder.getInstance().getContext());
                    addProvisionOverListener(PhoneApConfigStrategy.this.configParams, PhoneApConfigStrategy.this.callback);
                    fromOldHotspotFlow = false;
                }
            });
        } else {
            // The preset timeout error is updated as the run advances: 61718, then 61705 once
            // discovery starts, 61713 at the match, 61710 when switchap is sent, 61711 after the
            // ack, and 61712 after the report listener is installed or WiFi recovers.
            errorCode = new DCErrorCode("ProvisionTimeout", 101617).setSubcode(61718).setMsg("discoverDeviceTimeout");
            apRetryPending.set(true);
            tokenType = DeviceReportTokenType.APP_TOKEN;
            discoverAndSwitchAp(callback, this.configParams);
        }
    }

    /**
     * 设备在热点状态下，进行设备发现，找到设备后切换热点。
     * 在发现设备阶段若热点关闭，等待一段时间进行重试。
     */
    private void discoverAndSwitchAp(final ProvisionCallback callback, final DCDeviceConfigParams configParams) {
        AlinkLogger.debug(TAG, "discoverAndSwitchAp called.");
        if (!isWifiApEnabled()) {
            if (handler != null && apRetryPending.compareAndSet(true, false)) {
                // 尝试再开一次延时
                AlinkLogger.info(TAG, "discoverAndSwitchAp wifi ap not enabled, retry 5s later.");
                handler.removeMessages(ConfigHandler.MSG_RETRY_GET_AP_STATE);
                handler.sendEmptyMessageDelayed(ConfigHandler.MSG_RETRY_GET_AP_STATE, 5 * 1000);
                return;
            }
            AlinkLogger.warn(TAG, "discoverAndSwitchAp wifi ap not enabled. provision fail.");
            errorCode = new DCErrorCode("NetworkError", 101601).setMsg("wifi ap not start.").setSubcode(60104);
            setDeviceInfo(null);
            cancel();
            return;
        }
        if (errorCode != null) {
            errorCode.setSubcode(61705).setMsg("no match device connect phone ap");
        }
        TimeRecorder.record("startTime-toFindDev", String.valueOf(System.currentTimeMillis()));
        startDiscovery(new HotspotHelper.IPAPDiscoveryListener() {
            @Override
            public void onFound(LocalDevice device) {
                AlinkLogger.info(TAG, "discoverAndSwitchAp onFound " + device);
                //匹配正确设备
                if (configParams == null || device == null || TextUtils.isEmpty(device.productKey) || !CommonUtils2.isSameValue(configParams.productKey, device.productKey)
                    || (!TextUtils.isEmpty(configParams.deviceName) && !CommonUtils2.isSameValue(configParams.deviceName, device.deviceName))) {
                    return; //找到非配网区设备
                }
                AlinkLogger.info(TAG, "discoverAndSwitchAp onFound match device.");
                deviceFound.set(true);

                // Discovery is stopped before switching, so no further MSG_DISCOVERY can call
                // onFound for the same run.
                stopDiscovery2();

                if (TextUtils.isEmpty(configParams.deviceName)) {
                    configParams.deviceName = device.deviceName;
                }
                ProvisionStatus status = ProvisionStatus.PAP_PROVISION_FOUND_CONN_DEV.setMessage(device.toString());
                setProvisionStatus(status);

                //发现设备
                TimeRecorder.record("dn", configParams.deviceName);
                TimeRecorder.record("endTime-toFindDev", String.valueOf(System.currentTimeMillis()));
                if (errorCode != null) {
                    errorCode.setSubcode(61713).setMsg("found match device, getCipherTimeout.");
                }
                // 切换AP
                switchAp(device, configParams.ssid, configParams.password, 1, new SwitchApListener() {
                    @Override
                    public void onSucc() {
                        AlinkLogger.debug(TAG, "switchAP onSucc");
                        PerformanceLog.trace(TAG, "switchapAck"); // 性能点

                        // waitForResult is false once the run has finished or been cancelled, so a
                        // late success does not touch the network.
                        if (!waitForResult.get()) {
                            AlinkLogger.debug(TAG, "provision stopped, waitForResult=false, return");
                            return;
                        }

                        if (switchApAcked.get()) {
                            AlinkLogger.debug(TAG, "switchapApAckHandled=true, return");
                            return;
                        }
                        switchApAcked.set(true);

                        ProvisionStatus status = ProvisionStatus.PAP_PROVISION_SWITCH_AP_SUCCESS;
                        if (errorCode != null) {
                            errorCode.setSubcode(61711).setMsg("siwchap acked or ignored, wifi not recovered.");
                        }
                        setProvisionStatus(status);

                        // A failed hotspot close is reported as a status but does not stop the
                        // run. Recovery and listening go ahead either way.
                        if (closeWiFiAp() < 0) {
                            AlinkLogger.info(TAG, "user close ap and recover wifi by himself.");
                            status = ProvisionStatus.PAP_PROVISION_RECOVER_WIFI_FAILED;
                            setProvisionStatus(status);
                        }

                        TimeRecorder.record("startTime-recoverWiFi", String.valueOf(System.currentTimeMillis()));
                        recoverWiFiConnectInner2(AppContextHolder.getInstance().getContext());
                        // Registered after recovery is started; its reconnection to startSsid, now
                        // the router SSID, starts startSsidListenConfigSuccess.
                        registerConnectivityReceiver(configParams, callback);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        AlinkLogger.error(TAG, "switchAP onFail msg=" + errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        AlinkLogger.info(TAG, "stopConfig phoneAP");
        cancelFuture(cipherFuture);
        apRetryPending.set(true);
        resultReturned.set(false);
        unregisterApStateReceiver();
        unregisterConnectivityReceiver();
        clearTimers();
        overListenerAdded.set(false);
        configListening = false;
        switchApAcked.set(false);
        reconnectTry = false;
        if (listenTask != null) {
            listenTask.stopDiscover();
        }
        callback = null;
        stopDiscovery2();
        cancelCoapRequest(wifiListRequest, wifiListMessageId);
        cancelFuture(wifiListFuture);
        errorCode = null;
        releaseResources();
        // The wifilist request is also cancelled by payload and URI, which covers a request issued
        // under a message id that is no longer tracked.
        if (!TextUtils.isEmpty(wifiListUri)) {
            CoapRequestPayload payload = new CoapRequestPayload().new Builder().setVersion("1.0").setParams(new HashMap<>()).setMethod("awss.event.wifilist.get").build();
            CoapClient.getInstance().cancelRequest(payload.toString(), wifiListUri);
        }
        wifiListUri = null;
        recoverWiFiConnect2(AppContextHolder.getInstance().getContext());
        disableWifiAp();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    /**
     * Installs the device-info callback and, in the new flow, starts the timeout, at most once per
     * run. The first report whose device name and product key match the captured params ends the
     * run with notifyDeviceInfo, finish, setDeviceInfo and cancel.
     */
    private void addProvisionOverListener(final DCDeviceConfigParams configParams, final ProvisionCallback callback) {
        AlinkLogger.info(TAG, "addProvisionOverListener");
        if (overListenerAdded.get()) {
            return;
        }

        if (errorCode != null) {
            errorCode.setSubcode(61712).setMsg("wifi recovered or ignored, no connectap notify.");
        }
        overListenerAdded.set(true);
        setDeviceInfoCallback(new DeviceInfoCallback() {
            @Override
            public void onDeviceInfo(DeviceInfo deviceInfo) {
                AlinkLogger.log((byte) 3, TAG,
                    "onLocalDeviceFound phoneAp deviceInfo=" + deviceInfo);
                if (deviceInfo == null) {
                    return;
                }
                // Reports arriving after the run has ended are ignored, so a second source cannot
                // report success twice.
                if (!waitForResult.get()) {
                    AlinkLogger.info(TAG, "provision finished return.");
                    return;
                }

                // Compared against the configParams captured at install time, which for the new
                // flow already hold the device name taken from the discovered device.
                if (CommonUtils2.isSameValue(deviceInfo.deviceName, configParams.deviceName)
                    && CommonUtils2.isSameValue(deviceInfo.productKey, configParams.productKey)) {
                    AlinkLogger.debug(TAG, "onLocalDeviceFound phoneAp config success.");
                    PerformanceLog.trace(TAG, "connectap"); // 性能点
                    notifyDeviceInfo(deviceInfo, tokenType);
                    // waitForResult is cleared before finish and cancel so that the listen task
                    // and the switchap listener return early for this run.
                    waitForResult.set(false);
                    finish();
                    // The WiFi recovery end time is recorded here only if the connectivity
                    // receiver has not already recorded it and the report includes a MAC address.
                    if (!TimeRecorder.contains("endTime-recoverWiFi")
                        && !TextUtils.isEmpty(deviceInfo.mac)) {
                        TimeRecorder.record("endTime-recoverWiFi", String.valueOf(System.currentTimeMillis()));
                    }
                    PhoneApConfigStrategy.this.configParams.deviceName = deviceInfo.deviceName;
                    setDeviceInfo(deviceInfo);
                    cancel();
                } else {
                    AlinkLogger.debug(TAG, "onLocalDeviceFound phoneAp receive other device.");
                }
            }
        });
        if (!isOldHotspotFlow()) {
            if (sendAppToken.get()) {
                tokenType = DeviceReportTokenType.APP_TOKEN;
                EnumSet<BackupCheckType> set = EnumSet.of(BackupCheckType.CHECK_COAP_GET, BackupCheckType.CHECK_APP_TOKEN);
                setBackupCheckTypes(set);
            }
            // The timeout starts only in the new flow; in the old flow this listener is installed
            // without it.
            startTimeout(true, 0);
        }
    }

    /**
     * 启动发现逻辑
     */
    private void startListenConfigSuccess(DCConfigParams configParams, final ProvisionCallback callback) {
        addProvisionOverListener((DCDeviceConfigParams) configParams, callback);

        AlinkLogger.info(TAG, "startListenConfigSuccess");

        if (!waitForResult.get()) {
            AlinkLogger.info(TAG, "slcs provision finished return.");
            return;
        }
        configListening = true;
        if (listenTask != null) {
            listenTask.stopDiscover();
            listenTask = null;
        }
        // WiFi is back on the target network at this point, so later connectivity changes no
        // longer restart listening.
        unregisterConnectivityReceiver();

        listenTask = new ListenConfigTask(true);

        listenTask.startDiscover(new DeviceDiscoveryAdapter(new IDeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> deviceInfoList) {
                AlinkLogger.log((byte) 3, TAG,
                    "onDeviceFound phoneAp type=" + discoveryType + ",deviceInfoList=" + deviceInfoList);
                // Empty batches are ignored. Invalid entries are skipped, and the first entry
                // matching both the device name and product key ends the run.
                if (deviceInfoList == null || deviceInfoList.size() < 1) {
                    return;
                }

                if (!waitForResult.get()) {
                    AlinkLogger.info(TAG, "provision finished return.");
                    return;
                }

                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                    if (deviceInfo == null || !deviceInfo.isValid()) {
                        continue;
                    }
                    // Checked again for each entry, so a run ended by another path while this
                    // batch is processed stops the loop.
                    if (!waitForResult.get()) {
                        return;
                    }
                    if (PhoneApConfigStrategy.this.configParams != null
                        && CommonUtils2.isSameValue(deviceInfo.deviceName, PhoneApConfigStrategy.this.configParams.deviceName)
                        && CommonUtils2.isSameValue(deviceInfo.productKey, PhoneApConfigStrategy.this.configParams.productKey)) {
                        AlinkLogger.debug(TAG, "onDeviceFound phoneAp config success.");
                        // waitForResult is cleared before finish, setDeviceInfo and cancel so that
                        // the addProvisionOverListener callback does not report the same device
                        // again.
                        waitForResult.set(false);
                        finish();
                        setDeviceInfo(deviceInfo);
                        cancel();
                        return;
                    }
                }
            }
        }));
    }

}
