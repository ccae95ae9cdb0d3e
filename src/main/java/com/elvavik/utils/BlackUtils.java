package com.elvavik.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.elvavik.http.MembersCheckRequest;
import com.elvavik.http.MembersCheckResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.TempLog;
import com.daltavia.utils.MacAddressUtils;

import java.net.URLEncoder;
import java.util.List;

/**
 * Runs one member check at a time and stores the server's danger flag under a versioned preference
 * key.
 */
public class BlackUtils implements VoListener {
    private static final String TAG = BlackUtils.class.getSimpleName();
    private boolean checking = false;
    private Context context;
    private BlackListener callback;
    private int provinceId;
    private String city;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BlackUtils(Context context) {
        this.context = context;
        Log.i(TAG, "new BlackUtils " + this);
    }

    /**
     * The default is returned only until a check result has been stored.
     */
    public boolean isDanger(boolean defaultValue) {
        return PrefUtils.getBoolean(context, "is_city_channel_blackv10", defaultValue);
    }

    /**
     * True once any check result has been saved, whatever its value.
     */
    public boolean isChecked() {
        return PrefUtils.keyExist(context, "is_city_channel_blackv10");
    }

    public void startCheck(BlackListener callback) {
        CookieSyncManager.createInstance(context);
        try {
            // Request identifiers are filled in on every call, even if the check below is skipped.
            // One failure stops the later assignments in this block.
            MiApi.imei = MiscUtils.getIMEI(context);
            MiApi.channel = URLEncoder.encode(MiscUtils.getMetaValue(context, "UMENG_CHANNEL"), "utf-8");
            MiApi.mac = MacAddressUtils.getMacAddress(context);
            MiApi.wifimac = MacAddressUtils.getConnectedWifiMacAddress(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh cell reading overwrites the stored one; if there is none, the last saved reading
        // is reused.
        List<CellLocationUtils.CellIDInfo> cells = CellLocationUtils.getCellIDInfo(context.getApplicationContext());
        if (cells != null && cells.size() > 0) {
            PrefUtils.putString(context, "cell_info_bs", cells.get(0).bs());
            PrefUtils.putString(context, "cell_info_bs_type", cells.get(0).radioType);
        }

        String bs = PrefUtils.getString(context, "cell_info_bs");
        String bsType = PrefUtils.getString(context, "cell_info_bs_type");
        try {
            // When nothing was ever saved, this encodes whatever the preference lookup returns for
            // missing keys.
            MiApi.cellinfobs = URLEncoder.encode(bsType + "," + bs, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The check is skipped while one is in flight or when no member id is known.
        if (checking || TextUtils.isEmpty(CurrentMember.mine(context).id))
            return;
        Log.i(TAG, "startCheck:" + this);
        this.callback = callback;
        checking = true;
        if (!TextUtils.isEmpty(bs)) {
            memberCheck(bs, bsType);
        } else {
            // "-1" tells the server that no cell information is available.
            memberCheck("-1", null);
        }
    }

    private void memberCheck(String bs, String bsType) {
        // This uses a different user-id source than startCheck; if it is empty, checking stays
        // true, and later calls return early.
        if (TextUtils.isEmpty(PrefUtils.getMyUserId(context)))
            return;
        saveLog("bs:" + bs + ",bsType:" + bsType + "," + MiscUtils.getMetaValue(context, "UMENG_CHANNEL"));
        MembersCheckRequest membersCheckRequest = new MembersCheckRequest();
        membersCheckRequest.setBs(bs);
        membersCheckRequest.setBsType(bsType);
        membersCheckRequest.setMemberId(PrefUtils.getMyUserId(context));
        VoNetCenter.doRequest(context, membersCheckRequest, this);
    }

    @Override
    public void onRequestFinished(FreshResponse response) {
        Log.i(TAG, "onRequestFinished:" + response);
        // checking is cleared once the request finishes, whatever its result, so later checks can
        // run again on this instance.
        if (response.getResultType() == ResultType.SUCCESS) {
            if (response instanceof MembersCheckResponse) {
                MembersCheckResponse r = (MembersCheckResponse) response;
                PrefUtils.putBoolean(context, "is_city_channel_blackv10", r.isDanger());
                PrefUtils.putString(context, "cellinfo_address", r.getAddress());
                saveLog("结果:" + r.isDanger() + "," + r.getAddress());
                if (callback != null) {
                    callback.afterCheckMember(r.isDanger(), r.getProvinceId(), r.getCityId(), r.getAddress());
                }
                checking = false;
            }
        }
        checking = false;
    }

    private void saveLog(final String log) {
        try {
            // The log is saved on the main thread, posting to it when called from another thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                new TempLog("黑名单检查-" + log).save();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new TempLog("黑名单检查-" + log).save();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BlackListener {
        void afterCheckMember(boolean isDanger, int provinceId, int cityId, String city);
    }
}
