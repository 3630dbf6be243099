/*
 * Draws a horizontal swipe control made of an arrow icon, a tip string and a round knob bitmap
 * that the user drags from the start edge toward the end. onTouchEvent writes slideOffset and the
 * dragging flag, and onDraw reads slideOffset to place the knob, so each change is followed by
 * invalidate. A drag that reaches the right limit flips checked, puts the knob back and calls the
 * listener once; releasing earlier animates the knob back. checked picks both the knob bitmap and
 * whether unlockTips or lockTips is shown, and a disabled view ignores touches and shows
 * unlockTips.
 */
package com.galrador.common.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrador.common.R;

import app.util.DensityUtils;
import image.loader.ImageUtils;

public class SwipeUnLockView extends View {

    public Bitmap offBitmap;

    public Bitmap onBitmap;

    public Bitmap offDisabledBitmap; // 禁用按钮

    public Bitmap arrowBitmap; // 图标

    /**
     * Left x of the knob bitmap in view pixels; onSizeChanged resets it to the start padding,
     * touch handling and animateBack write it, and onDraw and isInKnob read it.
     */
    public float slideOffset;

    /**
     * Knob radius, 40dp in pixels; the hit circle has diameter 2 * radius, and the drag limit is
     * the view width minus that diameter.
     */
    public int radius;

    public Paint paint;

    public TextPaint textPaint;

    public Paint.FontMetrics fontMetrics;

    /**
     * True only between an ACTION_DOWN inside the knob and either the end of that gesture or a
     * completed swipe; MOVE and UP events are ignored while it is false.
     */
    public boolean dragging = false;

    public LockListener lockListener;

    /**
     * Toggled by each completed swipe and by setCheck; selects onBitmap over offBitmap and
     * unlockTips over lockTips.
     */
    public boolean checked;

    /**
     * Read once from the layout attributes, black when unset; final because both paints take it in
     * initPaints.
     */
    public final int textColor;

    public String lockTips;

    public String unlockTips;

    public int arrowMargin;

    /**
     * Called from onTouchEvent after checked has already been flipped, so isChecked inside the
     * callback returns the new state.
     */
    public interface LockListener {
        // 锁屏或解锁
        void onUnlock();
    }

    public SwipeUnLockView(Context context) {
        this(context, null);
    }

