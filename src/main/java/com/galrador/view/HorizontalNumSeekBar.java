/*
 * Draws and drives a horizontal seek bar view: a track filled up to the thumb, a rounded tip box
 * above the thumb showing the value with its unit, min and max labels, an optional dashed marker
 * with a label, and an optional tinted segment below a lower limit. The thumb position is held in
 * pixels as thumbOffset from the track start, plus dragDelta for a drag in progress. Touch events
 * change only these offsets, and each onDraw turns their sum back into curProgress and reports it
 * to the listener. The progress setters and onSizeChanged map progress values to pixel offsets
 * through the view width. onDraw also refreshes thumbBoundsRect, touchRect and clickRect, which
 * onTouchEvent reads to hit-test the next touch.
 */
package com.galrador.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.galrador.widgetmodule.R;

import app.util.DensityUtils;

/**
 * Holds value state (range, current value, limits, marker) and pixel state (offsets from paddingX)
 * side by side; the pixel state is what the user moves, and curProgress is derived from it on
 * every draw.
 */
public class HorizontalNumSeekBar extends View {
    public static final String TAG = "HorizontalNumSeekBar";
    public int minProgress = 0;//最小值
    public int maxProgress = 100;//最大值
    public int curProgress;//当前值
    /**
     * Lower bound that touch cannot move the thumb below, through minLimitOffset; when it is above
     * minProgress, the track up to it is drawn in a separate color.
     */
    public int minLimitProgress;//变色最小值
    /**
     * Upper bound reachable by touch; while it differs from maxProgress, moves and taps are capped
     * at maxSpace instead of the track end.
     */
    public int maxLimitProgress;//可设置的最大值
    /**
     * Pixel offset from paddingX of the dashed marker, derived from flagProgress.
     */
    public float flagOffset;//推荐标记的偏移量
    public int flagHeight;//提示框背景高度
    public int flagProgress = 0;

    public Paint barPaint;//slide bar 画笔
    public int barBgColor;//slide bar 背景色
    public int progressColor;//已发色color
    public int slideColor;//滑动块color
    public float barStrokeWidth;//bar 宽度
    public float defaultStrokeWidth;
    /**
     * Replaces the dash effect on barPaint before the track is drawn.
     */
    public PathEffect solidPathEffect = new PathEffect();
    public Paint textPaint;//字体画笔
    public int progressTipTextColor;//滑动提示字体颜色
    public float progressTipTextSize;//滑动提示字体大小
    public float flagTop;
    public int flagRadius;
    public int flagColor;

    public int limitTextColor;//文本字体颜色
    public float limitTextSize;//文本字体大小
    /**
     * Step in progress units; snapTo is called only when it is greater than 1, so 0 or 1 means
     * free movement.
     */
    public int slideSpace = 1;//滑动变化值
    public String progressText = "0";
    public String progressUnit = "m";
    //背景起始点坐标
    public float paddingX;
    /**
     * y of the track line, the thumb circles and the marker line.
     */
    public float centerY;
    //滑块半径
    public float thumbInnerRadius;
    public float thumbRadius;
    //已发色宽度
    public float thumbOffset;

    public DashPathEffect dashEffect;
    /**
     * Set by a tap on the track so that the next draw copies the drawn thumb center back into
     * thumbOffset.
     */
    public boolean needsSync;
    public String minText = "0";
    public String maxText = "100";
    public boolean showFlag;
    public boolean barEnable = true;
    public String recommendText = "Recommended";
    /**
     * Pixel offsets of minLimitProgress and maxLimitProgress, used as clamps during touch.
     */
    public float minLimitOffset;
    public float maxSpace;
    /**
     * Column segmentWidth wide and viewHeight tall that follows the thumb; a press inside it
     * starts a drag, and moves outside it are ignored.
     */
    public RectF touchRect;

    public OnNumSeekChangeListener listener;
    /**
     * Set once a drag passes touchSlop or a tap moves the thumb; while set, each draw reports
     * onProgressChanging.
     */
    public boolean progressChanged;
    public float viewHeight;
    /**
     * Square around the thumb, rebuilt in each draw; the touch handlers read its center to find
     * where the thumb was last drawn.
     */
    public RectF thumbBoundsRect;

