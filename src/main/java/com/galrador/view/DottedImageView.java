/*
 * Image view that paints a dotted ring over its image and animates it as a partly swept arc.
 * setState picks what onDraw paints and starts or cancels the shared ValueAnimator, whose update
 * callbacks write the sweep angle and redraw. The ring is a 3dp stroke with 1dp dashes and 4dp
 * gaps, and once the state reaches STATE_LOADING, setState ignores all later calls.
 */
package com.galrador.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.DensityUtils;

public class DottedImageView extends AppCompatImageView {
    public static final String LOG_TAG = "DottedImageView";
    /**
     * State codes for setState; in STATE_LOADING onDraw also checks whether the animator is still
     * running.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CIRCLE = 1;
    public static final int STATE_ARC = 2;
    public static final int STATE_LOADING = 3;
    public static final int SPIN_DURATION = 750;
    public static final int DURATION_LONG = 800;
    /**
     * Sweep angle in degrees, 0 to 360, written by the animator update callbacks.
     */
    public float angle;
    public final Paint paint = new Paint(1);
    public int state;
    public ValueAnimator animator;

    public DottedImageView(@NonNull Context context) {
        this(context, null);
    }

    public DottedImageView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedImageView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dp2px(getContext(), 1), DensityUtils.dp2px(getContext(), 4)}, 0));
    }

    /**
     * Animates angle from its value at creation to 360 in 750 ms; a running animator is cancelled
     * and started again with its original start and end values.
     */
    public void startRotation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.setDuration(SPIN_DURATION);
            animator.start();
        } else {
            animator = ValueAnimator.ofFloat(angle, 360f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(SPIN_DURATION);
            animator.addUpdateListener(this::onRotateUpdate);
            animator.start();
        }
    }

    /**
     * Both update callbacks copy the animated value into angle and request a redraw.
     */
    public final void onRotateUpdate(ValueAnimator animation) {
        angle = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void onSpinUpdate(ValueAnimator animation) {
        angle = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Slow 20-second sweep from 0 to 360, assigned to the shared animator field.
     */
    public void startArc() {
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(20000L);
        animator.addUpdateListener(this::onSpinUpdate);
        angle = 0;
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation when the view leaves the window so updates no longer redraw it.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full circle for idle and for loading once its rotation has ended; radius (width -
        // stroke) / 2 keeps the stroke inside the view.
        if (state == STATE_IDLE || (state == STATE_LOADING && !animator.isRunning())) {
            paint.setColor(Color.parseColor("#578BFF"));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - paint.getStrokeWidth()) / 2f, paint);
        } else if (state == STATE_CIRCLE) {
            paint.setColor(Color.parseColor("#46578BFF"));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - paint.getStrokeWidth()) / 2, paint);
        } else if (state == STATE_ARC || (state == STATE_LOADING && animator.isRunning())) {
            paint.setColor(Color.parseColor("#59F029"));
            canvas.drawArc(paint.getStrokeWidth(), paint.getStrokeWidth(),
                    getWidth() - paint.getStrokeWidth(), getWidth() - paint.getStrokeWidth(),
                    90,
                    -angle,
                    false,
                    paint);
            paint.setColor(Color.parseColor("#46578BFF"));
            canvas.drawArc(paint.getStrokeWidth(), paint.getStrokeWidth(),
                    getWidth() - paint.getStrokeWidth(), getWidth() - paint.getStrokeWidth(),
                    90,
                    360 - angle,
                    false,
                    paint);
        }
    }

    public void setState(int state) {
        // Repeating the current state does nothing, and STATE_LOADING is final: no later call
        // changes it or its animation.
        if (this.state == state || this.state == STATE_LOADING) {
            return;
        }
        this.state = state;
        // Idle and circle stop a running animation but keep the current angle.
        if (state == STATE_IDLE || state == STATE_CIRCLE) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        } else if (state == STATE_ARC) {
            startArc();
        } else if (state == STATE_LOADING) {
            startRotation();
        }
    }
}
