/*
 * Draws a horizontal slider with a value bubble above a rounded track, optional dashed lower and
 * upper limit markers with shaded zones beyond them, and range labels underneath. The thumb moves
 * by dragging it or, when enabled, by tapping the track. Position is kept in pixels: progressX is
 * the committed thumb offset from startX and dragOffset the delta of the current drag, and each
 * onDraw first turns their sum into the integer progress. Touch handling only changes these
 * offsets and flags, and the listener is called from onDraw, so callbacks follow redraws rather
 * than touch events. thumbBounds, dragRect and clickRect are placed while drawing and then read as
 * hit areas by onTouchEvent, so a draw must happen before touches are handled.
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
 * Custom View whose state is held in public fields; all three constructors lead to readAttributes,
 * which reads styled attributes and then builds dimensions and paints in that order.
 */
public class LimitedHorizontalSeekBar extends View {

    public static final String LOG_TAG = "LimitedHorizontalBar";

    //attr
    public int bgColor;            //backgroud rect color
    public int progressColor;      //progress color
    public int slideColor;         //slider inner circle color
    public int tipTextColor;       //sliderColor to show text
    public int tipBgColor; //bg of slider shown text
    public int limitTextColor; //color of limit text
    public float limitTextSize; //textSize of limit
    public float tipTextSize; //textSize of slide block 表头
    public int minValue, maxValue; //progress seekbar min value and max value


    /**
     * Also sets startX, so the track is inset by half the bubble width on each side and a bubble
     * centred on the thumb stays inside the view at either end.
     */
    public float barWidth; //width of tip rect and drag area
    public float barY;     //seekbar draw start y axis
    public float barStrokeWidth;  //stroke width of the bar
    public float startX;           //draw start x of background bar, leaves room for the slider block
    public float innerRadius;  //radius of slider inner circle
    public float thumbRadius;  //radius of slider outer circle
    public float tipWidth;
    public int tipHeight; //height of tip rect

    public RectF tipRect;   //draw tip shown dynamic rect
    public int tipRadius;   //radius of tip rect
    //bounds of slider circle
    public RectF thumbBounds;
    /**
     * Tap area along the track, from 10dp above the thumb top down to the thumb bottom; it is
     * built once, on the first draw, and keeps that draw's width.
     */
    public RectF clickRect;
    /**
     * Height of dragRect, which starts at the top of the view so it covers both the bubble and the
     * thumb.
     */
    public float dragHeight;
    /**
     * Grab area that moves with the thumb; a press inside it starts a drag, and moves are followed
     * only while the pointer stays inside it.
     */
    public RectF dragRect;

    //draw dash line
    public DashPathEffect dashEffect;
    public PathEffect noEffect = new PathEffect();
    /**
     * When true, onDraw adds dashed marker lines and percentage labels at the limit positions.
     */
    public boolean showFlag;

    /**
     * Range is 0 at the track start to getWidth() - 2 * startX at its end.
     */
    public float progressX;        //drag or click event x point
    public float sliderOffset;
    /**
     * Pixel offsets of the limits from startX, set through progressToOffset by setMinSetProgress
     * and setMaxSetProgress.
     */
    public float minX, maxX; //min progress limit x point and max progress limit x point

    public String unit = "m"; //progress text shown unit
    public String progressText = "0";  //progress text String
    public String minText = "0";       //progress min limit text String
    public String maxText = "100";     //progress max limit text String
    public Paint barPaint;
    public Paint textPaint;

