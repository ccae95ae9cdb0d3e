/*
 * Chat input bar that turns taps on its text box, send button, option icons and gift, words and
 * video-invite buttons into callbacks to the hosting screen. Text goes out through the
 * MsgListerner on send, while camera and location choices fire that listener at once with no
 * content. The audio choice shows an inline record button whose events go to the
 * AudioButtonListener. Every action first resets all option icons and panels through clearOptions,
 * then highlights its own icon. The gift, words and invite buttons all report to one
 * GiftIconViewClickListener, and most actions also notify the OnFocusChangedListener. Views are
 * looked up once in init, which every constructor calls.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.interfaces.MsgListerner;
import com.daltavia.model.Msg;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaItemMsgInputBinding;

public class MsgInputView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = MsgInputView.class.getSimpleName();

    /**
     * Data binding of the inflated bar; the gift, words, invite and experience-card views are
     * reached through it, the rest through findViewById.
     */
    public DaltaviaItemMsgInputBinding layout;

    private Button send;
    private EditText content;

    private RelativeLayout optionsArea;

    private ImageView btnAudioOption;
    private ImageView btnCameraOption;
    private ImageView btnLocationOption;

    public MsgInputView(Context context) {
        super(context);
        init();
    }

    public MsgInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public MsgInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private AudioRecordButton audioRecordButton;
    private AudioRecordButton.AudioButtonListener audioButtonListener;

    /**
     * Also forwards the listener to the record button, which init has already looked up.
     */
    public void setAudioButtonListener(AudioRecordButton.AudioButtonListener audioButtonListener) {
        this.audioButtonListener = audioButtonListener;
        audioRecordButton.setListener(this.audioButtonListener);
    }

    /**
     * Must be set before the send, camera or location actions fire, since onClick and
     * onChooseOption call it directly.
     */
    private MsgListerner listerner;

    public void setListerner(MsgListerner listerner) {
        this.listerner = listerner;
    }

    private OnFocusChangedListener focusChangedListener;
    public void setFocusChangedListener(OnFocusChangedListener focusChangedListener) {
        this.focusChangedListener = focusChangedListener;
    }

    private InputMethodManager inputMethodManager;

    private void init() {
        // The layout is attached to this view, so the findViewById calls below find its children.
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_item_msg_input, this, true);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        send = (Button) findViewById(R.id.input_send_button);
        content = (EditText) findViewById(R.id.input_edit_text);

        optionsArea = (RelativeLayout) findViewById(R.id.input_options_area);

        btnAudioOption = (ImageView) findViewById(R.id.input_btn_audio_option);
        btnCameraOption = (ImageView) findViewById(R.id.input_btn_camera_option);
        btnLocationOption = (ImageView) findViewById(R.id.input_btn_location_option);
        // The location option starts hidden but still gets a click listener below.
        btnLocationOption.setVisibility(View.GONE);

        audioRecordButton = (AudioRecordButton) findViewById(R.id.input_audio_button);

        layout.btnGift.setOnClickListener(this);
        layout.btnWords.setOnClickListener(this);
        layout.videoInviteBtn.setOnClickListener(this);

        send.setOnClickListener(this);
        // Send starts disabled and afterTextChanged enables it only while the box holds text, so a
        // send click always has non-empty text.
        send.setEnabled(false);
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    send.setEnabled(false);
                } else {
                    send.setEnabled(true);
                }
            }

        });



        content.setOnClickListener(this);
        btnAudioOption.setOnClickListener(this);
        btnCameraOption.setOnClickListener(this);
        btnLocationOption.setOnClickListener(this);

        content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes any open option panel and resets icons, the same as tapping
                // the box.
                if (hasFocus) {
                    clearOptions();
                    focusChangedListen(v);

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_edit_text:
                clearOptions();
                focusChangedListen(v);
                break;
            case R.id.input_send_button:
                // Sends the current text, then empties the box (which disables send again via the
                // watcher) and hides the options area.
                listerner.onSend(Msg.Type.Text, content.getEditableText().toString());
                content.getText().clear();
                optionsArea.setVisibility(GONE);
                break;
            case R.id.input_btn_audio_option:
                onChooseOption(Msg.Type.Audio);
                focusChangedListen(v);
                break;
            case R.id.input_btn_camera_option:
                onChooseOption(Msg.Type.Image);
                focusChangedListen(v);
                break;
            case R.id.input_btn_location_option:
                onChooseOption(Msg.Type.Distance);
                focusChangedListen(v);
                break;
            case R.id.btn_gift:
                clearOptions();
                // clearOptions reset every icon first, so only this button shows its active image.
                layout.btnGift.setImageResource(R.drawable.daltavia_img_gift_icon);

                if (giftIconViewClickListener != null) {
                    giftIconViewClickListener.onClick(v);
                }
                break;
            case R.id.btn_words:
                clearOptions();
                layout.btnWords.setImageResource(R.drawable.daltavia_icon_words_p);

                // Gift, words and invite buttons share one callback; the receiver tells them apart
                // by the view passed in.
                if (giftIconViewClickListener != null) {
                    giftIconViewClickListener.onClick(v);
                }
                break;
            case R.id.videoInviteBtn:
                clearOptions();

                if (giftIconViewClickListener != null) {
                    giftIconViewClickListener.onClick(v);
                }

                break;
        }
    }

    public void setExperienceCardsCount(int count) {
        // INVISIBLE keeps the badge's space in the layout when the count is zero or less; the text
        // is set either way, e.g. "0".
        layout.experienceCardsCount.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        layout.experienceCardsCount.setText(count + "");
    }

    private void focusChangedListen(View v) {
        if (focusChangedListener != null) {
            // Always reports hasFocus as true, whatever view triggered it.
            focusChangedListener.onFocusChange(v, true);
        }

    }

    public void inputRequireFocus() {
        Logger.i(TAG,"inputRequireFocus :: ");
        if (content.getVisibility() == VISIBLE) {
            Logger.i(TAG,"inputRequireFocus :: content is visible");
            // Runs after 300 ms on mHandler; setting the text to itself and selecting its length
            // puts the cursor at the end.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    content.requestFocus();
                    content.setText(content.getText());
                    content.setSelection(content.getText().length());
                }
            },300);
        }

    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this view.
     */
    private Handler mHandler = new Handler();
    /**
     * Image and Distance send at once with null content; Audio only reveals the record button. All
     * three then hide the keyboard and drop focus from the text box.
     */
    private void onChooseOption(Msg.Type type) {

        clearOptions();

        switch (type) {
            case Image:
                btnCameraOption.setImageResource(R.drawable.daltavia_icon_camera_p);
                listerner.onSend(type, null);
                break;
            case Audio:
                btnAudioOption.setImageResource(R.drawable.daltavia_icon_audio_p);
                optionsArea.setVisibility(VISIBLE);
                audioRecordButton.setVisibility(VISIBLE);
                break;
            case Distance:
                btnLocationOption.setImageResource(R.drawable.daltavia_icon_location_p);
                listerner.onSend(type, null);
                break;
        }


        inputClearFocus();

    }


    /**
     * Puts every option and gift/words icon back to its normal image and hides the options area
     * and record button.
     */
    private void clearOptions() {
        btnAudioOption.setImageResource(R.drawable.daltavia_icon_audio_n);
        btnCameraOption.setImageResource(R.drawable.daltavia_icon_camera_n);
        btnLocationOption.setImageResource(R.drawable.daltavia_icon_location_n);
        layout.btnGift.setImageResource(R.drawable.daltavia_icon_gift_n);
        layout.btnWords.setImageResource(R.drawable.daltavia_icon_words_n);
        optionsArea.setVisibility(View.GONE);
        audioRecordButton.setVisibility(View.GONE);
    }

    private void inputClearFocus() {
        // peekDecorView returns null before the window's decor exists, and the resulting
        // NullPointerException is caught and logged instead of crashing.
        try {
            inputMethodManager.hideSoftInputFromWindow(((Activity) getContext()).getWindow()
                            .peekDecorView().getWindowToken(),
                    0);

            content.clearFocus();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private GiftIconViewClickListener giftIconViewClickListener;

    public void setGiftIconViewClickListener(
            GiftIconViewClickListener giftIconViewClickListener) {
        this.giftIconViewClickListener = giftIconViewClickListener;
    }

    /**
     * One callback for the gift, words and video-invite buttons, given the clicked view.
     */
    public interface GiftIconViewClickListener {
        public void onClick(View view);
    }

    /**
     * Fired with hasFocus always true from focusChangedListen.
     */
    public interface OnFocusChangedListener {
        void onFocusChange(View v, boolean hasFocus);
    }

}
