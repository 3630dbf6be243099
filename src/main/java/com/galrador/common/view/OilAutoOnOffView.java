/*
 * Draws a vertical battery gauge with two draggable threshold lines: an upper level held between
 * 50 and 100 and a lower level held between 0 and 30, each with its percentage label to the left.
 * Levels become y positions through one linear mapping, used both in refreshLevels and while
 * dragging. Those positions feed the drawing bounds and the touch hit boxes stored in the line top
 * and bottom fields. A press selects the line whose box contains the finger, and each move
 * recomputes that level from the finger's y and reports it through OnActionMoveListener. Release
 * or cancel clears the selection, restores the label style and calls OnActionUpListener. The gauge
 * height is a fixed 200 dp converted by DensityUtils, not the measured height, so drawing and the
 * touch mapping both work in that fixed range.
 */
package com.galrador.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galrador.common.R;

import app.util.DensityUtils;

/**
 * Description: 自定义电池百分比进度显示控件
 */
public class OilAutoOnOffView extends View {

    /**
     * Each label has its own paint so that one can switch to the highlight colour and larger size
     * while it is dragged, without changing the other.
     */
    public Paint linePaint;
    public Paint upTextPaint;
    public Paint downTextPaint;
    //文字粗细字体
    public Typeface typeface;
    /**
     * Current thresholds in percent; setLevels and dragging keep upLevel within 50..100 and
     * downLevel within 0..30.
     */
    public int upLevel;
    public int downLevel;
    public String upText;
    public String downText;
    /**
     * Set on ACTION_DOWN when the press lands in a line's hit box and cleared on release or
     * cancel; if the two boxes overlap, both can be true and one drag then moves both lines.
     */
    public boolean upTouched = false;
    public boolean downTouched = false;
    public Drawable upLevelLine;
    public Drawable downLevelLine;
    /**
     * Vertical extent of each line, 8 converted units above and below its y; the same values serve
     * as drawable bounds and as touch hit boxes, and the fill band spans upLineTop to
     * downLineBottom.
     */
    public int upLineTop, upLineBottom, downLineTop, downLineBottom;
    public int viewHeight;
    public Drawable batteryBottomDrawable;
    public Drawable shapeBottomOneDrawable;
    public Drawable shapeBottomTwoDrawable;
    public Drawable shapeBottomThreeDrawable;
    public Drawable shape59f029Drawable;
    /**
     * upLevelY and downLevelY are the line centres and label baselines in pixels; barOffset is the
     * top, in dp, of the first of the four stacked bar segments.
     */
    public float upLevelY, downLevelY, barOffset;
    public Path clipPath;
    public Matrix matrix;
    /**
     * Both listeners may stay null; every call site checks before calling.
     */
    public OnActionMoveListener actionMoveListener;
    public OnActionUpListener actionUpListener;


    public OilAutoOnOffView(Context context) {
        this(context, null);
    }

