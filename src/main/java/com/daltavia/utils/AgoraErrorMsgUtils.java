/*
 * Maps a few video engine error codes to user-facing messages through one switch. Any code not
 * listed, including zero or negative values, falls to the default, so an empty result means no
 * message is known.
 */
package com.daltavia.utils;

/**
 * 视频引擎错误码的提示文字，没有对应提示的为 ""。
 */
public class AgoraErrorMsgUtils {

    public static String getErrorMsg(int err) {
        switch (err) {
            case 1:
                return "视频服务出错";
            case 2:
                return "视频参数错误";
            case 3:
                return "视频服务未就绪";
            case 101:
                return "无效的视频服务 App ID";
            case 102:
                return "无效的频道名";
            case 109:
                return "频道 Key 已过期";
            case 110:
                return "无效的频道 Key";
            case 1001:
                return "加载媒体引擎失败";
            case 1002:
                return "启动媒体引擎失败";
            default:
                return "";
        }
    }
}
