/*
 * Lets a member set a profile avatar by taking a photo or picking an image, cropping it to a
 * square, compressing it and uploading it. A button tap launches the camera or a content picker.
 * onActivityResult then chains the steps by request code: the picked or captured image goes to
 * startPhotoZoom, and the cropped file goes through afterPhotoZoom into apiUploadAvatar. The
 * temporary camera path in imagePaths is kept across recreation so the camera result can still
 * find its file. Two intent extras, app_type "daltavia" with upload_avatar_from "register", switch
 * on registration mode; that mode changes the layout, the back button and where a successful
 * upload leads.
 */
package com.elvavik;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.UploadAvatarResponse;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ExitDialogUtils;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.view.Loading;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadAvatarActivity2 extends BaseActivity implements View.OnClickListener {

    private final String TAG = UploadAvatarActivity2.class.getSimpleName();

    private RelativeLayout mLayoutBar;
    private ImageButton mBtnBack;
    private TextView mTextTitle;

    private TextView mBtnCameraUpload;
    private TextView mBtnLocalUpload;

    private ExitDialogUtils exitDialogUtils;
    private Loading mLoading;
    private ImageView sampleAvatar;
    private String fromPage;//跳转标签
    private String appType;//来源类型
    private CurrentMember currentMember;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell camera,
     * gallery and crop results apart.
     */
    private final int CAMERA_UPLOAD_RESULT = 1;
    private final int LOCAL_UPLOAD_RESULT = 2;
    private final int PHOTO_ZOOM_RESULT = 3;

    private TextView yTextBarRight;

    //拍照时候的临时文件
    private String imagePaths;

    /**
     * 上传之前本地图片文件的宽度，压缩
     */
    private int deviceWidth = 720;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_upload_avatar);
        StatusBarUtils.initActivityStatusBarColor(this);
        // imagePaths is restored here so that a camera result arriving after the activity was
        // recreated can still locate the photo.
        if (savedInstanceState != null) {
            imagePaths = savedInstanceState.getString("img_path");
        }
        currentMember = CurrentMember.mine(this);
        appType = getIntent().getStringExtra("app_type");
        fromPage = getIntent().getStringExtra("upload_avatar_from");

        // The screen width in pixels replaces the 720 default and later sets both crop output
        // dimensions in startPhotoZoom.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        deviceWidth = outMetrics.widthPixels;

        initView();

        initListener();

        PrefUtils.putBoolean(UploadAvatarActivity2.this, "entered_upload", true);//进入头像上传页面

        StatUtil.viewPage(UploadAvatarActivity2.this, "upload_avatar");
    }

    private RelativeLayout yLayoutProgress;
    private TextView mTextTop;
    private View yView3st;
    private View yViewRight;
    private TextView yTextRight;

    private void initView() {

        mLayoutBar = (RelativeLayout) findViewById(R.id.mi_upload_navi);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        mBtnBack.setVisibility(View.GONE);
        mTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        mTextTitle.setText("上传头像");

        yTextBarRight = (TextView) findViewById(R.id.mi_navi_right);
        // Registration mode needs both extras to match; the same test decides back-button handling
        // and the post-upload destination.
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            yLayoutProgress = (RelativeLayout) findViewById(R.id.daltavia_upload_progress);
            yLayoutProgress.setVisibility(View.VISIBLE);

            mTextTop = (TextView) findViewById(R.id.mi_upload_top_text);
            int top = (int) (getResources().getDimension(R.dimen.daltavia_upload_avatar_padding_top) + 0.5f);
            mTextTop.setPadding(0, top, 0, 0);

            yView3st = findViewById(R.id.daltavia_infos_progress_3st_view);
            yViewRight = findViewById(R.id.daltavia_infos_progress_right_view);
            yTextRight = (TextView) findViewById(R.id.daltavia_infos_progress_right_text);

            // When sex is 0, the title bar's right text becomes a skip button and the progress
            // step views are hidden.
            if (currentMember.sex == 0) {
                yTextBarRight.setVisibility(View.VISIBLE);
                yTextBarRight.setText("跳过");
                yView3st.setVisibility(View.GONE);
                yViewRight.setVisibility(View.GONE);
                yTextRight.setVisibility(View.GONE);
            }
        }

        mBtnCameraUpload = (TextView) findViewById(R.id.mi_btn_camera_upload);
        mBtnLocalUpload = (TextView) findViewById(R.id.mi_btn_local_upload);
        mLoading = (Loading) findViewById(R.id.mi_loading_bar);
        mLoading.hide();

        sampleAvatar = (ImageView) findViewById(R.id.sample_avatar);
        // The sample avatar image is swapped only when sex is 0; otherwise the layout's own image
        // stays.
        if (currentMember.sex == 0) {
            sampleAvatar.setImageResource(R.drawable.mi_icon_male_avatar_sample);
        }

    }

    private void initListener() {
        mBtnCameraUpload.setOnClickListener(this);
        mBtnLocalUpload.setOnClickListener(this);
        yTextBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The skip button, shown only through initView, goes straight to MainActivity and
            // finishes without uploading.
            case R.id.mi_navi_right:

                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.mi_btn_camera_upload:
                StatUtil.countOnSelected(this, "camera", "upload_avatar");
                cameraUpload();
                break;
            case R.id.mi_btn_local_upload:
                StatUtil.countOnSelected(this, "album", "upload_avatar");
                localUpload();
                break;
        }
    }


    /**
     * 检查sd卡是否存在
     */
    public final boolean checkSDcard() {
        // Returns false and shows a toast when external storage is not mounted, so neither upload
        // path starts.
        boolean mounted = true;
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
            mounted = false;
        }
        return mounted;
    }


    /**
     * 拍照上传
     */

    private void cameraUpload() {
        Log.i(TAG, "--------------cameraUpload--------------");
        if (checkSDcard()) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture target goes in the public DCIM directory under a millisecond timestamp
            // name such as 123456789.jpg, so each capture gets a fresh file.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            file = new File(file, fileName);

            // The path is recorded before launching because the camera result is handled from
            // imagePaths alone; the returned Intent is not read for this request code.
            imagePaths = file.getAbsolutePath();
            Uri imageUri = Uri.fromFile(file);

            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, CAMERA_UPLOAD_RESULT);
        }
    }


    /**
     * 本地图库上传图片
     */
    private void localUpload() {
        Log.i(TAG, "==============localUpload===============");
        if (checkSDcard()) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            Intent hint = Intent.createChooser(intent, "选择图片");
            Intent title = Intent.createChooser(hint, null);
            startActivityForResult(title, LOCAL_UPLOAD_RESULT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState :: imagePaths = " + imagePaths);
        // The path is saved only when a capture has set it, and onCreate reads it back under the
        // same "img_path" key.
        if (!TextUtils.isEmpty(imagePaths)) {
            outState.putString("img_path", imagePaths);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        Log.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + intent);
        // Cancelled or failed results are ignored without any message, so backing out of the
        // camera, gallery or crop leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_UPLOAD_RESULT:
                    Log.i(TAG, "onActivityResult :: CAMERA_UPLOAD_RESULT ");
                    // An empty path means no capture was started in this instance or restored, so
                    // there is no file to crop.
                    if (!TextUtils.isEmpty(imagePaths)) {
                        Uri uri = Uri.fromFile(new File(imagePaths));
                        startPhotoZoom(uri);
                    } else {
                        Toast.makeText(this, "获取拍照照片失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case LOCAL_UPLOAD_RESULT:
                    Log.i(TAG, "onActivityResult :: LOCAL_UPLOAD_RESULT " + intent);
                    // A null Intent means no image came back; the gallery step then stops
                    // silently.
                    if (intent != null) {
                        startPhotoZoom(intent.getData());
                    }
                    break;
                case PHOTO_ZOOM_RESULT:
                    Log.i(TAG, "onActivityResult :: PHOTO_ZOOM_RESULT ");
                    // afterPhotoZoom returns null when the crop produced no file, and
                    // apiUploadAvatar turns that into a toast.
                    apiUploadAvatar(afterPhotoZoom());
                    break;
            }
        }
    }

    /**
     * 调用接口上传拍照头像
     */
    private void apiUploadAvatar(Uri uri) {
        // A null URI shows a retry toast, and no request is sent.
        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新上传", Toast.LENGTH_SHORT).show();
        } else {
            mLoading.show();
            Map<String, String> params = new HashMap<>();
            // The member id and token go as form parameters, and the id is also passed separately
            // to uploadAvatar.
            params.put("id", CurrentMember.mine(this).id);
            params.put("token", CurrentMember.mine(this).token);
            final File file;
            if (uri.toString().contains("file://")) {
                file = new File(uri.toString().replace("file://", ""));
            } else {
                file = new File(FileUtils.getPath(this, uri));
            }
            Log.i(TAG, uri + "");
            Log.i(TAG, file.getAbsolutePath());
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The image travels as a multipart part named "avatar", using the file's own name.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
            // The request runs asynchronously, and both callbacks hide the loader and delete the
            // compressed file and any camera capture before handling the outcome.
            MiApi.getInstance().uploadAvatar(CurrentMember.mine(this).id, body, params).enqueue(new Callback<UploadAvatarResponse>() {
                @Override
                public void onResponse(Call<UploadAvatarResponse> call, Response<UploadAvatarResponse> response) {
                    mLoading.hide();
                    deleteFile(file);
                    if (imagePaths != null) {
                        // The camera capture in DCIM is removed as well, so a captured photo does
                        // not remain after an upload attempt.
                        deleteFile(new File(imagePaths));
                    }
                    if (response.isSuccessful()) {
                        Log.i(TAG, "apiUploadAvatar :: onResponse " + response.body().avatar);
                        Toast.makeText(UploadAvatarActivity2.this, "头像上传成功，请等待审核", Toast.LENGTH_SHORT).show();
                        PrefUtils.putBoolean(UploadAvatarActivity2.this, "up_avatar_success", true);

                        // The tab_me_upload flag is cleared here and replaced by
                        // tab_me_upload_success, so that marker is recorded once for each time the
                        // flag was set.
                        if (PrefUtils.getBoolean(UploadAvatarActivity2.this, "tab_me_upload")) {
                            PrefUtils.putBoolean(UploadAvatarActivity2.this, "tab_me_upload_success", true);
                            PrefUtils.putBoolean(UploadAvatarActivity2.this, "tab_me_upload", false);
                        }

                        StatUtil.stat(UploadAvatarActivity2.this, "upload_avatar", null);
                        Intent intent = new Intent();
                        // In registration mode the next screen depends on sex: 1 leads to
                        // TagsInfosActivity and any other value to MainActivity. Outside
                        // registration the caller gets the new avatar URL as a result.
                        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
                            //注册模式
                            if (currentMember.sex == 1) {
                                intent.setClass(UploadAvatarActivity2.this, TagsInfosActivity.class);
                            } else {
                                intent.setClass(UploadAvatarActivity2.this, MainActivity.class);
                            }
                            startActivity(intent);
                        } else {
                            // The "responese_img_url" key is spelled as the receiving side reads
                            // it, and changing it would break the lookup.
                            intent.putExtra("responese_img_url", response.body().avatar);
                            intent.putExtra("upload_img_type", "avatar");
                            UploadAvatarActivity2.this.setResult(RESULT_OK, intent);
                        }
                        UploadAvatarActivity2.this.finish();
                    } else {
                        Log.i(TAG, "apiUploadAvatar :: onResponse " + response.errorBody());
                        Toast.makeText(UploadAvatarActivity2.this, "头像上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UploadAvatarResponse> call, Throwable t) {
                    Log.e(TAG, "apiUploadAvatar :: onFailure " + t.getMessage());
                    mLoading.hide();
                    deleteFile(file);
                    if (imagePaths != null) {
                        deleteFile(new File(imagePaths));
                    }
                    Toast.makeText(UploadAvatarActivity2.this, "请求错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * 裁剪头像
     *
     * @param uri 原图片
     */
    private void startPhotoZoom(Uri uri) {
        // A null URI is dropped without feedback.
        if (uri != null) {
            final File file;
            if (uri.toString().contains("file://")) {
                file = new File(uri.toString().replace("file://", ""));
            } else {
                file = new File(FileUtils.getPath(this, uri));
            }
            // Decoding the file as a Drawable rejects anything that cannot load as an image before
            // the crop activity is launched.
            Drawable imageDrawable = Drawable.createFromPath(file.getPath());

            if (null == imageDrawable) {
                Toast.makeText(this, getString(R.string.mi_img_type_error), Toast.LENGTH_SHORT).show();
            } else {
                // This fixed crop output path must match the one in afterPhotoZoom, which reads
                // the crop result from it.
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/crop_compress.jpg";
                File outFile = new File(filePath);
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                // Aspect 1:1 with outputX and outputY both set to deviceWidth gives a square, e.g.
                // 1080×1080 on a 1080-pixel-wide screen.
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", deviceWidth);
                intent.putExtra("outputY", deviceWidth);
                // return-data false makes the crop activity write to EXTRA_OUTPUT instead of
                // returning a bitmap in the Intent.
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
                startActivityForResult(intent, PHOTO_ZOOM_RESULT);
            }
        }
    }


    /**
     * Deletes only when the file exists; the result of delete is ignored.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * 裁剪之后通过此方法得到裁剪后的图片路径
     */
    private Uri afterPhotoZoom() {
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/crop_compress.jpg";

        File outFile = new File(filePath);

        Uri uri = null;
        // A missing or zero-length output means the crop did not write an image, so null is
        // returned after the toast.
        if (outFile.exists() && outFile.length() != 0) {
            String path = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
            // The cropped file is compressed by FileUtils.compressFile into the temp directory,
            // with 80 as its last argument, and that compressed file is what gets uploaded.
            File file = FileUtils.compressFile(this, outFile.getPath(), path, 80);
            uri = Uri.fromFile(file);
        } else {
            Toast.makeText(this, "获取裁剪图片失败", Toast.LENGTH_SHORT).show();
        }

        return uri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the same "entered_upload" value that onCreate already set.
        PrefUtils.putBoolean(UploadAvatarActivity2.this, "entered_upload", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // In registration mode back opens an exit dialog instead of leaving; it is created once
        // and reused. Its message depends on sex, and only sex 1 is warned that registration is
        // unfinished.
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            if (null == exitDialogUtils) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();
            if (currentMember.sex == 1) {
                exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
            } else {
                exitDialogUtils.mTextContent.setText("确定退出?");
            }
        } else {
            super.onBackPressed();
        }
    }
}
