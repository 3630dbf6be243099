/*
 * Draws a horizontal progress line with its percentage label above it and a line of state text
 * below, optionally led by a bitmap. Colours, sizes, the state text and the starting progress come
 * from layout attributes or code defaults. setMax and setProgress keep progressText in step with
 * progress and maxProgress, and onDraw renders the text and lines from those fields. One textPaint
 * is shared: drawProgressBar and drawStateText each set its colour and size before use, and
 * measureFontHeight changes its size too.
 */
package com.galrador.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galrador.common.R;

import app.util.DensityUtils;
import image.loader.ImageUtils;

/**
 * 升级进度
 * <p>
 *  实现功能:
 *   a.升级进度可设置;
 *   b.状态文本可设置;
 *   c.状态文本是否显示图片。
 */

public class UpgradeProgressView extends View {

    public static final String TAG = "UpgradeProgressView";

    public int defaultBarBackground; // 默认颜色值;

    public int defaultProgressColor; // 默认进度条颜色;

    public float defaultBarHeight; // 默认进度条高度;

    public int defaultProgressTextColor; // 默认进度条内文本颜色;

    public float defaultProgressTextSize; // 默认进度条内文本大小;

    public float defaultStateTextSize; // 默认状态文本大小;

    public int defaultStateTextColor; // 默认状态文本颜色;

    public Paint barPaint;// 进度条画笔;

    public Paint textPaint; // 文本画笔;

    public int barBackgroundColor;// 进度条 背景色;

    public float barHeight; // 进度条高度;

    public int progressColor; // 进度条颜色;

    public int progressTextColor; // 进度条内文本颜色;

    public float progressTextSize;// 进度条内文本大小;

    public float stateTextSize;// 状态文本大小;

    public int stateTextColor;// 状态文本颜色;

    /**
     * Measured each frame in drawProgressBar and used to keep the percentage label inside the
     * line's end.
     */
    public int progressTextWidth; // 进度文本宽度;

    /**
     * Line height of the progress font from measureFontHeight, also used as the baseline y of the
     * percentage label.
     */
    public int progressTextHeight; // 进度文本高度;

    /**
     * Line height of the state font; only onMeasure uses it.
     */
    public int stateTextHeight; // 状态文本高度;

    /**
     * 30dp inset on both sides of the line; the view's own padding is not read anywhere here.
     */
    public int horizontalPadding; // 水平边距;

    /**
     * Percentage label rebuilt by setMax and setProgress; integer division rounds it down.
     */
    public String progressText;

    public String percentSuffix;

    public int progress; // 当前进度;

    /**
     * Kept positive because setMax ignores zero or negative values, so the divisions by it never
     * divide by zero.
     */
    public int maxProgress; // 最大进度;

    public String stateText; // 状态文本;

    /**
     * Null when no image is shown; replaced by setStateImage.
     */
    public Bitmap stateImage; // 状态图片;


    public UpgradeProgressView(Context context) {
        this(context, null);
    }

    public UpgradeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeProgressView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are set before the attributes are read. setProgress in initAttributes checks
        // against the max that setMax applied just before it.
        this.maxProgress = 100;
        this.progress = 0;
        this.progressText = "0%";
        this.percentSuffix = "%";
        this.stateText = "";

        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        defaultBarBackground = Color.parseColor("#ECECEC");
        defaultProgressColor = 0xff000000;
        // Defaults are converted from dp and sp to pixels, the same unit getDimension returns, so
        // attribute values can take their place.
        defaultBarHeight = DensityUtils.dpToPx(context, 8);
        defaultProgressTextColor = 0xff000000;
        defaultProgressTextSize = DensityUtils.spToPx(context, 16);
        defaultStateTextSize = DensityUtils.spToPx(context, 14);
        defaultStateTextColor = Color.parseColor("#333333");
        horizontalPadding = DensityUtils.dpToPx(context, 30);

        // Read through the theme so that styled defaults apply; the array is recycled before the
        // setters run.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UpgradeProgressView, defStyleAttr, 0);

        barBackgroundColor = typedArray.getColor(R.styleable.UpgradeProgressView_upgrade_bar_bg_color, defaultBarBackground);

