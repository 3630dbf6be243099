/*
 * Draws an external battery as a View: a background image, a rounded fill bar whose top edge
 * follows the level, and a charging icon. The fill uses one color at or below lowLevel and another
 * above it. setLevel and setLowLevel recompute fillTop through updateFillTop and then invalidate.
 * setCharging only invalidates. onDraw reads all of this state each time it runs.
 */
package com.galrador.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galrador.widgetmodule.R;

import app.util.DensityUtils;

/**
 * 外置电池
 * */
public class ExtraBatteryView extends View {
    public Paint paint;

    /**
     * Charge level on a 0 to 100 scale; fillTop is derived from it, so change it through setLevel
     * rather than by assigning the field.
     */
    public float level;
    public float fillTop;
    public float defaultSize;
    public int batteryHeight;
    /**
     * Levels at or below this value, including the default of 10, get the low-level color.
     */
    public float lowLevel = 10;

    public Path path;
    public boolean charging;
    public Drawable batteryDrawable;
    public Drawable chargingDrawable;

    public ExtraBatteryView(Context context) {
        this(context, null);
    }

    public ExtraBatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraBatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        defaultSize = 24;
        // Fixed height of 114dp rather than the measured view height; the bottoms of both the
        // background and the fill are anchored to it.
        batteryHeight = DensityUtils.dp2px(getContext(),114);

        charging = false;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This color is replaced in onDraw before the paint is used.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
        paint.setStyle(Paint.Style.FILL);
        path = new Path();

        batteryDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_mr330_battery_bottom);
        chargingDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mr330_module_ic_extra_charging);
    }


    public final void updateFillTop() {
        float mainBatteryMaxHeight = DensityUtils.dp2px(getContext(),95);
        // The fill spans 95dp, so each level unit lowers the top by 0.95dp; with 3 px per dp,
        // level 40 gives 285 - 2.85 * 40 = 171 px.
        fillTop = mainBatteryMaxHeight - (mainBatteryMaxHeight / 100) * level;
        invalidate();
    }

    public float getLevel() {
        return level;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*画背景色*/
        batteryDrawable.setBounds(getWidth()/2 - DensityUtils.dp2px(getContext(),35), 0,
                (getWidth()/2 + DensityUtils.dp2px(getContext(),35)),batteryHeight);
        batteryDrawable.draw(canvas);

        /*画电量*/
        if (level > 0) {
            // The color is picked on every draw, so a change to lowLevel takes effect on the next
            // redraw.
            if (level <= lowLevel) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff3d00));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.color_00D15C));
            }
            // A 56dp-wide bar centered inside the 70dp background, from fillTop plus 14dp down to
            // 5dp above batteryHeight; with 3 px per dp and level 40, that is 213 to 327 px.
            canvas.drawRoundRect(getWidth() / 2f - DensityUtils.dp2px(getContext(),28),
                    fillTop + DensityUtils.dp2px(getContext(),14),
                    (getWidth()/2f + DensityUtils.dp2px(getContext(),28)),
                    batteryHeight - DensityUtils.dp2px(getContext(),5),
                    DensityUtils.dp2px(getContext(),2),
                    DensityUtils.dp2px(getContext(),2), paint);
        }

        /*画充电状态*/
        if (charging) {
            // A 34dp-wide icon centered horizontally, placed between 42dp and 72dp from the top.
            chargingDrawable.setBounds(getWidth() / 2 - DensityUtils.dp2px(getContext(), 17),
                    DensityUtils.dp2px(getContext(), 42),
                    (getWidth() / 2 + DensityUtils.dp2px(getContext(), 17)),
                    DensityUtils.dp2px(getContext(), 72));
            chargingDrawable.draw(canvas);
        }
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    public void setLevel(float level) {
        this.level = level;
        updateFillTop();
    }

    public void setLowLevel(float lowLevel) {
        this.lowLevel = lowLevel;
        // Level is unchanged here, so fillTop stays the same; the call mainly triggers the redraw
        // that picks the new color.
        updateFillTop();
    }
}
