/*
 * Collects an invite code and submits it to the server to claim a reward. onCreate chooses one of
 * two layouts from the current member's flags, adds it to the content container and keeps its
 * editText and btnOpen. The button click reads editText and passes the text to apiInputInviteCode.
 * That method rejects an empty code, sends the lowercased code asynchronously and, on success,
 * posts ShareGetRewardEvent, stores the "filled_in_invite_code" flag and closes the screen.
 */
package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.events.ShareGetRewardEvent;
import com.daltavia.utils.AppBus;

import me.daltavia.R;
import me.daltavia.databinding.ActivityInputInviteCodeBinding;
import me.daltavia.databinding.LayoutInviteCodeFemaleBinding;
import me.daltavia.databinding.LayoutInviteCodeMaleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputInviteCodeActivity extends BaseActivity {

    private ActivityInputInviteCodeBinding self;
    private ImageView btnOpen;
    private CurrentMember currentMember;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(InputInviteCodeActivity.this, R.layout.activity_input_invite_code);
        self.navi.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.mi_bg_white_color));
        currentMember = CurrentMember.mine(this);
        self.navi.daltaviaNaviTitle.setText("输入邀请码");
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Female members, matchmakers and baby-cupid members get the female layout, and everyone
        // else gets the male one. Both expose editText and btnOpen, so the click handler works the
        // same for either.
        if (currentMember.isFemale() || currentMember.isMatchmaker || currentMember.is_baby_cupid) {
            // Inflated with attachToRoot false and then added explicitly with addView.
            LayoutInviteCodeFemaleBinding femaleBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_invite_code_female, self.content, false);
            self.content.addView(femaleBinding.getRoot());
            editText = femaleBinding.editText;
            btnOpen = femaleBinding.btnOpen;
        } else {
            LayoutInviteCodeMaleBinding maleBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_invite_code_male, self.content, false);
            self.content.addView(maleBinding.getRoot());
            editText = maleBinding.editText;
            btnOpen = maleBinding.btnOpen;
        }
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read as typed; the empty check happens inside apiInputInviteCode.
                String code = editText.getText().toString();
                apiInputInviteCode(code);
                // Counted on every click, including clicks later rejected for an empty code.
                StatUtil.count(InputInviteCodeActivity.this, "click_receive_reward_button", "page_input_invite_code");
            }
        });
        StatUtil.viewPage(this, "page_input_invite_code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void apiInputInviteCode(String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(InputInviteCodeActivity.this, "请输入邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Lowercased before sending, so "AbC12" is sent as "abc12".
        MiApi.getInstance().fillInInviteCode(code.toLowerCase()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The event is posted before the flag is stored and the screen closes.
                    AppBus.getInstance().post(new ShareGetRewardEvent());
                    PrefUtils.putBoolean(InputInviteCodeActivity.this, "filled_in_invite_code", true);
                    finish();
                } else {
                    // An error response only shows a message and leaves the screen open for
                    // another attempt.
                    MiApi.makeErrorText(InputInviteCodeActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                MiApi.makeExceptionText(InputInviteCodeActivity.this, "输入邀请码异常", t);
            }
        });
    }
}