        barHeight = typedArray.getDimension(R.styleable.UpgradeProgressView_upgrade_bar_height, defaultBarHeight);

        progressColor = typedArray.getColor(R.styleable.UpgradeProgressView_upgrade_prog_color, defaultProgressColor);

        progressTextColor = typedArray.getColor(R.styleable.UpgradeProgressView_upgrade_prog_txt_color, defaultProgressTextColor);

        progressTextSize = typedArray.getDimension(R.styleable.UpgradeProgressView_upgrade_prog_txt_size, defaultProgressTextSize);

        stateTextSize = typedArray.getDimension(R.styleable.UpgradeProgressView_upgrade_state_txt_size, defaultStateTextSize);

        stateTextColor = typedArray.getColor(R.styleable.UpgradeProgressView_upgrade_state_txt_color, defaultStateTextColor);

        stateText = typedArray.getString(R.styleable.UpgradeProgressView_upgrade_state_text);

        // 未设置状态文本时保持空串
        if (stateText == null) {
            stateText = "";
        }

        int curProgress = typedArray.getInt(R.styleable.UpgradeProgressView_upgrade_cur_progress, 0);

        int maxProgress = typedArray.getInt(R.styleable.UpgradeProgressView_upgrade_max_progress, 100);

        typedArray.recycle();

        // setMax runs first, so an XML progress is checked against the XML max.
        setMax(maxProgress);

        // An out-of-range XML progress is dropped by setProgress, leaving progress at 0.
        setProgress(curProgress);

