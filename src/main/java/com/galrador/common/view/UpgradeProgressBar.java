/*
 * Draws a rounded bar that shows a start label while idle and a percentage while updating.
 * setUpdate(boolean), setProgress and the two data-binding adapters change the fields and call
 * invalidate; onDraw then rebuilds the rounded outline and paints everything inside it.
 * progressMode selects the look. Mode 1, the default, outlines the bar while updating, fills a
 * plain rectangle from the left and centres the percentage. Any other mode fills the bar and grows
 * a rounded pill whose right end carries the percentage.
 */
package com.galrador.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.ColorUtils;
import com.galrador.common.R;

import app.util.DensityUtils;

public class UpgradeProgressBar extends View {

    public Paint barPaint;

    public Paint textPaint;

    /**
     * 1 by default from the progress_mode attribute; onDraw only ever compares it with 1.
     */
    public int progressMode;

    /**
     * Field initialisers run after the View constructor, so getContext is already set when these
     * colours and strings are resolved.
     */
    public int barBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_118b8b);

    public final int progressColor = ContextCompat.getColor(getContext(), R.color.color_00ebd0);

    public int barSecondaryColor = ContextCompat.getColor(getContext(), R.color.color_17a9aa);

    /**
     * Set by setUpdate(boolean), which also disables the view while this is true.
     */
    public boolean updating = false;

    public Paint.FontMetrics fontMetrics;

    /**
     * Percentage that setProgress keeps within 0..100.
     */
    public int progress = 0;

    public final String percentSign = "%";

    public String updateText = getContext().getString(R.string.device_setting_upgrade_start);

    /** 刷机中的文字 */
    public String upgradingText = getContext().getString(R.string.device_setting_upgrade_wip);

    public Path path = new Path();

    /**
     * 27dp in pixels, used for the outline and for the pill in modes other than 1.
     */
    public final int cornerRadius;

    public Typeface boldTypeface;

    public Typeface regularTypeface;

    public UpgradeProgressBar(Context context) {
        this(context, null);
    }

    public UpgradeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cornerRadius = DensityUtils.dpToPx(getContext(), 27f);

        // Read without a default style; only the mode is taken.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UpgradeProgressBar);

        progressMode = typedArray.getInt(R.styleable.UpgradeProgressBar_progress_mode, 1);

        typedArray.recycle();

        initPaints();
    }

    public final void initPaints() {

        boldTypeface = ResourcesCompat.getFont(getContext(), R.font.heebo_bold);
        regularTypeface = ResourcesCompat.getFont(getContext(), R.font.heebo_regular);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        barPaint.setDither(true);
        barPaint.setFilterBitmap(true);

        // 1dp stroke; onDraw insets the outline by half of it so that a stroked edge is not cut
        // off at the view bounds.
        barPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1f));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.spToPx(getContext(), 14f));

        fontMetrics = new Paint.FontMetrics();
        // Metrics are captured once here, after the text size is set, and reused for the baseline
        // in every onDraw.
        textPaint.getFontMetrics(fontMetrics);
    }

    public boolean isUpdating() {
        return updating;
    }

    public int getBarBackgroundColor() {
        return barBackgroundColor;
    }

    public int getProgress() {
        return progress;
    }

    public String getUpdate() {
        return updateText;
    }

    public boolean getUpdateStatus() {
        return updating;
    }

    public String getUpgrading() {
        return upgradingText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制一个矩形。
        if (!updating) {
            // The style is not set here, so the paint keeps its last style, which is FILL both at
            // first and after any updating frame, since that branch ends by setting FILL.
            barPaint.setColor(progressMode == 1 ? barSecondaryColor : barBackgroundColor);
        } else {
            // 出现更新时
            barPaint.setColor(barBackgroundColor);

            // While updating, mode 1 draws only the outline so that the progress fill inside stays
            // visible against it.
            barPaint.setStyle(progressMode == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
        }

        path.reset();

        // Outline inset by half the stroke width on each side and rounded by cornerRadius; the
        // same path is the clip for everything drawn next.
        path.addRoundRect(0 + barPaint.getStrokeWidth() / 2, 0 + barPaint.getStrokeWidth() / 2, getWidth() - barPaint.getStrokeWidth() / 2,
                getHeight() - barPaint.getStrokeWidth() / 2, cornerRadius, cornerRadius, Path.Direction.CCW);

        canvas.drawPath(path, barPaint);

        // 绘制进度条
        final int state = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);

        // The layer is saved first and restored by restoreToCount at the end, so the clip applies
        // only to the text and progress drawn in between.
        canvas.clipPath(path);

        textPaint.setTypeface(regularTypeface);

        // Baseline that centres the text vertically: for height 108 with ascent -30 and descent 8
        // it is (108 + 30 - 8) / 2 = 65.
        final float textBaselineY = (getHeight() - fontMetrics.ascent - fontMetrics.descent) / 2;

        if (!updating) {
            // 无更新
            float textWidth = (getWidth() - textPaint.measureText(updateText)) / 2;

            // The idle label turns grey only when the secondary colour equals this exact value, as
            // set through setBarBackgroundColor; otherwise it stays white.
            if (barSecondaryColor == Color.parseColor("#2017a9dd")) {
                textPaint.setColor(Color.parseColor("#9da1a9"));
            } else {
                textPaint.setColor(Color.WHITE);
            }

            canvas.drawText(updateText, textWidth, textBaselineY, textPaint);

        } else {
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setColor(progressMode == 1 ? barBackgroundColor : progressColor);

            // 字体加粗
            textPaint.setTypeface(boldTypeface);

            if (progressMode == 1) {
                // The mode 1 fill width is the progress share of the full width, so 40 percent of
                // 500 px is 200 px, clipped to the rounded outline.
                canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), barPaint);

                textPaint.setColor(Color.WHITE);

                String textUpdating = progress + percentSign;
                float textWidth = (getWidth() - textPaint.measureText(textUpdating)) / 2;

                canvas.drawText(textUpdating, textWidth, textBaselineY, textPaint);

            } else {
                // Other modes grow a pill that is at least as wide as the bar height: with width
                // 500, height 100 and 40 percent, progressWidth is 160 and the pill spans 0 to
                // 260. Adding progressWidth centres the percentage within the height-wide end of
                // the pill.
                float progressWidth = (getWidth() - getHeight()) * (progress / 100f);
                canvas.drawRoundRect(0, 0, progressWidth + getHeight(), getHeight(),
                        cornerRadius, cornerRadius, barPaint);

                String textUpdating = progress + percentSign;
                float textWidth = (getHeight() - textPaint.measureText(textUpdating)) / 2;

                textPaint.setColor(ColorUtils.getColor(R.color.color_3d434f));
                canvas.drawText(textUpdating, textWidth + progressWidth, textBaselineY, textPaint);
            }
        }

        canvas.restoreToCount(state);
    }

    /**
     * Data-binding setter for bindProgress; it goes through setProgress, so the value is clamped.
     */
    @BindingAdapter("bindProgress")
    public static void setProgressBinding(UpgradeProgressBar view, int progress) {
        view.setProgress(progress);
    }

    /**
     * Data-binding setter for bindUpdateState; it goes through setUpdate(boolean), so the enabled
     * state follows.
     */
    @BindingAdapter("bindUpdateState")
    public static void setUpdateStateBinding(UpgradeProgressBar view, boolean state) {
        view.setUpdate(state);
    }

    /**
     * Writes barSecondaryColor, the idle colour in mode 1, not barBackgroundColor.
     */
    public void setBarBackgroundColor(int barBackgroundColor) {
        this.barSecondaryColor = barBackgroundColor;
    }

    public void setProgress(int progress) {
        // Clamps into 0..100, so -5 becomes 0 and 130 becomes 100.
        if (progress < 0) {
            progress = 0;
        }

        this.progress = progress > 100 ? 100 : progress;

        invalidate();
    }

    public void setUpdate(String updateText) {
        this.updateText = updateText;

        invalidate();
    }

    /**
     * 状态。
     */
    public void setUpdate(boolean updating) {
        this.updating = updating;

        // The view stays disabled for as long as an update is shown.
        setEnabled(!updating);

        invalidate();
    }

    /** 设置刷机中的文字 */
    public void setUpgrading(String upgradingText) {
        this.upgradingText = upgradingText;

        invalidate();
    }
}
