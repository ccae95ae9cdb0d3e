/*
 * Lets the user name a room, pick between recorded-video and live mode, and then start the chosen
 * flow. onCreate binds the layout, loads the current member and pre-fills the name from the saved
 * "video_theme" preference. It then wires the button and the radio group. The radio group writes
 * the shared type field, and the button's startLive reads it to send the validated name either to
 * apiCreatVideoRoom, which starts locally, or to apiCreateRoom, which posts to the server and
 * starts live with the returned Room.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.live.Room;
import com.daltavia.model.live.RoomRequest;
import com.daltavia.utils.NimLiveUtils;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityCreateLiveBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateLiveActivity extends BaseActivity {

    private String bgPicture;//背景封面
    private final String TAG = CreateLiveActivity.class.getSimpleName();
    private DaltaviaActivityCreateLiveBinding self;
    private CurrentMember currentMember;
    /**
     * Starts as "video" and changes only in the radio listener, so the video flow is used until
     * the user picks otherwise.
     */
    private String type = "video";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_create_live);
        currentMember = CurrentMember.mine(this);
        initData();
        initListener();
    }

    private void initData() {
        self.daltaviaLiveCreateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editText = editable.toString();
                // Only warns and never truncates, so the toast repeats on every edit while the
                // text is over 8 characters, for example on typing both the 9th and the 10th.
                if (!TextUtils.isEmpty(editText) && editText.length() > 8) {
                    Toast.makeText(CreateLiveActivity.this, "直播间名称不能超过8个字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Restores the name saved by startLive last time; setSelection puts the cursor after the
        // restored text.
        if (!android.text.TextUtils.isEmpty(PrefUtils.getString(this, "video_theme"))) {
            self.daltaviaLiveCreateEdit.setText(PrefUtils.getString(this, "video_theme"));
            self.daltaviaLiveCreateEdit.setSelection(PrefUtils.getString(this, "video_theme").length());
            self.daltaviaLiveCreateEdit.requestFocus();
        }
    }

    private void initListener() {
        self.daltaviaLiveCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLive();
            }
        });
        self.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //RadioGroup的监听事件
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.video){
                    type = "video";
                }else {
                    type= "live";
                }
            }
        });
    }

    private void startLive() {
        // The name is trimmed before checking, so "  abc  " counts as 3 characters and is sent as
        // "abc".
        String liveName = self.daltaviaLiveCreateEdit.getText().toString().trim();
        // An empty name is rejected only in live mode; video mode goes ahead with an empty name.
        if (android.text.TextUtils.isEmpty(liveName) && "live".equals(type)) {
            Toast.makeText(this, "请输入直播间名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (liveName.length() > 8) {
            Toast.makeText(this, "直播间名称不能超过8个字", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("video".equals(type)){
            apiCreatVideoRoom(liveName);
        }else {
            apiCreateRoom(liveName, bgPicture);
        }
        // Saved right after dispatch, before the asynchronous live request completes, so the name
        // is kept even if creation fails.
        PrefUtils.putString(this, "video_theme", liveName);
    }

    /**
     * @param name 直播间名称
     * @param bg   背景封面
     */
    private void apiCreateRoom(final String name, String bg) {
        // The request carries only the room name; the bg argument is not copied into it.
        final RoomRequest request = new RoomRequest();
        Room room = new Room();
        room.name = name;
        request.room = room;
        Logger.i(TAG, "apiCreateRoom :: member_id = " + currentMember.id + ", room = " + room);
        MiApi.getInstance()
                .postCreateRoom(currentMember.id, request)
                .enqueue(new Callback<Room>() {
                    @Override
                    public void onResponse(Call<Room> call, Response<Room> response) {
                        // On success the server's Room goes to NimLiveUtils and this screen
                        // closes; on an error response or failure it stays open so the user can
                        // retry.
                        if (response.isSuccessful()) {
                            Toast.makeText(CreateLiveActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                            NimLiveUtils.startLive(CreateLiveActivity.this, response.body());
                            finish();
                        } else {
                            MiApi.makeText(CreateLiveActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Room> call, Throwable t) {
                        Logger.i(TAG, "apiCreateRoom :: onFailure :: message = " + t.getMessage());
                        MiApi.makeExceptionText(CreateLiveActivity.this, "创建失败", t);
                    }
                });
    }

    /**
     * 录制视频直播间
     */

    private void apiCreatVideoRoom(String name) {
        // No server call in this mode: the name is handed over with a null second argument and the
        // screen closes at once.
        NimLiveUtils.startThemeVideoLive(this, null, name);
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics session brackets the visible
        // period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
