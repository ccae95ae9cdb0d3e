/*
 * Reads two hardware addresses: this device's wlan0 interface through DeviceUtils, and the BSSID
 * of the joined Wi-Fi network through WifiManager.
 */
package com.daltavia.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.elvavik.utils.DeviceUtils;

public class MacAddressUtils {

    /**
     * 本机 wlan0 的 MAC 地址，没有时为 ""。
     */
    public static String getMacAddress(Context context) {
        return DeviceUtils.getMACAddress("wlan0");
    }

    /**
     * 当前连接的 Wi-Fi 热点的 MAC 地址（BSSID），未连接时为 ""。
     */
    public static String getConnectedWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing manager, connection info or BSSID each leads to the empty-string result.
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null ? "" : bssid;
    }
}
