/*
 * Queries and changes the device's Wi-Fi through the WifiManager obtained from the application
 * context. changeWifi picks its strategy by API level. Below 29 it rewrites and enables an already
 * saved network configuration. From 29 on it submits a network suggestion and listens for the
 * post-connection broadcast.
 */
package com.ml.yunmonitord.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.ml.yunmonitord.other.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {

    public static WifiInfo getNowWifiInfo(){
        WifiManager mWifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 判断WIFI是否已经被打开
     */
    public static boolean checkWifiIsOpen(){
        WifiManager mWifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.isWifiEnabled();
    }

    /**
     * 打开系统Wifi
     */
    public static void openSystemWifi(Activity activity) {
        // A null activity is ignored; otherwise the system Wi-Fi settings screen is opened so the
        // user can switch Wi-Fi on.
        if(activity != null){
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
        }
    }

    /**
     * 切换wifi
     */
    public static void changeWifi(String SSID, String pass) {
        WifiManager mWifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (android.os.Build.VERSION.SDK_INT < 29) {
            // Only networks already saved on the device are candidates; a null list, or no SSID
            // match, leaves the connection unchanged.
            List<WifiConfiguration> mWifiConfiguration = mWifiManager.getConfiguredNetworks();
            if (mWifiConfiguration == null) {
                return;
            }
            for (WifiConfiguration config : mWifiConfiguration) {
                // The comparison is exact, so SSID must match the stored form, which for named
                // networks includes surrounding double quotes.
                if (config.SSID.equals(SSID)) {
                    if (!TextUtils.isEmpty(pass)) {
                        // Wrapping the passphrase in quotes marks it as an ASCII passphrase; an
                        // empty pass keeps the saved key.
                        config.preSharedKey = "\"" + pass + "\"";
                        mWifiManager.updateNetwork(config);
                    }

                    // Disconnecting, enabling this network with the others disabled, then
                    // reconnecting moves the device to the chosen network; break stops at the
                    // first match.
                    mWifiManager.disconnect();
                    mWifiManager.enableNetwork(config.networkId, true);
                    mWifiManager.reconnect();
                    break;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            changeWifiAndroidQ(SSID, pass);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void changeWifiAndroidQ(String SSID, String pass) {
        // Surrounding quotes are stripped, so the quoted SSID accepted by the older path also
        // works here; a one-character SSID is left as is.
        WifiNetworkSuggestion suggestion =
                new WifiNetworkSuggestion.Builder()
                        .setSsid(SSID.length() > 1 && SSID.startsWith("\"") && SSID.endsWith("\"") ? SSID.substring(1, SSID.length() - 1) : SSID)
                        .setWpa2Passphrase(pass)
                        .setIsAppInteractionRequired(true)
                        .build();

        WifiManager mWifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);

        List<WifiNetworkSuggestion> suggestionsList = new ArrayList<>();
        suggestionsList.add(suggestion);
        // Adding a suggestion does not connect immediately; the system chooses when to join a
        // suggested network.
        int status = mWifiManager.addNetworkSuggestions(suggestionsList);

        // A value of STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE will be returned only
        // if the exact network suggestion exists. In such a scenario, we should
        // first remove previous suggestions and then add again.
        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {
            mWifiManager.removeNetworkSuggestions(suggestionsList);
            status = mWifiManager.addNetworkSuggestions(suggestionsList);
        }

        // Optional (Wait for post connection broadcast to one of your suggestions)
        final IntentFilter intentFilter =
                new IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);
        final BroadcastReceiver broadcastReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!intent.getAction()
                                .equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                            return;
                        }
                    }
                };

        // The receiver is registered at run time on the application context, because the
        // post-connection broadcast is not delivered to manifest-declared receivers.
        MyApplication.getInstance().registerReceiver(broadcastReceiver, intentFilter);
    }

}
