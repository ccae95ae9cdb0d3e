// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import org.json.JSONObject;

import java.io.File;

/** The picture stays where it is; its address is the file's URI. */
public class ImageAttachment implements MsgAttachment {
    private final String url;

    public ImageAttachment(File file) {
        url = Uri.fromFile(file).toString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + JSONObject.quote(url) + "}";
    }
}