    public RectF progressRect;
    /**
     * Hit area over the whole track for taps, built on the first draw.
     */
    public RectF clickRect;
    /**
     * Width in pixels of the tip box and of touchRect; half of it, plus half the stroke, is the
     * horizontal margin paddingX.
     */
    public float segmentWidth;

    public int touchSlop;
    /**
     * Finger x at the press, or where the finger was when a clamp rebased it; dragDelta is
     * measured from it.
     */
    public float downX;
    /**
     * Pixel distance of the current drag, added to thumbOffset for drawing and folded into it on
     * release.
     */
    public float dragDelta;
    public boolean dragActive;
    public boolean dragging;
    public boolean clickSliding;
    public boolean clickSlideEnabled;
    public int unusedCount;
    public int unusedIndex;
    public float unusedOffset;
    /**
     * Set on release after a change, so the next draw reports onProgressChanged instead of
     * onProgressChanging.
     */
    public boolean releasePending;

    /**
     * Callback interface; both methods are called from onDraw with the value computed in that
     * draw.
     */
    public interface OnNumSeekChangeListener {
        /**
         * 滑动中
         */
        void onProgressChanging(int progress);

        /**
         * 滑动结束
         */
        void onProgressChanged(int progress);
    }

    public HorizontalNumSeekBar(Context context) {
        this(context, null);
    }

