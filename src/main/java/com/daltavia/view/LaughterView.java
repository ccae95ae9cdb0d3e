/*
 * Sound-effect button for an Agora RtcEngine. It stays hidden until setSource receives an
 * existing, non-empty audio file, and is then shown only to the presenter. A debounced tap mixes
 * the file into the engine's audio. playLaughter and stopLaughter do nothing until a valid source
 * has been stored.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.daltavia.interfaces.NoDoubleClickListener;

import io.agora.rtc.RtcEngine;

import java.io.File;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewLaughterBinding;

public class LaughterView extends RelativeLayout {

    private RtcEngine rtcEngine;
    private DaltaviaViewLaughterBinding binding;
    private String filePath;


    public LaughterView(Context context) {
        super(context);

        init();
    }

    public LaughterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }


    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_laughter, this, true);
        setVisibility(GONE);
    }

    /**
     * An empty path, or a missing or zero-length file, leaves the earlier source, engine,
     * visibility and listener untouched.
     */
    public void setSource(boolean isPresenter, RtcEngine rtcEngine, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.length() > 0) {
                this.filePath = filePath;
                this.rtcEngine = rtcEngine;

                setVisibility(isPresenter ? VISIBLE : GONE);

                // Taps are debounced with a 1000 interval, and taps always play with closeMic
                // false.
                binding.laughterLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                    @Override
                    public void onNoDoubleClick(View v) {
                        playLaughter(false);
                    }
                });

            }
        }
    }


    public void playLaughter(boolean closeMic) {
        if (rtcEngine != null && !TextUtils.isEmpty(filePath)) {
            // closeMic is passed as Agora's replace flag, so true plays the file instead of the
            // microphone. Loopback is off and the cycle of 1 plays the file once.
            rtcEngine.startAudioMixing(filePath, false, closeMic, 1);
        }
    }


    public void stopLaughter() {
        if (rtcEngine != null) {
            rtcEngine.stopAudioMixing();
        }
    }


}
