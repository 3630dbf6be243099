/*
 * Horizontal seek bar drawn entirely on a canvas: a rounded track, a gradient progress fill, a
 * pill-shaped knob with an inner slide, a value label inside the knob, a tip above it during a
 * touch, and min and max labels below. Touch handling in onTouchEvent only moves pixel offsets
 * (progressOffset plus slideOffset, measured from paddingStart), and each onDraw turns that
 * position into curProgress, fires listener callbacks and moves the knob rectangles.
 * setCurProgress goes the other way, mapping a value to an offset, and repeats itself once the
 * view has a width. Optional step snapping adjusts positions through progress values.
 */
package com.galrador.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.galrador.widgetmodule.R;

import app.util.DensityUtils;

public class CurrentSeekBar extends View {
    public static final String LOG_TAG = "CurrentSeekBar";
    public String progText = "9";
    /**
     * Knob's resting left edge in pixels relative to paddingStart, between 0 and getWidth() -
     * 2*paddingStart - knobWidth; slideOffset is added to it during a drag.
     */
    public float progressOffset;
    public Paint barPaint;
    public Paint textPaint;
    public int paddingStart;
    /**
     * Absolute value between minValue and maxValue, recomputed from the knob position on every
     * draw.
     */
    public int curProgress;
    public int barBgColor;
    public int progStartColor = Color.parseColor("#8BC9FF");
    public int progTxtColor;
    public int progEndColor;
    public int slideColor;
    public int limitTxtColor;
    public int tipTxtColor;
    public float progTxtSize;
    public float progUnitTxtSize;
    public float limitTxtSize;
    public float limitUnitTxtSize;
    public String minText = "";
    public String maxText = "";
    public String unitText = "";
    /**
     * Set by a click on the track so that onDraw commits the drawn knob position into
     * progressOffset after that frame.
     */
    public boolean needsInit;
    public int barHeightUnused;
    public float barHeight;
    public int slideWidth;
    public int slideHeight;
    /**
     * Step for snapping, in progress units; snapping runs only when it is greater than 1.
     */
    public int slideSpace = 1;
    /**
     * True after a click-to-seek on the track, so a following move can drag the knob without the
     * press having started on it.
     */
    public boolean clickSlid;
    /**
     * Pixel distance the finger has moved from touchDownX in the current drag; reset to zero on
     * each press.
     */
    public float slideOffset;
    public RectF trackRect;
    public RectF slideRect;
    public int slideRadius;
    public int thumbOffset;
    public int slideTop;
    public int knobRadius;
    public int knobWidth;
    /**
     * Becomes true once a move exceeds touchSlop and stays true until drawProgress handles the
     * release; it gates the onProgressChanged callbacks.
     */
    public boolean dragging;
    public float barStartX;
    public RectF knobRect;
    public RectF knobTouchArea;
    public float touchPadding;
    public int progTextHeight;
    public int limitTextHeight;
    /**
     * Half the platform's scaled touch slop, the movement needed before a press counts as a drag.
     */
    public int touchSlop;
    public boolean touchOnKnob;
    /**
     * Set on release after a drag so the next drawProgress sends onStopTrackingTouch once.
     */
    public boolean releasePending;
    public float touchDownX;
    public boolean tipVisible;
    public boolean clickSlideEnabled;
    public boolean barEnabled = true;
    public int minValue = 0;
    public int maxValue = 100;
    public OnSeekChangeListener seekChangeListener;
    /**
     * True when setCurProgress ran before layout gave a width, so onSizeChanged must apply it
     * again.
     */
    private boolean progressPending;

    public CurrentSeekBar(Context context) {
        this(context, null);
    }

    // rounds the position to the nearest multiple of slideSpace
    public final void snapToStep(float position) {
        // progress is relative to minValue (0..max-min), not the absolute value.
        int progress = positionToProgress(position);
        // Only called when slideSpace is greater than 1, so step is never zero in the division and
        // modulo below.
        int step = slideSpace;
        float snappedPosition;
        // A remainder below step / 2 leaves the progress as it is, e.g. step 10 and progress 43
        // stay 43; step / 2 is integer division, so with step 3 any remainder of 1 or more is
        // raised.
        int div = progress / step;
        int mod = progress % step;
        // A remainder of at least step / 2 is raised to the next multiple, e.g. step 10 and progress 47
        // give 50; progressToPosition clamps, so snapping up never passes the track end.
        if (div > 0) {
            snappedPosition = progressToPosition(mod >= step / 2 ? progress + (step - mod) : progress);
        } else {
            snappedPosition = progressToPosition(mod >= step / 2 ? progress + (step - mod) : progress);
        }
        // With no drag offset the snapped position becomes the resting position; during a drag the
        // offset is adjusted instead, so progressOffset + slideOffset equals the snapped position.
        if (slideOffset == 0.0f) {
            progressOffset = snappedPosition;
        } else {
            slideOffset = snappedPosition - progressOffset;
        }
    }

