// Stand-in for the WeChat SDK (sign-in, share, pay): there is no WeChat app here; see IWXAPI.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    private Bitmap thumbImage;

    /**
     * Keeps the bitmap; WeChat's SDK compresses it into thumbData.
     */
    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
