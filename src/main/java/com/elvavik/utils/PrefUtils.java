/*
 * Typed get and put helpers over one private SharedPreferences file, which every call looks up
 * again by name. String arrays are stored as a single joined string. The class also reads the
 * signed-in member's id and sex, parses the stored configuration JSON, and works out screen sizes
 * from the display metrics.
 */
package com.elvavik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All app preferences live in the one file "daltavia".
 */
public class PrefUtils {

    /**
     * String arrays are kept as one string joined by this mark, so the same key reads as a
     * string or as an array.
     */
    private static final String ARRAY_SPLIT = "«";

    private static SharedPreferences pref(Context context) {
        // MODE_PRIVATE limits the file to this app. The system caches the instance per name, so
        // looking it up on every call is cheap.
        return context.getSharedPreferences("daltavia", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // An absent key reads as the empty string rather than null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return pref(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        pref(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return pref(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        pref(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return pref(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        pref(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return pref(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        pref(context).edit().putLong(key, value).apply();
    }

    /**
     * Never null: an absent key gives an empty array.
     */
    public static String[] getStringArray(Context context, String key) {
        // An absent key and a stored empty string, which is what putStringArray writes for an
        // empty array, both end in the zero-length branch.
        String value = getString(context, key, null);
        if (TextUtils.isEmpty(value)) {
            return new String[0];
        }
        // split drops trailing empty strings, so {"a", ""} is stored as "a«" and read back as
        // {"a"}. An element that contains the mark comes back as two elements.
        return value.split(ARRAY_SPLIT);
    }

    public static void putStringArray(Context context, String key, String[] values) {
        // For example {"x", "y", "z"} is stored as "x«y«z", with the mark only between elements.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(ARRAY_SPLIT);
            }
            sb.append(values[i]);
        }
        putString(context, key, sb.toString());
    }

    public static boolean keyExist(Context context, String key) {
        return pref(context).contains(key);
    }

    public static String getMyUserId(Context context) {
        return CurrentMember.mine(context).id;
    }

    /**
     * "0" male, "1" female: the "user_sex" value, else the signed-in member's sex.
     */
    public static String getUserSex(Context context) {
        // The member's sex is only the default. A stored "user_sex" always wins, even an empty
        // one.
        return getString(context, "user_sex", String.valueOf(CurrentMember.mine(context).sex));
    }

    public static boolean isUserMale(Context context) {
        // Any value other than "0", including an empty string, counts as not male.
        return "0".equals(getUserSex(context));
    }

    /**
     * The configuration stored under "configuration" (the body of configurations.json); null
     * when none is stored yet.
     */
    public static Configuration getConfig(Context context) {
        String json = getString(context, "configuration");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is printed and falls through to null, the same result as having
                // no stored configuration.
                return new Configuration(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height then falls
        // back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The height that keeps the screen's proportions at this width.
     */
    public static int getScaledHeight(Context context, int width) {
        DisplayMetrics dm = metrics(context);
        // Integer arithmetic truncates. Width 540 on a 1080x1920 screen gives 540*1920/1080 = 960.
        return width * dm.heightPixels / dm.widthPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