    /**
     * Maps the knob's pixel position onto the usable track width W = getWidth() - 2*paddingStart -
     * knobWidth; e.g. width 1000, paddingStart 30 and knobWidth 222 give W 718, and position 359
     * gives fraction 0.5, so min 0 and max 100 give 50.
     */
    public final void updateProgressFromPosition() {
        int range = maxValue - minValue;
        float pos = progressOffset + slideOffset;
        float frac = (pos * 1.0f) / (getWidth() - (paddingStart * 2) - knobWidth);
        // The fraction is clamped to 0..1 so a position dragged past either end still maps to
        // minValue or maxValue.
        if (Float.compare(frac, 0.0f) < 0) {
            frac = 0.0f;
        } else if (Float.compare(frac, 1.0f) > 0) {
            frac = 1.0f;
        }
        curProgress = minValue + Math.round(range * frac);
        progText = curProgress + "";
    }

    /**
     * Same mapping as updateProgressFromPosition, but it returns progress relative to minValue and
     * stores nothing.
     */
    public final int positionToProgress(float range) {
        int total = maxValue - minValue;
        float frac = (range * 1.0f) / (getWidth() - (paddingStart * 2) - knobWidth);
        if (Float.compare(frac, 0.0f) < 0) {
            frac = 0.0f;
        } else if (Float.compare(frac, 1.0f) > 0) {
            frac = 1.0f;
        }
        return Math.round(total * frac);
    }

    /**
     * Inverse mapping from relative progress to a knob offset; a zero or negative range puts the
     * knob at the end, and out-of-range progress is clamped, e.g. progress 50 of range 100 on a
     * 718-pixel track gives 359.
     */
    public final int progressToPosition(int progress) {
        int range = maxValue - minValue;
        float frac = range > 0 ? (progress * 1.0f) / range : 1.0f;
        if (Float.compare(frac, 0.0f) < 0) {
            frac = 0.0f;
        } else if (Float.compare(frac, 1.0f) > 0) {
            frac = 1.0f;
        }
        return Math.round((getWidth() - (paddingStart * 2) - knobWidth) * frac);
    }

