/*
 * Plays a 3D entrance animation. A Camera moves the view from an offset of (100, -150, 80) back to
 * its place while turning it a full circle about the Y and X axes, pivoting on the given center
 * point. initialize sets the timing, and applyTransformation builds each frame's matrix.
 */
package com.RalbeTix.learnjs;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 自定义动画类
 */
public class MyAnimation extends Animation {

    private float centerX, centerY;
    private int duration;
    private Camera camera = new Camera();

    /**
     * 构造函数
     *
     * @param centerX  动画中心点 x坐标
     * @param centerY  动画中心点 y坐标
     * @param duration 动画时间
     */
    public MyAnimation(float centerX, float centerY, int duration) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.duration = duration;
    }

    /**
     * 初始化方法
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        setDuration(duration);// 动画执行时间
        setFillAfter(true); // 保持动画完毕的状态
        setInterpolator(new LinearInterpolator()); // 设置插入器，匀速
    }

    /**
     * 动画执行的效果
     *
     * @param interpolatedTime 当前的时间擦（取值0~1）
     * @param t                Transformation 用来保存动画变换矩阵的对象
     */
    @Override
    @Deprecated
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // One Camera is reused for every frame, so save and restore make each frame start from an
        // untransformed camera; without them, offsets and rotations would pile up across frames.
        camera.save();
 
        // At time 0.5 this gives an offset of (50, -75, 40) and 180-degree turns; at time 1 every
        // term is zero, leaving the view in place.
        camera.translate(100 - 100 * interpolatedTime, 150 * interpolatedTime - 150, 80 - 80 * interpolatedTime);
 
        camera.rotateY(360 * interpolatedTime);
        camera.rotateX(360 * interpolatedTime);
 
        Matrix matrix = t.getMatrix();
 
        camera.getMatrix(matrix);
 
        matrix.preTranslate(-centerX, -centerY); // 前设置变形中心点
        matrix.postTranslate(centerX, centerY);// 后设置变形中心点
 
        camera.restore();
    }
}
