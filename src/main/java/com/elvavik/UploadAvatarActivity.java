/*
 * Lets the user replace their avatar with a photo taken by the system camera or an image chosen
 * through a content picker, compresses it, and posts it to the upload API as a multipart part
 * named "avatar". A click launches the external activity with a request code, and onActivityResult
 * sends that code to afterOpenCamera or afterChosePicture, which each return a file Uri or null.
 * apiUploadAvatar then sends the upload asynchronously. imagePaths is the state shared between
 * launching the camera and handling its result, and it is kept in the saved instance state so a
 * recreated activity can still find the photo. On success the activity either moves on in the
 * registration flow (appType "daltavia" with fromPage "register") or returns the new image URL to
 * its caller through setResult.
 */
package com.elvavik;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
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
import com.daltavia.utils.ApiUtils;
import com.daltavia.view.Loading;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 头像上传页面
 */
public class UploadAvatarActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = UploadAvatarActivity.class.getSimpleName();

    //顶部导航条
    private RelativeLayout mLayoutBar;
    private ImageButton mBtnBack;
    private TextView mTextTitle;
    /**
     * Serves only as the "skip" button, and that text is set only in the registration branch of
     * initView, but its click listener is always attached.
     */
    private TextView yTextBarRight;
    private TextView mBtnCameraUpload;
    private TextView mBtnLocalUpload;
    private Loading mLoading;
    private ImageView sampleAvatar;

    /**
     * Loaded once in onCreate, and its sex value picks between branches: 0 gets the skip button
     * and the male sample image, and 1 gets the tags step after upload.
     */
    private CurrentMember currentMember;
    //启动相机从相机获取返回图片的存储路径
    private String imagePaths;
    //upload_avatar_from 标识来自哪个页面 ---> 为注册时值为 "register"
    private String fromPage;
    //app_type 标识来自哪个app ---> daltavia 是记录来自一对的app
    private String appType;
    //相机拍摄和本地相册选取的requestCode值, 用于返回时的区分
    private final int CAMERA_UPLOAD_RESULT = 1;
    private final int LOCAL_UPLOAD_RESULT = 2;
    //一对退出dialog
    private ExitDialogUtils exitDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_upload_avatar);
        StatusBarUtils.initActivityStatusBarColor(this);
        //系统杀死后恢复保存的imagePath值
        if (savedInstanceState != null) {
            // Restores the camera output path under the same "img_path" key that
            // onSaveInstanceState writes, so a camera result that arrives after the activity is
            // recreated can still be processed.
            imagePaths = savedInstanceState.getString("img_path");
        }
        currentMember = CurrentMember.mine(this);
        appType = getIntent().getStringExtra("app_type");
        fromPage = getIntent().getStringExtra("upload_avatar_from");
        // initView branches on appType, fromPage and currentMember, so all three must be assigned
        // before it runs.
        initView();
        initListener();
        // The same preference flag is set again in onDestroy.
        PrefUtils.putBoolean(this, "entered_upload", true);
        StatUtil.viewPage(this, "upload_avatar");
    }


    private void initView() {
        mLayoutBar = (RelativeLayout) findViewById(R.id.mi_upload_navi);
        mBtnBack = (ImageButton) findViewById(R.id.mi_navi_left_img);
        //无返回按钮
        mBtnBack.setVisibility(View.GONE);

        mTextTitle = (TextView) findViewById(R.id.mi_navi_title);
        mTextTitle.setText("上传头像");

        yTextBarRight = (TextView) findViewById(R.id.mi_navi_right);

        //一对上传标识
        if ("daltavia".equals(appType) && "register".equals(fromPage)) {
            RelativeLayout yLayoutProgress = (RelativeLayout) findViewById(R.id.daltavia_upload_progress);
            yLayoutProgress.setVisibility(View.VISIBLE);
            TextView mTextTop = (TextView) findViewById(R.id.mi_upload_top_text);
            // getDimension returns pixels as a float, and adding 0.5 before the int cast rounds to
            // the nearest pixel, e.g. 40.6 becomes 41.1 and then 41.
            int top = (int) (getResources().getDimension(R.dimen.daltavia_upload_avatar_padding_top) + 0.5f);
            mTextTop.setPadding(0, top, 0, 0);
            View yView3st = findViewById(R.id.daltavia_infos_progress_3st_view);
            View yViewRight = findViewById(R.id.daltavia_infos_progress_right_view);
            TextView yTextRight = (TextView) findViewById(R.id.daltavia_infos_progress_right_text);
            //可在此跳过注册
            if (currentMember.sex == 0) {
                // For sex 0 in the registration flow, the skip button appears and the third
                // progress step and its right-hand label are hidden.
                yTextBarRight.setVisibility(View.VISIBLE);
                yTextBarRight.setText("跳过");
                yView3st.setVisibility(View.GONE);
                yViewRight.setVisibility(View.GONE);
                yTextRight.setVisibility(View.GONE);
            }
            //上传推送ID
            ApiUtils.getInstance(this).apiUploadPushId(true);
        }
        //相机拍摄上传按钮
        mBtnCameraUpload = (TextView) findViewById(R.id.mi_btn_camera_upload);
        //本地相册图片上传按钮
        mBtnLocalUpload = (TextView) findViewById(R.id.mi_btn_local_upload);

        mLoading = (Loading) findViewById(R.id.mi_loading_bar);
        // Stays hidden until apiUploadAvatar starts a request, and each response or failure path
        // hides it again.
        mLoading.hide();
        sampleAvatar = (ImageView) findViewById(R.id.sample_avatar);
        if (currentMember.sex == 0) {
            //男性用户更换头像图片
            sampleAvatar.setImageResource(R.drawable.mi_icon_male_avatar_sample);
        }
    }

    private void initListener() {
        // All three views route to onClick, which tells them apart by view id.
        mBtnCameraUpload.setOnClickListener(this);
        mBtnLocalUpload.setOnClickListener(this);
        yTextBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skipping counts the same registration success event that the upload success path counts
        // for members who are not sex 1, then replaces this screen with MainActivity.
        switch (v.getId()) {
            //导航条右按钮
            //当前导航条上的右侧按钮只有跳过
            case R.id.mi_navi_right:
                //点击跳过 友盟统计注册成功数
                MobclickAgent.onEvent(UploadAvatarActivity.this, "member_register_success");
                //直接跳到主界面
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();

                break;

            //拍摄上传头像
            case R.id.mi_btn_camera_upload:
                StatUtil.countOnSelected(this, "camera", "upload_avatar");
                cameraUpload();

                break;

            //从本地相册获取图片上传
            case R.id.mi_btn_local_upload:
                StatUtil.countOnSelected(this, "album", "upload_avatar");
                localUpload();

                break;
        }
    }

    /**
     * 检测是否有可用存储空间---Toast
     */
    public final boolean checkSDcard() {
        // Only MEDIA_MOUNTED counts as available, so read-only or removed storage returns false,
        // and the caller returns early after the toast.
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!mounted) {
            Toast.makeText(UploadAvatarActivity.this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return mounted;
    }

    //调取系统相机功能拍摄上传
    private void cameraUpload() {
        Log.i(TAG, "cameraUpload() ::");

        if (!checkSDcard()) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks for the front camera through string-keyed extras: three keys on API 22 and above,
        // and one key below that.
        if (Build.VERSION.SDK_INT >= 22) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        } else {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }

        //拍照保存至本地的路径
        imagePaths = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/" + System.currentTimeMillis() + ".jpg";
        try {
            File vFile = new File(imagePaths);
            // An existing file at the path is removed, the parent folders are created and an empty
            // file is made, so EXTRA_OUTPUT points at a real file for the camera to write into.
            if (vFile.exists()) {
                vFile.delete();
            }
            vFile.getParentFile().mkdirs();
            vFile.createNewFile();
            Uri cameraUri = Uri.fromFile(vFile);//指定存储的文件URI
            Log.i(TAG, "cameraUpload() :: cameraUri = " + cameraUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, CAMERA_UPLOAD_RESULT);
            Log.i(TAG, "cameraUpload() :: imagePaths = " + imagePaths);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            try {
                // Retries the same intent, with its extras kept, under the secure capture action
                // when no activity handles the normal one.
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                startActivityForResult(intent, CAMERA_UPLOAD_RESULT);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(this, "启动系统摄像头失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    //调取系统相册功能从本地选取图片上传
    private void localUpload() {
        Log.i(TAG, "localUpload() ::");

        if (!checkSDcard()) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Wraps the chooser in a second chooser with a null title, and any exception while
            // starting it falls through to the toast below.
            Intent wrapperIntent = Intent.createChooser(Intent.createChooser(intent, "选择图片"), null);
            startActivityForResult(wrapperIntent, LOCAL_UPLOAD_RESULT);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开系统相册", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState :: imagePaths = " + imagePaths);

        // Stored only when a camera path exists, which matches the null-tolerant restore in
        // onCreate.
        if (!TextUtils.isEmpty(imagePaths)) {
            outState.putString("img_path", imagePaths);
        }
        if (Build.VERSION.SDK_INT < 11) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + data);
        Uri uri = null;

        //回调code -1为通过
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK is -1, and any other result code skips the upload.
            switch (requestCode) {
                //相机拍摄获取图片
                case CAMERA_UPLOAD_RESULT:
                    Log.i(TAG, "onActivityResult :: CAMERA_UPLOAD_RESULT ");
                    uri = afterOpenCamera();

                    break;
                //本地相册获取图片
                case LOCAL_UPLOAD_RESULT:
                    Log.i(TAG, "onActivityResult :: LOCAL_UPLOAD_RESULT " + data);
                    if (data != null) {
                        uri = afterChosePicture(data);
                    }

                    break;
            }
            // Runs for both request codes even when uri is still null (null data or an
            // unrecognised code), and apiUploadAvatar then shows the "failed to get image" toast.
            apiUploadAvatar(uri);

        } else if (!TextUtils.isEmpty(imagePaths)) {
            // On cancel, the empty file made for the camera is removed. This also runs after a
            // cancelled album pick if an earlier camera path is still set.
            deleteFile(new File(imagePaths));
        }
    }

    //调用头像上传接口
    private void apiUploadAvatar(Uri fileUri) {
        // Null means the camera or album step produced no usable file, so no request is sent.
        if (fileUri == null) {
            Toast.makeText(UploadAvatarActivity.this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
            return;
        }

        mLoading.show();

        Map<String, String> params = new HashMap<>();
        // id and token are read again from CurrentMember.mine for each upload rather than taken
        // from the currentMember field.
        params.put("id", CurrentMember.mine(this).id);
        params.put("token", CurrentMember.mine(this).token);

        File file;
        if (fileUri.toString().contains("file://")) {
            file = new File(fileUri.toString().replace("file://", ""));
        } else {
            file = new File(FileUtils.getPath(this, fileUri));
        }

        Log.i(TAG, fileUri + "");
        Log.i(TAG, file.getAbsolutePath());

        //创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part  和后端约定好Key，这里的partName是用avatar
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);

        // A final copy lets the anonymous callback delete the same file.
        final File finalFile = file;
        MiApi.getInstance().uploadAvatar(CurrentMember.mine(this).id, body, params).enqueue(new Callback<UploadAvatarResponse>() {
            @Override
            public void onResponse(Call<UploadAvatarResponse> call, Response<UploadAvatarResponse> response) {
                // Every response, successful or not, deletes both the compressed file and the
                // original camera shot, so retrying needs a new pick or shot.
                mLoading.hide();
                deleteFile(finalFile);
                if (imagePaths != null) {
                    deleteFile(new File(imagePaths));
                }

                // isSuccessful covers HTTP 2xx only, and the body's avatar field holds the URL the
                // server returns.
                if (response.isSuccessful()) {   //头像上传成功
                    Log.i(TAG, "apiUploadAvatar :: onResponse " + response.body().avatar);
                    Toast.makeText(UploadAvatarActivity.this, "头像上传成功，请等待审核", Toast.LENGTH_SHORT).show();

                    PrefUtils.putBoolean(UploadAvatarActivity.this, "up_avatar_success", true);
                    // When the "tab_me_upload" flag is set, it is turned into
                    // "tab_me_upload_success" and cleared, so that flag is handled once per
                    // upload.
                    if (PrefUtils.getBoolean(UploadAvatarActivity.this, "tab_me_upload")) {
                        PrefUtils.putBoolean(UploadAvatarActivity.this, "tab_me_upload_success", true);
                        PrefUtils.putBoolean(UploadAvatarActivity.this, "tab_me_upload", false);
                    }

                    StatUtil.stat(UploadAvatarActivity.this, "upload_avatar", null);

                    Intent resultIntent = new Intent();
                    //跳转至下一页面
                    //如果是一对注册进入下一步,否则返回上一页
                    if ("daltavia".equals(appType) && "register".equals(fromPage)) {
                        if (currentMember.sex == 1) {
                            //进入下一注册界面
                            resultIntent.setClass(UploadAvatarActivity.this, TagsInfosActivity.class);
                        } else {
                            //直接进入首页
                            resultIntent.setClass(UploadAvatarActivity.this, MainActivity.class);
                            //友盟统计注册成功数
                            MobclickAgent.onEvent(UploadAvatarActivity.this, "member_register_success");
                        }
                        startActivity(resultIntent);

                    } else {
                        //传回图片URL保存到相关位置
                        resultIntent.putExtra("responese_img_url", response.body().avatar);
                        //返回时标记本次更新的为头像
                        resultIntent.putExtra("upload_img_type", "avatar");
                        //跳回上一个Activity
                        setResult(Activity.RESULT_OK, resultIntent);
                    }
                    // Finishes in both branches, so the next screen or the caller's
                    // onActivityResult takes over.
                    finish();
                } else {        //失败
                    Log.i(TAG, "apiUploadAvatar :: onResponse " + response.errorBody());
                    Toast.makeText(UploadAvatarActivity.this, "头像上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadAvatarResponse> call, Throwable t) {
                // Runs on network errors or request exceptions. It does the same cleanup as
                // onResponse, and the toast says "timeout" whatever the cause.
                Log.e(TAG, "apiUploadAvatar :: onFailure " + t.getMessage() + t.toString());
                mLoading.hide();
                deleteFile(finalFile);
                if (imagePaths != null) {
                    deleteFile(new File(imagePaths));
                }
                Toast.makeText(UploadAvatarActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //删除文件
    private void deleteFile(File file) {
        // Skips null and missing files, and ignores the result of delete.
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    //相机拍摄图片返回之后Uri数据转化
    private Uri afterOpenCamera() {
        // Registers the photo with MediaStore by its DATA path, then compresses it into a fixed
        // temp file and returns a file Uri for it. Returns null if imagePaths is empty or
        // compression throws.
        Uri uri = null;
        Log.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
        if (!TextUtils.isEmpty(imagePaths)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePaths);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                // The output name is fixed, so each camera upload overwrites the same
                // compress.jpg, and deleting it first keeps an older result from being reused.
                String compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp" + File.separator + "compress.jpg";
                FileUtils.delFile(compressPath);
                Log.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
                Log.i(TAG, "afterOpenCamera :: compressPath = " + compressPath);

                try {
                    // The null context and the value 80 are passed to FileUtils.compressFile as
                    // they stand, and an OutOfMemoryError while compressing leaves uri null after
                    // the toast.
                    File file = FileUtils.compressFile(null, imagePaths, compressPath, 80);
                    uri = Uri.fromFile(file);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(UploadAvatarActivity.this, "您的磁盘空间不足, 暂时无法使用该功能!", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "afterOpenCamera :: e = " + e.getMessage());
            }
        }
        return uri;
    }

    //本地相册获取图片返回之后Uri数据转化
    private Uri afterChosePicture(Intent data) {
        Uri uri = null;
        // A null Uri, or a content Uri that FileUtils.getPath cannot resolve, returns null, which
        // apiUploadAvatar reports as a failure.
        Uri imgUri = data.getData();
        Log.i(TAG, "afterChosePicture :: imgUri = " + imgUri);
        if (imgUri != null) {
            File file;
            if (imgUri.toString().contains("file://")) {
                file = new File(imgUri.toString().replace("file://", ""));
            } else {
                String path = FileUtils.getPath(this, imgUri);
                if (TextUtils.isEmpty(path)) {
                    return uri;
                }
                file = new File(path);
            }
            // Lowercasing before the suffix test lets "photo.JPG" pass, while "photo.webp" or
            // "photo.gif" gets the type error toast.
            String fileName = file.getPath().toLowerCase();
            if (!fileName.endsWith("jpg")
                    && !fileName.endsWith("png")
                    && !fileName.endsWith("jpeg")
                    && !fileName.endsWith("bmp")) {
                Toast.makeText(this, this.getString(R.string.mi_img_type_error), Toast.LENGTH_SHORT).show();
            } else if (file.length() == 0) {
                Toast.makeText(this, this.getString(R.string.mi_img_size_is_zero), Toast.LENGTH_SHORT).show();
            } else {
                // Unlike the camera path, this passes the temp folder and a context to
                // compressFile.
                String compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                File newFile = FileUtils.compressFile(this, file.getPath(), compressPath, 80);
                uri = Uri.parse(Uri.decode(Uri.fromFile(newFile).toString()));
            }
        }
        return uri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the same flag that onCreate sets.
        PrefUtils.putBoolean(this, "entered_upload", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are paired so the analytics library can time the page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //重写手机返回键
    @Override
    public void onBackPressed() {
        //一对注册时上传头像按返回键弹出退出确认框
        if (("daltavia".equals(appType)) && ("register".equals(fromPage))) {
            // The exit dialog is created on the first back press only and reused after that. Its
            // text is set after show, and sex 1 gets the "registration not finished" wording.
            if (exitDialogUtils == null) {
                exitDialogUtils = new ExitDialogUtils(this, R.style.mi_custom_dialog);
            }
            exitDialogUtils.show();
            if (currentMember.sex == 1) {
                exitDialogUtils.mTextContent.setText("未完成注册，是否退出?");
            } else {
                exitDialogUtils.mTextContent.setText("确定退出?");
            }
        } else {
            // Outside the registration flow, back behaves as usual and finishes without a result.
            super.onBackPressed();
        }
    }
}
