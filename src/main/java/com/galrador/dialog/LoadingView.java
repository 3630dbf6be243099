/*
 * Draws a spinner of 12 spokes that fade from faint to opaque, moved one spoke step (30 degrees)
 * per frame. A ValueAnimator counts from 0 to 11 over 600 ms and repeats forever. Each update
 * stores the value in frame and invalidates the view, and onDraw rotates the wheel by frame times
 * 30 degrees. The animator is built when the view is attached or becomes visible. It is cancelled
 * and dropped when the view is detached or hidden, so each restart builds a new one. The view
 * measures to size by size pixels, whatever the parent allows.
 */
package com.galrador.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 旋转圆圈的 Loading View
 * <p>
 * Loading view with a rotating circle.
 * </p>
 */
public class LoadingView extends View {

    /**
     * Degrees between spokes; 12 spokes times 30 is 360, so this value and SPOKE_COUNT must change
     * together.
     */
    public static final int ROTATION_STEP = 30;

    public static final int SPOKE_COUNT = 12;

    public Paint paint;
    public int frame = 0;  // 递增

    public int size;  //控件的大小
    public int color; //控件的颜色

    public ValueAnimator animator;

    /**
     * A single listener instance, so stopAnimation removes the same object that startAnimation
     * added.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        updateListener = this::applyAnimatedValue;
        // Defaults to a 25 dp square drawn in white.
        size = SizeUtils.dp2px(25f);
        color = Color.WHITE;
        initPaint();
    }

    /**
     * @param size 圆圈的大小
     * @param color 圆点颜色
     * @param context 上下文对象
     */
    public LoadingView(Context context, int size, int color) {
        super(context);
        updateListener = this::applyAnimatedValue;
        this.size = size;
        this.color = color;
        initPaint();
    }

    /**
     * Reads the color field, so color must be set before this runs; round caps give each spoke
     * rounded ends.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 画出全部辐条
     *
     * @param n 整体旋转角度
     */
    public final void drawSpokes(Canvas canvas, int n) {
        // Example: a size of 120 px gives spokes 10 px thick and 20 px long.
        int spokeThickness = size / SPOKE_COUNT;
        int spokeLength = size / 6;

        paint.setStrokeWidth(spokeThickness);
        // Rotates about the center first, then moves the origin there, so each per-spoke rotation
        // pivots on the center.
        canvas.rotate(n, size / 2f, size / 2f);
        canvas.translate(size / 2f, size / 2f);
        for (int i = 0; i < SPOKE_COUNT; i++) {
            canvas.rotate(ROTATION_STEP);
            // Alpha rises from 255/12, about 21, on the first spoke to 255 on the twelfth, which
            // gives the fading tail.
            paint.setAlpha((int) ((i + 1) * 255f / SPOKE_COUNT));
            // Moves out to the rim, inset by half the thickness so the round cap just reaches the
            // edge; the spoke is drawn inward and the origin moves back afterwards.
            canvas.translate(0, -size / 2f + spokeThickness / 2f);
            canvas.drawLine(0, 0, 0, spokeLength, paint);
            canvas.translate(0, size / 2f - spokeThickness / 2f);
        }
    }

    public final void applyAnimatedValue(ValueAnimator valueAnimator) {
        // The animator is built with ofInt, so the value is an Integer.
        frame = (int) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public void startAnimation() {
        // Builds and starts a new animator, or restarts an existing one that is not started; a
        // running animator is left as it is.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, SPOKE_COUNT - 1);
            animator.addUpdateListener(updateListener);
            // 600 ms for 12 steps, roughly 50 ms per spoke.
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            // Setting the animator to null makes the next startAnimation build a new one with the
            // listener attached again.
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The saved layer lets restoreToCount undo every rotate and translate that drawSpokes
        // applies.
        int saveCount = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Example: frame 3 turns the whole wheel by 90 degrees.
        drawSpokes(canvas, frame * ROTATION_STEP);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so layout parameters such as match_parent do not change the
        // size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, stops the animator and drops
        // it.
        if(visibility == View.VISIBLE){
            startAnimation();
        }else{
            stopAnimation();
        }
    }

    public void setColor(int color){
        this.color = color;
        // Updates the paint directly, because initPaint reads color only once.
        this.paint.setColor(color);
        invalidate();
    }

    public void setSize(int size){
        this.size = size;
        // requestLayout re-runs onMeasure with the new size; the spoke dimensions are worked out
        // from size on each draw.
        requestLayout();
    }
}
