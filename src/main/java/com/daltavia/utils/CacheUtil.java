/*
 * Stores the list of live rooms as one JSON string in preferences and reads it back, using Gson
 * with a TypeToken so the generic element type survives deserialization.
 */
package com.daltavia.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.utils.PrefUtils;
import com.daltavia.model.live.Room;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CacheUtil {

    /**
     * 缓存数据
     */
    public static void saveRoomsCache(Context context, @NonNull List<Room> liveVideoItems) {
        // Any serialization or storage error is printed and swallowed, which leaves the previously
        // stored cache unchanged.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(liveVideoItems);
            PrefUtils.putString(context, "live_rooms_cache", json);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取信息
     */
    @NonNull
    public static List<Room> getRoomsCache(Context context) {
        List<Room> data = new ArrayList<>();
        try {
            String roomsChache = PrefUtils.getString(context, "live_rooms_cache");
            Type type = new TypeToken<List<Room>>() {
            }.getType();
            Gson gson = new Gson();
            // If fromJson yields null, for example for a null string, an empty list replaces it.
            // If parsing throws, data keeps the empty list created above, so callers always get a
            // non-null list.
            data = gson.fromJson(roomsChache, type);
            if (data == null) {
                data = new ArrayList<>();
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