    //min and max progress limit between mminimum and maximum
    public int minProgress, maxProgress;
    /**
     * dragOffset is the pixel delta of the drag in progress, measured from touchDownX; it is added
     * to progressX for drawing and for progress, and reset to 0 on each press and by
     * progressToOffset.
     */
    public float dragOffset, tipHeightUnused;
    /**
     * progress is recomputed from the pixel position on every draw; touchSlop is the platform
     * distance a drag must pass before changes are reported.
     */
    public int unusedCount, unusedIndex, progress, touchSlop;
    public float touchDownX;
    /**
     * Set on release only if the drag reported changes; the next onDraw consumes it and sends
     * onNumChangeFinished.
     */
    public boolean pendingFinish;
    /**
     * Set once a drag passes touchSlop; while it is set, every onDraw sends onNumChanged.
     */
    public boolean pendingNotify;
    /**
     * When false, onTouchEvent consumes every event without moving the thumb.
     */
    public boolean enabled = true;
    public boolean touchActive;
    /**
     * Step size in progress units; values above 1 make taps and drags snap to multiples of it,
     * counted from minValue.
     */
    public int slideSpace = 1;

    // 可以拖动当前slider引起滑动
    public boolean clickSlide;

    // 拖动当前的slider
    public boolean dragging;
    // 点击引起的拖动
    public boolean clickDragging;
    //是否需要 progressX 的值重计算
    public boolean needsOffsetSync;

    public OnNumSeekChangeListener numSeekListener;

    public LimitedHorizontalSeekBar(Context context) {
        this(context, null);
    }

    public LimitedHorizontalSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitedHorizontalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * barWidth is set first because initDimens sizes the bubble, the drag area and startX from it;
     * a missing or empty unit attribute falls back to "%".
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        barWidth = DensityUtils.dp(context,68);
        /**
         * default attr
         */
        int defBgColor = Color.parseColor("#4A4A4E"); //progress bg color default
        int defBarStrokeWidth = DensityUtils.dp(context,4);        //progress bar stroke width
        int defSlideColor = Color.parseColor("#396FE5");  //progress point color default
        int defTipTextSize = DensityUtils.sp(context,20);      //text size of slider tip

        int defTipTextColor = Color.parseColor("#333333");       //point of slider shown color