    public SwipeUnLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeUnLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The array must be recycled, which happens after the four values below are read.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeUnLockView, defStyleAttr, 0);

        textColor = typedArray.getColor(R.styleable.SwipeUnLockView_lock_tips_tx_color, Color.BLACK);

        final boolean alock = typedArray.getBoolean(R.styleable.SwipeUnLockView_lock_tips_tx_enable, true);

        lockTips = typedArray.getString(R.styleable.SwipeUnLockView_lock_tips_tx);

        unlockTips = typedArray.getString(R.styleable.SwipeUnLockView_unLock_tips_tx);

        // When the enable flag is false and no lock tip is given, lockTips becomes an empty string
        // instead of the default resource string.
        if (TextUtils.isEmpty(lockTips)) {
            lockTips = alock ? getContext().getResources().getString(R.string.device_sg_detail_swipe_start) : "";
        }

        // The unlock tip always falls back to the string resource; no enable flag applies to it.
        if (TextUtils.isEmpty(unlockTips)) {
            unlockTips = getContext().getResources().getString(R.string.device_sg_detail_swipe_stop);
        }

        typedArray.recycle();

        initPaints();
    }

    public final void initPaints() {
        // 12dp in pixels for both paints, so single-line and wrapped text use the same size.
        int fontSize = DensityUtils.dpToPx(getContext(), 12f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setColor(textColor);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(fontSize);
        textPaint.setColor(textColor);

        radius = DensityUtils.dpToPx(getContext(), 40F);
        // All four bitmaps are decoded once here and drawn at their natural size; onDraw does not
        // scale them to radius.
        offDisabledBitmap = ImageUtils.createBitmapFromResource(getContext(), R.drawable.swipe_off);

        offBitmap = ImageUtils.createBitmapFromResource(getContext(), R.drawable.swipe_off_new);
        onBitmap = ImageUtils.createBitmapFromResource(getContext(), R.drawable.swipe_on);

        arrowBitmap = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_double_arrow);
        arrowMargin = DensityUtils.dpToPx(getContext(), 10F);

        fontMetrics = new Paint.FontMetrics();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Hit test against the knob circle centred at (slideOffset + radius, radius), measured from
     * the view top rather than the top padding. With radius 120 and slideOffset 0, a touch at
     * (120, 120) is 0 away and hits, while (250, 120) is 130 away and misses; the strict less-than
     * excludes the rim.
     */
    public final boolean isInKnob(float xPos, float yPox) {
        final float x = xPos - (slideOffset + radius);
        final float y = yPox - radius;

        return x * x + y * y < radius * radius;
    }

    /** 获取文字高度 */
    public final int getTextHeight() {
        // Height from font top to descent, rounded up, plus 2 pixels; onDraw uses twice this value
        // to centre a wrapped StaticLayout vertically.
        Paint.FontMetrics fm = new Paint.FontMetrics();
        textPaint.getFontMetrics(fm);
        return (int) (Math.ceil(fm.descent - fm.top) + 2);
    }

    /**
     * Places the knob so its centre follows the finger, then clamps its left edge between the
     * start padding and rightMax. With radius 120, padding 0 and rightMax 600: x 100 gives -20,
     * clamped to 0; x 400 gives 280; x 800 gives 680, clamped to 600.
     */
    public final void moveKnob(final float eventXPos, final float rightMax) {
        slideOffset = eventXPos - radius;

        if (slideOffset < getPaddingStart()) {
            slideOffset = getPaddingStart();
        } else if (slideOffset >= rightMax) {
            slideOffset = rightMax;
        }
    }

    /**
     * Animates slideOffset over 500 ms from its current value back to the start padding, redrawing
     * on every frame; a new animator is created on each call.
     */
    public final void animateBack() {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(slideOffset, getPaddingStart());
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (float) animation.getAnimatedValue();

                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Metrics are refreshed every frame because the single-line baseline below depends on
        // them.
        paint.getFontMetrics(fontMetrics);

        // 绘制图标
        final int arrowLeftPadding = getPaddingStart() + arrowBitmap.getWidth() + arrowMargin;

        // The arrow's left edge sits one arrow width plus the margin past the start padding, and
        // the text starts one more arrow width plus margin after that; both are centred
        // vertically.
        canvas.drawBitmap(arrowBitmap, arrowLeftPadding,  (getHeight() - arrowBitmap.getHeight()) / 2f, paint);

        // 绘制文字
        if (isEnabled()) {
            final String strText = checked ? unlockTips : lockTips;

            int textWidth = (int) textPaint.measureText(strText);
            // Text wider than 185dp is wrapped by a StaticLayout at that width, and the vertical
            // offset assumes two lines of getTextHeight each.
            int maxWidth = DensityUtils.dpToPx(getContext(), 185F);

            if (textWidth > maxWidth) {
                // 绘制多行
                int textHeight = getTextHeight();

                // Translating moves the layout origin to the text start; save and restore keep
                // that translation from shifting the knob drawn afterwards.
                StaticLayout sl = new StaticLayout(strText, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                canvas.save();
                canvas.translate(arrowLeftPadding + arrowBitmap.getWidth() + arrowMargin, (getHeight() - textHeight * 2) / 2);
                sl.draw(canvas);
                canvas.restore();

            } else {
                // 绘制一行
                canvas.drawText(strText, arrowLeftPadding + arrowBitmap.getWidth() + arrowMargin,
                        (getHeight() - fontMetrics.descent - fontMetrics.ascent) / 2f, paint);
            }

        } else {
            // 检测文字长度
            int textWidth = (int) textPaint.measureText(unlockTips);
            // A disabled view always shows unlockTips, with the same 185dp wrapping rule as the
            // enabled branch.
            int maxWidth = DensityUtils.dpToPx(getContext(), 185F);
            if (textWidth > maxWidth) {
                // 绘制多行
                int textHeight = getTextHeight();
                StaticLayout sl = new StaticLayout(unlockTips, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                canvas.save();
                canvas.translate(arrowLeftPadding + arrowBitmap.getWidth() + arrowMargin, (getHeight() - textHeight * 2) / 2);
                sl.draw(canvas);
                canvas.restore();
            } else {
                // 绘制一行
                canvas.drawText(unlockTips, arrowLeftPadding + arrowBitmap.getWidth() + arrowMargin,
                        (getHeight() - fontMetrics.descent - fontMetrics.ascent) / 2f, paint);
            }
        }

        // 绘制按钮
        final int maxSlideOffset = getWidth() - radius * 2 - getPaddingEnd();

        // maxSlideOffset is the width minus the knob diameter and the end padding. Below zero the
        // knob is drawn at the start padding, past maxSlideOffset at that limit, and in between at
        // slideOffset, where a disabled view swaps in the disabled bitmap at the start padding.
        if (slideOffset < 0) {
            canvas.drawBitmap(checked ? onBitmap : offBitmap, getPaddingStart() , getPaddingTop(), paint);
        } else if (slideOffset > maxSlideOffset) {
            canvas.drawBitmap(checked ? onBitmap : offBitmap, maxSlideOffset , getPaddingTop(), paint);
        } else {
            if (isEnabled()) {
                canvas.drawBitmap(checked ? onBitmap : offBitmap, slideOffset, getPaddingTop(), paint);
            } else {
                // 禁用
                canvas.drawBitmap(offDisabledBitmap, getPaddingStart(), getPaddingTop(), paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Any resize puts the knob back at the start.
        slideOffset = getPaddingStart();
        paint.getFontMetrics(fontMetrics);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false for a disabled view means no further events of that gesture reach this
        // view.
        if (!isEnabled()) {
            // 不可用 直接退出
            return false;
        }
        int action = event.getAction();
        // Drag limit for the knob's left edge: at this value the knob's right side touches the
        // view's right edge.
        final int rightMax = getWidth() - radius * 2;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            {
                final float eventX = event.getX();
                // Only a press inside the knob starts a drag, and the knob jumps so that its
                // centre is under the finger. The gesture is consumed either way, so the later
                // MOVE and UP events still arrive here.
                if (isInKnob(eventX, event.getY())) {
                    slideOffset = eventX - radius;
                    dragging = true;

                    invalidate();
                } else {
                    dragging = false;
                }
                return true;
            }

            case MotionEvent.ACTION_MOVE:
            {
                if (!dragging) {
                    return true;
                }

                moveKnob(event.getX(), rightMax);
                invalidate();

                // Reaching the limit completes the swipe: the knob snaps back without animation,
                // checked flips and the listener is called. dragging is cleared first, so further
                // MOVE events and the UP of the same gesture are ignored, which limits the
                // callback to once per swipe.
                if (slideOffset >= rightMax) {
                    dragging = false;
                    slideOffset = getPaddingStart();
                    checked = !checked;
                    invalidate();

                    // 接口回调
                    if (lockListener != null) {
                        lockListener.onUnlock();
                    }
                }

                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if (!dragging) {
                    return true;
                }

                // A release or cancel before the limit slides the knob back, and control then
                // falls through to the base class.
                dragging = false;

                animateBack();
            }
        }

        // Reached by UP or CANCEL after a drag and by any action the switch does not handle.
        return super.onTouchEvent(event);
    }

    /**
     * Changes the shown state without calling the listener, and redraws only on a real change.
     */
    public void setCheck(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

}
