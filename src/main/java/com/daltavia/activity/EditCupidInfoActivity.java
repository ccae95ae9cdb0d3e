/*
 * Lets a member apply by picking one video and uploading it. The submit button stays disabled
 * while the application, from the cupid extra or from the upload reply, has status "checking".
 * Tapping the upload area opens ACTION_GET_CONTENT, onActivityResult turns the picked Uri into a
 * file path, and tapping submit uploads that file as a multipart part named "video". The agreement
 * text is fetched separately and joined line by line. One onClick serves the back button, the
 * picker and the submit button.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.daltavia.model.Cupid;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityEditCupidInfoBinding;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 认证宝宝申请：选一段自我介绍视频提交审核（extra "cupid" 为已有的申请，可为空）。
 */
public class EditCupidInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to recognise the video picker's result.
     */
    private static final int REQUEST_VIDEO = 1;

    private ActivityEditCupidInfoBinding self;
    private Cupid cupid;
    /**
     * File path of the picked video. It stays null until a pick succeeds, and submit refuses to
     * upload while it is empty.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_edit_cupid_info);
        self.navi.daltaviaNaviTitle.setText("认证宝宝申请");
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(this);
        self.imgUploadVideoAvatar.setOnClickListener(this);
        self.btnCommit.setOnClickListener(this);
        CurrentMember me = CurrentMember.mine(this);
        if (me.avatar != null) {
            ImageDownloader.getInstance().loadCirCle(this, self.imgUploadVideoPhotos, me.avatar.url, R.drawable.mi_img_avatar_default);
        }
        cupid = (Cupid) getIntent().getSerializableExtra("cupid");
        showStatus();
        apiGetAgreement();
        StatUtil.viewPage(this, "page_edit_cupid_info");
    }

    private void showStatus() {
        // Only status "checking" disables submit; a null cupid (no application yet) or any other
        // status leaves it enabled.
        boolean checking = cupid != null && "checking".equals(cupid.status);
        self.tvChecking.setVisibility(checking ? View.VISIBLE : View.GONE);
        self.tvChecking.setText("审核中");
        self.btnCommit.setEnabled(!checking);
    }

    private void apiGetAgreement() {
        MiApi.getInstance().getCupidAgreement().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Each string of the reply becomes one line.
                    self.txtAgreement.setText(TextUtils.join("\n", response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == self.navi.daltaviaNaviLeftImg) {
            finish();
        } else if (v == self.imgUploadVideoAvatar) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_VIDEO);
        } else if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "请先选择视频", Toast.LENGTH_SHORT).show();
        } else {
            StatUtil.count(this, "click_commit", "page_edit_cupid_info");
            apiUploadVideo(new File(videoPath));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // FileUtils.getPath turns the content Uri into a path. The label changes even if that
            // path is null or empty, in which case submit still shows the pick-first toast.
            videoPath = FileUtils.getPath(this, data.getData());
            self.tvUploadVideoAvatar.setText("已选择视频");
        }
    }

    private void apiUploadVideo(File file) {
        self.loading.show();
        // The part is always labelled video/mp4, whatever format was picked.
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file);
        MiApi.getInstance().upLoadVideo(MultipartBody.Part.createFormData("video", file.getName(), body)).enqueue(new Callback<Cupid>() {
            @Override
            public void onResponse(Call<Cupid> call, Response<Cupid> response) {
                self.loading.hide();
                if (response.isSuccessful()) {
                    // A successful reply replaces cupid and redraws the status, which disables
                    // submit when the new status is "checking".
                    cupid = response.body();
                    showStatus();
                    Toast.makeText(EditCupidInfoActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeText(EditCupidInfoActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<Cupid> call, Throwable t) {
                self.loading.hide();
                MiApi.makeExceptionText(EditCupidInfoActivity.this, "提交失败", t);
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
}
