/*
 * Lets the user take a photo or pick one from the gallery, compresses it, then either hands its
 * uri back to the caller or uploads it. onCreate reads the intent action and any saved camera
 * path; in "action.photo.auth" mode the chooser layout is hidden and the camera starts at once.
 * onActivityResult turns the camera file or the picked picture into a compressed file uri, stored
 * in the uri field. postImage resolves that uri to a File and apiPostImage sends it through MiApi
 * as one multipart part, and postResult then deletes the sent file unless keepOriginal is set,
 * shows a toast and finishes. onDestroy posts on AppBus whether a uri was obtained, and finish
 * plays the theme's close animations.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.ApiResult;
import com.daltavia.utils.AppBus;

import java.io.File;
import java.io.IOException;

import me.daltavia.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPhotoActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = SendPhotoActivity.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the camera result from the gallery result.
     */
    private final int CAMERA_UPLOAD_RESULT = 1;
    private final int LOCAL_UPLOAD_RESULT = 2;

    /* ui */
    private TextView mBtnCameraUpload;
    private TextView mBtnLocalUpload;
    private TextView mBtnCancel;
    private TextView mTitle;
    /**
     * Path the camera writes to; it is kept in the saved state under "img_path" so it survives the
     * activity being recreated while the camera is open.
     */
    private String imagePaths;

    /**
     * Compressed image produced by onActivityResult; null means no usable image, which onDestroy
     * reports as false.
     */
    private Uri uri = null;
    private int quality = 80;//压缩率: 0-100

    /**
     * Selects the mode: "action.photo.auth" starts the camera at once and posts to photoAuth,
     * "action.send.image.msg" returns the uri without uploading, and any other action uploads
     * through postPictures.
     */
    private String action;
    /**
     * File that postResult deletes once the upload ends; it is left null when keepOriginal is set,
     * so the user's own gallery picture is not removed.
     */
    private File file;
    /**
     * Set when compressing a gallery picture runs out of memory and the uncompressed original is
     * uploaded in its place.
     */
    private boolean keepOriginal = false;
    /**
     * Shared by both upload endpoints; success and failure each delete the sent file, toast and
     * finish, so the screen closes after any upload attempt.
     */
    private Callback<ApiResult> postResult = new Callback<ApiResult>() {
        @Override
        public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
            deleteFile(file);
            if (response.isSuccessful()) {
                Toast.makeText(SendPhotoActivity.this, "图片上传成功，请等待审核", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SendPhotoActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        @Override
        public void onFailure(Call<ApiResult> call, Throwable t) {
            deleteFile(file);
            Toast.makeText(SendPhotoActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        }
    };
    /**
     * Resource ids of the theme's close animations, filled by recycleActivityStyle; they stay 0
     * when the theme defines none.
     */
    private int closeEnterAnimation;
    private int closeExitAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_send_photo);

        /* 窗口宽度填满屏幕 */
        Window win = getWindow();
        // The width is forced to MATCH_PARENT on the window's own attributes, after
        // setContentView, so the chooser spans the screen.
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        recycleActivityStyle();

        action = getIntent().getAction();
        // Restores the camera path after recreation; without it afterOpenCamera would see an empty
        // path and return no uri.
        if (savedInstanceState != null) {
            imagePaths = savedInstanceState.getString("img_path");
        }

        // Views must be found before listeners are attached, and before initData, which sets the
        // title and may launch the camera.
        initView();
        initListener();
        initData();
    }

    // 读取Activity的关闭动画，供finish()使用
    private void recycleActivityStyle() {
        // Two lookups: first the window animation style resource from the theme, then the close
        // enter and exit animations inside that style, each defaulting to 0.
        TypedArray array = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = array.getResourceId(0, 0);
        array.recycle();

        // Obtain activity close style.
        int[] attrId = {android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation};
        array = getTheme().obtainStyledAttributes(windowAnimationStyleResId, attrId);
        closeEnterAnimation = array.getResourceId(0, 0);
        closeExitAnimation = array.getResourceId(1, 0);
        array.recycle();
    }

    /**
     * void
     * <p>
     * <pre>初始化布局</pre>
     */
    private void initView() {
        mBtnCameraUpload = (TextView) findViewById(R.id.daltavia_btn_choose_camera);
        mBtnLocalUpload = (TextView) findViewById(R.id.daltavia_btn_choose_local);
        mBtnCancel = (TextView) findViewById(R.id.daltavia_btn_cancel);
        mTitle = (TextView) findViewById(R.id.title);
    }

    /**
     * void
     * <p>
     * <pre>设置各个View的监听</pre>
     */
    private void initListener() {
        mBtnCameraUpload.setOnClickListener(this);
        mBtnLocalUpload.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * void
     * <p>
     * <pre>初始化数据</pre>
     */
    private void initData() {
        String title = getIntent().getStringExtra("title");
        // The compression quality comes from the "id_card" extra, with 80 kept when the extra is
        // absent.
        quality = getIntent().getIntExtra("id_card", 80);
        if (!TextUtils.isEmpty(title))
            mTitle.setText(title);
        // In auth mode the chooser is hidden, so the activity only acts as a camera launcher and
        // closes itself if the capture is cancelled.
        if ("action.photo.auth".equals(action)) {
            findViewById(R.id.rootLayout).setVisibility(View.GONE);
            cameraUpload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.daltavia_btn_choose_camera:
                cameraUpload();
                break;
            case R.id.daltavia_btn_choose_local:
                localUpload();
                break;
            case R.id.daltavia_btn_cancel:
                // Cancel goes through onBackPressed, which calls finish and so plays the close
                // animation.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * @return boolean
     * <p>
     * <pre>检测是否插入SD卡</pre>
     */
    public final boolean checkSDcard() {
        // True only when external storage is MEDIA_MOUNTED; otherwise a toast is shown and both
        // upload paths stop before launching anything.
        boolean mounted = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (!mounted) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return mounted;
    }

    /**
     * void
     * <p>
     * <pre>拍照后上传</pre>
     */
    private void cameraUpload() {
        Log.i(TAG, "cameraUpload() ::");
        if (!checkSDcard())
            return;
        Intent it;
        it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Extras asking the camera app for the front camera; API 22 and up gets three variants,
        // older versions only CAMERA_FACING.
        if (Build.VERSION.SDK_INT >= 22) {
            it.putExtra("android.intent.extras.CAMERA_FACING", 1);
            it.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            it.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        } else {
            it.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        // Each launch gets a millisecond-timestamped name under fuiou_wmp on external storage,
        // e.g. ".../fuiou_wmp/<millis>.jpg".
        imagePaths = Environment.getExternalStorageDirectory().getPath()
                + "/fuiou_wmp/" + System.currentTimeMillis() + ".jpg";
        try {
            File vFile = new File(imagePaths);
            // Any stale file is removed and the parent folders and an empty file are created, so
            // the EXTRA_OUTPUT uri points at an existing file.
            if (vFile.exists()) {
                vFile.delete();
            }
            vFile.getParentFile().mkdirs();
            vFile.createNewFile();
            Uri cameraUri = Uri.fromFile(vFile);
            Log.i(TAG, "cameraUpload() :: cameraUri = " + cameraUri);
            it.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(it, CAMERA_UPLOAD_RESULT);
            Log.i(TAG, "cameraUpload() :: imagePaths = " + imagePaths);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            try {
                it.setAction(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                startActivityForResult(it, CAMERA_UPLOAD_RESULT);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(this, "启动系统摄像头失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * @param file void
     *             <p>
     *             <pre>把选中的照片添加至图库</pre>
     */
    private void addImageGallery(File file) {
        // Registers the file's absolute path in MediaStore as a JPEG image.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * void
     * <p>
     * <pre>从相册选取照片后上传</pre>
     */
    private void localUpload() {
        Log.i(TAG, "localUpload() ::");
        if (!checkSDcard())
            return;
        try {
            // Asks for any openable image through a chooser wrapped in a second chooser; the
            // result comes back as LOCAL_UPLOAD_RESULT.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            Intent wrapperIntent = Intent.createChooser(
                    Intent.createChooser(intent, "选择图片"), null);
            startActivityForResult(wrapperIntent, LOCAL_UPLOAD_RESULT);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开系统相册", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * @param outState
     * @return void
     * <p>
     * <pre>保存临时数据</pre>
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState :: imagePaths = " + imagePaths);
        // Only a non-empty path is saved, so onCreate reads null for "img_path" when no camera
        // shot was started.
        if (!TextUtils.isEmpty(imagePaths)) {
            outState.putString("img_path", imagePaths);
        }
        if (android.os.Build.VERSION.SDK_INT < 11) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult :: requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + intent);
        // Only RESULT_OK produces a uri; the request code picks the source, and the uri, which may
        // be null, is then returned or uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // 根据请求码和返回码一起来处理对应的逻辑
            switch (requestCode) {
                case CAMERA_UPLOAD_RESULT:
                    Log.i(TAG, "onActivityResult :: CAMERA_UPLOAD_RESULT ");
                    // The camera's image is read from imagePaths because it was written to
                    // EXTRA_OUTPUT; the result intent is ignored.
                    uri = afterOpenCamera();
                    break;

                case LOCAL_UPLOAD_RESULT:
                    Log.i(TAG, "onActivityResult :: LOCAL_UPLOAD_RESULT " + intent);
                    // The gallery uri comes from the result data; deleteFile then removes any
                    // camera file left at imagePaths by an earlier camera launch.
                    if (intent != null)
                        uri = afterChosePicture(intent);
                    deleteFile();
                    break;

                default:
                    break;
            }
            // In send-message mode the uri, even if null, goes back as the "uri" extra with
            // RESULT_OK and nothing is uploaded; otherwise postImage handles a null uri by
            // toasting and finishing.
            if ("action.send.image.msg".equals(action)) {
                Intent rst = new Intent();
                rst.putExtra("uri", uri);
                setResult(Activity.RESULT_OK, rst);
                finish();
            } else {
                //上传图片
                postImage(uri);
            }
        } else {
            // On cancel or failure the camera file is deleted; only auth mode finishes, since
            // other modes still show the chooser and the user can try again.
            deleteFile();
            if ("action.photo.auth".equals(getIntent().getAction())) {
                finish();
            }
        }
    }

    private void postImage(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, "获取图片失败，请重新选择或选择其他图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        File file;
        if (uri.toString().contains("file://")) {
            file = new File(uri.toString().replace("file://", ""));
        } else {
            file = new File(FileUtils.getPath(this, uri));
        }
        apiPostImage(file);
    }

    private void apiPostImage(File file) {
        if (file == null) {
            finish();
            return;
        }
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body;
        // Auth uploads name the part "content[content]", other uploads "picture"; the file name
        // becomes the part's filename.
        if ("action.photo.auth".equals(action)) {
            body = MultipartBody.Part.createFormData("content[content]", file.getName(), requestFile);
        } else {
            body = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        }
        if (body == null) {
            Toast.makeText(this, "不能发送空的内容!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        CurrentMember currentMember = CurrentMember.mine(this);
        // The file is remembered for postResult to delete, except when keepOriginal says it is the
        // user's own uncompressed picture.
        this.file = keepOriginal ? null : file;
        if ("action.photo.auth".equals(action)) {
            // Both calls run asynchronously and report to postResult; photoAuth takes only the
            // member id, postPictures also the token.
            MiApi.getInstance().photoAuth(currentMember.id, body).enqueue(postResult);
        } else {
            MiApi.getInstance().postPictures(currentMember.id, currentMember.token, body).enqueue(postResult);
        }
    }

    /**
     * Removes the camera capture at imagePaths, if a path is set and the file exists.
     */
    private void deleteFile() {
        if (!TextUtils.isEmpty(imagePaths)) {
            File file = new File(imagePaths);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Null-safe variant used by postResult, where file is null when the original must be kept.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    /**
     * @return uri
     * <p>
     * <pre>打开照相机之后的压缩</pre>
     */
    private Uri afterOpenCamera() {
        Uri uri = null;
        Log.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
        if (!TextUtils.isEmpty(imagePaths)) {
            // The full-size capture is registered in MediaStore before it is compressed.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePaths);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                // The compressed copy always goes to temp/compress.jpg, and the previous copy is
                // deleted first, so only one exists at a time.
                String compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp"
                        + File.separator + "compress.jpg";
                FileUtils.delFile(compressPath);

                Log.i(TAG, "afterOpenCamera :: imagePaths = " + imagePaths);
                Log.i(TAG, "afterOpenCamera :: compressPath = " + compressPath);

                try {

                    File file = FileUtils.compressFile(null, imagePaths, compressPath,
                            quality);
                    uri = Uri.fromFile(file);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, "您的磁盘空间不足, 暂时无法使用该功能!", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Any other failure is only logged and null is returned.
                e.printStackTrace();
            }
        }
        return uri;
    }


    /**
     * @param intent
     * @return uri
     * <p>
     * <pre>从相册选择头像之后的压缩</pre>
     */
    private Uri afterChosePicture(Intent intent) {
        Uri uri = null;
        Uri imgUri = intent.getData();
        Log.i(TAG, "afterChosePicture :: imgUri = " + imgUri);
        // A result without data yields null, which the caller treats as no image.
        if (imgUri == null) {
            return uri;
        }
        File file;
        if (imgUri.toString().contains("file://")) {
            file = new File(imgUri.toString().replace("file://", ""));
        } else {
            // A content uri that cannot be resolved to a path yields null.
            String path = FileUtils.getPath(this, imgUri);
            if (com.elvavik.notification.utils.TextUtils.isEmpty(path))
                return uri;
            file = new File(path);
        }
        // The check runs on the lowercased path, e.g. "/dcim/IMG.JPG" becomes "/dcim/img.jpg" and
        // passes, while "a.gif" is rejected with a type-error toast and a null uri.
        String fileName = file.getPath().toLowerCase();
        if (fileName.endsWith("jpg") || fileName.endsWith("png") || fileName.endsWith("jpeg") || fileName.endsWith("bmp")) {
            // An empty file is refused with a toast and a null uri, with no compression attempt.
            if (file.length() == 0) {
                Toast.makeText(this, getString(R.string.mi_img_size_is_zero), Toast.LENGTH_SHORT).show();
            } else {
                // Unlike the camera path, the temp directory is passed here rather than a full
                // file name.
                String compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                try {
                    File newFile = FileUtils.compressFile(this, file.getPath(), compressPath,
                            quality);
                    Log.i(TAG, "afterChosePicture :: newFile = " + newFile);
                    // Decoding the file uri turns escapes such as "%20" back into plain
                    // characters, so postImage's scheme stripping yields a real path.
                    uri = Uri.parse(Uri.decode(Uri.fromFile(newFile).toString()));
                } catch (OutOfMemoryError e) {
                    Log.i(TAG, "afterChosePicture :: catch file = " + file);
                    keepOriginal = true;
                    uri = Uri.parse(Uri.decode(Uri.fromFile(file).toString()));
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.mi_img_type_error), Toast.LENGTH_SHORT).show();
        }
        return uri;
    }

    // 碰到屏幕，关闭窗口
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches no child view consumed, such as taps outside the buttons; super's
        // return value is passed on.
        this.finish();
        return super.onTouchEvent(event);
    }

    /**
     * void
     * <p>
     * <pre>跟踪界面</pre>
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so the analytics library sees when this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    /**
     * void
     * <p>
     * <pre>跟踪界面</pre>
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to replace the transition with the close animations read in
        // recycleActivityStyle.
        overridePendingTransition(closeEnterAnimation, closeExitAnimation);
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy: true when a uri was produced, false otherwise, so listeners on
        // AppBus learn whether an image was obtained.
        Boolean result;
        if (uri != null) {
            result = true;
        } else {
            result = false;
        }
        AppBus.getInstance().post(result);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish so the same close animation plays as for other exits.
        finish();
    }
}
