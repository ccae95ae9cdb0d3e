// Stand-in for the WeChat SDK (sign-in, share, pay): there is no WeChat app here; see IWXAPI.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    private final Bitmap image;

    /**
     * Keeps the bitmap; WeChat's SDK compresses it into imageData.
     */
    public WXImageObject(Bitmap image) {
        this.image = image;
    }
}