        // Paints are built only after the sizes are known, because initPaints measures font
        // heights from them.
        initPaints();
    }


    public final void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        barPaint.setStyle(Paint.Style.FILL);

        barPaint.setDither(true);

        barPaint.setColor(barBackgroundColor);

        // The stroke width equals barHeight, so drawLine paints a bar that thick, centred on its
        // y.
        barPaint.setStrokeWidth(barHeight);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Font heights are measured once here; changing progressTextSize or stateTextSize later
        // does not update them.
        progressTextHeight = measureFontHeight(progressTextSize);

        stateTextHeight = measureFontHeight(stateTextSize);

        textPaint.setColor(progressTextColor);

        textPaint.setTextSize(progressTextSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制进度条
        drawProgressBar(canvas);

        // 绘制文本;
        drawStateText(canvas);
    }

    public final void drawProgressBar(Canvas canvas) {
        textPaint.setColor(progressTextColor);

        textPaint.setTextSize(progressTextSize);

        // Remeasured each frame because progressText changes with progress. progressWidth below
        // multiplies before dividing, so 1 of 3 on a 600 px line gives 200 px, not 0.
        progressTextWidth = (int) textPaint.measureText(progressText);

        // 一个横线宽度;
        int lineWidth = getWidth() - horizontalPadding * 2;

        // 进度条左边长度;
        int progressWidth = (progress * lineWidth) / maxProgress;

        // 进度末端X轴坐标;
        int barCenter = horizontalPadding + progressWidth;

        // 进度文本宽度小于进度条宽度，计算文本的X轴坐标;
        int textWidthPosition = barCenter;

        // When the label would run past the line's end, it is shifted left by the overflow so that
        // its right edge meets the end. With lineWidth 600 and progress 95 of 100, progressWidth
        // is 570; a label 60 wide would end at 630, so it moves left by 30 to padding + 540.
        if (progressWidth + progressTextWidth > lineWidth) {
            int offset = progressWidth + progressTextWidth - lineWidth;

            textWidthPosition = barCenter - offset;
        }

        // The label's baseline is progressTextHeight, so its top sits near the view top.
        canvas.drawText(progressText, textWidthPosition, progressTextHeight, textPaint);

        // 先绘制整条横线
        float startX = horizontalPadding;

        // The line's centre sits barHeight plus 4dp below the label baseline; with ROUND caps each
        // end reaches half of barHeight past startX and stopX.
        float startY = progressTextHeight + barHeight + DensityUtils.dpToPx(getContext(), 4);

        float stopX = horizontalPadding + lineWidth;

        float stopY = startY;

        barPaint.setStrokeCap(Paint.Cap.ROUND);

        barPaint.setColor(barBackgroundColor);

        canvas.drawLine(startX, startY, stopX, stopY, barPaint);

        // 再绘制表示进度的线
        stopX = horizontalPadding + progressWidth;

        barPaint.setColor(progressColor);

        // Drawn over the background line with the same y and start, ending at the progress
        // position.
        canvas.drawLine(startX, startY, stopX, stopY, barPaint);
    }

    /** 绘制状态文本 */
    public final void drawStateText(Canvas canvas) {
        // 获取状态文本的高度
        textPaint.setColor(stateTextColor);

        textPaint.setTextSize(stateTextSize);

        // Height of the glyph bounds of stateText rather than the font line height; both the image
        // position and the text baseline use it.
        int textHeight = measureTextHeight(stateTextSize, stateText);

        int imageWidth = 0;

        int imageHeight = 0;

        if (stateImage != null) {
            // Pushes the text right by the image width plus 8dp.
            imageWidth = stateImage.getWidth() + DensityUtils.dpToPx(getContext(), 8);

            // 计算状态图片的Y轴坐标;
            imageHeight = (int) (DensityUtils.dpToPx(getContext(), 16) + barHeight
                    + progressTextHeight + (textHeight / 2 - stateImage.getHeight() / 2));

            // The image's top is placed so that its centre lines up with half the text bounds
            // height below the 16dp gap under the bar.
            canvas.drawBitmap(stateImage, horizontalPadding, imageHeight, barPaint);
        }

        // The text starts 4dp before the end of the image gap, so with no image it begins 4dp
        // before the horizontal padding.
        int textWidth = horizontalPadding + imageWidth - DensityUtils.dpToPx(getContext(), 4);

        // 计算文本的Y轴坐标;
        int textHeightPosition = (int) (DensityUtils.dpToPx(getContext(), 16) + barHeight
                + progressTextHeight + textHeight);

        // The baseline is the glyph height below the same 16dp, bar and label offset, so the top
        // of the text lands near that offset.
        canvas.drawText(stateText, textWidth, textHeightPosition, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first; the height is then fixed, for example an 8dp bar at density
        // 3 gives 60 + 24 plus the two font heights, whatever the state text or image.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is 20dp plus the bar height plus both font heights.
        int height = (int) (DensityUtils.dpToPx(getContext(), 20) + barHeight
                + progressTextHeight + stateTextHeight);

        setMeasuredDimension(widthMeasureSpec, height);
    }


    /**
     * Changes textPaint's size as a side effect, so callers set the size they need afterwards, as
     * initPaints and both draw methods do.
     */
    public final int measureFontHeight(float fontSize) {
        textPaint.setTextSize(fontSize);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        textPaint.getFontMetrics(fm);
        return (int) (Math.ceil(fm.descent - fm.top) + 2);
    }

    public final int measureTextHeight(float fontSize, String text) {
        // Uses a fresh Paint with the default typeface, so the bounds depend only on size and
        // text; an empty string gives height 0.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect.height();
    }

    public int getMax() {
        return maxProgress;
    }

    /**
     * Zero or negative values are ignored. The label is recomputed against the new max, but
     * progress is not reduced to fit it.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.maxProgress = max;
            this.progressText = (progress * 100 / maxProgress) + percentSuffix;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Values outside 0..maxProgress are ignored rather than clamped: with max 200, 50 gives
        // progressText 25%, while 201 leaves everything unchanged.
        if (progress <= maxProgress && progress >= 0) {
            this.progress = progress;
            this.progressText = (progress * 100 / maxProgress) + percentSuffix;
            invalidate();
        }
    }

    public void setStateText(String state) {
        stateText = state;
        invalidate();
    }

    /** Shows the done tick left of the state text, or clears it. */
    public void setShowDrawableLeft(boolean show) {
        // Passing 0 to setStateImage is how the image is cleared.
        setStateImage(show ? R.drawable.icon_green_checked_24 : 0);
    }

    /**
     * 0 clears the image; any other id is decoded into a new bitmap that is drawn at its natural
     * size.
     */
    public void setStateImage(int imgResId) {
        if (imgResId == 0) {
            stateImage = null;
        } else {
            stateImage = ImageUtils.createBitmapFromResource(getContext(), imgResId);
        }

        invalidate();
    }
}