    /**
     * Besides drawing, this is where listener callbacks fire, once per frame, right after
     * curProgress has been refreshed from the position.
     */
    public final void drawProgress(Canvas canvas) {
        updateProgressFromPosition();
        // A pending release wins over an active drag: the stop callback fires once and dragging is
        // cleared, so no further progress callbacks follow.
        if (releasePending) {
            releasePending = false;
            if (dragging) {
                dragging = false;
                OnSeekChangeListener l = seekChangeListener;
                if (l != null) {
                    l.onStopTrackingTouch(curProgress);
                }
            }
        } else if (dragging) {
            OnSeekChangeListener l = seekChangeListener;
            if (l != null) {
                l.onProgressChanged(curProgress);
            }
        }
        // The tip is centred on the knob: knob centre minus half the combined width of value and
        // unit text, shifted left by 1dp.
        if (tipVisible) {
            textPaint.setColor(tipTxtColor);
            textPaint.setTextSize(progTxtSize);
            float textWidth = textPaint.measureText(progText);
            textPaint.setTextSize(progUnitTxtSize);
            float unitWidth = textPaint.measureText(unitText);
            textPaint.setTextSize(progTxtSize);
            float tipX = progressOffset + slideOffset + (int) (paddingStart + ((knobWidth / 2) - (textWidth + unitWidth) / 2.0f - DensityUtils.dp2px(getContext(), 1.0f)));
            float tipY = measureTextHeight(progTxtSize) - DensityUtils.dp2px(getContext(), 8.0f);
            canvas.drawText(progText, tipX, tipY, textPaint);
            float unitX = tipX + Float.valueOf(textPaint.measureText(progText)).intValue();
            textPaint.setTextSize(progUnitTxtSize);
            canvas.drawText(unitText, unitX, tipY, textPaint);
        }
        int barY = DensityUtils.dp2px(getContext(), 60.0f);
        // With a round cap the stroke extends barHeight / 2 past each end point, so the end is
        // pulled in by that amount.
        float endX = (getWidth() - paddingStart) - (barHeight / 2.0f);
        barPaint.setShader(null);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(barBgColor);
        barPaint.setStrokeWidth(barHeight);
        canvas.drawLine(barStartX, barY, endX, barY, barPaint);
        // trackRect, the hit area for click-to-seek in onTouchEvent, is created on the first draw
        // and rebuilt whenever the width changes.
        if (trackRect == null || trackRect.right != (float) (getWidth() - paddingStart)) {
            trackRect = new RectF((float) paddingStart, (float) DensityUtils.dp2px(getContext(), 45.0f), (float) (getWidth() - paddingStart), (float) DensityUtils.dp2px(getContext(), 75.0f));
        }
        // progress runs from barStartX to the current knob position
        float progEndX = barStartX + progressOffset + slideOffset;
        // A new gradient is built every frame from x 0 to the fill end, so the full colour span
        // fits the current fill length; CLAMP holds the end colours beyond it.
        Shader shader = new LinearGradient(0.0f, 0.0f, progEndX, 0.0f, progStartColor, progEndColor, Shader.TileMode.CLAMP);
        barPaint.setShader(shader);
        Log.d(LOG_TAG, "drawProgress: startX=" + barStartX + " endX=" + progEndX);
        canvas.drawLine(barStartX, barY, progEndX, barY, barPaint);
        barPaint.setShader(null);
        barPaint.setColor(Color.WHITE);
        // Only the horizontal edges of the knob, its touch area and the slide move; their top and
        // bottom stay as set in initLayout.
        knobRect.left = paddingStart + progressOffset + slideOffset;
        knobRect.right = paddingStart + knobWidth + progressOffset + slideOffset;
        // The touch area stays touchPadding wider than the knob on each side, so the hit tests in
        // onTouchEvent follow the knob.
        knobTouchArea.left = knobRect.left - touchPadding;
        knobTouchArea.right = knobRect.right + touchPadding;
        canvas.drawRoundRect(knobRect, knobRadius, knobRadius, barPaint);
        //draw slide
        barPaint.setColor(slideColor);
        slideRect.left = (paddingStart + thumbOffset + progressOffset) + slideOffset;
        slideRect.right = (paddingStart + thumbOffset + slideWidth + progressOffset) + slideOffset;
        canvas.drawRoundRect(slideRect, slideRadius, slideRadius, barPaint);
    }

    /**
     * Reads progText as just refreshed by drawProgress, which is why onDraw calls this second.
     */
    public final void drawLabels(Canvas canvas) {
        int barY = DensityUtils.dp2px(getContext(), 60.0f);
        // measure tip label
        textPaint.setColor(progTxtColor);
        textPaint.setTextSize(progTxtSize);
        float textWidth = textPaint.measureText(progText);
        textPaint.setTextSize(progUnitTxtSize);
        float unitWidth = textPaint.measureText(unitText);
        textPaint.setTextSize(progTxtSize);
        float tipX = progressOffset + slideOffset + (int) (paddingStart + ((knobWidth / 2) - (textWidth + unitWidth) / 2.0f - DensityUtils.dp2px(getContext(), 1.0f)));
        float tipY = barY + (measureTextHeight(progTxtSize) / 2) - DensityUtils.dp2px(getContext(), 7.0f);
        canvas.drawText(progText, tipX, tipY, textPaint);
        // draw tip unit to the right of value
        float tipUnitX = tipX + Float.valueOf(textPaint.measureText(progText)).intValue();
        textPaint.setTextSize(progUnitTxtSize);
        canvas.drawText(unitText, tipUnitX, tipY, textPaint);
        // min label
        textPaint.setColor(limitTxtColor);
        textPaint.setTextSize(limitTxtSize);
        float minValW = textPaint.measureText(maxText);
        textPaint.setTextSize(limitUnitTxtSize);
        float minUnitW = textPaint.measureText(unitText);
        textPaint.setTextSize(limitTxtSize);
        int minX = paddingStart;
        // Both limit labels share a baseline one measured text height below the slide's bottom.
        int minY = (slideTop + slideHeight) + measureTextHeight(limitTxtSize);
        canvas.drawText(minText, minX, minY, textPaint);
        int minUnitX = minX + Float.valueOf(textPaint.measureText(minText)).intValue();
        textPaint.setTextSize(limitUnitTxtSize);
        canvas.drawText(unitText, minUnitX, minY, textPaint);
        // max label on right
        int maxValX = (int) ((getWidth() - minValW) - minUnitW - paddingStart);
        textPaint.setTextSize(limitTxtSize);
        canvas.drawText(maxText, maxValX, minY, textPaint);
        // draw max unit to right of max value
        float maxUnitX = maxValX + Float.valueOf(textPaint.measureText(maxText)).intValue();
        textPaint.setTextSize(limitUnitTxtSize);
        canvas.drawText(unitText, maxUnitX, minY, textPaint);
    }