    public HorizontalNumSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNumSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Reads styled attributes with density-scaled defaults, then derives labels and limits.
     * barStrokeWidth and segmentWidth must be set before initSizes, since centerY, paddingX and
     * the rects are built from them. initPaints comes last because it reads the colors and sizes
     * read here.
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        int default_bar_height = DensityUtils.dp2px(context, 4);
        int default_bar_color = Color.parseColor("#4A4A4E");
        int default_bar_slide_color = Color.parseColor("#396FE5");
        int default_tip_text_size = DensityUtils.sp2px(context, 20);
        int default_seek_text_color = Color.parseColor("#333333");
        int default_seek_text_size = DensityUtils.sp2px(context, 14);
        int default_limit_text_color = Color.parseColor("#A6FFFFFF");
        segmentWidth = DensityUtils.dp2px(context, 68);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalNumSeekBar, defStyleAttr, 0);
        minProgress = typedArray.getInt(R.styleable.HorizontalNumSeekBar_h_prog_min, 0);
        maxProgress = typedArray.getInt(R.styleable.HorizontalNumSeekBar_h_prog_max, 100);
        barStrokeWidth = typedArray.getDimension(R.styleable.HorizontalNumSeekBar_h_prog_bar_width, default_bar_height);
        barBgColor = typedArray.getColor(R.styleable.HorizontalNumSeekBar_h_bar_bg_color, default_bar_color);
        progressColor = typedArray.getColor(R.styleable.HorizontalNumSeekBar_h_prog_color, Color.WHITE);
        slideColor = typedArray.getColor(R.styleable.HorizontalNumSeekBar_h_prog_slide_color, default_bar_slide_color);
        progressTipTextColor = typedArray.getColor(R.styleable.HorizontalNumSeekBar_h_prog_tip_txt_color, default_seek_text_color);
        progressTipTextSize = typedArray.getDimension(R.styleable.HorizontalNumSeekBar_h_prog_tip_txt_size, default_tip_text_size);
        limitTextColor = typedArray.getColor(R.styleable.HorizontalNumSeekBar_h_limit_txt_color, default_limit_text_color);
        limitTextSize = typedArray.getDimension(R.styleable.HorizontalNumSeekBar_h_limit_txt_size, default_seek_text_size);
        progressUnit = typedArray.getString(R.styleable.HorizontalNumSeekBar_h_limit_unit);
        typedArray.recycle();

        // An absent or empty unit attribute falls back to a percent sign, so the labels read like
        // 0% and 100%.
        if (TextUtils.isEmpty(progressUnit)) {
            progressUnit = "%";
        }
        // No limits at start: the touch range is the whole value range.
        minLimitProgress = minProgress;
        maxLimitProgress = maxProgress;
        minText = minProgress + progressUnit;
        maxText = maxProgress + progressUnit;
        progressText = curProgress + "";
        recommendText = "Recommended";
        // Platform drag threshold in pixels; a thumb drag shorter than this reports no change.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        initSizes(context);
        initPaints();
    }

    /**
     * barPaint is shared by every shape in onDraw, which sets color, stroke width, cap and path
     * effect before each shape, so each step must set what it relies on.
     */
    public final void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setColor(barBgColor);
        barPaint.setStrokeWidth(barStrokeWidth);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(progressTipTextColor);
        textPaint.setTextSize(progressTipTextSize);
    }

    public int getCurProgress() {
        return curProgress;
    }

    public final void initSizes(Context context) {
        // The track line sits 56dp down plus half the stroke, below the tip box that spans 0 to
        // flagHeight.
        centerY = DensityUtils.dp2px(context, 56) + barStrokeWidth / 2;
        thumbInnerRadius = DensityUtils.dp2px(context, 8);
        thumbRadius = DensityUtils.dp2px(context, 11);
        viewHeight = DensityUtils.dp2px(getContext(), 100);
        touchRect = new RectF(0, 0, segmentWidth, viewHeight);
        thumbBoundsRect = new RectF(0, 0, thumbRadius * 2, thumbRadius * 2);
        flagColor = Color.parseColor("#C2C2C2");
        flagHeight = DensityUtils.dp2px(context, 34);
        progressRect = new RectF(0, 0, segmentWidth, flagHeight);
        flagRadius = DensityUtils.dp2px(context, 17);
        // Example at density 2: segmentWidth 136px and a stroke of 8px give paddingX 72, so on a
        // 720px wide view the track is 720 - 144 = 576px long.
        paddingX = segmentWidth / 2 + barStrokeWidth / 2;
    }

    /**
     * Changes textPaint's size as a side effect; returns the line height from font top to descent,
     * rounded up, plus 2.
     */
    public final int fontHeight(float fontSize) {
        textPaint.setTextSize(fontSize);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        textPaint.getFontMetrics(fm);
        return (int) (Math.ceil(fm.descent - fm.top) + 2);
    }

    /**
     * Uses a fresh Paint with only the size set, so the result is the tight height of these glyphs
     * and differs between texts with and without descenders.
     */
    public final int textHeight(float fontSize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Sets the range with labels that carry no unit; limits, offsets and curProgress are not
     * recomputed here.
     */
    public void setRange(int min, int max) {
        this.minProgress = min;
        this.maxProgress = max;
        minText = String.valueOf(minProgress);
        maxText = String.valueOf(maxProgress);
        invalidate();
    }

    /**
     * Same as setRange, but the labels carry progressUnit.
     */
    public void setRangeAndUnit(int min, int max) {
        this.minProgress = min;
        this.maxProgress = max;
        minText = minProgress + progressUnit;
        maxText = maxProgress + progressUnit;
        progressText = curProgress + "";
        invalidate();
    }

    //按滑动变化值对齐滑块偏移量
    public final void snapTo(float offset) {
        // Converts the offset to steps above minProgress and rounds up to the next multiple of
        // slideSpace when the remainder is at least half a step (integer half); otherwise the step
        // count is kept. It then converts back to whole pixels. Example with slideSpace 5: 13
        // steps give remainder 3, which is at least 2, so 15. Both branches of the conditional
        // compute the same value. With no drag in progress the result becomes thumbOffset; during
        // a drag only dragDelta changes, so that thumbOffset + dragDelta lands on it.
        int steps = offsetToProgress(offset);
        int space = slideSpace;
        int count = steps / space;
        int remainder = steps % space;
        float snapped = count > 0
                ? progressToPixel(remainder >= space / 2 ? steps + (space - remainder) : steps)
                : progressToPixel(remainder >= space / 2 ? steps + (space - remainder) : steps);
        if (dragDelta == 0.0f) {
            thumbOffset = snapped;
        } else {
            dragDelta = snapped - thumbOffset;
        }
    }

    //根据滑块偏移量计算当前进度
    public final void updateProgressFromOffset() {
        // Derives curProgress from the thumb's drawn position: the offset over the track length,
        // clamped to 0..1, scaled by the range and rounded. Example with range 0..100 and a 576px
        // track: offset 288 gives 0.5, so 50. This runs in every draw, so a value set through
        // setCurProgress is replaced by its round trip through pixels.
        int valueRange = maxProgress - minProgress;
        float offset = thumbOffset + dragDelta;
        float progressPercent = (offset * 1.0f) / (getWidth() - paddingX * 2);
        if (Float.compare(progressPercent, 0.0f) < 0) {
            progressPercent = 0.0f;
        } else if (Float.compare(progressPercent, 1.0f) > 0) {
            progressPercent = 1.0f;
        }
        curProgress = minProgress + Math.round(valueRange * progressPercent);
        progressText = "" + curProgress;
    }

    /**
     * Like updateProgressFromOffset, but returns steps above minProgress without touching state.
     * Example with range 20..120 and a 576px track: offset 288 gives 50, which is the value 70.
     */
    public final int offsetToProgress(float offset) {
        int valueRange = maxProgress - minProgress;
        float progressPercent = (offset * 1.0f) / (getWidth() - paddingX * 2);
        if (Float.compare(progressPercent, 0.0f) < 0) {
            progressPercent = 0.0f;
        } else if (Float.compare(progressPercent, 1.0f) > 0) {
            progressPercent = 1.0f;
        }
        return Math.round(valueRange * progressPercent);
    }

    /**
     * Clamps progress to the range and maps it to an offset; a zero range gives 0. It also sets
     * dragDelta to 0, so every caller drops any drag distance not yet folded in. Example with
     * range 20..120 on a 576px track: 70 gives 0.5 × 576 = 288.
     */
    public final float clampedProgressToOffset(int progress) {
        int max = maxProgress;
        int min = minProgress;
        if (progress > max) {
            progress = max;
        } else if (progress < min) {
            progress = min;
        }
        int valueRange = max - min;
        float progressPercent = valueRange > 0
                ? ((progress - min) * 1.0f) / valueRange
                : 0.0f;
        dragDelta = 0;
        return progressPercent * (getWidth() - paddingX * 2);
    }

    /**
     * Takes steps above minProgress, as offsetToProgress returns them, not an absolute value, and
     * rounds to whole pixels.
     */
    public final int progressToPixel(int progress) {
        int valueRange = maxProgress - minProgress;
        float progressPercent = valueRange > 0 ? ((progress) * 1.0f) / valueRange : 0.0f;
        if (Float.compare(progressPercent, 0.0f) < 0) {
            progressPercent = 0.0f;
        } else if (Float.compare(progressPercent, 1.0f) > 0) {
            progressPercent = 1.0f;
        }
        return Math.round((getWidth() - paddingX * 2) * progressPercent);
    }

    /**
     * Recomputes all width-based offsets from the stored progress values, because they depend on
     * getWidth(); each call also clears dragDelta.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minLimitOffset = clampedProgressToOffset(minLimitProgress);
        maxSpace = clampedProgressToOffset(maxLimitProgress);
        flagOffset = clampedProgressToOffset(flagProgress);
        thumbOffset = clampedProgressToOffset(curProgress);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw order matters: tip box and text first, then the marker, the track, the fill, the
        // lower-limit segment, the thumb on top, and the labels. The transparent rects are
        // invisible; they are drawn after their bounds are updated for the touch handlers.
        super.onDraw(canvas);
        updateProgressFromOffset();
        // Listener calls come from drawing, not from touch. While progressChanged is set, every
        // draw reports onProgressChanging. The first draw after a release reports
        // onProgressChanged once and clears both flags. A thumb drag that never passed touchSlop
        // reports nothing.
        if (releasePending) {
            releasePending = false;
            if (progressChanged) {
                progressChanged = false;
                if (listener != null) {
                    listener.onProgressChanged(curProgress);
                }
            }
        } else if (progressChanged && listener != null) {
            listener.onProgressChanging(curProgress);
        }

        // Top reference for the min and max labels, below the thumb.
        float progressY = DensityUtils.dp2px(getContext(), 81);
        barPaint.setColor(flagColor);
        float thumbX = thumbOffset + dragDelta;
        // The tip box is segmentWidth wide, centered on the thumb, and runs from y 0 to
        // flagHeight.
        progressRect.left = paddingX + thumbX - segmentWidth / 2;
        progressRect.right = paddingX + thumbX + segmentWidth / 2;
        canvas.drawRoundRect(progressRect, flagRadius, flagRadius, barPaint);
        String progressStr = progressText + progressUnit;
        textPaint.setColor(progressTipTextColor);
        textPaint.setTextSize(progressTipTextSize);
        float progressStrWidth = textPaint.measureText(progressStr);
        float _x = paddingX - progressStrWidth / 2 + thumbX;
        float _height = textHeight(progressTipTextSize, progressStr);
        // Centers the glyph bounds in the box: with flagHeight 68 and a text height of 28, the
        // baseline is 28 + 20 = 48.
        float _y = _height + (flagHeight - _height) / 2;
        canvas.drawText(progressStr, _x, _y, textPaint);
        if (showFlag) {
            barPaint.setColor(getResources().getColor(R.color.color_ffffff_40));
            barPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
            if (dashEffect == null) {
                // Created once and reused: 6px dashes with 16px gaps.
                dashEffect = new DashPathEffect(new float[]{6, 16}, 0f);
            }
            barPaint.setPathEffect(dashEffect);
            float _lineHeight = DensityUtils.dp2px(getContext(), 20);
            float _x1 = paddingX + flagOffset;
            float _y1 = centerY - _lineHeight;
            float _y2 = centerY + _lineHeight;
            canvas.drawLine(_x1, _y1, _x1, _y2, barPaint);
            int recomTextSize = DensityUtils.sp2px(getContext(), 12);
            textPaint.setTextSize(recomTextSize);
            textPaint.setColor(limitTextColor);
            float _stringWidth = textPaint.measureText(recommendText);
            float _stringHeight = textHeight(recomTextSize, recommendText);
            float _tx = _x1 - _stringWidth / 2;
            float _ty = centerY + _lineHeight + DensityUtils.dp2px(getContext(), 10) + _stringHeight;
            canvas.drawText(recommendText, _tx, _ty, textPaint);
        }

        // The marker left barPaint dashed and 1dp wide, so the effect and the stroke width are
        // reset before the track.
        barPaint.setPathEffect(solidPathEffect);
        barPaint.setColor(barBgColor);
        barPaint.setStrokeWidth(barStrokeWidth);
        float rightX = getMeasuredWidth() - paddingX;
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(barBgColor);
        barPaint.setStrokeWidth(barStrokeWidth);
        // Round caps make the track reach half a stroke past both ends.
        canvas.drawLine(paddingX, centerY, rightX, centerY, barPaint);
        barPaint.setColor(progressColor);
        // Filled part from the track start to the thumb center.
        canvas.drawLine(paddingX, centerY, paddingX + thumbX, centerY, barPaint);
        // Tints the part below minLimitOffset, drawn over the fill. The round-capped line stops
        // half a stroke early, so its cap ends at minLimitOffset and its start is rounded. The
        // butt-capped line over it gives the segment a flat end exactly at minLimitOffset.
        if (minLimitProgress > minProgress) {
            barPaint.setColor(Color.parseColor("#7184AE"));
            barPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(paddingX, centerY, paddingX + minLimitOffset - barStrokeWidth / 2, centerY, barPaint);
            barPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(paddingX, centerY, paddingX + minLimitOffset, centerY, barPaint);
        }

        // White outer circle of the thumb; the slide-colored inner circle is drawn over it below.
        barPaint.setColor(Color.WHITE);
        canvas.drawCircle(paddingX + thumbX, centerY, thumbRadius, barPaint);

        barPaint.setColor(Color.TRANSPARENT);
        // thumbBoundsRect is centered on the drawn thumb; its transparent fill is invisible, but
        // touch down and needsSync read its center.
        thumbBoundsRect.left = paddingX + thumbX - thumbRadius;
        thumbBoundsRect.top = centerY - thumbRadius;
        thumbBoundsRect.right = paddingX + thumbX + thumbRadius;
        thumbBoundsRect.bottom = centerY + thumbRadius;
        canvas.drawRect(thumbBoundsRect, barPaint);

        barPaint.setColor(slideColor);
        canvas.drawCircle(paddingX + thumbX, centerY, thumbInnerRadius, barPaint);

        textPaint.setTextSize(limitTextSize);
        textPaint.setColor(limitTextColor);
        float _padding = DensityUtils.dp2px(getContext(), 8);
        float minTextWidth = textPaint.measureText(minText);
        float _minHeight = textHeight(limitTextSize, minText);
        // The min label starts at the track start; both labels sit their glyph height below
        // progressY plus 8dp.
        canvas.drawText(minText, paddingX, progressY + _padding + _minHeight, textPaint);
        float maxTextWidth = textPaint.measureText(maxText);
        float _maxHeight = textHeight(limitTextSize, maxText);
        // The max label ends at rightX plus half a stroke, the outer edge of the track's round
        // cap.
        float _maxX = rightX - maxTextWidth + barStrokeWidth / 2;
        canvas.drawText(maxText, _maxX, progressY + _padding + _maxHeight, textPaint);
        barPaint.setColor(Color.TRANSPARENT);
        // touchRect runs from thumbX to thumbX + segmentWidth. Since paddingX is segmentWidth/2
        // plus half a stroke, the column is centered half a stroke left of the thumb center.
        touchRect.left = thumbX;
        touchRect.right = thumbX + segmentWidth;
        canvas.drawRect(touchRect, barPaint);
        // Built once from centerY and rightX. It spans the track and runs from thumbRadius + 10dp
        // above centerY to thumbRadius below it, for example 21dp above to 11dp below.
        if (clickRect == null) {
            float clickSize = DensityUtils.dp2px(getContext(), 10);
            float _top = centerY - thumbRadius - clickSize;
            clickRect = new RectF(paddingX, _top, rightX, _top + thumbRadius * 2 + clickSize);
        }
        canvas.drawRect(clickRect, barPaint);
        // After a tap, thumbBoundsRect's center minus paddingX equals thumbOffset + dragDelta, so
        // this folds the drawn position back into thumbOffset.
        if (needsSync) {
            needsSync = false;
            float addX = thumbBoundsRect.left + thumbRadius;
            thumbOffset = addX - paddingX;
        }
    }


    /**
     * 设置onMeasure方法是因为 当布局中写了布局参数时就需要根据布局参数动态指定wrap_content的值
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is at least 100dp, the space the drawing assumes. wrap_content or unspecified
        // gets exactly 100dp, and an exact height is raised to 100dp if smaller, so 80dp becomes
        // 100dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultHeight = DensityUtils.dp2px(getContext(), 100);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                heightSpecSize = defaultHeight;//不明确，自己设置固定大小
                break;
            case MeasureSpec.EXACTLY:
                heightSpecSize = Math.max(defaultHeight, heightSpecSize);
                break;
        }
        //需要保存
        setMeasuredDimension(widthMeasureSpec, heightSpecSize);
    }

    /**
     * A press inside touchRect starts a thumb drag, and a press in clickRect with click slide on
     * jumps the thumb there. Any other press is consumed with no action. Returning true on a
     * handled press keeps move and up events coming to this view. When barEnable is false, every
     * event is consumed so nothing moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!barEnable) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchRect.contains(event.getX(), event.getY())) {
                    dragDelta = 0;
                    downX = event.getX();
                    // Re-reads the thumb center from the last draw, which folds in any offset not
                    // yet committed.
                    float startX = thumbBoundsRect.left + thumbRadius;
                    thumbOffset = startX - paddingX;
                    dragging = true;
                    dragActive = true;
                    needsSync = false;
                    invalidate();
                    return true;
                } else if (clickRect.contains(event.getX(), event.getY())) {
                    if (clickSlideEnabled) {
                        dragDelta = 0;
                        downX = event.getX();
                        int startX = (int) event.getX();
                        Log.d(TAG, "onTouchEvent: " + startX);
                        Log.d(TAG, "onTouchEvent: startBgRectX=" + paddingX);
                        // A tap past the track end, or past maxSpace when an upper limit is set,
                        // goes there, and a tap left of
                        // minLimitOffset goes to minLimitOffset. Otherwise the thumb jumps under
                        // the finger and snaps when slideSpace > 1.
                        float maxOffset = maxLimitProgress == maxProgress ? getWidth() - paddingX * 2 : maxSpace;
                        if (startX > paddingX + maxOffset) {
                            thumbOffset = maxOffset;
                        } else if (startX < paddingX + minLimitOffset) {
                            thumbOffset = minLimitOffset;
                        } else {
                            // The cast truncates the offset to whole pixels.
                            thumbOffset = (int) (event.getX() - paddingX);
                            if (slideSpace > 1) {
                                snapTo(thumbOffset);
                            }
                        }
                        dragging = true;
                        // dragActive stays false, but clickSliding lets the same gesture go on as
                        // a drag; progressChanged is set now so that a tap alone reports a change.
                        dragActive = false;
                        needsSync = true;
                        clickSliding = true;
                        progressChanged = true;
                        invalidate();
                        return true;
                    }
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves count only inside touchRect, which follows the thumb on each draw, so a
                // finger that leaves the thumb's column stops moving it until it returns.
                if ((dragActive || clickSliding) && touchRect.contains(event.getX(), event.getY())) {
                    // Example: a press at x 300 and a move to 340 give dragDelta 40 before
                    // clamping.
                    dragDelta = event.getX() - downX;
                    if (!progressChanged && Math.abs(dragDelta) > touchSlop) {
                        progressChanged = true;
                    }
                    // Full-range case: the right clamp sets dragDelta so the thumb stops at the
                    // track end; the left checks run only when that clamp does not.
                    if (maxLimitProgress == maxProgress) {
                        if (paddingX + thumbOffset + dragDelta > getWidth() - paddingX) {
                            dragDelta = getWidth() - (paddingX * 2) - thumbOffset;
                            invalidate();
                        } else if (minLimitProgress == 0) {
                            if (thumbOffset + dragDelta < 0) {
                                thumbOffset = 0;
                                dragDelta = 0;
                                downX = event.getX();
                            } else {
                                if (slideSpace > 1) {
                                    snapTo(thumbOffset + dragDelta);
                                }
                                invalidate();
                            }
                        } else {
                            // With a lower limit set, the thumb is pinned at minLimitOffset.
                            if (thumbOffset + dragDelta <= minLimitOffset) {
                                dragDelta = 0;
                                thumbOffset = minLimitOffset;
                            } else {
                                if (slideSpace > 1) {
                                    snapTo(thumbOffset + dragDelta);
                                }
                                invalidate();
                            }
                        }
                    } else {
                        // Limited case: past maxSpace the thumb is pinned there and downX is
                        // rebased; the left checks mirror the full-range case.
                        if (paddingX + thumbOffset + dragDelta > paddingX + maxSpace) {
                            thumbOffset = maxSpace;
                            dragDelta = 0;
                            downX = event.getX();
                        } else if (minLimitProgress == 0) {
                            if (thumbOffset + dragDelta < 0) {
                                thumbOffset = 0;
                                dragDelta = 0;
                                downX = event.getX();
                            } else {
                                if (slideSpace > 1) {
                                    snapTo(thumbOffset + dragDelta);
                                }
                                invalidate();
                            }
                        } else {
                            if (thumbOffset + dragDelta <= minLimitOffset) {
                                thumbOffset = minLimitOffset;
                                dragDelta = 0;
                            } else {
                                if (slideSpace > 1) {
                                    snapTo(thumbOffset + dragDelta);
                                }
                                invalidate();
                            }
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a drag that passed touchSlop, or a tap on the track, leaves releasePending,
                // for onDraw to report onProgressChanged.
                if (progressChanged) {
                    releasePending = true;
                }
                // Commits the drag into thumbOffset and clears every gesture flag; curProgress
                // follows on the next draw.
                thumbOffset += dragDelta;
                dragDelta = 0;
                dragging = false;
                dragActive = false;
                needsSync = false;
                clickSliding = false;
                invalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Reached on release, and on a press in clickRect with click slide off.
        return super.onTouchEvent(event);
    }

    /**
     * bar开关设置
     *
     * @param barEnable 设置false时，bar不可拖动
     */
    public void setBarEnable(boolean barEnable) {
        // Takes effect on the next touch; no redraw is requested.
        this.barEnable = barEnable;
    }

    public void setClickSlide(boolean clickSlide) {
        // Enables the jump-on-tap path in onTouchEvent.
        this.clickSlideEnabled = clickSlide;
    }

    /**
     * 设置进度值
     *
     * @param progress int 如：99
     */
    public void setCurProgress(int progress) {
        // Clamps to the range, updates the text and moves the thumb; clampedProgressToOffset also
        // drops any drag distance in progress.
        if (progress <= minProgress) {
            progress = minProgress;
        } else {
            if (progress >= maxProgress) {
                progress = maxProgress;
            }
        }
        this.curProgress = progress;
        progressText = curProgress + "";
        thumbOffset = clampedProgressToOffset(progress);
        invalidate();
    }

    /**
     * 设置推荐标记的位置
     *
     * @param flagProgress
     */
    public void setFlagProgress(int flagProgress) {
        // Clamped like setCurProgress; only the marker moves, and it is drawn only when showFlag
        // is set.
        if (flagProgress <= minProgress) {
            flagProgress = minProgress;
        } else {
            if (flagProgress >= maxProgress) {
                flagProgress = maxProgress;
            }
        }
        this.flagProgress = flagProgress;
        flagOffset = clampedProgressToOffset(flagProgress);
        invalidate();
    }

    /**
     * 设置可达到的最大值
     *
     * @param maxSetProgress
     */
    public void setMaxSetProgress(int maxSetProgress) {
        // Only values above maxProgress are clamped. A thumb at maxProgress moves to the new
        // limit: with max 100 and a limit of 80, curProgress 100 becomes 80. A thumb elsewhere
        // above the limit stays where it is until touched.
        if (maxSetProgress >= maxProgress) {
            maxSetProgress = maxProgress;
        }
        this.maxLimitProgress = maxSetProgress;
        maxSpace = clampedProgressToOffset(maxSetProgress);
        if (curProgress == maxProgress) {
            curProgress = maxLimitProgress;
            progressText = curProgress + "";
            thumbOffset = clampedProgressToOffset(curProgress);
        }
        invalidate();
    }

    /**
     * Mirror of setMaxSetProgress for the lower limit: values below minProgress are raised to it,
     * and a thumb at minProgress moves up to the new limit.
     */
    public void setMinSetProgress(int minSetProgress) {
        if (minSetProgress <= minProgress) {
            minSetProgress = minProgress;
        }
        this.minLimitProgress = minSetProgress;
        minLimitOffset = clampedProgressToOffset(minSetProgress);
        if (curProgress == minProgress) {
            curProgress = minLimitProgress;
            progressText = curProgress + "";
            thumbOffset = clampedProgressToOffset(curProgress);
        }
        invalidate();
    }

    public void setOnNumSeekChangeListener(OnNumSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文字单位
     *
     * @param progressUnit 如：mv,A...
     */
    public void setProgressUnit(String progressUnit) {
        // Rebuilds both range labels with the new unit; the tip text gets the unit at draw time.
        this.progressUnit = progressUnit;
        minText = minProgress + this.progressUnit;
        maxText = maxProgress + this.progressUnit;
        progressText = curProgress + "";
        invalidate();
    }

    /**
     * No redraw is requested; the marker appears or disappears on the next draw.
     */
    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * 设置滑动变化值
     *
     * @param slideSpace
     */
    public void setSlideSpace(int slideSpace) {
        // Read by the next tap or move; values of 1 or less leave snapping off.
        this.slideSpace = slideSpace;
    }

    /**
     * Changes only the unit appended to the tip text; minText and maxText keep the unit they were
     * built with.
     */
    public void setTextUnit(String progressUnit) {
        this.progressUnit = progressUnit;
        invalidate();
    }

}
