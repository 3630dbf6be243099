/*
 * Keeps a rolling series of up to 200 integer samples and draws it as a line chart, with the
 * newest sample at the right edge and the largest sample reaching bottomMargin from the top. A
 * drawable fills the area beneath the line. The whole view is clipped to a rounded rectangle
 * rebuilt in onSizeChanged. Data binding supplies samples through addData and connection state
 * through bindConnected; while disconnected, samples are dropped and the series stays empty.
 */
package com.galrador.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.galrador.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.DensityUtils;

/**
 * Description: 折现图控件
 */
public class PowerView extends View {

    public Path linePath, fillPath, clipPath;
    public Paint linePaint;
    public Drawable fillDrawable;
    public List<Integer> values;
    public final int bottomMargin = DensityUtils.dp2px(getContext(), 8);
    public static final int MAX_POINTS = 200;
    public RectF bounds;
    public final int cornerRadius = DensityUtils.dp2px(getContext(), 20);
    public boolean disconnected;

    public PowerView(Context context) {
        this(context, null);
    }

    public PowerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Past MAX_POINTS the oldest sample is removed, so the list acts as a fixed-size window.
     */
    public void addValue(int value) {
        if (disconnected) {
            return;
        }
        values.add(value);
        if (values.size() > MAX_POINTS) {
            values.remove(0);
        }
        invalidate();
    }

    @BindingAdapter("addData")
    public static void bindAddData(PowerView mChartView, int value) {
        mChartView.addValue(value);
    }

    @BindingAdapter("bindConnected")
    public static void bindConnected(PowerView mChartView, boolean connected) {
        mChartView.setDisconnect(!connected);
    }

    /**
     * Spacing is width / 198, so a full window places index 199 one step left of the right edge
     * and index 2 at x 0; indices 0 and 1 are not plotted. Heights scale by (height -
     * bottomMargin) / max: height 208, margin 8 and max 50 give 4 px per unit, so 25 lands at y
     * 108. An all-zero series gets delta 0 and draws flat along the bottom.
     */
    public final void drawChart(Canvas canvas) {
        int max = Collections.max(values);
        linePath.reset();
        float itemAvgWidth = getWidth() / 198.0f;
        float delta;
        if (max != 0) {
            delta = (getHeight() - bottomMargin) / (float) max;
        } else {
            delta = 0;
        }
        linePath.moveTo(getWidth(), getHeight() - values.get(values.size() - 1) * delta);
        for (int i = values.size() - 1; i > 1; i--) {
            linePath.lineTo(getWidth() - (values.size() - i) * itemAvgWidth, getHeight() - (values.get(i)) * delta);
        }
        canvas.drawPath(linePath, linePaint);
        fillPath.reset();
        fillPath.addPath(linePath);
        // Dropping to the bottom edge and closing at the bottom-right corner turns the line into
        // an area, used as the clip for the fill drawable.
        fillPath.lineTo(getWidth() - (values.size() * itemAvgWidth), getHeight());
        fillPath.lineTo(getWidth(), getHeight());
        fillPath.close();
        int count = canvas.save();
        canvas.clipPath(fillPath);
        fillDrawable.setBounds((int) (getWidth() - itemAvgWidth * (values.size() - 2)), (int) (getHeight() -
                max * delta), getWidth(), getHeight());
        fillDrawable.draw(canvas);
        canvas.restoreToCount(count);
    }

    public final void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_b27f34));
        fillDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_line_chart);
        linePath = new Path();
        values = new ArrayList<>();
        fillPath = new Path();
        bounds = new RectF();
        clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipPath(clipPath);
        // A chart needs at least two points, and Collections.max in drawChart throws on an empty
        // list, so smaller series draw nothing.
        if (values.size() < 2) {
            return;
        }
        drawChart(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * Passing false only clears the flag, so new samples start a fresh series.
     */
    public void setDisconnect(boolean disconnect) {
        disconnected = disconnect;
        if (disconnect) {
            values.clear();
            invalidate();
        }
    }

}
