/*
 * Shows an application screen built from a CupidApplyInfo carried in the launching intent: its
 * video plays in a square player, its HTML content fills the instructions, and its duration is
 * shown as formatted text. refreshView reads the intent during initView, and the Cupid taken from
 * it is what the apply button forwards to EditCupidInfoActivity. Playback is stopped in both
 * onPause and onDestroy, so leaving the screen never keeps the video running.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.BaseActivity;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Cupid;
import com.daltavia.model.CupidApplyInfo;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.VideoPlayerView;

import me.daltavia.R;

public class ApplyCupidActivity extends BaseActivity {
    private static final String TAG = ApplyCupidActivity.class.getSimpleName();

    private Context context;
    private RelativeLayout nav;
    private TextView txtRight;
    private TextView mTextTitle;
    private TextView instructions;
    private TextView txtDuration;
    private ImageButton mBtnBack;
    private Button btnApply;
    private VideoPlayerView videoPlayerView;
    private CupidApplyInfo info;
    private Cupid cupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cupid);
        // initView also assigns the context field, so it has to run before the page-view stat
        // call, which passes that field.
        initView();

        StatUtil.viewPage(context, "page_apply_cupid");
    }

    private void initView() {
        context = this;
        nav = (RelativeLayout) findViewById(R.id.navi);
        nav.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));
        txtRight = (TextView) findViewById(R.id.daltavia_navi_right_text);
        // The right-hand nav text gets a label but stays hidden on this screen.
        txtRight.setVisibility(View.GONE);
        txtRight.setText("账单");

        mBtnBack = (ImageButton) findViewById(R.id.daltavia_navi_left_img);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextTitle = (TextView) findViewById(R.id.daltavia_navi_title);
        mTextTitle.setText("认证宝宝申请");


        btnApply = (Button) findViewById(R.id.btn_apply);
        instructions = (TextView) findViewById(R.id.instructions);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditCupidInfoActivity.class);
                // cupid is set by refreshView during initView, before any click can happen; it is
                // null if the intent had no apply info.
                intent.putExtra("cupid", cupid);
                startActivity(intent);
                StatUtil.count(context, "click_apply_cupid", "page_apply_cupid");
            }
        });
        txtDuration = (TextView) findViewById(R.id.txt_dutation);

        videoPlayerView = (VideoPlayerView) findViewById(R.id.videoView);
        // The player's size is fixed once, before refreshView sets up playback.
        setVideoSize(videoPlayerView);

        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayerView.stop();
    }

    /**
     * Makes the player a square as wide as the screen, e.g. a 1080-pixel-wide display gives
     * 1080×1080; the cast requires the player's parent to be a RelativeLayout.
     */
    private void setVideoSize(VideoPlayerView videoPlayerView) {
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        this.getWindow().getAttributes();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)videoPlayerView.getLayoutParams();
        layoutParams.width = d.widthPixels;
        layoutParams.height = d.widthPixels;
        videoPlayerView.setLayoutParams(layoutParams);
    }

    private void refreshView(){
        // Data comes only from this extra; without it the views keep their layout defaults, no
        // video is set up and cupid stays null.
        info = (CupidApplyInfo) getIntent().getSerializableExtra("cupid_apply_info");
        if(info != null){
            // A null video URL is passed on as an empty string.
            videoPlayerView.setUp(ApplyCupidActivity.this, info.video_url!= null?info.video_url:"", true, VideoPlayerView.Mode.NORMAL);
            instructions.setText(Html.fromHtml(info.content));
            txtDuration.setText("您已参与视频相亲"+WalletsUtils.toTimeStr(info.blind_date_duration));
            cupid = info.cupid;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerView.stop();
        MobclickAgent.onPause(this);
    }
}
