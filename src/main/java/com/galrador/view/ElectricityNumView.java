/*
 * Draws a battery-level gauge: an arrow bitmap slides along a horizontal track in proportion to a
 * 0–100 charge value, with the number and a smaller percent sign under it, and optional dashed
 * markers with labels for the discharge, charge and reserve limits. Data-binding adapters and
 * setters store the state in fields and mostly call requestLayout. onMeasure picks a height of 60,
 * 80 or 105 dp from those fields. onDraw computes the track length and arrow position, then passes
 * the percent baseline to drawLimits. One shared textPaint is resized and recoloured between
 * steps, so each step sets the size it needs before it measures or draws.
 */
package com.galrador.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import image.loader.ImageUtils;
import app.util.DensityUtils;
import com.galrador.widgetmodule.R;

public class ElectricityNumView extends View {
    public final String chargeProtectionText;
    public final String dischargeLevelText;
    public final int dimWhiteColor;

    public Bitmap arrowBitmap;
    public float arrowWidth;
    public int electricity;
    public boolean connected;
    public boolean showLimit;
    public boolean showBothLimit;

    /**
     * Negative means unset; drawLimits draws no markers until setLimits supplies a discharge level
     * of at least 0 and a charge level of at least 50.
     */
    public int dischargeLevel = -1; //放电电量保护
    public int chargeLevel = -1; //充电电量保护
    public int limitColor;
    public float arrowMargin; //两边空出来的地方，电量文字需要绘制出来
    public Paint textPaint;
    public Paint bitmapPaint;
    public Typeface fontRegular;
    public ValueAnimator animator;
    /**
     * Arrow's left edge in view coordinates, recomputed on every draw.
     */
    public float arrowX;
    /**
     * Track length, the width minus arrowMargin on both sides; onDraw writes it and onMeasure
     * reads it, so it is 0 before the first draw.
     */
    public float linewidth;

    /**
     * Pixel shift added to the arrow position, applied only while connected.
     */
    public int arrowOffset = 0;

    public ElectricityNumView(Context context) {
        this(context, null);
    }

