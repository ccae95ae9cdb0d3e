/*
 * Press-and-hold voice recording button: touch events drive a three-state look (idle, pressed,
 * cancel) and the RecordImpl recorder, and report to an AudioButtonListener. Pressing starts
 * recording, and moving outside the button's screen bounds switches to the cancel look. Releasing
 * stops recording and either discards it or sends the file whose path is stored under the
 * "voice_path" preference. A listener must be set before the first touch, because onTouchEvent
 * calls it without a null check.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.utils.PrefUtils;
import com.daltavia.interfaces.RecordImpl;
import com.daltavia.utils.AudioRecorderUtils;

import java.io.File;

import me.daltavia.R;

public class AudioRecordButton extends LinearLayout {

    private static final int INIT = 0;
    private static final int PRESSED = 1;
    private static final int CANCEL = 2;
    private AudioButtonListener listener;
public void setListener(AudioButtonListener listener){
    this.listener = listener;

}
    public AudioButtonListener getListener(){
        return listener;
    }

    public enum Type {
        DOWN,       //按下
        UP,         //释放
        CANCEL      //取消
    }

    private LinearLayout btn;
    private TextView hint;
    private ImageView btnBg;
    private ImageView btnIcon;
    private Animation animation;

    /**
     * Field initializers run after the LinearLayout constructor, so getContext() already returns
     * the constructor's context here.
     */
    private RecordImpl mAudioRecorder = new AudioRecorderUtils(getContext());
    private boolean animDoing = false;

    public AudioRecordButton(Context context) {
        super(context);
        init(null);
    }

    public AudioRecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AudioRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.daltavia_item_audio_record_btn, this);
        hint = (TextView) findViewById(R.id.audio_hint);
        btn = (LinearLayout) findViewById(R.id.audio_btn);
        btnBg = (ImageView) findViewById(R.id.audio_btn_bg);
        btnIcon = (ImageView) findViewById(R.id.audio_btn_icon);
        // Loaded once and reused each time the pressed state begins.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.daltavia_audio_scale_anim);

        // Starts idle, before the attribute read changes the hint color.
        setState(INIT);

        if (attrs != null) {
            // Reads the custom hintColor attribute at index 0, defaulting to the gray text color,
            // and recycles the TypedArray after use.
            int[] mi_attrs = {
                    R.attr.hintColor,
            };
            TypedArray a = getContext().obtainStyledAttributes(attrs, mi_attrs);
            hint.setTextColor(a.getColor(0, ContextCompat.getColor(getContext(), R.color.mi_text_gray_color)));
            a.recycle();
        }
    }

    private void setState(int state) {
        switch (state) {
            case INIT:
                // Stops and hides the animated background and clears the flag, so the next press
                // starts the animation again.
                btnBg.clearAnimation();
                animDoing = false;
                btnBg.setVisibility(View.GONE);

                hint.setText("");
                btn.setBackgroundResource(R.drawable.daltavia_shape_audio_btn_normal);
                btnIcon.setImageResource(R.drawable.daltavia_icon_audio_btn_normal);
                break;

            case PRESSED:
                // MOVE events inside the button enter PRESSED repeatedly, and the flag keeps the
                // scale animation from restarting each time.
                if (!animDoing) {
                    animDoing = true;
                    btnBg.setVisibility(View.VISIBLE);
                    btnBg.startAnimation(animation);
                }

                hint.setText("上划取消, 松开发送");
                btn.setBackgroundResource(R.drawable.daltavia_shape_audio_btn_pressed);
                btnIcon.setImageResource(R.drawable.daltavia_icon_audio_btn_pressed);
                break;

            case CANCEL:
                btnBg.clearAnimation();
                animDoing = false;
                btnBg.setVisibility(View.GONE);

                hint.setText("手指松开, 取消发送");
                btn.setBackgroundResource(R.drawable.daltavia_shape_audio_btn_cancel);
                btnIcon.setImageResource(R.drawable.daltavia_icon_audio_btn_cancel);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int[] location = new int[2];
        // Bounds are recomputed on every event in screen coordinates so they compare with raw
        // touch positions; a button at x 100 with width 200 spans 100 to 300, so a raw x of 320 is
        // outside.
        btn.getLocationOnScreen(location);

        float end_x, end_y;
        int rightLocation = location[0] + btn.getWidth();
        int belowLocation = location[1] + btn.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setState(PRESSED);
                listener.onCancle(Type.DOWN);
                if (mAudioRecorder != null) {
                    mAudioRecorder.start();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                end_x = event.getRawX();
                end_y = event.getRawY();

                // Leaving the button only changes the look; recording continues until release.
                if (end_y < location[1] || end_y > belowLocation ||
                        end_x < location[0] || end_x > rightLocation) {
                    setState(CANCEL);
                }else {
                    setState(PRESSED);
                }
                break;

            case MotionEvent.ACTION_UP:
                end_x = event.getRawX();
                end_y = event.getRawY();

                // Recording stops before any decision, so both discard paths below cancel a
                // recording that has already stopped.
                long duration = mAudioRecorder.stop();
                setState(INIT);
                listener.onCancle(Type.UP);

                // A release outside the bounds discards the recording without a message.
                if (end_y < location[1] || end_y > belowLocation
                        || end_x < location[0] || end_x > rightLocation) {
                    mAudioRecorder.cancel();
                    break;
                }

                // A duration under 1000 from stop() counts as too short and is discarded with a
                // toast.
                if (duration < 1000) {
                    mAudioRecorder.cancel();
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The recorded file is found through the stored path; an empty path or a missing
                // or zero-length file falls through to the failure toast.
                String path = PrefUtils.getString(getContext(), "voice_path");
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        listener.onSend(Uri.parse(path));
                        break;
                    }
                }
                Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A gesture cancelled by the system stops and discards the recording, then reports
                // CANCEL.
                mAudioRecorder.stop();
                mAudioRecorder.cancel();
                setState(INIT);
                listener.onCancle(Type.CANCEL);
                break;
        }
        // Consuming every event keeps the gesture's MOVE and UP events coming to this view.
        return true;
    }





    public interface AudioButtonListener {
        /**
         * onCancle receives every gesture phase: DOWN on press, UP on release and CANCEL on a
         * system cancel.
         */
        void onCancle(Type type);

        void onSend(Uri uri);
    }
}