    public OilAutoOnOffView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OilAutoOnOffView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * setLevels(80, 20) must come after the paints are built, because refreshLevels recolours both
     * label paints; it can run before the drawables load because it touches only text, paints and
     * positions before invalidating.
     */
    public final void initView() {

        barOffset = 33f;
        viewHeight = DensityUtils.dp2px(getContext(), 200);

        // If loading the font resource throws, the platform bold typeface keeps the labels bold.
        try {//设置字体  粗体
            typeface = ResourcesCompat.getFont(getContext(), R.font.heebo_bold);
        } catch (Exception e) {
            typeface = Typeface.DEFAULT_BOLD;
        }

        upTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        upTextPaint.setTypeface(typeface);
        upTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 20));
        upTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));

        downTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        downTextPaint.setTypeface(typeface);
        downTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 20));
        downTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_E9E9E9));
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        linePaint.setStyle(Paint.Style.STROKE);
        clipPath = new Path();
        clipPath.moveTo(getWidth() / 2 - (DensityUtils.dp2px(getContext(), 62)), 0);
        clipPath.lineTo(getWidth() / 2 - (DensityUtils.dp2px(getContext(), 142)), 0);
        // Both lines start at the bottom edge until setLevels below moves them to 80 and 20.
        upLevelY = viewHeight;
        downLevelY = upLevelY;

        upLineTop = (int) (upLevelY - DensityUtils.dp2px(getContext(), 8));
        upLineBottom = (int) (upLevelY + DensityUtils.dp2px(getContext(), 8));
        downLineTop = (int) (downLevelY - DensityUtils.dp2px(getContext(), 8));
        downLineBottom = (int) (downLevelY + DensityUtils.dp2px(getContext(), 8));
        upText = "80%";
        downText = "20%";
        setLevels(80, 20);
        batteryBottomDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_battery_bottom);
        shapeBottomOneDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_bottom_one_drawable);
        shapeBottomTwoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_bottom_two_drawable);
        shapeBottomThreeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_bottom_three_drawable);
        shape59f029Drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_59f029_drawable);
        upLevelLine = ContextCompat.getDrawable(getContext(), R.drawable.ic_066c52_level_line);
        downLevelLine = ContextCompat.getDrawable(getContext(), R.drawable.ic_066c52_level_line);
    }

    /**
     * Out-of-range input is clamped, not rejected: setLevels(120, -5) stores 100 and 0, then texts
     * and positions are refreshed.
     */
    public void setLevels(int upLevel, int downLevel) {
        if (upLevel > 100) {
            upLevel = 100;
        }
        if (upLevel < 50) {
            upLevel = 50;
        }
        if (downLevel > 30) {
            downLevel = 30;
        }
        if (downLevel < 0) {
            downLevel = 0;
        }

        this.upLevel = upLevel;
        this.downLevel = downLevel;
        refreshLevels();
    }

    /**
     * The hit box is 130 converted units wide, centred horizontally, and spans
     * upLineTop..upLineBottom, the same rectangle the line drawable fills; Rect.contains excludes
     * the right and bottom edges.
     */
    public final void checkUpTouch(MotionEvent event) {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - DensityUtils.dp2px(getContext(), 65);
        rect.top = upLineTop;
        rect.right = getWidth() / 2 + DensityUtils.dp2px(getContext(), 65);
        rect.bottom = upLineBottom;
        upTouched = rect.contains((int) event.getX(), (int) event.getY());
    }

    public final void checkDownTouch(MotionEvent event) {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - DensityUtils.dp2px(getContext(), 65);
        rect.top = downLineTop;
        rect.right = getWidth() / 2 + DensityUtils.dp2px(getContext(), 65);
        rect.bottom = downLineBottom;
        downTouched = rect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Maps each level linearly onto y, with 100% at 30 converted units below the top and 0% at
     * viewHeight. For example, with viewHeight 600 px and the 30-unit offset converting to 90 px,
     * level 80 gives 600 - 510 * 0.8 = 192. Both label colours are reset, but text size is left as
     * it is.
     */
    public final void refreshLevels() {
        upText = upLevel + "%";
        downText = downLevel + "%";
        upTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));
        downTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));
        upLevelY = viewHeight - (viewHeight - DensityUtils.dp2px(getContext(), 30)) * (upLevel / 100f);
        upLineTop = (int) (upLevelY - DensityUtils.dp2px(getContext(), 8));
        upLineBottom = (int) (upLevelY + DensityUtils.dp2px(getContext(), 8));
        downLevelY = viewHeight - (viewHeight - DensityUtils.dp2px(getContext(), 30)) * (downLevel / 100f);
        downLineTop = (int) (downLevelY - DensityUtils.dp2px(getContext(), 8));
        downLineBottom = (int) (downLevelY + DensityUtils.dp2px(getContext(), 8));
        invalidate();
    }

    public int getDownLevel() {
        return downLevel;
    }

    public int getUpLevel() {
        return upLevel;
    }


    /**
     * Draws in three layers: the battery background, then the fill and bar segments clipped to the
     * rounded body, then, after restore, the lines and labels, which reach 65 units either side of
     * centre and beyond.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        batteryBottomDrawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 54), 0,
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 54), viewHeight);
        batteryBottomDrawable.draw(canvas);
        clipPath.reset();
        // linePaint is made transparent, so drawing the outline leaves nothing visible and the
        // path serves only as the clip.
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
        clipPath.addRoundRect(getWidth() / 2 - DensityUtils.dp2px(getContext(), 54), 0, getWidth() / 2 + DensityUtils.dp2px(getContext(), 54),
                viewHeight, DensityUtils.dp2px(getContext(), 16.55f), DensityUtils.dp2px(getContext(), 16.55f), Path.Direction.CCW);
        canvas.drawPath(clipPath, linePaint);
        canvas.clipPath(clipPath);
        // The fill band runs from the top of the upper line to the bottom of the lower line, so it
        // follows both thresholds.
        shape59f029Drawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 54), upLineTop,
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 54), downLineBottom);
        shape59f029Drawable.draw(canvas);

        // Four segments of 35.61 dp separated by 3.83 dp gaps, starting at barOffset: 33 to 68.61,
        // 72.44 to 108.05, 111.88 to 147.49, and 151.32 to a fixed 190.34. All four use the second
        // drawable, with its bounds reset before each draw.
        shapeBottomTwoDrawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), barOffset),
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), barOffset + 35.61f));
        shapeBottomTwoDrawable.draw(canvas);
        shapeBottomTwoDrawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), (barOffset + 35.61f) + 3.83f),
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), (barOffset + 71.22f) + 3.83f));
        shapeBottomTwoDrawable.draw(canvas);
        shapeBottomTwoDrawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), (barOffset + 71.22f) + 7.66f),
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), (barOffset + 106.83f) + 7.66f));
        shapeBottomTwoDrawable.draw(canvas);
        shapeBottomTwoDrawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), (barOffset + 106.83f) + 11.49f),
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 44.31f),
                DensityUtils.dp2px(getContext(), 190.34f));
        shapeBottomTwoDrawable.draw(canvas);
        // Restoring here drops the body clip, so the wider lines and the labels are not cut off.
        canvas.restore();
        upLevelLine.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 65), upLineTop,
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 65), upLineBottom);
        upLevelLine.draw(canvas);
        downLevelLine.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 65), downLineTop,
                getWidth() / 2 + DensityUtils.dp2px(getContext(), 65), downLineBottom);
        downLevelLine.draw(canvas);
        // Labels end 70 units left of centre, because the measured text width is subtracted; the
        // baseline sits on the line's centre y.
        canvas.drawText(upText, getWidth() / 2 - DensityUtils.dp2px(getContext(), 70) - upTextPaint.measureText(upText),
                upLevelY, upTextPaint);
        canvas.drawText(downText, getWidth() / 2 - DensityUtils.dp2px(getContext(), 70) - downTextPaint.measureText(downText),
                downLevelY, downTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true claims the gesture, so MOVE and UP events keep arriving; the hit test
            // uses positions from the last refresh or drag.
            case MotionEvent.ACTION_DOWN:
                checkUpTouch(event);
                checkDownTouch(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (upTouched) {
                    float y = event.getY();
                    // moveY > 0 ignores fingers at or below viewHeight. The level inverts the y
                    // mapping and is truncated: with viewHeight 600 and a 90 px offset, y 192
                    // gives (600 - 192) / 510 * 100 = 80. A finger above the top yields more than
                    // 100 and is clamped.
                    int moveY = viewHeight - (int) y;
                    if (moveY > 0) {//如果是第一个 在上面移动
                        upLevel = (int) ((viewHeight - y) / (viewHeight - DensityUtils.dp2px(getContext(), 30f)) * 100f);
                        // At either limit the label turns color_ff3d00 at 24 sp to show the clamp,
                        // and the listener still receives the clamped value.
                        if (upLevel < 50) {
                            upLevel = 50;
                            upText = "50%";
                            upTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff3d00));
                            upTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 24));
                            if (null != actionMoveListener) {
                                actionMoveListener.onUpLevelChanged(upLevel);
                            }
                        } else if (upLevel > 100) {
                            upLevel = 100;
                            upText = "100%";
                            upTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff3d00));
                            upTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 24));
                            if (null != actionMoveListener) {
                                actionMoveListener.onUpLevelChanged(upLevel);
                            }
                        } else {
                            upText = upLevel + "%";
                            // Normal style is restored only when the label was highlighted, so
                            // leaving a limit undoes the emphasis.
                            if (upTextPaint.getColor() == ContextCompat.getColor(getContext(), R.color.color_ff3d00)) {
                                upTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));
                                upTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 20));
                            }
                            if (null != actionMoveListener) {
                                actionMoveListener.onUpLevelChanged(upLevel);
                            }
                        }
                        // y is recomputed from the clamped level rather than taken from the
                        // finger, so the line stops at the limits.
                        upLevelY = viewHeight - (viewHeight - DensityUtils.dp2px(getContext(), 30)) * (upLevel / 100f);
                        upLineTop = (int) (upLevelY - DensityUtils.dp2px(getContext(), 8));
                        upLineBottom = (int) (upLevelY + DensityUtils.dp2px(getContext(), 8));
                        invalidate();
                    }
                }
                if (downTouched) {
                    float y = event.getY();
                    int moveY = viewHeight - (int) y;
                    // The extra y > 70 test, in raw pixels, ignores the top of the view; together
                    // with moveY > 0, the truncated downLevel cannot fall below 0, which makes 0
                    // the lower case handled next.
                    if (moveY > 0 && y > 70) {
                        downLevel = (int) ((viewHeight - y) / (viewHeight - DensityUtils.dp2px(getContext(), 30f)) * 100f);
                        if (downLevel > 30) {
                            downLevel = 30;
                            downText = "30%";
                            downTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff3d00));
                            downTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 24));
                            if (null != actionMoveListener) {
                                actionMoveListener.onDownLevelChanged(downLevel);
                            }
                        } else if (downLevel == 0) {
                            downText = "0%";
                            downTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff3d00));
                            downTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 24));
                            if (null != actionMoveListener) {
                                actionMoveListener.onDownLevelChanged(downLevel);
                            }
                        } else {
                            downText = downLevel + "%";
                            if (downTextPaint.getColor() == ContextCompat.getColor(getContext(), R.color.color_ff3d00)) {
                                downTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));
                                downTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 20));
                            }
                            if (null != actionMoveListener) {
                                actionMoveListener.onDownLevelChanged(downLevel);
                            }
                        }
                        downLevelY = viewHeight - (viewHeight - DensityUtils.dp2px(getContext(), 30)) * (downLevel / 100f);
                        downLineTop = (int) (downLevelY - DensityUtils.dp2px(getContext(), 8));
                        downLineBottom = (int) (downLevelY + DensityUtils.dp2px(getContext(), 8));
                        invalidate();
                    }
                }
                return true;
            // Cancel is handled like release, so the listener fires and selections and label
            // styles reset even when the gesture is taken away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (actionUpListener != null) {
                    actionUpListener.onActionUp();
                }
                upTouched = false;
                downTouched = false;
                upTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));
                upTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 20));
                downTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_066c52));
                downTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 20));
                invalidate();
                return super.onTouchEvent(event);
            default:
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives the recomputed level on every MOVE event for each selected line, including clamped
     * values.
     */
    public interface OnActionMoveListener {
        void onUpLevelChanged(int upLevel);

        void onDownLevelChanged(int downLevel);
    }

    /**
     * Called on each release or cancel, before the selection flags and label styles are reset.
     */
    public interface OnActionUpListener {
        void onActionUp();
    }

    public void setOnActionMoveListener(OnActionMoveListener listener) {
        this.actionMoveListener = listener;
    }

    public void setUpDownOnActionUpListener(OnActionUpListener listener) {
        this.actionUpListener = listener;
    }

}