    public ElectricityNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricityNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chargeProtectionText = getContext().getString(R.string.device_setting_general_smart_protection_charge);
        dischargeLevelText = getContext().getString(R.string.device_setting_general_discharge_level);
        dimWhiteColor = ContextCompat.getColor(getContext(), R.color.color_ffffff_65);
        init();
    }

    /**
     * Data-binding entry for the electricity attribute; out-of-range values are clamped only when
     * drawn.
     */
    @BindingAdapter("electricity")
    public static void bindElectricity(final ElectricityNumView view, final int electricity) {
        view.setElectricity(electricity);
    }

    @BindingAdapter("connected")
    public static void bindConnected(final ElectricityNumView view, final boolean connected) {
        view.setConnected(connected);
    }

    /**
     * Falls back to the default typeface if the font can't be loaded; arrowWidth stays 0 when the
     * arrow bitmap is null.
     */
    public final void init() {
        try {
            fontRegular = ResourcesCompat.getFont(getContext(), R.font.heebo_regular);
        } catch (Exception e) {
            fontRegular = Typeface.DEFAULT;
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(fontRegular);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 14));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_color_ffffff));
        arrowBitmap = ImageUtils.createBitmapFromResource(getContext(), R.drawable.ic_up_small_arrow);

        if (arrowBitmap != null) {
            arrowWidth = arrowBitmap.getWidth();
        }
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        arrowMargin = DensityUtils.dp2px(getContext(), 30);

        // The 1 dp on, 2 dp off dash and the 1 dp stroke give the limit lines drawn with drawLine
        // their dashed look.
        textPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dp2px(getContext(), 1), DensityUtils.dp2px(getContext(), 2)}, 0));
        textPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));

        limitColor = ContextCompat.getColor(getContext(), R.color.color_ffffff_92);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 360 px width with a 90 px arrowMargin gives a 180 px track, so charge 50 maps
        // to 90 before the margin is added.
        linewidth = getWidth() - arrowMargin * 2;
        // Clamping writes back to the field, so getCurElectricity returns the clamped value after
        // a draw.
        if (electricity > 100) {
            electricity = 100;
        }

        if (electricity < 0) {
            electricity = 0;
        }

        // At exactly 10 the arrow is placed as if at 9, one percent of the track further left.
        if (electricity == 10) {
            arrowX = (electricity - 1) / 100f * linewidth;
        } else {
            arrowX = electricity / 100f * linewidth;
        }

        //用来处理电量显示箭头位置
        if (!connected) {
            // While disconnected nothing is drawn: no arrow, text or limits.
            return;
        } else {
            arrowX += arrowOffset;
        }

        // Moves from track to view coordinates and centres the bitmap on the point, e.g. 90 + 90 −
        // 12 = 168 for a 24 px arrow.
        arrowX = arrowX + arrowMargin - arrowWidth / 2;
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 14));
        float electricityWidth = textPaint.measureText(String.valueOf(electricity));
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 10));
        float percentSignWidth = textPaint.measureText("%");
        //当电量靠近屏幕右边，预防显示不全 会另外兼容处理 动态更改箭头位置
        if (getWidth() - arrowX < (electricityWidth + percentSignWidth) / 2) {
            arrowX = getWidth() - (electricityWidth + percentSignWidth) / 2;
        }
        canvas.drawBitmap(arrowBitmap, arrowX, 0, bitmapPaint);

        //14号白色文字
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 14));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_color_ffffff));
        String electricityText = String.valueOf(electricity);
        float textWidth = textPaint.measureText(electricityText);
        // measureTextHeight also sets textPaint back to 14 sp, the size the number is drawn at.
        int electricityHeight = measureTextHeight(DensityUtils.sp2px(getContext(), 14));
        // The number is centred on arrowX and then pushed 4 dp right; its baseline sits half a
        // text height below the bitmap's bottom.
        canvas.drawText(electricityText, arrowX - textWidth / 2 + DensityUtils.dp2px(getContext(), 4), arrowBitmap.getHeight() + electricityHeight / 2f, textPaint);

        //10号%号
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 10));
        float percentHeight = arrowBitmap.getHeight() + electricityHeight / 2f;
        // The percent sign starts 4 dp past the number's right edge, matching the number's own 4
        // dp shift.
        float percentX = arrowX + textWidth / 2 + DensityUtils.dp2px(getContext(), 4);
        canvas.drawText("%", percentX, percentHeight, textPaint);

        // Limit labels are measured and drawn at 12 sp.
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        drawLimits(canvas, percentX, percentHeight);
    }

    public final void drawLimits(Canvas canvas, float percentX, float percentHeight) {
        // showBothLimit takes precedence over showLimit; with neither set nothing is drawn.
        if (dischargeLevel < 0 || chargeLevel < 50) {
            return;
        }
        if (showBothLimit) {
            drawBothLimits(canvas, percentHeight);
        } else if (showLimit) {
            drawDischargeLimit(canvas, percentX, percentHeight);
        }
    }

    /**
     * Draws one marker, chosen by where the current charge sits: at or below the discharge level,
     * at or above the charge level, or, strictly between them, the reserve marker if showReserve
     * is set.
     */
    public final void drawDischargeLimit(Canvas canvas, float percentX, float percentHeight) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline one text line below the percent sign's baseline.
        float drawY = fontMetrics.descent + percentHeight - fontMetrics.ascent;

        textPaint.setColor(dimWhiteColor);

        //当前电量和放电电量一样
        if (electricity == dischargeLevel) {
            canvas.drawText(dischargeLevelText, percentX, drawY, textPaint);
        } else if (electricity < dischargeLevel) { //当前电量小于放电，在放电电量上绘制
            // The dashed line runs from the top down to the percent baseline, and the label starts
            // at the line.
            float x = dischargeLevel / 100f * linewidth;
            canvas.drawLine(x + arrowMargin, 0, x + arrowMargin, percentHeight, textPaint);
            canvas.drawText(dischargeLevelText, x + arrowMargin, drawY, textPaint);
        } else if (electricity == chargeLevel) {
            //当前电量 和 充电电量一样 在充电电量线上绘制
            //充电电量绘制
            float chargeProtectionTextWidth = textPaint.measureText(chargeProtectionText);
            // Right-aligns the charge label so it ends where the percent sign begins.
            percentX -= chargeProtectionTextWidth;
            canvas.drawText(chargeProtectionText, percentX, drawY, textPaint);
        } else if (electricity > chargeLevel) {
            //当前电量超过充电电量，在充电电量线上绘制
            float x = chargeLevel / 100f * linewidth;
            canvas.drawLine(x + arrowMargin, 0, x + arrowMargin, percentHeight, textPaint);
            float chargeProtectionTextWidth = textPaint.measureText(chargeProtectionText);
            //绘制充电电量
            canvas.drawText(chargeProtectionText, x + arrowMargin - chargeProtectionTextWidth, drawY, textPaint);
        } else {
            if (!showReserve) {
                return;
            }
            // reserveLevel is a float compared with the int charge; above 50 the label is
            // right-aligned against its anchor, otherwise left-aligned.
            if (reserveLevel == electricity) {
                if (reserveLevel > 50) {
                    float reserveTextWidth = textPaint.measureText(reserveText);
                    canvas.drawText(reserveText, percentX - reserveTextWidth, drawY, textPaint);
                } else {
                    canvas.drawText(reserveText, percentX, drawY, textPaint);
                }
            } else if (reserveLevel > 50) {
                float x = reserveLevel / 100f * linewidth;
                canvas.drawLine(x + arrowMargin, 0, x + arrowMargin, percentHeight, textPaint);
                float reserveTextWidth = textPaint.measureText(reserveText);
                canvas.drawText(reserveText, x + arrowMargin - reserveTextWidth, drawY, textPaint);
            } else {
                float x = reserveLevel / 100f * linewidth;
                canvas.drawLine(x + arrowMargin, 0, x + arrowMargin, percentHeight, textPaint);
                canvas.drawText(reserveText, x + arrowMargin, drawY, textPaint);
            }
        }
    }

    /**
     * Field initializers run right after the superclass constructor, so getContext() is already
     * available here.
     */
    public final String reserveText = getContext().getString(R.string.s1_battery_discharge_reserve);
    public boolean showReserve;
    public float reserveLevel;

    /**
     * Each marker gets two rows: the name, then the percentage. Discharge rows sit drawY and
     * 2·drawY below percentHeight. Charge rows share them when both names fit between the lines;
     * otherwise drawY is tripled and the charge rows drop to 3·drawY and 4·drawY.
     */
    public final void drawBothLimits(Canvas canvas, float percentHeight) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Row pitch: one text line height less 4 dp.
        float drawY = fontMetrics.descent - fontMetrics.ascent - DensityUtils.dp2px(getContext(), 4);
        textPaint.setColor(dimWhiteColor);

        float dischargeX = dischargeLevel / 100f * linewidth + arrowMargin;
        canvas.drawLine(dischargeX, 0, dischargeX, percentHeight, textPaint);
        float dischargeTextY = percentHeight + drawY;
        canvas.drawText(dischargeLevelText, dischargeX, dischargeTextY, textPaint);
        textPaint.setColor(limitColor);
        String dischargeLevelTextValue = dischargeLevel + "%";
        canvas.drawText(dischargeLevelTextValue, dischargeX, percentHeight + drawY * 2, textPaint);

        float dischargeTextWidth = textPaint.measureText(dischargeLevelText);

        float chargeX = chargeLevel / 100f * linewidth + arrowMargin;
        float chargeProtectionTextWidth = textPaint.measureText(chargeProtectionText);
        textPaint.setColor(dimWhiteColor);
        String chargeLevelTextValue = chargeLevel + "%";
        // Example: a 180 px track with a 90 px margin puts discharge 20 at 126 and charge 80 at
        // 234, a 108 px gap; names of 60 and 70 px (130 total) don't fit, but 108 > 60, so the
        // second branch runs.
        if (dischargeTextWidth + chargeProtectionTextWidth <= chargeX - dischargeX) {
            canvas.drawLine(chargeX, 0, chargeX, percentHeight, textPaint);
        } else if (chargeX - dischargeX > dischargeTextWidth) {
            // The charge line extends past the discharge rows, down toward the lowered charge
            // rows.
            canvas.drawLine(chargeX, 0, chargeX, percentHeight + 2 * drawY, textPaint);
            drawY *= 3;
        } else {
            // Here the line stops at the percent baseline, and a short piece is drawn again from
            // 1.5 to 2 rows below it.
            canvas.drawLine(chargeX, 0, chargeX, percentHeight, textPaint);
            canvas.drawLine(chargeX, percentHeight + 1.5f * drawY, chargeX, percentHeight + 2 * drawY, textPaint);
            drawY *= 3;
        }
        canvas.drawText(chargeProtectionText, chargeX - chargeProtectionTextWidth, percentHeight + drawY, textPaint);
        textPaint.setColor(limitColor);
        // dischargeTextY + drawY is the row after the charge name, at whichever pitch was chosen
        // above.
        canvas.drawText(chargeLevelTextValue, chargeX - textPaint.measureText(chargeLevelTextValue), dischargeTextY + drawY, textPaint);
    }

    /**
     * 测量字体高度
     *
     * @param textSize 字体大小
     * @return 字体高度
     */
    public final int measureTextHeight(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = new Paint.FontMetrics();
        textPaint.getFontMetrics(fm);
        // Height runs from the font's top to its descent, rounded up, plus 2 px; the text size set
        // here stays on textPaint.
        return (int) (Math.ceil(fm.descent - fm.top) + 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the same fit test as drawBothLimits: 80 dp when both names fit between the lines,
        // 105 dp for the stacked layout. It reads linewidth and whatever text size the last draw
        // left. Before the first draw the gap is 0, so any non-empty names lead to 105 dp.
        int height = DensityUtils.dp2px(getContext(), 60);
        if (showBothLimit) {
            height = DensityUtils.dp2px(getContext(), 80);
            float dischargeX = dischargeLevel / 100f * linewidth + arrowMargin;
            float chargeX = chargeLevel / 100f * linewidth + arrowMargin;
            float dischargeTextWidth = textPaint.measureText(dischargeLevelText);
            float chargeProtectionTextWidth = textPaint.measureText(chargeProtectionText);
            if (dischargeTextWidth + chargeProtectionTextWidth > chargeX - dischargeX) {
                height = DensityUtils.dp2px(getContext(), 105);
            }
        }
        int heightSize;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            // AT_MOST is handled like UNSPECIFIED, so the parent's bound is not applied.
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                heightSize = height;
                break;
            case MeasureSpec.EXACTLY:
                // An exact spec can only enlarge the view beyond its own minimum height.
                heightSize = Math.max(height, size);
                break;
            default:
                heightSize = 0;
                break;
        }
        setMeasuredDimension(widthMeasureSpec, heightSize);
    }

    /**
     * The offset moves the arrow only while connected.
     */
    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        requestLayout();
    }

    public float getArrowMargin() {
        return arrowMargin;
    }

    public int getArrowOffset() {
        return arrowOffset;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        requestLayout();
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;

        requestLayout();
    }

    public int getCurElectricity() {
        return electricity;
    }

    /**
     * Unlike setLimits this requests no layout, so the new height and markers take effect on the
     * next measure and draw.
     */
    public void setShowBothLimit(boolean showBothLimit) {
        this.showBothLimit = showBothLimit;
    }

    public void setShowLimit(boolean showLimit) {
        this.showLimit = showLimit;
    }

    /**
     * Re-measures because the levels feed the height chosen in onMeasure.
     */
    public void setLimits(int dischargeLevel, int chargeLevel, int reserveLevel, boolean showReserve) {
        this.dischargeLevel = dischargeLevel;
        this.chargeLevel = chargeLevel;
        this.reserveLevel = reserveLevel;
        this.showReserve = showReserve;
        requestLayout();
    }
}
