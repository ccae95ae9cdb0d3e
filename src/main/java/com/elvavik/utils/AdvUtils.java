package com.elvavik.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.model.Adv;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.AdvCountResponse;
import com.elvavik.notification.utils.TextUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvUtils {
    private static final String TAG = AdvUtils.class.getSimpleName();
    private static final String SAVE_PATH = "/apks";

    /**
     * Fire-and-forget report of one ad event; the response and any failure are ignored, so nothing
     * is retried.
     */
    public static void stat(Context context, Adv adv, Action action) {
        Logger.i(TAG, "stat:" + adv.id + ":" + action.name);
        Map<String, String> data = new HashMap<>();
        data.put("member_id", CurrentMember.mine(context).id);
        data.put("action", action.name);
        MiApi.getInstance().advCount(adv.id, data).enqueue(new Callback<AdvCountResponse>() {
            @Override
            public void onResponse(Call<AdvCountResponse> call, Response<AdvCountResponse> response) {
            }

            @Override
            public void onFailure(Call<AdvCountResponse> call, Throwable t) {
            }
        });
    }

    public enum Action {
        SHOW("show"), CLICK("click"), PRE_INSTALL("pre_install"), INSTALL("install");
        String name;

        Action(String name) {
            this.name = name;
        }
    }

    /**
     * A null list leaves the previous cache untouched; an empty list overwrites it with "[]".
     */
    public static void saveAdvsToCache(Context context, List<Adv> advs) {
        if (advs != null) {
            Logger.d(TAG, "adv_list:" + advs + "," + advs.size());
            PrefUtils.putString(context, "adv_list", new Gson().toJson(advs));
        }
    }

    /**
     * Returns null when nothing is cached, not an empty list.
     */
    @Nullable
    public static List<Adv> getAdvsFromCache(Context context) {
        String adv_list_json = PrefUtils.getString(context, "adv_list");
        List<Adv> advs = null;
        if (!TextUtils.isEmpty(adv_list_json)) {
            Type type = new TypeToken<List<Adv>>() {
            }.getType();
            advs = new Gson().fromJson(adv_list_json, type);
        }
        return advs;
    }

    /**
     * Keeps only cached "apk" ads whose package is not installed on this device.
     */
    public static List<Adv> getNoneInstalledAdvs(Context context) {
        List<Adv> advList = getAdvsFromCache(context);
        List<Adv> noneInstalledList = new ArrayList<>();
        if (advList != null && advList.size() > 0) {
            for (Adv adv : advList) {
                if ("apk".equals(adv.adv_type)) {
                    if (!PackageUtils.installed(context, adv.package_name)) {
                        noneInstalledList.add(adv);
                    }
                }
            }
        }
        return noneInstalledList;
    }

    /**
     * The type must not be null, because equals is called on it; ads with a null type are simply
     * skipped.
     */
    public static List<Adv> getFilteredAdvs(List<Adv> advList, String type) {
        List<Adv> filteredList = new ArrayList<>();
        if (advList != null && advList.size() > 0) {
            for (Adv adv : advList) {
                if (type.equals(adv.adv_type)) {
                    filteredList.add(adv);
                }
            }
        }
        return filteredList;
    }

    /**
     * The ratio matches on a prefix in either direction. For example, "1.5" matches "1.50" and
     * "1.50" matches "1.5". Ads with no ratio are skipped.
     */
    public static List<Adv> getFilteredAdvs(List<Adv> advList, String type, String ratio) {
        List<Adv> filteredList = new ArrayList<>();
        if (advList != null && advList.size() > 0) {
            for (Adv adv : advList) {
                if (type.equals(adv.adv_type)) {
                    if (adv.width_height_ratio != null) {
                        if (adv.width_height_ratio.startsWith(ratio) || ratio.startsWith(adv.width_height_ratio)) {
                            filteredList.add(adv);
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    public static List<Adv> getAdvsBy(Context context, String packName) {
        List<Adv> advList = getAdvsFromCache(context);
        List<Adv> advListTarget = new ArrayList<>();
        // A null package name returns an empty list, not every ad.
        if (advList != null && advList.size() >= 1 && packName != null) {
            for (Adv adv : advList) {
                if ("apk".equals(adv.adv_type)) {
                    if (packName.equals(adv.package_name)) {
                        advListTarget.add(adv);
                    }
                }
            }
        }
        return advListTarget;
    }

    /**
     * External storage is preferred when it is mounted; otherwise the app's private files
     * directory is used.
     */
    private static String getSavePath(Context context, String path) {
        boolean sdCardExist = isExternalStorageAvailable();
        String filepath;
        if (sdCardExist) {
            filepath = getPath(Environment.getExternalStorageDirectory(), path);
        } else {
            filepath = getPath(context.getFilesDir(), path);
        }
        return filepath;
    }

    private static String getPath(File file, String path) {
        // The path is appended as a raw string, so it must start with a separator, as "/apks"
        // does.
        File saveDir = new File(file.getAbsolutePath() + path);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        return saveDir.getAbsolutePath();
    }

    private static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String getFileName(String url) {
        String[] lists = url.split("\\.");
        String suffix = null;
        if (lists.length > 1) {
            suffix = lists[lists.length - 1];
        }
        return (MD5.encrypt(url) + "." + suffix);
    }

    public static File getFile(Context context, String url) {
        String savePath = getSavePath(context, SAVE_PATH);
        // The same URL always maps to the same file, so an earlier download can be found again.
        return (TextUtils.isEmpty(savePath)) ? null : new File(savePath, getFileName(url));
    }
}
