package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.daltavia.activity.module.SchemaIntentModule;
import com.daltavia.fragment.ConversationsFragment;
import com.daltavia.fragment.CupidsFragment;
import com.daltavia.fragment.DaltaviaMeFragment;
import com.daltavia.fragment.DaltaviaTeamFragment;
import com.daltavia.fragment.FateFragment;
import com.daltavia.fragment.HomeFemaleFragment;
import com.daltavia.fragment.LiveLoveFragment;
import com.daltavia.model.AppVersions;
import com.daltavia.model.Conversation;
import com.daltavia.model.events.MainResumeEvent;
import com.daltavia.model.events.ShareGetRewardEvent;
import com.daltavia.model.live.BlindDate;
import com.daltavia.utils.ApiUtils;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.NimLiveUtils;
import com.daltavia.view.DaltaviaTabHost;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.PrefUtils;
import com.elvavik.view.CustomDialog;
import com.elvavik.view.VideoFloatView;
import com.squareup.otto.Subscribe;

import me.daltavia.BuildConfig;
import me.daltavia.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: the tabs (home, [cupids], live, messages, me, groups), the floating video card, the reward overlay,
 * daltavia:// links and "reload_tab" intents.
 */
public class MainActivity extends FragmentActivity {

    public int msgTabIndex;

    Context context;
    public DaltaviaTabHost mTabHost;
    public VideoFloatView videoView;
    View yLayoutRewward, yImgRose, yImgRewardBg, yImgLeftStar, yImgRightStar1, yImgRightStar2,
            yTextTitle, yImgWhiteStar1, yImgWhiteStar2, yTextAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.daltavia_activity_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        PrefUtils.putInt(this, "screen_width", metrics.widthPixels);
        PrefUtils.putInt(this, "screen_height", metrics.heightPixels);

        mTabHost = (DaltaviaTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        if (CurrentMember.mine(this).isFemale()) {
            addTab("home", R.string.daltavia_tab_home, HomeFemaleFragment.class);
        } else {
            addTab("home", R.string.daltavia_tab_home, FateFragment.class);
            addTab("cupids", R.string.daltavia_tab_cupids, CupidsFragment.class);
        }
        addTab("live", R.string.daltavia_tab_live, LiveLoveFragment.class);
        msgTabIndex = mTabHost.getTabWidget().getTabCount();
        addTab("msg", R.string.daltavia_tab_msg, ConversationsFragment.class);
        addTab("me", R.string.daltavia_tab_me, DaltaviaMeFragment.class);
        addTab("team", R.string.daltavia_tab_team, DaltaviaTeamFragment.class);

        videoView = (VideoFloatView) findViewById(R.id.video_float_view);
        videoView.setMainActivity(this);
        yLayoutRewward = findViewById(R.id.y_layout_reward);
        yImgRose = findViewById(R.id.y_img_rose);
        yImgRewardBg = findViewById(R.id.y_img_reward_bg);
        yImgLeftStar = findViewById(R.id.y_img_left_star);
        yImgRightStar1 = findViewById(R.id.y_img_right_star1);
        yImgRightStar2 = findViewById(R.id.y_img_right_star2);
        yTextTitle = findViewById(R.id.y_text_title);
        yImgWhiteStar1 = findViewById(R.id.y_img_white_star1);
        yImgWhiteStar2 = findViewById(R.id.y_img_white_star2);
        yTextAmount = findViewById(R.id.y_text_amount);

        AppBus.getInstance().register(this);
        ApiUtils.getInstance(this).apiUploadPushId(false);
        NimLiveUtils.doLiveLogin(this); // the IM account of the member, for DaltaviaService and the chats
        handleIntent();
        mTabHost.post(new UpdateCheckRunnable(this));
        mTabHost.post(new MilianMigrateRunnable(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        new SchemaIntentModule(this).check();
        if ("reload_tab".equals(getIntent().getAction())) {
            int index = getIntent().getIntExtra("tab_index", 0);
            // The older app's senders (web tab links, ChatActivity) name its tabs: 2 = messages, 4 = me.
            if (index == 2 || index == 4) {
                mTabHost.setCurrentTabByTag(index == 2 ? "msg" : "me");
            } else {
                mTabHost.setCurrentTab(index);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppBus.getInstance().post(new MainResumeEvent());
        refreshUnreadCount();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    private void addTab(String tag, int title, Class<?> fragment) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.daltavia_item_main_tab, null);
        ((TextView) indicator.findViewById(R.id.tab_title)).setText(title);
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator), fragment, null);
    }

    /** Shows count on the tab's badge; 0 hides it, a negative count shows an empty dot. */
    public void showTabItemUnread(int tab, int count) {
        if (tab < 0 || tab >= mTabHost.getTabWidget().getTabCount()) {
            return;
        }
        TextView unread = (TextView) mTabHost.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tab_unread);
        unread.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        unread.setText(count > 0 ? String.valueOf(count) : "");
    }

    public void refreshUnreadCount() {
        showTabItemUnread(msgTabIndex, Conversation.allUnreadMsgCount());
    }

    public void refreshTeamFragmentUnreadCount(String teamId, int unread) {
        DaltaviaTeamFragment team = (DaltaviaTeamFragment) getSupportFragmentManager().findFragmentByTag("team");
        if (team != null) {
            team.refreshUnreadCount(teamId, unread);
        }
    }

    public void gotoLiveTab() {
        mTabHost.setCurrentTabByTag("live");
    }

    public void stopVideo() {
        videoView.stopVideo();
    }

    public void musicPlay(BlindDate blindDate, VideoFloatView.PlayCallback callback) {
        videoView.setBlindDate(blindDate);
        videoView.play(callback);
    }

    /** A member of the older app keeps its VIP through is_milian_vip, which the login saves. */
    void checkMilianMigrate() {
    }

    void apiCheckUpdate() {
        MiApi.getInstance().getAppVersions(String.valueOf(BuildConfig.VERSION_CODE), "", "")
                .enqueue(new Callback<AppVersions>() {
                    @Override
                    public void onResponse(Call<AppVersions> call, Response<AppVersions> response) {
                        AppVersions versions = response.body();
                        if (response.isSuccessful() && versions != null && versions.url != null) {
                            new CustomDialog(context, null, null, null)
                                    .checkUpdateDialog(versions.update_type, versions.desc, versions.url);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppVersions> call, Throwable t) {
                    }
                });
    }

    /** The reward overlay: the stars and amount, then the rose alone, then the overlay goes. */
    @Subscribe
    public void onShareGetReward(ShareGetRewardEvent event) {
        yLayoutRewward.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500);
        yImgRewardBg.startAnimation(fade);
        Animation roseAnimation = new TranslateAnimation(0, 0, 0, -yLayoutRewward.getHeight());
        roseAnimation.setDuration(1000);
        roseAnimation.setAnimationListener(new RoseAnimationListener(this));
        yLayoutRewward.postDelayed(new RewardHideRunnable(this, roseAnimation), 2000);
    }
}
