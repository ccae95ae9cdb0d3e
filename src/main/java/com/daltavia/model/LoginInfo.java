/*
 * Keeps one stored device identity record and creates it on first use.
 */
package com.daltavia.model;

import android.content.Context;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;

public class LoginInfo extends BaseModel {

    public String device_id;
    public String mac;

    /**
     * Returns the last stored record when there is one, so the IMEI and MAC are read only on the
     * first call and never refreshed. The MAC comes from wlan0, else from eth0, else it is the
     * text "UNKNOWN MAC".
     */
    public static LoginInfo init(Context context) {
        LoginInfo loginInfo = LoginInfo.last(LoginInfo.class);
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
            loginInfo.device_id = DeviceUtils.getIMEI(context);
            String wifi_mac = DeviceUtils.getMACAddress("wlan0");
            String gprs_mac = DeviceUtils.getMACAddress("eth0");
            if (!TextUtils.isEmpty(wifi_mac)) {
                loginInfo.mac = wifi_mac;
            } else if (!TextUtils.isEmpty(gprs_mac)) {
                loginInfo.mac = gprs_mac;
            } else {
                loginInfo.mac = "UNKNOWN MAC";
            }
            loginInfo.save();
        }

        return loginInfo;
    }

}
