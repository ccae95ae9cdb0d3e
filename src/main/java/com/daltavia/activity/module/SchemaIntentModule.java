/*
 * Handles deep links that launched MainActivity. check() reads the activity's intent and acts only
 * when the scheme is "daltavia" and the host equals the app's package name. A "/rooms" link with a
 * non-empty id fetches that live room, stops any video live, and then starts the live room. A
 * "/video_rooms" link only shows a toast with its id. check() returns the module itself so that
 * callers can chain on it.
 */
package com.daltavia.activity.module;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.activity.MainActivity;
import com.daltavia.model.live.Room;
import com.daltavia.utils.NimLiveUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用于解析并处理外部 Schema 传来的 Intent
 */

public class SchemaIntentModule {

    private static final String TAG = SchemaIntentModule.class.getSimpleName();
    /**
     * Taken from the package name, so a link matches only when its host equals the installed app's
     * package name.
     */
    private final String HOST;

    private static final String SCHEMA = "daltavia";
    private static final String PATH_ROOM = "/rooms";
    private static final String PATH_VIDEO_ROOM = "/video_rooms";

    private MainActivity mainActivity;

    public SchemaIntentModule(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.HOST = mainActivity.getPackageName();
    }

    /**
     * 检测处理 Intent，返回自身
     *
     * @return SchemaIntentModule
     */
    public SchemaIntentModule check() {
        Intent intent = mainActivity.getIntent();
        if (SCHEMA.equals(intent.getScheme())) {
            Uri uri = intent.getData();
            if (uri != null && HOST.equals(uri.getHost())) {
                // Logs the whole link at error level, including the port, which is -1 when the
                // link has none.
                Logger.e(TAG, uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort() + uri.getPath() + "?" + uri.getQuery());
                // 打开直播房间
                if (PATH_ROOM.equals(uri.getPath())) {
                    String roomId = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(roomId)) {
                        fetchRoomInfo(roomId);
                    }
                }
                //打开视频房间
                if (PATH_VIDEO_ROOM.equals(uri.getPath())) {
                    Toast.makeText(mainActivity, "openVideoRoom:" + uri.getQueryParameter("id"), Toast.LENGTH_SHORT).show();
                }
            }
        }
        return this;
    }

    /**
     * 获取直播单房间信息
     *
     * @param roomId 房间id
     */
    private void fetchRoomInfo(String roomId) {
        // Asynchronous room lookup. Only a successful response with a body leads on: any running
        // video live is stopped before the live room starts. Other outcomes end here.
        MiApi.getInstance().getRoom(roomId, false).enqueue(new Callback<Room>() {
            @Override
            public void onResponse(Call<Room> call, Response<Room> response) {
                if (response.isSuccessful()) {
                    Room room = response.body();
                    if (room != null) {
                        boolean stopVideoResult = NimLiveUtils.stopVideoLive(mainActivity);
                        Logger.e(TAG, "stopVideoResult:" + stopVideoResult);
                        NimLiveUtils.startLive(mainActivity, room);
                    }
                }
            }

            @Override
            public void onFailure(Call<Room> call, Throwable t) {

            }
        });
    }
}
