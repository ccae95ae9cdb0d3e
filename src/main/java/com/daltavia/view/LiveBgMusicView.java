/*
 * Provides a presenter-only control that mixes a chosen local audio file into the live stream
 * through the Agora RtcEngine. setRole must be called first: it stores the engine, sets visibility
 * and installs the click handler. A tap while idle opens a file chooser and then a confirmation
 * dialog whose checkbox decides whether the file replaces the microphone; a tap while playing asks
 * whether to stop. The startPlaying flag, changed only in setMode, keeps the button's icon, labels
 * and click branch in step with the engine. The folder of the last chosen file is kept in
 * preferences as the chooser's next starting point.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;

import io.agora.rtc.RtcEngine;

import java.io.File;

import me.daltavia.R;
import me.daltavia.databinding.ViewLiveBgMusicBinding;

public class LiveBgMusicView extends LinearLayout {
    private static final String TAG = LiveBgMusicView.class.getSimpleName();
    private ViewLiveBgMusicBinding layout;
    /**
     * True between a started and a stopped mix; it decides which dialog a tap opens.
     */
    private boolean startPlaying;
    private RtcEngine rtcEngine;

    public LiveBgMusicView(Context context) {
        super(context);
        init(null, 0);
    }

    public LiveBgMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LiveBgMusicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    private void init(AttributeSet attrs, int defStyle) {
        // Inflated with attach set to true, so the root is added straight into this view.
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_live_bg_music, this, true);
        // The mic-off note stays hidden until a mix starts with the microphone closed.
        layout.desc.setVisibility(GONE);
    }

    public void setRole(boolean isPresenter, RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
        // Non-presenters get a hidden view, but the engine and click handler are still set.
        if (isPresenter) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        layout.bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "onClick:" + v);
                if (startPlaying) {
                    showCloseMusicDialog();
                } else {
                    showChooseMusicDialog();
                }
            }
        });
    }

    private void showCloseMusicDialog() {
        CustomDialog dialog = new CustomDialog(getContext(), null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // The positive button stops the mix; the negative button only closes the dialog
                // and leaves the music playing.
                stopMusic();
                dialog.dismiss();
            }
        });

        dialog.btnPositive.setText("停止播放");
        dialog.btnNegative.setText("继续播放");
        dialog.btnNegative.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_text_gray_color));
        dialog.show();
        dialog.textContent.setText("确认要停止播放音乐？");
    }

    private void showChooseMusicDialog() {
        // Only files with these audio suffixes are offered, starting in the last folder used.
        new ChooserDialog().with(getContext())
                .withFilter(false, false, "mp3", "flv", "aac", "wav", "wma", "flac")
                .withStartFile(getLastOpenPath())
                .withResources(R.string.choose_bg_music, R.string.title_choose, R.string.dialog_cancel)
                // to handle the result(s)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String path, final File pathFile) {
                        // A null file shows a toast and returns, so the saved folder is left as it
                        // was.
                        if (pathFile == null) {
                            Toast.makeText(LiveBgMusicView.this.getContext(), "文件已损坏，请重新选择", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showChooseModeDialog(pathFile);
                        saveLastOpenPath(pathFile);
                    }
                })
                .build()
                .show();
    }

    private String getLastOpenPath() {
        String path = PrefUtils.getString(getContext(), "last_open_bg_music_path");
        // With no stored path yet, the chooser starts at the external storage root.
        if (path == null) path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path;
    }

    private void saveLastOpenPath(File pathFile) {
        try {
            // Stores the parent folder, not the file itself. A file without a parent makes
            // getParentFile() null, and the catch leaves the previous value in place.
            PrefUtils.putString(getContext(), "last_open_bg_music_path", pathFile.getParentFile().getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChooseModeDialog(final File pathFile) {
        CustomDialog dialog = new CustomDialog(getContext(), null, CustomDialog.DialogType.CONTENT_WITH_CHECKBOX, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // The checkbox is read at confirm time; it starts unchecked, so the microphone
                // stays open unless the user ticks it.
                boolean closeMic = dialog.btnCheckbox.isChecked();
                startMusic(closeMic, pathFile.getAbsolutePath());
            }
        });

        dialog.btnCheckbox.setText("关闭麦克风");
        dialog.btnCheckbox.setChecked(false);
        String content = "确定要播放?<br><br>" + pathFile.getName() + "<br><br>不关麦克风：播音乐能说话<br>关闭麦克风：播音乐不能说";
        // Html.fromHtml(String) is deprecated from API 24, so the mode variant is used there and
        // the single-argument form below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.textContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialog.textContent.setText(Html.fromHtml(content));
        }
        dialog.show();
    }

    private void startMusic(boolean closeMic, String filePath) {
        setMode(true, closeMic, filePath);
    }

    /**
     * Public and reaches rtcEngine directly, so setRole must have run before it is called.
     */
    public void stopMusic() {
        setMode(false, false, null);
    }

    private void setMode(boolean startPlaying, boolean closeMic, String filePath) {
        // The flag is set before the engine call, so the next tap already takes the matching
        // branch.
        this.startPlaying = startPlaying;
        if (startPlaying) {
            // Starting turns the button into a stop control. The engine then mixes filePath with
            // loopback off, so remote listeners hear it; it replaces the microphone when closeMic
            // is set and repeats without end because the cycle count is -1.
            layout.icon.setImageResource(android.R.drawable.ic_media_pause);
            layout.text.setText("停止");
            layout.desc.setVisibility(closeMic ? VISIBLE : View.GONE);
            if (closeMic) layout.desc.setText("(麦克已关闭)");
            // 开始播放
            rtcEngine.startAudioMixing(filePath, false, closeMic, -1);
        } else {
            // 停止播放
            rtcEngine.stopAudioMixing();
            // Stopping ends the mix, then restores the play icon and label and hides the mic note.
            layout.icon.setImageResource(android.R.drawable.ic_media_play);
            layout.text.setText("播放");
            layout.desc.setVisibility(GONE);
        }
    }
}