    public CurrentSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        @ColorInt int defaultBarColor = Color.parseColor("#ECECEC");
        float defaultBarHeight = DensityUtils.dp2px(context, 4f);
        @ColorInt int defaultProgressColor = Color.parseColor("#396FE5");
        @ColorInt int defaultSlideColor = Color.parseColor("#396FE5");
        float defaultProgTxtSize = DensityUtils.sp2px(context, 20f);
        @ColorInt int defaultTipTxtColor = Color.parseColor("#333333");
        float defaultLimitTxtSize = DensityUtils.sp2px(context, 14f);
        @ColorInt int defaultLimitTxtColor = Color.parseColor("#ADADAD");
        // All attribute reads happen before recycle, after which the array must not be touched.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CurrentSeekBar, defStyle, 0);
        minValue = a.getInt(R.styleable.CurrentSeekBar_current_min, 0);
        maxValue = a.getInt(R.styleable.CurrentSeekBar_current_max, 100);
        barHeight = a.getDimension(R.styleable.CurrentSeekBar_current_bar_height, defaultBarHeight);
        barBgColor = a.getColor(R.styleable.CurrentSeekBar_current_bar_bg_color, defaultBarColor);
        // This attribute sets only the gradient's end colour; the start colour keeps its field
        // default.
        progEndColor = a.getColor(R.styleable.CurrentSeekBar_current_prog_color, defaultProgressColor);
        slideColor = a.getColor(R.styleable.CurrentSeekBar_current_prog_slide_color, defaultSlideColor);
        progTxtColor = a.getColor(R.styleable.CurrentSeekBar_current_prog_txt_color, Color.WHITE);
        tipTxtColor = a.getColor(R.styleable.CurrentSeekBar_current_prog_tip_txt_color, defaultTipTxtColor);
        progTxtSize = a.getDimension(R.styleable.CurrentSeekBar_current_prog_txt_size, defaultProgTxtSize);
        progUnitTxtSize = a.getDimension(R.styleable.CurrentSeekBar_current_prog_unit_txt_size, defaultProgTxtSize);
        limitTxtColor = a.getColor(R.styleable.CurrentSeekBar_current_limit_txt_color, defaultLimitTxtColor);
        limitTxtSize = a.getDimension(R.styleable.CurrentSeekBar_current_limit_txt_size, defaultLimitTxtSize);
        limitUnitTxtSize = a.getDimension(R.styleable.CurrentSeekBar_current_limit_unit_txt_size, defaultLimitTxtSize);
        // When the attribute is absent or empty, the unit falls back to the string resource below.
        unitText = a.getString(R.styleable.CurrentSeekBar_current_unit);
        a.recycle();
        if (TextUtils.isEmpty(unitText)) {
            unitText = context.getResources().getString(R.string.unit_amp);
        }
        // The limit labels are fixed here from the attributes and change only through setRange.
        minText = minValue + "";
        maxText = maxValue + "";
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
        Log.d(LOG_TAG, "initAttr: mScaledTouchSlop=" + touchSlop);
        // Geometry and paints must be ready when the constructor returns, since onDraw and
        // onTouchEvent read knobRect, knobTouchArea and both paints without checks.
        initLayout(context);
        initPaints();
    }

    public int getCurProgress() {
        return curProgress;
    }

    public final void initPaints() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing the rounded track and knob edges.
        barPaint = new Paint(1);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setColor(barBgColor);
        barPaint.setStrokeWidth((float) barHeight);
        textPaint = new Paint(1);
        // textPaint must exist before measureTextHeight, which changes its text size; the size is
        // set again below.
        progTextHeight = measureTextHeight(progTxtSize);
        limitTextHeight = (int) measureTextHeight(limitTxtSize);
        textPaint.setColor(progTxtColor);
        textPaint.setTextSize(progTxtSize);
    }

    public final void initLayout(Context context) {
        int x;
        paddingStart = DensityUtils.dp2px(getContext(), 10f);
        barStartX = paddingStart + DensityUtils.dp2px(getContext(), 2f);
        int top = DensityUtils.dp2px(getContext(), 40f);
        knobWidth = DensityUtils.dp2px(context, 74f);
        int knobHeight = DensityUtils.dp2px(context, 40f);
        // The knob starts at the left end of the track; drawProgress moves it horizontally from
        // there.
        knobRect = new RectF(paddingStart, top, paddingStart + knobWidth, top + knobHeight);
        // Half the height as the corner radius gives a pill shape; slideRadius does the same for
        // the slide.
        knobRadius = knobHeight / 2;
        touchPadding = DensityUtils.dp2px(context, 20f);
        knobTouchArea = new RectF(paddingStart - touchPadding, top - touchPadding, paddingStart + knobWidth + touchPadding, top + knobHeight + touchPadding);
        thumbOffset = DensityUtils.dp2px(context, 4f);
        x = paddingStart + thumbOffset;
        slideTop = top + thumbOffset;
        // The 4dp inset on each side centres the slide in the knob: 4 + 66 + 4 = 74 wide and 4 +
        // 32 + 4 = 40 high.
        slideWidth = DensityUtils.dp2px(context, 66f);
        slideHeight = DensityUtils.dp2px(context, 32f);
        slideRect = new RectF(x, slideTop, x + slideWidth, slideTop + slideHeight);
        slideRadius = slideHeight / 2;
    }

    /**
     * Height from the font's top to its descent, rounded up, plus 2 pixels; it leaves textPaint at
     * the given size, so callers set the size they draw with afterwards.
     */
    public final int measureTextHeight(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);
        return (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0d);
    }

    /**
     * Only the limits and labels change; the knob keeps its pixel position, so curProgress is
     * re-derived against the new range on the next draw.
     */
    public void setRange(int min, int max) {
        minValue = min;
        maxValue = max;
        minText = String.valueOf(min);
        maxText = String.valueOf(maxValue);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress goes first because it refreshes curProgress and progText before drawLabels
        // prints them.
        drawProgress(canvas);
        drawLabels(canvas);
        // After a click-to-seek frame, the drawn knob position, truncated to whole pixels, becomes
        // the resting offset.
        if (needsInit) {
            needsInit = false;
            progressOffset = (float) ((int) (knobRect.left - paddingStart));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height;
        // The view is never shorter than 98dp: AT_MOST and UNSPECIFIED use it and EXACTLY takes
        // the larger, e.g. an exact 80dp still measures 98dp.
        int defaultHeight = DensityUtils.dp2px(getContext(), 98f);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = defaultHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = Math.max(defaultHeight, heightSize);
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar still consumes every event, so parents never receive touches on it.
        if (!barEnabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from intercepting the gesture; the request is withdrawn
                // on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press on the knob starts a drag from its current place: the drawn position
                // becomes progressOffset and slideOffset restarts at 0.
                if (knobTouchArea.contains(event.getX(), event.getY())) {
                    slideOffset = 0.0f;
                    touchDownX = event.getX();
                    progressOffset = (float) ((int) (knobRect.left - paddingStart));
                    needsInit = false;
                    tipVisible = true;
                    touchOnKnob = true;
                    invalidate();
                    return true;
                }
                if (!trackRect.contains(event.getX(), event.getY())) {
                    return true;
                }
                // Click-to-seek centres the knob on the touch, e.g. width 1000, paddingStart 30,
                // knobWidth 222 and x 500 give 500 - 30 - 111 = 359; beyond x 748 it jumps to the
                // end and below x 252 to the start.
                if (clickSlideEnabled) {
                    slideOffset = 0.0f;
                    touchDownX = event.getX();
                    int i = (int) event.getX();
                    Log.d(LOG_TAG, "onTouchEvent: " + i);
                    Log.d(LOG_TAG, "onTouchEvent: startBgRectX=" + paddingStart);
                    if (i > (getWidth() - paddingStart) - knobWidth) {
                        progressOffset = (float) ((getWidth() - (paddingStart * 2)) - knobWidth);
                    } else if (i < paddingStart + knobWidth) {
                        progressOffset = 0.0f;
                    } else {
                        progressOffset = (float) ((int) ((event.getX() - ((float) paddingStart)) - ((float) (knobWidth / 2))));
                        if (slideSpace > 1) {
                            snapToStep(progressOffset);
                        }
                    }
                    // clickSlid lets a following move drag from here, measured from touchDownX.
                    needsInit = true;
                    clickSlid = true;
                    tipVisible = true;
                    touchOnKnob = false;
                    invalidate();
                    return true;
                }
                return super.onTouchEvent(event);
            // Up and cancel fall through to the shared release code after the switch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves count only while the finger stays inside the knob's touch area, which
                // follows the knob on each redraw.
                if ((touchOnKnob || clickSlid) && knobTouchArea.contains(event.getX(), event.getY())) {
                    slideOffset = event.getX() - touchDownX;
                    Log.d(LOG_TAG, "onTouchEvent: slideX=" + slideOffset);
                    if (!dragging) {
                        dragging = Math.abs(slideOffset) >= ((float) touchSlop);
                    }
                    // The offset is clamped so the knob's left edge stays between paddingStart and
                    // getWidth() - paddingStart - knobWidth.
                    if (paddingStart + progressOffset + slideOffset > (getWidth() - paddingStart) - knobWidth) {
                        slideOffset = (float) (((getWidth() - (paddingStart * 2)) - knobWidth) - progressOffset);
                    } else if (progressOffset + slideOffset < 0.0f) {
                        slideOffset = -progressOffset;
                        invalidate();
                    } else {
                        if (slideSpace > 1) {
                            snapToStep(progressOffset + slideOffset);
                        }
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
        // Release gives interception back to the parent and, if a drag happened, lets the next
        // draw send onStopTrackingTouch.
        getParent().requestDisallowInterceptTouchEvent(false);
        if (dragging) {
            releasePending = true;
        }
        // Per-gesture flags reset and the tip hides; the offsets stay, and the next press
        // re-derives progressOffset from knobRect.
        tipVisible = false;
        touchOnKnob = false;
        needsInit = false;
        clickSlid = false;
        invalidate();
        return super.onTouchEvent(event);
    }

    public void setBarEnable(boolean enable) {
        barEnabled = enable;
    }

    public void setClickSlide(boolean set) {
        clickSlideEnabled = set;
    }

    /**
     * Clamps to minValue..maxValue and maps to a pixel offset, e.g. min 0, max 100, value 25 and a
     * 718-pixel track give 179.5; a zero range puts the knob at the end.
     */
    public void setCurProgress(int i) {
        if (i > maxValue) {
            i = maxValue;
        } else if (i < minValue) {
            i = minValue;
        }
        curProgress = i;
        int range = maxValue - minValue;
        float pct = range > 0 ? (i - minValue) * 1.0f / range : 1;
        slideOffset = 0;
        progressOffset = pct * (getWidth() - (paddingStart * 2) - knobWidth);
        // With width 0 the track width comes out negative, so the call is marked to be repeated by
        // onSizeChanged.
        progressPending = getWidth() == 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reapplies the value stored by the first call once a real width exists.
        if (progressPending && w > 0) {
            setCurProgress(curProgress);
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener l) {
        seekChangeListener = l;
    }

    /**
     * Values above 1 turn on snapping; 1 or less leaves positions continuous.
     */
    public void setSlideSpace(int slideSpace) {
        this.slideSpace = slideSpace;
    }

    public void setTextUnit(String unit) {
        unitText = unit;
        invalidate();
    }

    /**
     * Both callbacks come from drawProgress: progress on every frame of a drag, stop once after
     * release.
     */
    public interface OnSeekChangeListener {
        void onProgressChanged(int value);

        void onStopTrackingTouch(int value);
    }
}
