/*
 * Shows the current video verification state and lets the user upload a new verification video.
 * videoAuth starts from the intent extra, may be absent, and is replaced by the server's reply
 * after an upload. showStatus is the one place that turns it into the button text, the button's
 * enabled state and the player. The button opens a chooser, its result is resolved to a local
 * file, and upload sends that file and then calls showStatus again.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.daltavia.model.VideoAuth;
import com.daltavia.view.VideoPlayerView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import me.daltavia.R;
import me.daltavia.databinding.ActivityVideoCertificationBinding;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频认证：录制或选取一段视频上传，显示审核状态（checking 审核中，avaliable 已认证，refused 未通过）。
 * 由"我"页面（extra "videoAuth"）、40008 错误和提示框打开。
 */
public class VideoCertificationActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult recognise the chooser's result.
     */
    private static final int REQUEST_VIDEO = 1;

    private ActivityVideoCertificationBinding self;
    /**
     * Null when the page is opened without the extra; showStatus then treats it as having no
     * status.
     */
    private VideoAuth videoAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_video_certification);
        self.titleBar.miNaviTitle.setText("视频认证");
        self.titleBar.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        self.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();
            }
        });
        videoAuth = (VideoAuth) getIntent().getSerializableExtra("videoAuth");
        showStatus();
        StatUtil.viewPage(this, "page_video_auth");
    }

    private void showStatus() {
        // Example: status "refused" gives the retry text with the button enabled, while null or
        // any unknown string gives the record text, also enabled.
        String status = videoAuth == null ? null : videoAuth.status;
        if ("checking".equals(status)) {
            self.btnCommit.setText("审核中");
        } else if ("avaliable".equals(status)) {
            self.btnCommit.setText("已认证");
        } else if ("refused".equals(status)) {
            self.btnCommit.setText("认证未通过，重新录制");
        } else {
            self.btnCommit.setText("录制认证视频");
        }
        // 审核中和已认证时不能再次上传
        self.btnCommit.setEnabled(!"checking".equals(status) && !"avaliable".equals(status));
        // The player is set up only when a video url is present, so a user with no upload sees no
        // player.
        if (videoAuth != null && !TextUtils.isEmpty(videoAuth.video_url)) {
            self.videoView.setUp(this, videoAuth.video_url, true, VideoPlayerView.Mode.NORMAL);
        }
    }

    /**
     * 录制（相机）或从相册选取视频
     */
    private void chooseVideo() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("video/*");
        Intent chooser = Intent.createChooser(pick, "视频认证");
        // Adds camera capture to the chooser beside the apps that answer the content request.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        startActivityForResult(chooser, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null when the user backs out of the chooser, so the uri is read only when
        // data exists.
        Uri uri = data == null ? null : data.getData();
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || uri == null) {
            return;
        }
        // The content uri is resolved to a file path; an empty path or a missing file ends with a
        // toast and no upload.
        String path = FileUtils.getPath(this, uri);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(this, "无法读取该视频", Toast.LENGTH_SHORT).show();
        } else {
            upload(new File(path));
        }
    }

    private void upload(File file) {
        self.loading.show();
        // Disabled during the upload so a second tap cannot start another request; showStatus
        // decides whether it comes back.
        self.btnCommit.setEnabled(false);
        // The file is sent as form field "video" with type video/mp4, whatever its real type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", file.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), file));
        MiApi.getInstance().upLoadVideoAuth(part).enqueue(new Callback<VideoAuth>() {
            @Override
            public void onResponse(Call<VideoAuth> call, Response<VideoAuth> response) {
                self.loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    videoAuth = response.body();
                    Toast.makeText(VideoCertificationActivity.this, "上传成功，请等待审核", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeText(VideoCertificationActivity.this, response);
                }
                // Runs on failure responses too; videoAuth is then unchanged, so the button
                // returns to its earlier state.
                showStatus();
            }

            @Override
            public void onFailure(Call<VideoAuth> call, Throwable t) {
                self.loading.hide();
                showStatus();
                MiApi.makeExceptionText(VideoCertificationActivity.this, "上传失败", t);
            }
        });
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

    @Override
    protected void onDestroy() {
        // The player is stopped before the superclass teardown runs.
        self.videoView.stop();
        super.onDestroy();
    }
}
