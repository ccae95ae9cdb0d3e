/*
 * Shows a cupid's profile page from the Cupid passed in the intent, then refreshes it from the
 * server and redraws. showCupid runs twice: first with the intent copy so the page fills at once,
 * then from onResponse with the fetched copy, which replaces the field. The activity acts as its
 * own retrofit callback and as the video-call button's click listener. It is also the loading-view
 * sink for VideoCallRequestModule, which sends the invitation and toggles the progress bar through
 * setLoadingViewStatus. The embedded video stops in onPause.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.daltavia.activity.module.VideoCallRequestModule;
import com.daltavia.model.Cupid;
import com.daltavia.view.TagTextView;
import com.daltavia.view.VideoPlayerView;
import com.elvavik.BaseActivity;
import com.elvavik.MemberDetailActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityCupidBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 红娘主页：资料、视频和视频聊天按钮。
 */
public class CupidActivity extends BaseActivity implements View.OnClickListener, Callback<Cupid>,
        VideoCallRequestModule.VideoCallLoadingEvent {

    /**
     * Starts as the intent extra and is replaced by the server copy on a successful reply.
     */
    Cupid cupid;
    private ActivityCupidBinding self;
    private VideoCallRequestModule videoCallModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_cupid);
        cupid = (Cupid) getIntent().getSerializableExtra("cupid");
        videoCallModule = new VideoCallRequestModule(this);
        // Avatar click handler; it reads the activity's cupid field at click time.
        self.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtil.count(CupidActivity.this, "click_cupid_avatar", "page_cupid_detail");
                // Opens the profile only when both cupid and its member are set; the stat count is sent
                // either way.
                if (cupid != null && cupid.member != null) {
                    Intent intent = new Intent(CupidActivity.this, MemberDetailActivity.class);
                    intent.putExtra("target_id", cupid.member.member_id);
                    startActivity(intent);
                }
            }
        });
        self.btnVideoCall.setOnClickListener(this);
        showCupid();
        self.progressBar.show();
        // The intent must carry a cupid; its cupid_id and the current member's id select the
        // record, and the reply arrives in onResponse.
        MiApi.getInstance().cupid(cupid.cupid_id, CurrentMember.mine(this).id).enqueue(this);
        StatUtil.viewPage(this, "page_cupid_detail");
    }

    private void showCupid() {
        // The tag and video parts are skipped too, although they read only cupid's own fields.
        if (cupid.member == null) {
            return;
        }
        self.txtNick.setText(cupid.member.nickname);
        self.txtInfo.setText(cupid.member.age + "岁  " + (cupid.member.location == null ? "" : cupid.member.location));
        ImageDownloader.getInstance().loadCirCle(this, self.avatar, cupid.member.avatar_url, R.drawable.mi_img_avatar_default);
        ImageDownloader.getInstance().loadWithBlur(this, self.bg, cupid.member.avatar_url);
        self.tag1.setVisibility(cupid.tag == null || cupid.tag.isEmpty() ? View.GONE : View.VISIBLE);
        self.tag1.setText(cupid.tag);
        // Cleared first because showCupid runs again after the fetch; without this the tag views
        // would be added twice.
        self.layoutTags.removeAllViews();
        List<String> tags = cupid.getShortTags();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView tagTextView = new TagTextView(this);
            tagTextView.setPaddingSize(10, 4);
            tagTextView.setTExtSize(11);
            // The index lets each tag take its colour from its position.
            tagTextView.setColorIndex(i);
            tagTextView.setText(tags.get(i));
            self.layoutTags.addView(tagTextView);
        }
        if (cupid.video_url != null) {
            self.videoView.setUp(this, cupid.video_url, true, VideoPlayerView.Mode.AUTO_PLAY);
        }
    }

    @Override
    public void onResponse(Call<Cupid> call, Response<Cupid> response) {
        self.progressBar.hide();
        if (response.isSuccessful() && response.body() != null) {
            cupid = response.body();
            showCupid();
        } else {
            MiApi.makeText(this, response);
        }
    }

    @Override
    public void onFailure(Call<Cupid> call, Throwable t) {
        self.progressBar.hide();
        MiApi.makeExceptionText(this, "请求失败", t);
    }

    // 视频聊天
    @Override
    public void onClick(View v) {
        StatUtil.count(this, "click_video_call", "page_cupid_detail");
        // No invitation is sent until a member is known, either from the intent or from the
        // fetched record.
        if (cupid.member != null) {
            videoCallModule.sendVideoCallInvite(cupid.member.member_id, this);
        }
    }

    @Override
    public void setLoadingViewStatus(boolean isShow) {
        if (isShow) {
            self.progressBar.show();
        } else {
            self.progressBar.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here halts playback whenever the page leaves the foreground.
        self.videoView.stop();
        MobclickAgent.onPause(this);
    }
}
