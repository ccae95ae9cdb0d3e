/*
 * Shows a live preview from the device's front camera in a TextureView. When the surface becomes
 * available, the listener opens the first front-facing camera, sizes and orients the preview
 * through setCameraParams, and then starts it. When the surface is destroyed, the camera is
 * stopped and released. The camera field is shared between these two callbacks.
 */
package com.daltavia.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.Toast;

import java.util.List;

/**
 * 预览视频页的预览文件
 */
public class LocalVideoSurfaceView extends TextureView {
    private final String TAG = LocalVideoSurfaceView.class.getSimpleName();
    /**
     * Set when the front camera opens and cleared when the surface is destroyed, so the release
     * runs at most once per opened camera.
     */
    private Camera camera;

    public LocalVideoSurfaceView(Context context) {
        super(context);
        init();
    }

    public LocalVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSurfaceTextureListener(new CameraSurfaceCallback());
    }

    private class CameraSurfaceCallback implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            try {
                boolean isOk = false;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // Stops at the first front-facing camera, so a device with several uses the lowest
                // index.
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        isOk = true;
                        // 打开相机
                        camera = Camera.open(i);
                        // The cast needs the view to live in an Activity context. A failure here,
                        // or in opening the camera, is caught below and leaves no preview.
                        setCameraParams((Activity) getContext(), i, camera, width, height);
                        break;
                    }
                }

                // Without a front camera, only a toast is shown and the surface stays blank.
                if (!isOk) {
                    Toast.makeText(getContext(), "未检测到手机前置摄像头", Toast.LENGTH_SHORT).show();
                    return;
                }
                camera.setPreviewTexture(surface);
                // 打开预览
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }


    /**
     * Picks the first supported preview size at 15 fps and scales the view so the preview keeps
     * its aspect. For a 1920x1080 preview (ratio 1.78) on a 1080x2160 surface (ratio 2.0) with
     * rotation 0, expectedHeight is 2160 / 1.78 = 1215, so the X scale is 1215 / 1080 = 1.125 and
     * Y stays 1.
     */
    public void setCameraParams(Activity activity, int cameraPosition, Camera camera, int mSurfaceWidth, int mSurfaceHeight) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFrameRate(15);
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        Camera.Size cameraSize = list.get(0);

        int previewWidth = cameraSize.width;
        int previewHeight = cameraSize.height;

        float previewAspectRatio = previewWidth / (float) previewHeight;

        // Always the long side over the short side, whatever the surface orientation.
        float surfaceAspectRatio = mSurfaceWidth > mSurfaceHeight ? mSurfaceWidth / (float) mSurfaceHeight : mSurfaceHeight / (float) mSurfaceWidth;

        boolean isLandscape = false;
        parameters.setPreviewSize(cameraSize.width, cameraSize.height);

        // View rotation values 0 and 2 count as landscape and 1 and 3 as portrait. Any other value
        // keeps isLandscape false and leaves the display orientation unchanged here.
        if (getRotation() == 0 || getRotation() == 2f) {
            camera.setDisplayOrientation(getRotation() == 0 ? 90 : (getRotation() == 2f ? 270 : 0));
            isLandscape = true;
        } else if (getRotation() == 1 || getRotation() == 3) {
            camera.setDisplayOrientation(getRotation() == 1 ? 0 : (getRotation() == 3 ? 180 : 0));
            isLandscape = false;
        }

        float calcScaleX = 1f;
        float calcScaleY = 1f;
        // Equal ratios match none of the branches, which leaves both scales at 1.
        if (isLandscape && previewAspectRatio > surfaceAspectRatio) {
            int expectedWith = (int) (previewWidth / (float) previewHeight * mSurfaceWidth);
            calcScaleY = expectedWith / (float) mSurfaceHeight;
            calcScaleX = 1f;
        } else if (isLandscape && previewAspectRatio < surfaceAspectRatio) {
            int expectedHeight = (int) (mSurfaceHeight / (previewWidth / (float) previewHeight));
            calcScaleX = expectedHeight / (float) mSurfaceWidth;
            calcScaleY = 1f;

        } else if (!isLandscape && previewAspectRatio < surfaceAspectRatio) {
            int expectedHeight = (int) (mSurfaceWidth / (previewWidth / (float) previewHeight));
            calcScaleY = expectedHeight / (float) mSurfaceHeight;
            calcScaleX = 1f;

        } else if (!isLandscape && previewAspectRatio > surfaceAspectRatio) {
            int expectedWith = (int) (previewWidth / (float) previewHeight * mSurfaceWidth);
            calcScaleX = expectedWith / (float) mSurfaceWidth;
            calcScaleY = 1f;
        }

        // The activity's orientation sets the final display orientation and picture rotation,
        // replacing what the rotation check above chose. Only the scales from that check survive.
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
            parameters.setRotation(0);
        } else {// Activity.ORIENTATION_PORTRAIT
            parameters.set("orientation", "portrait");
            camera.setDisplayOrientation(90);
            // 镜头为竖屏
            parameters.setRotation(90);
        }
        // The parameters take effect only here, and the Matrix scale is applied to the view
        // afterwards.
        camera.setParameters(parameters);

        Matrix matrix = new Matrix();
        matrix.setScale(calcScaleX, calcScaleY);
        setTransform(matrix);
    }
}
