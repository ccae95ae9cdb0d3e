/*
 * Builds the API base from the mi.api.url system property, or a default when it is unset, plus
 * v1/; getServerTypeByApi returns AIHUO for every api, empty or not.
 */
package com.elvavik.http.volley;

import android.text.TextUtils;

public class VoServerConfig {

    public static final String MI_API_URL = System.getProperty("mi.api.url", "http://api.appserver.example/") + "v1/";

    public enum ServerType {
        AIHUO,

    }

    /**
     * 根据api获取所属服务器
     */
    public static ServerType getServerTypeByApi(String api) {
        if (TextUtils.isEmpty(api)) {
            return ServerType.AIHUO;
        } else {
            return ServerType.AIHUO;
        }
    }

}