        int defLimitTextSize = DensityUtils.sp(context,14);       //progress min and max text size
        int defLimitTextColor = Color.parseColor("#A6FFFFFF");       //progress min and max text color

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LimitedHorizontalSeekBar, defStyleAttr, 0);
        minValue = ta.getInt(R.styleable.LimitedHorizontalSeekBar_lh_prog_min, 0);
        maxValue = ta.getInt(R.styleable.LimitedHorizontalSeekBar_lh_prog_max, 100);

        barStrokeWidth = ta.getDimension(R.styleable.LimitedHorizontalSeekBar_lh_prog_bar_width, defBarStrokeWidth);
        bgColor = ta.getColor(R.styleable.LimitedHorizontalSeekBar_lh_bar_bg_color, defBgColor);
        progressColor = ta.getColor(R.styleable.LimitedHorizontalSeekBar_lh_prog_color, Color.WHITE);
        slideColor = ta.getColor(R.styleable.LimitedHorizontalSeekBar_lh_prog_slide_color, defSlideColor);
        tipTextColor = ta.getColor(R.styleable.LimitedHorizontalSeekBar_lh_prog_tip_txt_color, defTipTextColor);
        tipTextSize = ta.getDimension(R.styleable.LimitedHorizontalSeekBar_lh_prog_tip_txt_size, defTipTextSize);
        limitTextColor = ta.getColor(R.styleable.LimitedHorizontalSeekBar_lh_limit_txt_color, defLimitTextColor);
        limitTextSize = ta.getDimension(R.styleable.LimitedHorizontalSeekBar_lh_limit_txt_size, defLimitTextSize);
        unit = ta.getString(R.styleable.LimitedHorizontalSeekBar_lh_limit_unit);
        ta.recycle();

        if (TextUtils.isEmpty(unit)) {
            unit = "%";
        }

        // Limits start equal to the full range, so the lower one stays inactive only when minValue
        // is 0.
        minProgress = minValue;
        maxProgress = maxValue;

        minText = minValue + ""; //default min text
        // By default only the max label carries the unit.
        maxText = maxValue + unit; //default max text
        // progress is still 0 here, so the bubble shows "0" until the first draw recomputes it.
        progressText = progress + "";  //default progress


        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initDimens(context);
        initPaints();
    }

    /**
     * barPaint is shared by every track, cover, thumb and bubble shape, so onDraw sets its colour,
     * stroke width, cap and path effect again before each use.
     */
    public final void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setColor(bgColor);
        barPaint.setStrokeWidth(barStrokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(tipTextColor);
        textPaint.setTextSize(tipTextSize);
    }

    public int getCurProgress() {
        return progress;
    }

    /**
     * startX is half the bubble width plus half the stroke: with a 136 px bubble and an 8 px
     * stroke, the track runs from 72 px to the view width minus 72 px.
     */
    public final void initDimens(Context context) {
        barY = DensityUtils.dp(context, 56) + barStrokeWidth / 2;
        innerRadius = DensityUtils.dp(context, 8);
        thumbRadius = DensityUtils.dp(context, 11);
        dragHeight = DensityUtils.dp(getContext(), 100);
        // Only left and right are moved in onDraw; the top stays at 0 and the height at
        // dragHeight.
        dragRect = new RectF(0, 0, barWidth, dragHeight);
        thumbBounds = new RectF(0, 0, thumbRadius * 2, thumbRadius * 2);

        tipBgColor = Color.parseColor("#C2C2C2");
        tipHeight = DensityUtils.dp(context,34);
        // Like dragRect, only its horizontal edges are updated per frame.
        tipRect = new RectF(0, 0, barWidth, tipHeight);
        tipRadius = DensityUtils.dp(context,17);
        startX = barWidth / 2 + barStrokeWidth / 2;
    }

    /**
     * 测量文字高度
     *
     * @param textPixSize 文字大小
     * @return 文字高度值
     */
    public final int measureTextHeight(float textPixSize) {
        // Changes textPaint's text size as a side effect; the height spans the font's top to its
        // descent, rounded up, plus 2 px.
        textPaint.setTextSize(textPixSize);
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);
        return (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2);
    }

    public final int getTextBoundsHeight(float textPixSize, String text) {
        // A separate Paint leaves textPaint untouched; the result is the tight glyph-bounds height
        // of this exact text, so it depends on the characters drawn.
        Paint paint = new Paint();
        paint.setTextSize(textPixSize);
        Rect boundsRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), boundsRect);
        return boundsRect.height();
    }


    /**
     * Updates only the bounds and labels: limits, minX, maxX and progressX keep their values, and
     * progress is recomputed from progressX against the new range on the next draw. Both labels
     * are plain numbers.
     */
    public void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        this.minText = String.valueOf(min);
        this.maxText = String.valueOf(maxValue);
        invalidate();
    }

    /**
     * Same as setRange, except that both labels end with the unit.
     */
    public void setRangeWithUnit(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        this.minText = min + unit;
        this.maxText = maxValue + unit;
        progressText = progress + "";
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制文字
        float drawTextY;
        // Runs before the listener calls so they report the value about to be drawn.
        updateProgress();
        // A finished gesture reports once and clears both flags, so its final value is not also
        // sent through onNumChanged; during a drag, onNumChanged fires on every redraw and may
        // repeat the same value.
        if (pendingFinish) {
            pendingFinish = false;
            if (pendingNotify) {
                pendingNotify = false;
                if (numSeekListener != null) {
                    numSeekListener.onNumChangeFinished(progress);
                }
            }
        } else if (pendingNotify && numSeekListener != null) {
            numSeekListener.onNumChanged(progress);
        }
        drawTextY = DensityUtils.dp(getContext(), 81);
        barPaint.setColor(tipBgColor);
        // The thumb centre is at startX + tipXOffset, and the bubble of width barWidth is centred
        // on it.
        float tipXOffset = progressX + dragOffset;
        tipRect.left = startX + tipXOffset - barWidth / 2f;
        tipRect.right = startX + tipXOffset + barWidth / 2f;
        canvas.drawRoundRect(tipRect, tipRadius, tipRadius, barPaint);
        String tipText = progressText + unit;
        textPaint.setColor(tipTextColor);
        textPaint.setTextSize(tipTextSize);
        float textWidth = textPaint.measureText(tipText);
        float textX = startX - textWidth / 2f + tipXOffset;
        float textHeight = getTextBoundsHeight(tipTextSize, tipText);
        // Placing the baseline at the bounds height plus half the remaining space centres the
        // glyph box inside the bubble height.
        canvas.drawText(tipText, textX, textHeight + (tipHeight - textHeight) / 2f, textPaint);
        if (showFlag) {
            //画锁最小最大值的线
            barPaint.setColor(getResources().getColor(R.color.color_ffffff_40));
            //实线宽度
            barPaint.setStrokeWidth(DensityUtils.dp(getContext(), 1));
            //虚线
            if (dashEffect == null) {
                // Dashes of 6 px separated by 16 px gaps, created once and reused.
                dashEffect = new DashPathEffect(new float[]{6f, 16f}, 0);
            }
            barPaint.setPathEffect(dashEffect);
            //网格线长
            float bar = DensityUtils.dp(getContext(), 20);
            //min
            if (minProgress > 0) {
                canvas.drawLine(minX + startX, barY - bar, minX + startX, barY + bar, barPaint);
                // Marker labels always use "%", whatever unit is set.
                String minProgressText = minProgress + "%";
                //绘制字
                int minTextSize = DensityUtils.sp(getContext(), 12);
                textPaint.setTextSize(minTextSize);
                textPaint.setColor(limitTextColor);
                float minProTextWidth = textPaint.measureText(minProgressText);
                float minProTextHeight = getTextBoundsHeight(minTextSize, minProgressText);
                // If the marker's x is smaller than the label width, the label does not fit to the
                // left of the line, so it is drawn 2 px to the right; otherwise it goes 2 px to
                // the left.
                if (Float.compare(minX + startX, minProTextWidth) < 0) {
                    canvas.drawText(minProgressText, minX + startX + DensityUtils.dp(getContext(), 2),
                            barY - minProTextHeight + barStrokeWidth / 2,
                            textPaint);
                } else {
                    canvas.drawText(minProgressText, minX + startX - minProTextWidth - DensityUtils.dp(getContext(), 2),
                            barY - minProTextHeight + barStrokeWidth / 2,
                            textPaint);
                }
            }
            //max
            if (maxProgress > 0 && maxProgress < maxValue) {
                canvas.drawLine(maxX + startX, barY - bar, maxX + startX, barY + bar, barPaint);
                String maxProgressText = maxProgress + "%";
                //绘制字
                int maxTextSize = DensityUtils.sp(getContext(), 12);
                textPaint.setTextSize(maxTextSize);
                textPaint.setColor(limitTextColor);
                float maxProTextWidth = textPaint.measureText(maxProgressText);
                float maxProTextHeight = getTextBoundsHeight(maxTextSize, maxProgressText);
                // If the label is wider than the space between the line and the right edge, it is
                // drawn to the left of the line; otherwise to the right.
                if (Float.compare(maxProTextWidth, (getWidth() - (maxX + startX))) > 0) {
                    canvas.drawText(maxProgressText, maxX + startX - maxProTextWidth - DensityUtils.dp(getContext(), 2),
                            barY - maxProTextHeight + barStrokeWidth / 2,
                            textPaint);
                } else {
                    canvas.drawText(maxProgressText, maxX + startX + DensityUtils.dp(getContext(), 2),
                            barY - maxProTextHeight + barStrokeWidth / 2,
                            textPaint);
                }
            }
        }
        // Removes the dash so the remaining lines are solid; the stroke width that the markers
        // narrowed is restored just below.
        barPaint.setPathEffect(noEffect);
        //draw bgcolor rect
        barPaint.setColor(bgColor);
        barPaint.setStrokeWidth(barStrokeWidth);
        float endBgRectX = getMeasuredWidth() - startX;
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(bgColor);
        barPaint.setStrokeWidth(barStrokeWidth);
        // Round caps extend both track ends half a stroke beyond startX and endBgRectX.
        canvas.drawLine(startX, barY, endBgRectX, barY, barPaint);

        //draw progress
        barPaint.setColor(progressColor);
        // The filled part runs from the track start to the thumb centre.
        canvas.drawLine(startX, barY, startX + tipXOffset, barY, barPaint);

        //draw min cover rect
        if (minProgress > 0) {
            barPaint.setColor(Color.parseColor("#7184AE"));
            barPaint.setStrokeCap(Paint.Cap.ROUND);
            // Two passes give the lower shaded zone a round left end and a square right edge: the
            // round-capped line stops half a stroke short so its cap ends exactly at minX, and the
            // butt-capped line squares off the edge at minX.
            canvas.drawLine(startX, barY, startX + minX - barStrokeWidth / 2, barY, barPaint);

            barPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawLine(startX, barY, startX + minX, barY, barPaint);
        }

        //draw max cover rect
        if (maxProgress > 0 && maxProgress < maxValue) {
            barPaint.setColor(Color.parseColor("#7184AE"));
            barPaint.setStrokeCap(Paint.Cap.BUTT);
            // Mirror of the lower zone: the butt line gives a square left edge at maxX, and the
            // round line, starting half a stroke later, has its cap reach maxX while rounding the
            // far end.
            canvas.drawLine(startX + maxX, barY, getWidth() - startX, barY, barPaint);
            barPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(startX + maxX + barStrokeWidth / 2, barY, getWidth() - startX, barY, barPaint);
        }

        barPaint.setColor(Color.WHITE);
        float circleX = startX + tipXOffset;
        float circleY = barY;
        canvas.drawCircle(circleX, circleY, thumbRadius, barPaint);

        barPaint.setColor(Color.TRANSPARENT);
        // Repositioned every frame; onTouchEvent reads its centre back as the committed thumb
        // position. The transparent fill shows nothing.
        thumbBounds.left = circleX - thumbRadius;
        thumbBounds.top = circleY - thumbRadius;
        thumbBounds.right = circleX + thumbRadius;
        thumbBounds.bottom = circleY + thumbRadius;
        canvas.drawRect(thumbBounds, barPaint);
        barPaint.setColor(slideColor);
        canvas.drawCircle(circleX, circleY, innerRadius, barPaint);

        //经过测量，提供精准的行距计算
        textPaint.setTextSize(limitTextSize);
        textPaint.setColor(limitTextColor);
        float space = DensityUtils.dp(getContext(), 8);
        float minTxtWidth = textPaint.measureText(minText);
        float minDrawStartX = startX;
        // Range labels sit 8dp below the 81dp line, each baseline lowered by that text's bounds
        // height.
        float minDrawStartY = getTextBoundsHeight(limitTextSize, minText) + drawTextY + space;
        //绘制文字
        canvas.drawText(minText, minDrawStartX, minDrawStartY, textPaint);

        float maxTextWidth = textPaint.measureText(maxText);
        // Right-aligned so the max label ends where the track's round cap ends.
        float maxDrawStartX = endBgRectX - maxTextWidth + barStrokeWidth / 2;
        float maxDrawStartY = drawTextY + space + getTextBoundsHeight(limitTextSize, maxText);
        canvas.drawText(maxText, maxDrawStartX, maxDrawStartY, textPaint);

        barPaint.setColor(Color.TRANSPARENT);
        // Spans barWidth from tipXOffset, so its centre is half a stroke left of the thumb centre.
        dragRect.left = tipXOffset;
        dragRect.right = tipXOffset + barWidth;
        canvas.drawRect(dragRect, barPaint);
        if (clickRect == null) {
            float offset = DensityUtils.dp(getContext(), 10);
            float clickRectY = barY - thumbRadius - offset;
            clickRect = new RectF(startX, clickRectY, endBgRectX, clickRectY + thumbRadius * 2 + offset);
        }
        canvas.drawRect(clickRect, barPaint);

        // After a tap, copies the drawn thumb centre back into progressX, which equals progressX +
        // dragOffset, so a following drag starts from it.
        if (needsOffsetSync) {
            needsOffsetSync = false;
            progressX = thumbBounds.left + thumbRadius - startX;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defalutHeight = DensityUtils.dp(getContext(), 100);
        int mMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int mMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (mMeasureMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:    //具体的值和match_parent;
                defalutHeight = Math.max(defalutHeight, mMeasureSize);
                break;
            default:
                defalutHeight = mMeasureSize;
                break;
        }
        setMeasuredDimension(widthMeasureSpec, defalutHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断按下区域是否属于slider滑动块
                if (dragRect.contains(event.getX(), event.getY())) {
                    dragOffset = 0;
                    touchDownX = event.getX();
                    // Commits the thumb centre from the last draw, so the new drag's dragOffset is
                    // measured from where the thumb is actually shown.
                    progressX = thumbBounds.left + thumbRadius - startX;
                    needsOffsetSync = false;
                    touchActive = true;
                    dragging = true;
                    invalidate();
                    return true;
                } else if (clickRect.contains(event.getX(), event.getY())) {
                    if (clickSlide) {
                        dragOffset = 0;
                        touchDownX = event.getX();
                        int eventX = (int) event.getX();
                        Log.d(LOG_TAG, "onTouchEvent: " + eventX);
                        Log.d(LOG_TAG, "onTouchEvent: startBgRectX=" + startX);
                        // A tap beyond the upper limit or the track end puts the thumb there. A tap
                        // left of the lower limit puts it at the limit.
                        if (maxProgress != maxValue && eventX > startX + maxX) {
                            progressX = maxX;
                        } else if (eventX > getWidth() - startX) {
                            progressX = getWidth() - startX * 2;
                        } else if (eventX < startX + minX) {
                            progressX = minX;
                        } else {
                            // Inside the allowed span the thumb goes under the finger, truncated
                            // to whole pixels; dragOffset is 0, so snapToStep writes progressX
                            // directly.
                            progressX = (int) (event.getX() - startX);
                            if (slideSpace > 1) {
                                snapToStep(progressX);
                            }
                        }
                        // Lets a following move continue as a drag and has the next draw resync
                        // progressX.
                        needsOffsetSync = true;
                        clickDragging = true;
                        touchActive = true;
                        dragging = false;
                        invalidate();
                        return true;
                    }
                } else {
                    // Presses outside both areas are consumed without any effect.
                    return true;
                }
                // Reached only for a tap in clickRect while clickSlide is off; the event then goes
                // to the View default.
                break;
            case MotionEvent.ACTION_MOVE:
                // dragRect moves with the thumb on each redraw; if the pointer leaves it, the
                // thumb stays where it was last drawn.
                if ((dragging || clickDragging) && dragRect.contains(event.getX(), event.getY())) {
                    dragOffset = event.getX() - touchDownX;
                    if (!pendingNotify && Math.abs(dragOffset) > touchSlop) {
                        pendingNotify = true;
                    }
                    // No upper limit is active here, so the track end bounds the drag.
                    if (maxProgress == maxValue) {
                        if (startX + progressX + dragOffset > getWidth() - startX) {
                            // Pins dragOffset so that progressX + dragOffset equals the full track
                            // width.
                            dragOffset = getWidth() - startX * 2 - progressX;
                        } else if (minProgress != 0) {
                            // At the lower limit, progressX is committed to minX and dragOffset
                            // zeroed; later moves still measure from touchDownX but add to minX.
                            if (progressX + dragOffset <= minX) {
                                dragOffset = 0;
                                progressX = minX;
                            } else {
                                if (slideSpace > 1) {
                                    snapToStep(progressX + dragOffset);
                                }
                                invalidate();
                            }
                        } else {
                            if (progressX + dragOffset < 0) {
                                dragOffset = 0;
                                progressX = 0;
                            } else {
                                if (slideSpace > 1) {
                                    snapToStep(progressX + dragOffset);
                                }
                                invalidate();
                            }
                        }

                    } else {
                        // With an upper limit, going past maxX commits progressX to maxX and
                        // zeroes dragOffset, mirroring the lower limit.
                        if ((startX + progressX + dragOffset) > (startX + maxX)) {
                            dragOffset = 0;
                            progressX = maxX;
                        } else if (minProgress != 0) {
                            if (progressX + dragOffset <= minX) {
                                dragOffset = 0;
                                progressX = minX;
                            } else {
                                if (slideSpace > 1) {
                                    snapToStep(progressX + dragOffset);
                                }
                                invalidate();
                            }
                        } else {
                            if (progressX + dragOffset < 0) {
                                dragOffset = 0;
                                progressX = 0;
                            } else {
                                if (slideSpace > 1) {
                                    snapToStep(progressX + dragOffset);
                                }
                                invalidate();
                            }
                        }

                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures that passed touchSlop produce a finish callback; a plain tap never
                // reaches the listener.
                if (pendingNotify) {
                    pendingFinish = true;
                }
                touchActive = false;
                dragging = false;
                needsOffsetSync = false;
                clickDragging = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Example: width 1000 px with startX 40 gives a 920 px track; an offset of 460 is 0.5, so with
     * range 0..100 progress becomes 50. Offsets outside the track clamp to minValue or maxValue.
     */
    public final void updateProgress() {
        int rangeDelta = maxValue - minValue;
        float traveledBgRectX = progressX + dragOffset;
        float rawPercent = traveledBgRectX * 1f / (getWidth() - startX * 2);
        float clampedPercent;
        if (Float.compare(rawPercent, 0f) < 0) {
            clampedPercent = 0f;
        } else {
            clampedPercent = Float.compare(rawPercent, 1f) > 0 ? 1f : rawPercent;
        }
        float rangeWithPercentage = rangeDelta * clampedPercent;
        progress = minValue + Math.round(rangeWithPercentage);
        progressText = progress + "";
    }

    /**
     * Returns progress relative to minValue, from 0 to maxValue - minValue, unlike updateProgress,
     * which adds minValue.
     */
    public final int xToProgress(float curX) {
        int range = maxValue - minValue;
        float traveledBgRectX = curX;
        float rawPercent = traveledBgRectX * 1f / (getWidth() - startX * 2);

        float clampedPercent;
        if (Float.compare(rawPercent, 0f) < 0) {
            clampedPercent = 0f;
        } else {
            clampedPercent = Float.compare(rawPercent, 1f) > 0 ? 1f : rawPercent;
        }
        float rangeWithPercentage = range * clampedPercent;
        return Math.round(rangeWithPercentage);
    }

    /**
     * Inverse of xToProgress: takes a relative progress, clamps it to the track and rounds to
     * whole pixels; a zero or negative range maps every input to 0.
     */
    public final int progressToPixel(int progress) {
        int range = maxValue - minValue;
        float percent;
        if (range > 0) {
            percent = progress * 1f / range;
        } else {
            percent = 0f;
        }

        float clampedPercent;
        if (Float.compare(percent, 0f) < 0) {
            clampedPercent = 0f;
        } else {
            clampedPercent = Float.compare(percent, 1f) > 0 ? 1f : percent;
        }
        float traveledBgRectX = (getWidth() - startX * 2) * clampedPercent;
        return Math.round(traveledBgRectX);
    }

    public final void snapToStep(float pixelValue) {
        // With slideSpace 5, a relative 13 has remainder 3, which is at least 5 / 2 = 2, so it
        // rounds up to 15; 12 also rounds up, and 11 drops to 10. Both branches of the conditional
        // compute the same target.
        int progressNew = xToProgress(pixelValue);
        int multiple = progressNew / slideSpace;
        int remainder = progressNew % slideSpace;
        float toProgressNew = multiple > 0 ? (remainder >= slideSpace / 2 ? progressToPixel(progressNew + slideSpace - remainder) : progressToPixel(progressNew - remainder)) : progressToPixel(remainder >= slideSpace / 2 ? progressNew + slideSpace - remainder : progressNew - remainder);
        // A tap has no drag delta, so the snapped position goes into progressX; during a drag
        // dragOffset is adjusted instead, so that progressX + dragOffset lands on the step.
        if (dragOffset == 0) {
            progressX = toProgressNew;
        } else {
            dragOffset = toProgressNew - progressX;
        }
    }

    /**
     * Takes an absolute progress, clamped to [minValue, maxValue], and also resets dragOffset to
     * 0. Example: range 0..100 with a 920 px track maps 25 to 230.
     */
    public final float progressToOffset(int progress) {
        if (progress > maxValue) {
            progress = maxValue;
        } else if (progress < minValue) {
            progress = minValue;
        }
        int rangeDelta = maxValue - minValue;
        float rawPercent = rangeDelta > 0 ? (progress - minValue) * 1f / rangeDelta : 0f;
        float traveledBgRectX = rawPercent * (getWidth() - startX * 2);
        dragOffset = 0f;
        return traveledBgRectX;
    }

    /*****************************************Interface********************************************/

    public void setOnNumSeekChangeListener(OnNumSeekChangeListener numSeekChangeListener) {
        this.numSeekListener = numSeekChangeListener;
    }

    /**
     * Both callbacks are made from onDraw: onNumChanged on each redraw during a drag past
     * touchSlop, onNumChangeFinished once after its release.
     */
    public interface OnNumSeekChangeListener {

        void onNumChangeFinished(int result);

        void onNumChanged(int result);
    }


    /**
     * Rebuilds both range labels with the new unit; the bubble picks up the unit when it is drawn.
     */
    public void setProgressUnit(String unit) {
        this.unit = unit;
        this.minText = minValue + this.unit; //default min text
        this.maxText = maxValue + this.unit; //default max text
        this.progressText = progress + "";  //default progress
        invalidate();
    }

    /**
     * Changes only the unit used by the bubble; the range labels keep the text they already had.
     */
    public void setTextUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /**
     * Clamps to the full range only, not to minProgress or maxProgress; the pixel offset comes
     * from the current getWidth().
     */
    public void setCurProgress(int progress) {
        if (progress <= minValue) {
            progress = minValue;
        } else if (progress >= maxValue) {
            progress = maxValue;
        }
        this.progress = progress;
        this.progressText = this.progress + "";
        progressX = progressToOffset(progress);
        invalidate();
    }

    /**
     * Passing maxValue turns the upper limit off. If the current progress equals maxValue it is
     * pulled down to the new limit; other values above the limit are left as they are.
     */
    public void setMaxSetProgress(int progress) {
        if (progress >= maxValue) {
            progress = maxValue;
        } else if (progress < minValue) {
            progress = minValue;
        }
        this.maxProgress = progress;
        maxX = progressToOffset(progress);
        if (this.progress == maxValue) {
            this.progress = this.maxProgress;
            this.progressText = this.progress + "";  //default progress
            progressX = progressToOffset(this.progress);
        }
        invalidate();
    }

    /**
     * Passing minValue or less sets the limit to minValue. A progress sitting exactly at minValue
     * is moved up to the new limit; other values below it are left as they are.
     */
    public void setMinSetProgress(int progress) {
        if (progress <= minValue) {
            progress = minValue;
        } else if (progress >= maxValue) {
            progress = maxValue;
        }
        this.minProgress = progress;
        minX = progressToOffset(progress);
        if (this.progress == minValue) {
            this.progress = this.minProgress;
            this.progressText = this.progress + "";  //default progress
            progressX = progressToOffset(this.progress);
        }
        invalidate();
    }

    /**
     * Affects touch only; drawing is unchanged and no redraw is requested.
     */
    public void setBarEnable(boolean enable) {
        this.enabled = enable;
    }
    /**
     * Like the setters below, this requests no redraw; the change shows on the next draw or touch.
     */
    public void setShowFlag(boolean showFlag){
        this.showFlag=showFlag;
    }
    public void setClickSlide(boolean enable) {
        clickSlide = enable;
    }
    public void setSlideSpace(int distance) {
        this.slideSpace = distance;
    }
}
