/*
 * Device, package and manifest facts. getMetaValue returns null when it cannot read a value, while
 * the IMEI, MAC and version-code readers return empty text.
 */
package com.elvavik.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

public class DeviceUtils {

    /**
     * A manifest meta-data value as text; null when the key is absent.
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            // GET_META_DATA is required, or metaData comes back null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null && metaData.get(metaKey) != null) {
                // String.valueOf also turns numeric or boolean meta-data into text, e.g. an
                // integer 123 becomes "123".
                return String.valueOf(metaData.get(metaKey));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppName(Context context) {
        // loadLabel resolves the label resource, and String.valueOf turns the CharSequence into a
        // String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * "" when the device id cannot be read (no permission, no phone).
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null without telephony, and it throws SecurityException
            // without the phone-state permission; both end as empty text.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The hardware address of a network interface as aa:bb:cc:dd:ee:ff; "" when there is none.
     */
    public static String getMACAddress(String ifname) {
        try {
            NetworkInterface ni = NetworkInterface.getByName(ifname);
            // An unknown interface name or one without a hardware address, such as loopback, gives
            // empty text.
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Each byte becomes two lower-case hex digits; a negative byte is printed
                // unsigned, so -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            // The package's own versionCode as text; empty if the package is not found.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBuildVersion() {
        // The release name as text, not the numeric API level.
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturers() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
