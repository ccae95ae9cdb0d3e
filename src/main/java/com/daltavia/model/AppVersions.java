/*
 * Update-check result; update_type decides whether the user may postpone the update.
 */
package com.daltavia.model;

import java.io.Serializable;

/**
 * 版本检查结果（Api.getAppVersions），MainActivity.apiCheckUpdate 读取。
 */
public class AppVersions implements Serializable {
    public int update_type; // 0 可稍后更新，其它为强制更新
    public String desc;
    public String url; // 新版本 apk 地址，无更新时为空
}
