/*
 * Draws a rolling line chart of integer readings, with the newest value at the right edge and
 * older values stepping to the left. Data enters through addData, fillRandomData or the handler's
 * self-repeating test feed, and each change calls invalidate. onDraw then has drawLine rebuild
 * linePath, scaling every point against the list's current maximum in getYForValue. dataList,
 * maxValue and pointSpacing are shared between the feed methods and drawing, and the feed's
 * messages run on the main looper.
 */
package com.galrador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PowerLineView extends View {

    public static final String TAG = "PowerLineView";

    // 默认高度 px
    public int defaultHeight;
    // 线宽 px
    public float lineWidth;
    // 线条颜色
    public int lineColor;

    // 是否启用渐变色
    public boolean useGradient;
    // 渐变色起始色
    public int gradientColorStart;
    // 渐变色中间色
    public int gradientColorMiddle;
    // 渐变色结束色
    public int gradientColorEnd;
    // 渐变 Shader
    public LinearGradient gradientShader;

    public Paint paint;

    /**
     * Rebuilt on every draw; drawLine resets it before adding points.
     */
    public Path linePath = new Path();

    // 数据源
    public List<Integer> dataList;
    // 10个数据点的间距
    public float pointSpacing;

    // 一共最大保留10个数据
    public final int maxDataSize = 10;
    // 所有数据最大值
    public int maxValue;


    public PowerLineView(Context context) {
        this(context, null);
    }

    public PowerLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Sets the density-dependent defaults, a 2dp line and a 100dp default height. The FILL style
     * set here is replaced by STROKE in drawLine before anything is drawn.
     */
    public final void initPaint() {
        lineWidth = DensityUtils.dpToPx(getContext(), 2.0F);
        lineColor = Color.parseColor("#F9962F");
        defaultHeight = DensityUtils.dpToPx(getContext(), 100.0F);

        if (paint == null) {
            // 消除锯齿
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // 防止抖动
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    // 设置纯色线条
    public void setLineColor(int lineColor) {
        // With the gradient off, drawLine clears the shader and paints with lineColor on the next
        // draw.
        useGradient = false;
        this.lineColor = lineColor;
        invalidate();
    }

    // 设置渐变色
    public void setGradientColors(int startColor, int middleColor, int endColor) {
        // drawLine spreads these three colors along the line at positions 0, 0.5 and 1 when it
        // builds its LinearGradient.
        useGradient = true;
        this.gradientColorStart = startColor;
        this.gradientColorMiddle = middleColor;
        this.gradientColorEnd = endColor;
        invalidate();
    }

    public Random rd;

    // 返回 200 ~ 1000 之间的随机值
    public final int nextRandomValue() {
        if (rd == null) {
            rd = new Random();
        }
        // nextInt(1000) yields 0..999; taking it modulo 801 and adding 200 gives 200..1000. For
        // example, 500 gives 700, and 900 % 801 = 99 gives 299.
        return rd.nextInt(1000) % (1000 - 200 + 1) + 200;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 用户指定绘制区域的高度
        int usePourHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 当前的布局模式
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // For height, AT_MOST and UNSPECIFIED give defaultHeight, and EXACTLY gives the larger of
        // the requested size and defaultHeight. With defaultHeight 300, an exact 200 still
        // measures 300, while an exact 400 stays 400.
        setMeasuredDimension(widthMeasureSpec,
                mode ==MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED ? defaultHeight :
                        mode == MeasureSpec.EXACTLY ? Math.max(defaultHeight,usePourHeight) : 0);
    }

    /**
     * Only affects later measure passes; no requestLayout is made here.
     */
    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }


    /**
     * Replaces the data with 24 values, more than maxDataSize, and all 24 are drawn. addData
     * removes a single item per call, so it does not shrink a list this long.
     */
    public final void fillRandomData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        for (int i = 0; i < 24; i++) {
            dataList.add(nextRandomValue());
        }
        maxValue = Collections.max(dataList);
        invalidate();
    }

    public void addData(int power) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(power);
        // Keeps a sliding window: once the list exceeds maxDataSize, the oldest value at index 0
        // is dropped, so the 11th value pushes out the 1st.
        if (dataList.size() > maxDataSize) {
            dataList.remove(0);
        }
        maxValue = Collections.max(dataList);
        int min = Collections.min(dataList);

        // When every value is zero, the list is emptied, so drawLine skips the path instead of
        // scaling points against a maxValue of 0.
        if (maxValue == 0 && min == 0) {
            dataList.clear();
        }
        invalidate();
    }

    /**
     * Returns the newest value, or null when there is no data.
     */
    public Integer getLastData() {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        return dataList.get(dataList.size() - 1);
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed on the first draw only, as a tenth of the width less 4dp. With width 1000px and
        // 4dp = 8px this is 99.2px, and the value is kept after later width changes.
        if (pointSpacing == 0) {
            pointSpacing = (getWidth() - DensityUtils.dpToPx(getContext(), 4.0F)) * 1f / 10f;
        }

        drawLine(canvas);
    }

    /**
     * Message 100 drives the test feed: each one appends a random value and schedules the next one
     * a second later, so the chain runs until removeMessages(100) is called.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                addData(randomValueOf(PowerLineView.this));
                sendEmptyMessageDelayed(100, 1000L);
            }
        }
    };

    public static int randomValueOf(PowerLineView pv) {
        return pv.nextRandomValue();
    }

    // 测试数据是否在持续输入
    private boolean testFeedRunning;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the feed after reattachment if buildTestData started it; the hasMessages check
        // keeps a second chain from starting.
        if (testFeedRunning && !handler.hasMessages(100)) {
            handler.sendEmptyMessageDelayed(100, 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the feed chain while detached; testFeedRunning stays true, so onAttachedToWindow
        // can restart it.
        handler.removeMessages(100);
        super.onDetachedFromWindow();
    }

    /**
     * Appends ten values to any existing data without clearing or trimming, then starts the feed.
     * Removing a pending message 100 first leaves exactly one chain running.
     */
    public final void buildTestData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        for (int i = 0; i < 10; i++) {
            dataList.add(nextRandomValue());
        }
        maxValue = Collections.max(dataList);
        Log.d(TAG, "buildTest: max=" + maxValue);
        testFeedRunning = true;
        handler.removeMessages(100);
        handler.sendEmptyMessage(100);
    }

    public final void drawLine(Canvas canvas) {

        // Clears any earlier gradient so a solid-color line is not still painted with the old
        // shader.
        paint.setShader(null);

        // 线条样式
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setPathEffect(new CornerPathEffect(30));

        linePath.reset();
        if (dataList != null && !dataList.isEmpty()) {

            // Recomputed from the list on every draw so the scaling matches the data being drawn.
            maxValue = Collections.max(dataList);

            // The newest point sits 2dp inside the right edge.
            float x = getWidth() - DensityUtils.dpToPx(getContext(), 2.0F);
            float y = getYForValue(dataList.get(dataList.size() - 1));

            linePath.moveTo(x, y);
            // Walks from newest to oldest, placing item i at pointSpacing*(size-i) left of x, so
            // the newest value appears at both x and x - pointSpacing. With 10 items, width 1000px
            // and 2dp = 4px, x is 996 and the oldest lands at 996 - 992 = 4px.
            for (int i = dataList.size()-1; i >= 0; i--) {
                float yy = getYForValue(dataList.get(i));
                float xx = x - pointSpacing * (dataList.size() - i);
                linePath.lineTo(xx, yy);
            }
            if (useGradient) {
                int[] colors = new int[]{gradientColorStart, gradientColorMiddle, gradientColorEnd};
                float[] positions = new float[]{0f, 0.5f, 1f};
                // The gradient runs from the oldest point to the newest, clamped at 0 when more
                // items are drawn than fit. CLAMP paints anything beyond either end with that
                // end's color.
                float regionLeft = x - pointSpacing * dataList.size();
                regionLeft = regionLeft < 0 ? 0 : regionLeft;
                gradientShader = new LinearGradient(
                        regionLeft, 0f,
                        x, 0f,
                        colors, positions, Shader.TileMode.CLAMP);
                paint.setShader(gradientShader);
            } else {
                paint.setColor(lineColor);
            }
        }

        canvas.drawPath(linePath, paint);
    }

    // 根据数值转换为Y坐标
    public final float getYForValue(int value) {
        // Maps maxValue to lineWidth below the top and 0 to lineWidth above the bottom, so the
        // stroke stays inside the view. With height 200, lineWidth 4 and maxValue 1000, value 500
        // gives 200 - 4 - 0.5*192 = 100.
        float ratio = value * 1.0f / maxValue;
        return getHeight() - lineWidth - ratio * (getHeight() - lineWidth * 2);
    }
}
