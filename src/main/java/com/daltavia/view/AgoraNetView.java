/*
 * Text view that shows a network-quality label, looked up in AgoraManager.NET_QUALITY by quality
 * code, and pops a YDSnackbar with one user's audio quality, delay and loss. setQuality stores the
 * code for getNetQuality and updates the text. onNetQuality passes it the larger of the transmit
 * and receive codes.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.utils.AgoraManager;

public class AgoraNetView extends AppCompatTextView {
    private int quality = 0;

    public AgoraNetView(Context context) {
        super(context);
    }

    public AgoraNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 网络质量回调
     *
     * @param txQuality
     * @param rxQuality
     */
    public void onNetQuality(int txQuality, int rxQuality) {
        //总的网络质量以差的为准
        int newQuality;
        // Takes the larger code; when the two are equal, rxQuality is used.
        if (rxQuality < txQuality) {
            newQuality = txQuality;
        } else {
            newQuality = rxQuality;
        }
        setQuality(newQuality);
    }


    /**
     * 音频质量(质量为音频网络传输的质量)
     *
     * @param hintView
     * @param name
     * @param audioQuality
     * @param delay
     * @param lostRate
     */
    public void onAudioQuality(View hintView, String name, int audioQuality, short delay, short lostRate) {
        // Nothing is shown for an empty name.
        if (!TextUtils.isEmpty(name)) {
            String quality = AgoraManager.NET_QUALITY.get(audioQuality);
            String msg = name + ":" + quality;
            // Delay is appended only above 500 ms and loss only when it is non-zero, so name "A",
            // delay 600 and loss 3 give "A:<label>,延迟600ms,丢包3%".
            if (delay > 500) {
                msg = msg + ",延迟" + delay + "ms";
            }
            if (lostRate > 0) {
                msg = msg + ",丢包" + lostRate + "%";
            }
            YDSnackbar ydSnackbar = new YDSnackbar();
            ydSnackbar.setBgColor("#ceFEDB43");
            ydSnackbar.setTextColor(Color.RED);
            ydSnackbar.make(hintView, msg, 0).show();
        }
    }

    public void setQuality(int quality) {
        this.quality = quality;
        String netHint = AgoraManager.NET_QUALITY.get(quality);
        setText(netHint);
    }

    public int getNetQuality() {
        return quality;
    }

}
