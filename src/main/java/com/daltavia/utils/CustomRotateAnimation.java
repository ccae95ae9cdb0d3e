/*
 * Rotates a view in 3D around a given pivot by driving an android.graphics.Camera on every frame.
 * applyTransformation interpolates the angle, moves the camera along Z, applies the rotation and
 * copies the result into the frame's matrix. It then shifts the matrix so the pivot stays in
 * place. Once relese clears the camera, later frames apply no transform.
 */
package com.daltavia.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕中心点 (centerX, centerY) 按 Y 轴（否则 X 轴）的三维旋转；reverse 时景深 depthZ 从 0 增加到
 * depthZ，否则从 depthZ 减少到 0。
 */
public class CustomRotateAnimation extends Animation {
    public static final int ROTATE_Y_AXIS = 1;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final int axis;
    private final boolean reverse;
    private Camera camera = new Camera();

    public CustomRotateAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                                 float depthZ, int axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.axis = axis;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (camera == null) {
            return;
        }
        // For example, from 0 to 90 degrees at interpolatedTime 0.5, the angle is 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore stop the camera's translate and rotate from piling up across frames.
        camera.save();
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        if (axis == ROTATE_Y_AXIS) {
            camera.rotateY(degrees);
        } else {
            camera.rotateX(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Pre-translating by the negative pivot and post-translating back rotates about (centerX,
        // centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * 动画结束后释放 Camera。
     */
    public void relese() {
        camera = null;
    }
}
