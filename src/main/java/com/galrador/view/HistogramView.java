/*
 * Draws a bar chart of day, week, month, year or hour values on a Canvas, with an optional split
 * layout where a second series is drawn around a middle zero line, plus a tap-to-select detail
 * bubble. Data arrives through setHistogramBean or the data-binding adapters, which fill
 * positiveValues and negativeValues, derive labels, unit, hasNegative and noData, then redraw.
 * onMeasure caches viewWidth; onDraw runs drawChart, which lays out axes, grid and labels and then
 * calls drawBars, which records each bar's rectangle for handleClick to hit-test on touch. Layout
 * values such as yAxisMax, xStep and monthSpacing are written early in a draw and read later in
 * the same pass.
 */
package com.galrador.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.bean.HistogramBean;
import com.galrador.bean.HistogramItemBean;
import com.galrador.widgetmodule.R;

import app.util.DensityUtils;
import app.util.DateUtils2;
import app.util.NumberUtils;
import app.util.RoundingUtils;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 柱状图
 */

public class HistogramView extends View {

    /**
     * Chart kinds stored in histogramType; each picks its own label array, bar width and
     * horizontal layout in drawChart and drawBars.
     */
    public static final int HISTOGRAM_TYPE_DAY = 0;
    public static final int HISTOGRAM_TYPE_WEEK = 1;
    public static final int HISTOGRAM_TYPE_MONTH = 2;
    public static final int HISTOGRAM_TYPE_YEAR = 3;
    public static final int HISTOGRAM_TYPE_HOUR = 4;

    /**
     * Function kinds stored in histogramTypeFunc; updateHistogramColor maps each to a bar color.
     */
    public static final int FUNC_TYPE_NONE = 0;
    public static final int FUNC_TYPE_ONE = 1;
    public static final int FUNC_TYPE_TWO = 2;
    public static final int FUNC_TYPE_THREE = 3;
    public static final int FUNC_TYPE_FOUR = 4;
    public static final int FUNC_TYPE_FIVE = 5;
    public static final int FUNC_TYPE_SIX = 6;

    /**
     * Set by setHistogramBean only when negativeValues has entries (and by getMinValue when a
     * main-series value is below zero); it switches the Y axis to a middle zero line with half the
     * height above and half below.
     */
    public boolean hasNegative = false; // 数据是否有负数
    /**
     * Floor for the measured height and vertical extent of the drawing; setShowFocusItemDate swaps
     * it together with paddingTop and headerHeight.
     */
    public int chartHeight; // 图表高度
    /**
     * Divisions passed to RoundingUtils when rounding the maximum; setHistogramBean sets 2 for
     * split charts and 4 otherwise.
     */
    public int yAxisSteps = 4; // Y轴刻度等分数
    public int paddingBottom; // 底部边距
    public int paddingRight; // 右边距
    /**
     * Overwritten on every draw (24dp for day and week, 6dp for month, year and hour), so a value
     * set from outside does not persist.
     */
    public int barWidth; // 柱子宽度
    public int paddingTop; // 上边距
    /**
     * Height above the unit label; the unit is drawn 12dp below it and the no-data box centers in
     * the space below it.
     */
    public int headerHeight; // 单位区域高度
    public float lineWidth; // 线宽
    public int bgColor;
    public Drawable drawable;
    public Paint textPaint;
    public Paint valuePaint;
    public Paint gridPaint;
    public Paint fillPaint;
    public Paint popupPaint;
    public Paint barPaint;
    public Path barPath;
    public Path gridPath;
    public Typeface semiboldTypeface; // 常规字体
    public Typeface boldTypeface; // 加粗
    public int colorGreen;
    public int colorCyan;
    public int colorBlue;
    public int colorLime;
    public int colorYellow;
    public int colorTeal;
    public int colorOrange;
    public String unitLabel = ""; // Y轴单位标签
    /**
     * Floor for yAxisMax so small or all-zero data still gets a usable scale; setHistogramBean
     * keeps it equal to yAxisSteps.
     */
    public int minYMax = 4;
    /**
     * Top of the Y scale in display units (already divided by 1000 in kWh mode); every height
     * conversion divides by it, so drawChart must set it before drawBars runs.
     */
    public int yAxisMax = 4;
    /**
     * Set on gridPaint before each solid line, replacing any dash effect left by an earlier step
     * because gridPaint is shared.
     */
    public PathEffect solidEffect = new PathEffect();
    /**
     * Raw values of the main series in source units; its size also drives the month spacing used
     * for both series.
     */
    public List<Double> positiveValues;

    /**
     * Raw values of the second series; having entries means split mode. Drawn only when
     * positiveValues also has entries and the type is not day.
     */
    public List<Double> negativeValues;

    /**
     * Hit rectangles rebuilt by drawBars on each pass, one per value in the same index order;
     * non-positive values get an empty rectangle at the origin so indices stay aligned.
     */
    public List<BarItem> positiveItems = new ArrayList<>();

    /**
     * Same as positiveItems for the second series; each non-zero entry carries its value in
     * belowZeroValue with value set to 0.
     */
    public List<BarItem> negativeItems = new ArrayList<>();

    /**
     * Width from the last onMeasure; grid lines run to it and all horizontal spacing is derived
     * from it.
     */
    public int viewWidth;

    /**
     * Default x labels, replaced by setHistogramBean with each item's xValue for day and week
     * charts.
     */
    public String[] dayLabels;
    public String[] weekLabels;
    /**
     * Up to five day-of-month labels for month charts; setHistogramBean refills it from entries
     * reported as weekday 1, leaving null slots when fewer are found.
     */
    public String[] monthDayLabels; // 月份标签
    public String[] monthLabels; // 年度标签
    public String[] hourLabels; // 小时标签

    public int histogramType;
    /**
     * Index of the first entry reported as weekday 1; month grid lines and labels are shifted
     * right by this many bar slots.
     */
    public int firstLabelIndex = 0; // 第一个周一的下标
    /**
     * Width of seven month bar slots, computed in drawChart's month grid step and reused when
     * placing month labels.
     */
    public float xStep = 0; // X轴标签步长
    /**
     * X of the first month bar slot; matches the 11dp offset that drawBars uses for startX.
     */
    public float xStartOffset = 0; // X轴起始偏移
    /**
     * Bar count for the month layout: 30 by default, otherwise the size of negativeValues when it
     * has entries, else of positiveValues.
     */
    public int itemCount = 0; // 数据项数量


    // ===================== 动画相关 =====================
    public boolean loadWithAnim; // 是否加载时播放动画
    /**
     * Keeps drawChart from calling startAnimation on every redraw the animator itself triggers;
     * only resetAnimation clears it.
     */
    public boolean animStarted = false; // 动画是否已开始
    /**
     * When true, bars are drawn at full height whatever animPercent is; set by clearSelection,
     * cleared by resetAnimation and at the end of an animation run.
     */
    public boolean animCancelled; // 动画是否被取消
    /**
     * Multiplier on bar heights, 1 meaning fully grown; setLoadWithAnim and resetAnimation set it
     * to 0 so bars start flat.
     */
    public float animPercent = 1f; // 动画进度(0~1)
    /**
     * Created lazily in startAnimation and reused for later runs.
     */
    public ValueAnimator animator; // 属性动画


    /**
     * Gap between year bars, computed while drawing the year grid and reused for year label
     * positions, so the grid step must run first.
     */
    public float monthSpacing = 0; // 月份柱子间距
    /**
     * Gap between hour bars, set in the hour grid step and read when placing hour labels.
     */
    public float hourSpacing = 0; // 小时柱子间距

    /**
     * Last bean passed to setHistogramBean, returned by getHistogramBean.
     */
    public HistogramBean histogramBean;

    /**
     * Selects the taller header layout and adds a date line inside the detail bubble.
     */
    public boolean showFocusDate = false; // 是否显示聚焦数据日期


    /**
     * Per-item date strings looked up by bar index in updateFocusDate.
     */
    public List<String> xLabels = new ArrayList<>();
    public String focusDate = ""; // 日期

    /**
     * True when both series are absent or hold only zeros; drawChart then skips bars and empties
     * the hit lists, and onDraw overlays the no-data box.
     */
    public boolean noData; // 无数据

    // 交互相关参数
    public boolean hasSelection = false;

    /**
     * When true, setHistogramBean picks the unit from the data: a largest absolute value of 1000
     * or more sets isKwh, and every conversion then divides by 1000.
     */
    public boolean needTransferUnit = true;
    /**
     * Set only by setHistogramBean and loadPreviewData; read by every value-to-height conversion
     * and by the bubble text.
     */
    public boolean isKwh = false;

    /**
     * Rectangle and values of one drawn bar, used for hit testing and for the detail bubble.
     * Main-series items hold the value in value; second-series items hold 0 there and the value in
     * belowZeroValue, and handleClick may copy a second-series value into a main-series item's
     * belowZeroValue.
     */
    public class BarItem {
        public int position; // 位置
        public float left;
        public float top;
        public float right;
        public float bottom;
        public double value;
        public double belowZeroValue;

        /**
         * belowZeroValue stays 0 here; second-series bars set it afterwards.
         */
        public BarItem(int position, float left, float top, float right, float bottom, double value) {
            this.position = position;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.value = value;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getBelowZeroValue() {
            return belowZeroValue;
        }

        public void setBelowZeroValue(double belowZeroValue) {
            this.belowZeroValue = belowZeroValue;
        }

        @Override
        public String toString() {
            // Text used when logging a touched bar.
            return "ClickHistogram{" +
                    "position=" + position +
                    ", left=" + left +
                    ", top=" + top +
                    ", right=" + right +
                    ", bottom=" + bottom +
                    ", histogramValue=" + value +
                    ", histogramBelowZeroValue=" + belowZeroValue +
                    '}';
        }
    }

    // 选中柱子信息
    public BarItem selectedItem;

    /**
     * Bar last hit by handleClick, read by drawBars to choose the full-color bar and by
     * drawClickDetail for the bubble; a tap that hits nothing leaves it unchanged, and only
     * clearSelection nulls it.
     */
    public BarItem focusItem;

    /**
     * Bar fill color; updateHistogramColor overwrites it from histogramTypeFunc on every
     * setHistogramBean, so setHistogramColor must come after that call to last.
     */
    public int histogramColor;

    /**
     * Chooses the bar color through updateHistogramColor.
     */
    public int histogramTypeFunc;
    /**
     * Titles above the first and second bubble columns; setHistogramBean overwrites both from the
     * bean.
     */
    public String leftTitle = "";
    public String rightTitle = "";

    /**
     * Notified from onTouchEvent on every touch-down.
     */
    public HistogramClickListener clickListener;

    /**
     * Data-binding entry for the histogramSource attribute; a null value is ignored, so the view
     * keeps its previous data instead of clearing.
     */
    @BindingAdapter("histogramSource")
    public static void bindHistogramSource(HistogramView view, HistogramBean value) {
        if (value != null) {
            view.setHistogramBean(value);
        }

    }

    /**
     * Data-binding entry for xItemsSource; null is ignored here, while setXDataList itself would
     * just empty the list.
     */
    @BindingAdapter("xItemsSource")
    public static void bindXItemsSource(HistogramView view, List<String> value) {
        if (value != null) {
            view.setXDataList(value);
        }

    }

    public HistogramBean getHistogramBean() {
        return histogramBean;
    }

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so dimensions, paints and labels exist before any setter or
     * draw.
     */
    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    /**
     * 初始化尺寸
     */
    public final void initDimens() {
        // Sizes are converted from dp once; setShowFocusItemDate later replaces chartHeight,
        // paddingTop and headerHeight.
        chartHeight = DensityUtils.dp2px(getContext(), 308f); // 图表高度
        paddingBottom = DensityUtils.dp2px(getContext(), 23f); // 底部边距
        paddingRight = DensityUtils.dp2px(getContext(), 12f);
        barWidth = DensityUtils.dp2px(getContext(), 24f); // 柱子宽度
        paddingTop = DensityUtils.dp2px(getContext(), 63f); // 上边距
        headerHeight = DensityUtils.dp2px(getContext(), 33f); // 单位区域高度
        lineWidth = DensityUtils.dp2px(getContext(), 1f); // 线宽
        bgColor = ContextCompat.getColor(getContext(), R.color.color_2C2C2E);

        // Must run before anything calls updateHistogramColor, which reads these colors.
        initColors();

        // 加载自定义字体
        try {
            // If either font fails to load, both fall back to the default typeface.
            semiboldTypeface = ResourcesCompat.getFont(getContext(), R.font.manrope_semibold);
            boldTypeface = ResourcesCompat.getFont(getContext(), R.font.manrope_bold);
        } catch (Exception e) {
            semiboldTypeface = Typeface.DEFAULT;
            boldTypeface = Typeface.DEFAULT;
        }

        // Default kind until setHistogramBean supplies one.
        histogramType = HISTOGRAM_TYPE_DAY;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // drawChart resets this color, typeface and size at the start of every pass because
        // drawNoData changes them on this shared paint.
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_34));
        textPaint.setTypeface(semiboldTypeface);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(lineWidth);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_4A4A4E));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        popupPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1C1C1E));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        barPath = new Path();
        gridPath = new Path();


        // Two default day labels from resources; setHistogramBean replaces the array with one
        // label per item.
        dayLabels = new String[]{
                getResources().getString(R.string.bc_log_time_title_yesterday),
                getResources().getString(R.string.bc_line_detail_used_today)};
        weekLabels = new String[]{getResources().getString(R.string.week_mon), getResources().getString(R.string.week_tue),
                getResources().getString(R.string.week_wed), getResources().getString(R.string.week_thu),
                getResources().getString(R.string.week_fri), getResources().getString(R.string.week_sat),
                getResources().getString(R.string.week_sun)};
        // 月份标签 (1日、8日、15日、22日、29日)
        monthDayLabels = new String[]{"1", "8", "15", "22", "29"};
        monthLabels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        // Four labels, matching the four hour grid lines drawn every six bars.
        hourLabels = new String[]{"00:00", "06:00", "12:00", "18:00"};

        // Default unit; setHistogramBean overwrites it.
        unitLabel = getResources().getString(R.string.unit_kwh);
    }

    /**
     * Resolves the palette that updateHistogramColor chooses from.
     */
    public final void initColors() {
        colorGreen = ContextCompat.getColor(getContext(), R.color.widget_color_00D15C);
        colorCyan = ContextCompat.getColor(getContext(), R.color.widget_color_3FE6F8);
        colorBlue = ContextCompat.getColor(getContext(), R.color.widget_color_578CFF);
        colorLime = ContextCompat.getColor(getContext(), R.color.widget_color_A9FF68);
        colorYellow = ContextCompat.getColor(getContext(), R.color.widget_color_FFE035);
        colorTeal = ContextCompat.getColor(getContext(), R.color.widget_color_00FFA1);
        colorOrange = ContextCompat.getColor(getContext(), R.color.color_FF7107);
    }

    /**
     * Takes a color resource id and resolves it at once; used as the fill of the no-data box.
     */
    public void setBgColor(@ColorRes int color) {
        bgColor = ContextCompat.getColor(getContext(), color);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Narrow bars for the dense month, year and hour layouts; drawChart sets the same widths
        // again just before drawing bars.
        if (histogramType == HISTOGRAM_TYPE_MONTH || histogramType == HISTOGRAM_TYPE_YEAR || histogramType == HISTOGRAM_TYPE_HOUR) {
            barWidth = DensityUtils.dp2px(getContext(), 6f);
        } else {
            barWidth = DensityUtils.dp2px(getContext(), 24f);
        }
        // The chart is drawn first so the no-data box is painted on top of the empty axes.
        drawChart(canvas);

        if (noData) {
            drawNoData(canvas);
        }
    }

    /**
     * Draws one frame in a fixed order: unit label, X axis, vertical grid per chart kind, Y labels
     * with dashed lines, X labels, then bars and bubble. yAxisMax, xStep, monthSpacing,
     * hourSpacing and labelSpacing are computed early and feed the later steps, and drawBars reads
     * yAxisMax through its height conversions.
     */
    public final void drawChart(Canvas canvas) {
        // 测量Y轴标签宽度
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_34));
        textPaint.setTypeface(semiboldTypeface);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));

        // 计算Y轴缩放比例。
        if (needTransferUnit && isKwh) {
            maxValue = getMaxValue() / 1000;
        }


        // Rounds the maximum up with yAxisSteps divisions, then raises it to minYMax if smaller,
        // so an all-zero series still gets a scale of 4 (or 2 in split mode).
        int calcMax = RoundingUtils.ceilToStepInt(maxValue, yAxisSteps);
        // 计算基于当前最大值或者默认值，选择大值
        if (calcMax > minYMax) {
            yAxisMax = calcMax;
        } else {
            yAxisMax = minYMax;
        }

        // The label column is as wide as the widest of the top label, the negative bottom label in
        // split mode, and the unit text; the plot starts just right of it.
        float yAxisLabelWidth = textPaint.measureText(String.valueOf(yAxisMax));
        if (hasNegative) {
            yAxisLabelWidth = textPaint.measureText(String.valueOf(-yAxisMax));
        }
        if (textPaint.measureText(unitLabel) > yAxisLabelWidth) {
            yAxisLabelWidth = textPaint.measureText(unitLabel);
        }


        // 绘制单位标签
        canvas.drawText(unitLabel, yAxisLabelWidth - textPaint.measureText(unitLabel),
                DensityUtils.dp2px(getContext(), 12f) + headerHeight, textPaint);

        // 计算Y轴标签右侧的x坐标
        float yAxisLabelX = yAxisLabelWidth + DensityUtils.dp2px(getContext(), 5f);

        gridPaint.setPathEffect(solidEffect);
        // 绘制X轴
        canvas.drawLine(yAxisLabelX, chartHeight - paddingBottom, viewWidth, chartHeight - paddingBottom, gridPaint);

        // 绘制X轴标签
        if (histogramType == HISTOGRAM_TYPE_MONTH) {
            // 月份柱子起始X (要与 drawBars 中一致)
            xStartOffset = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f);

            itemCount = 30;
            if (positiveValues != null && !positiveValues.isEmpty()) {
                itemCount = positiveValues.size();
            }
            if (negativeValues != null && !negativeValues.isEmpty()) {
                itemCount = negativeValues.size();
            }
            //总可用宽度
            float totalWidth = viewWidth - paddingRight - xStartOffset;
            //剩余间隙宽度（总宽度减去所有柱宽）后平分(也就是下面的 barSlotWidth 的 gap 部分)
            float barSpacing = (totalWidth - barWidth * itemCount) / (itemCount - 1);
            float barSlotWidth = barWidth + barSpacing;
            xStep = barSlotWidth * 7;

            // 根据第一个周一标签的索引计算对应柱子的X坐标，每隔7个柱子画一条竖线
            int labelCount = 0;
            // Counts filled label slots; null slots left by setHistogramBean count as empty.
            if (monthDayLabels.length > 0) {
                for (int i = 0; i < monthDayLabels.length; i++) {
                    if (!TextUtils.isEmpty(monthDayLabels[i])) {
                        labelCount++;
                    }
                }
            }


            // 动态画线星期数
            for (int i = 0; i < labelCount + 1; i++) {
                // One more line than labels is drawn. With firstLabelIndex 0, solid lines fall
                // every xStep from xStartOffset; otherwise the i = 0 line is dashed at
                // xStartOffset to mark the first day and later lines are solid, starting
                // firstLabelIndex slots in and then every xStep. Example: firstLabelIndex 3, slot
                // 10, xStep 70 gives offsets 0 (dashed), 30, 100, 170.
                if (firstLabelIndex == 0) { // 如果返回周一的索引为0，则需要往下画一条线，代表第一天；
                    gridPaint.setPathEffect(solidEffect);
                    float lineX = xStartOffset + xStep * i;
                    canvas.drawLine(lineX, chartHeight, lineX, paddingTop, gridPaint);
                } else if (i < 1) { // 返回的其他索引，第一根线画虚线，代表开始起始日
                    DashPathEffect dashEffect = new DashPathEffect(new float[]{
                            DensityUtils.dp2px(getContext(), 2f),
                            DensityUtils.dp2px(getContext(), 2f)
                    }, 0);
                    gridPaint.setPathEffect(dashEffect);
                    float lineX = xStartOffset;
                    canvas.drawLine(lineX, chartHeight, lineX, paddingTop, gridPaint); // 第一天竖划虚线
                } else {
                    gridPaint.setPathEffect(solidEffect);
                    float lineX = barSlotWidth * firstLabelIndex;
                    if (i <= 1) { // 画周一实线
                        canvas.drawLine(xStartOffset + lineX, chartHeight, xStartOffset + lineX, paddingTop, gridPaint);
                    } else { // 画其他实线
                        // Same position as the i = 1 line, moved right by i − 1 steps of xStep.
                        canvas.drawLine(xStartOffset + lineX + xStep * (i - 1), chartHeight, xStep * (i - 1) + (xStartOffset + lineX), paddingTop, gridPaint);
                    }
                }
            }
        } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
            // Year: twelve bars over the plot width with eleven equal gaps, one grid line at each
            // bar's slot start.
            float startX = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f);
            monthSpacing = (viewWidth - paddingRight - startX - barWidth * 12) / 11f;
            // 每年12个月，绘制网格线
            for (int i = 0; i < 12; i++) {
                float lineX = startX + (monthSpacing + barWidth) * i;
                canvas.drawLine(lineX, chartHeight, lineX, paddingTop, gridPaint);
            }
        } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
            // Hour: 24 bars with 23 gaps; grid lines every six bars, at bars 0, 6, 12 and 18,
            // matching hourLabels.
            float startX = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f);
            hourSpacing = (viewWidth - paddingRight - startX - barWidth * 24) / 23f;
            // 每6小时绘制一条网格线
            for (int i = 0; i < 4; i++) {
                float lineX = startX + (hourSpacing + barWidth) * 6 * i;
                canvas.drawLine(lineX, chartHeight, lineX, paddingTop, gridPaint);
            }
        }


        // 绘制Y轴标签数字

        if (hasNegative) {
            // 绘制Y轴刻度及虚线
            gridPaint.setStyle(Paint.Style.STROKE);
            // Split mode: five labels from −yAxisMax at the axis up to yAxisMax at paddingTop, a
            // quarter of contentHeight apart, with dashed lines at the upper four levels.
            DashPathEffect dashEffect = new DashPathEffect(new float[]{
                    DensityUtils.dp2px(getContext(), 2f),
                    DensityUtils.dp2px(getContext(), 2f)
            }, 0);
            gridPaint.setPathEffect(dashEffect);

            float contentHeight = chartHeight - paddingBottom - paddingTop;

            float step = contentHeight / 4f;
            String yValue = String.valueOf(-yAxisMax);
            float textY = chartHeight - paddingBottom;
            canvas.drawText(yValue, yAxisLabelWidth - textPaint.measureText(yValue), textY, textPaint);
            // Integer division, so yAxisMax 5 labels the half levels as −2 and 2.
            yValue = (-yAxisMax / 2) + "";
            textY = paddingTop + step * 3;
            canvas.drawText(yValue, yAxisLabelWidth - textPaint.measureText(yValue), textY, textPaint);
            gridPath.reset();
            // Each dashed line sits 1dp above its label baseline.
            gridPath.moveTo(yAxisLabelX, textY - DensityUtils.dp2px(getContext(), 1f));
            gridPath.lineTo(viewWidth, textY - DensityUtils.dp2px(getContext(), 1f));
            canvas.drawPath(gridPath, gridPaint);

            textY = paddingTop + step * 2;
            yValue = "0";
            canvas.drawText(yValue, yAxisLabelWidth - textPaint.measureText(yValue), textY, textPaint);
            gridPath.reset();
            gridPath.moveTo(yAxisLabelX, textY - DensityUtils.dp2px(getContext(), 1f));
            gridPath.lineTo(viewWidth, textY - DensityUtils.dp2px(getContext(), 1f));
            canvas.drawPath(gridPath, gridPaint);

            textY = paddingTop + step;
            yValue = (yAxisMax / 2) + "";
            canvas.drawText(yValue, yAxisLabelWidth - textPaint.measureText(yValue), textY, textPaint);
            gridPath.reset();
            gridPath.moveTo(yAxisLabelX, textY - DensityUtils.dp2px(getContext(), 1f));
            gridPath.lineTo(viewWidth, textY - DensityUtils.dp2px(getContext(), 1f));
            canvas.drawPath(gridPath, gridPaint);

            textY = paddingTop;
            yValue = String.valueOf(yAxisMax);
            canvas.drawText(yValue, yAxisLabelWidth - textPaint.measureText(yValue), textY, textPaint);
            gridPath.reset();
            gridPath.moveTo(yAxisLabelX, textY - DensityUtils.dp2px(getContext(), 1f));
            gridPath.lineTo(viewWidth, textY - DensityUtils.dp2px(getContext(), 1f));
            canvas.drawPath(gridPath, gridPaint);
        } else {
            // 绘制Y轴等分线 (4条)
            int step = yAxisMax / 4;

            float contentHeight = chartHeight - paddingBottom - paddingTop;

            // Labels step by yAxisMax / 4 in integers from 0 at the axis to the top; yAxisMax 40
            // gives 0, 10, 20, 30, 40.
            float gridStep = contentHeight / 4f;
            for (int i = 0; i < 5; i++) {
                String yValue = String.valueOf(step * i);
                float textY = paddingTop + gridStep * (4 - i);
                canvas.drawText(yValue, yAxisLabelWidth - textPaint.measureText(yValue), textY, textPaint);
            }

            // Style and dash are set on the shared gridPaint here and stay until a later step sets
            // the solid effect again.
            gridPaint.setStyle(Paint.Style.STROKE);
            DashPathEffect dashEffect = new DashPathEffect(new float[]{
                    DensityUtils.dp2px(getContext(), 2f),
                    DensityUtils.dp2px(getContext(), 2f)
            }, 0);
            gridPaint.setPathEffect(dashEffect);
            gridPath.reset();
            // Four dashed lines from the top down; the fifth level is the solid X axis drawn
            // earlier.
            for (int i = 0; i < 4; i++) {
                gridPath.moveTo(yAxisLabelX, paddingTop + gridStep * i);
                gridPath.lineTo(viewWidth, paddingTop + gridStep * i);
            }
            canvas.drawPath(gridPath, gridPaint);
        }


        float xLabelOffset = DensityUtils.dp2px(getContext(), 16f);
        // Baseline of X labels, 5dp above chartHeight and below the axis.
        float xAxisY = chartHeight - DensityUtils.dp2px(getContext(), 5f);
        String[] realLabels = new String[]{};

        // Re-sets barWidth for the chosen kind; drawBars runs after this and uses it.
        if (histogramType == HISTOGRAM_TYPE_DAY) {
            realLabels = dayLabels;
            barWidth = DensityUtils.dp2px(getContext(), 24f);
        } else if (histogramType == HISTOGRAM_TYPE_WEEK) {
            realLabels = weekLabels;
            barWidth = DensityUtils.dp2px(getContext(), 24f);
        } else if (histogramType == HISTOGRAM_TYPE_MONTH) {
            realLabels = monthDayLabels;
            barWidth = DensityUtils.dp2px(getContext(), 6f);
        } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
            realLabels = monthLabels;
            barWidth = DensityUtils.dp2px(getContext(), 6f);
        } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
            realLabels = hourLabels;
            barWidth = DensityUtils.dp2px(getContext(), 6f);
        }

        // Plot width is split by label count for week and year, count + 1 for day and count − 1
        // for month and hour. Example: plot width 300 with two day labels gives 100, placing
        // labels at 100 and 200.
        float labelSpacing = (viewWidth - paddingRight - yAxisLabelX) / realLabels.length * 1f;
        if (histogramType == HISTOGRAM_TYPE_DAY) {
            labelSpacing = (viewWidth - paddingRight - yAxisLabelX) / (realLabels.length + 1) * 1f;
        } else if (histogramType == HISTOGRAM_TYPE_MONTH) {
            labelSpacing = (viewWidth - paddingRight - yAxisLabelX) / (realLabels.length - 1) * 1f;
        } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
            labelSpacing = (viewWidth - paddingRight - yAxisLabelX) / (realLabels.length - 1) * 1f;
        }

        float currentX = yAxisLabelX; // 起始偏移
        if (histogramType == HISTOGRAM_TYPE_DAY) {

        } else if (histogramType == HISTOGRAM_TYPE_WEEK) {
            // Week labels start half a slot in so each is centered in its slot: 7 labels over 350
            // px sit at 25, 75, 125 and so on past the plot start.
            currentX = yAxisLabelX + labelSpacing / 2;
        } else if (histogramType == HISTOGRAM_TYPE_MONTH) {
            // 13dp is the 11dp bar offset plus 2dp; the label then moves firstLabelIndex slots
            // right using the same slot width as the grid, landing 2dp right of the first solid
            // week line.
            currentX = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f) + DensityUtils.dp2px(getContext(), 2f);
            // 移到第一个周一所在柱子的位置
            currentX = currentX + firstLabelIndex * (barWidth + ((viewWidth - paddingRight - xStartOffset) - barWidth * itemCount) / (itemCount - 1));
        } else if (histogramType == HISTOGRAM_TYPE_YEAR) { // 月份不需要偏移
            currentX = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f) + DensityUtils.dp2px(getContext(), 2f);
        } else if (histogramType == HISTOGRAM_TYPE_HOUR) { // 小时不需要偏移
            // Hour labels sit 4dp right of the bar offset.
            currentX = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f) + DensityUtils.dp2px(getContext(), 4f);
        }

        // Month labels step by xStep, year labels by one bar slot, hour labels by six bar slots;
        // day and week labels are centered on currentX, the others left-aligned. Empty or null
        // slots are skipped but still advance the position.
        for (int i = 0; i < realLabels.length; i++) {
            if (histogramType == HISTOGRAM_TYPE_MONTH) {
                if (i > 0) {
                    currentX += xStep;
                }
                if (!TextUtils.isEmpty(realLabels[i])) {
                    canvas.drawText(realLabels[i], currentX, xAxisY, textPaint);
                }
            } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
                if (i > 0) {
                    currentX = currentX + monthSpacing + barWidth;
                }
                if (!TextUtils.isEmpty(realLabels[i])) {
                    canvas.drawText(realLabels[i], currentX, xAxisY, textPaint);
                }
            } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
                if (i > 0) {
                    currentX = currentX + (hourSpacing + barWidth) * 6;
                }
                if (!TextUtils.isEmpty(realLabels[i])) {
                    canvas.drawText(realLabels[i], currentX, xAxisY, textPaint);
                }
            } else {
                // 日类型每个标签都先偏移一个间距
                if (i > 0 || histogramType == HISTOGRAM_TYPE_DAY) {
                    // Day also adds a spacing before its first label, which with the count + 1
                    // divisor leaves equal room at both ends.
                    currentX += labelSpacing;
                }
                if (!TextUtils.isEmpty(realLabels[i])) {
                    float labelWidth = textPaint.measureText(realLabels[i]);
                    canvas.drawText(realLabels[i], currentX - labelWidth / 2, xAxisY, textPaint);
                }
            }
        }

        // 绘制柱子
        if (!noData) {
            // Bars are drawn only with data; startAnimation fires once per reset when loadWithAnim
            // is on and no cancel is pending.
            drawBars(canvas, yAxisLabelX, labelSpacing);
            if (loadWithAnim && !animCancelled) {
                if (!animStarted) {
                    animStarted = true;
                    startAnimation();
                }
            }
        } else {
            // With empty hit lists a tap finds nothing while the no-data box shows; handleClick
            // also returns early on noData.
            positiveItems.clear();
            negativeItems.clear();
        }

    }

    /**
     * 绘制选中柱子的详情气泡
     *
     * @param canvas
     * @param yAxisLabelX
     */
    public final void drawClickDetail(Canvas canvas, float yAxisLabelX) {
        // Draws the selection bubble across the top of the chart for focusItem, joined to the bar
        // top by a vertical line. Split mode shows two columns, value under leftTitle and
        // belowZeroValue under rightTitle; otherwise one column. drawBars calls it only while
        // hasSelection is true.
        if (focusItem == null) {
            return;
        }
        Log.d("Histogram", "drawClickDetail value=" + focusItem.getValue() + " bleowValue=" + focusItem.getBelowZeroValue());
        popupPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_64646d));
        // The guide line runs from the bar top up to the bubble bottom at 59dp, or 89dp when the
        // date line is shown.
        float scaleX = focusItem.getLeft() + barWidth / 2;
        float startY = focusItem.getTop(), endX = focusItem.getLeft() + barWidth / 2, endY = DensityUtils.dp2px(getContext(), 59f);
        if (showFocusDate) {
            endY = DensityUtils.dp2px(getContext(), 89f);
        }

        canvas.drawLine(scaleX, startY, endX, endY, popupPaint);

        // Both numbers are shown as absolute values, divided by 1000 in kWh mode.
        double selectedValue = Math.abs(focusItem.getValue());
        double belowZeroValue = Math.abs(focusItem.getBelowZeroValue());
        float left;
        if (hasNegative) {
            if (needTransferUnit && isKwh) {
                selectedValue = selectedValue / 1000;
                belowZeroValue = belowZeroValue / 1000;
            }
            String text = NumberUtils.formatDoubleTwoDecimals(selectedValue);
            text = NumberUtils.formatTwoDecimals(text);
            String textNegative = NumberUtils.formatDoubleTwoDecimals(belowZeroValue);
            textNegative = NumberUtils.formatTwoDecimals(textNegative);
            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_92));
            valuePaint.setTypeface(boldTypeface);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 26f));
            float textPlusWidth = valuePaint.measureText(text);
            float textMinusWidth = valuePaint.measureText(textNegative);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 14f));
            float unitWidth = valuePaint.measureText(unitLabel);

            // 取 单位宽度和两个文本的最大宽度
            float fixWidth = textPlusWidth + unitWidth;
            // Column width is the wider of the two value-plus-unit widths, measured at the 26dp
            // and 14dp text sizes used when drawing.
            if (Float.compare(fixWidth, textMinusWidth + unitWidth) < 0) {
                fixWidth = textMinusWidth + unitWidth;
            }

            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
            float titleWidth = valuePaint.measureText(leftTitle); // 左侧标题宽度
            float rightTitleWidth = valuePaint.measureText(rightTitle); // 右侧标题宽度
            if (Float.compare(titleWidth, rightTitleWidth) < 0) {
                titleWidth = rightTitleWidth;
            }
            // A title wider than the values widens the column instead.
            if (Float.compare(titleWidth, fixWidth) > 0) {
                fixWidth = titleWidth;
            }
            // Adds 16dp padding on each side of one column, then doubles for two columns. Example:
            // widest content 90 px with 16dp as 32 px gives (90 + 64) × 2 = 308 px.
            fixWidth = (fixWidth + DensityUtils.dp2px(getContext(), 16f) * 2) * 2;
            // 绘制气泡背景
            float halfWidth = fixWidth / 2;
            // The bubble is centered on the bar, pushed right so it starts no earlier than the
            // plot area, then pulled left so it ends at the view edge; the right-edge clamp wins
            // when both apply.
            left = Math.max(endX - halfWidth, 0);
            float top = 0;
            float right = (left + halfWidth * 2);
            float bottom = endY;
            if (left < yAxisLabelX) {
                left = yAxisLabelX;
                right = yAxisLabelX + halfWidth * 2;

            }
            if (right > viewWidth) {
                right = viewWidth;
                left = Math.max(viewWidth - halfWidth * 2, 0);
            }

            popupPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_010101));
            canvas.drawRoundRect(new RectF(left, top, right, bottom), DensityUtils.dp2px(getContext(), 6f), DensityUtils.dp2px(getContext(), 6f), popupPaint);

            // 绘制 正上方每日能量汇总
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 26f));
            float textStartX = left + DensityUtils.dp2px(getContext(), 16f);
            // Value baseline sits 30dp above the bubble bottom when a date line is shown below it,
            // else 8dp.
            canvas.drawText(text, textStartX, bottom - (showFocusDate ? DensityUtils.dp2px(getContext(), 30f) : DensityUtils.dp2px(getContext(), 8f)), valuePaint);

            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 14f));
            canvas.drawText(unitLabel, textStartX + textPlusWidth + DensityUtils.dp2px(getContext(), 2f), bottom - (showFocusDate ? DensityUtils.dp2px(getContext(), 30f) : DensityUtils.dp2px(getContext(), 8f)), valuePaint);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_65));
            canvas.drawText(leftTitle, textStartX, DensityUtils.dp2px(getContext(), 22f), valuePaint);

            // 第二条框，放放电文本
            float startX_2 = left + halfWidth;
            // Divider between the two columns at the bubble center, from 10dp down, 40dp long or
            // 70dp with the date.
            float colonY = DensityUtils.dp2px(getContext(), 10f);
            float colonEndY = colonY + DensityUtils.dp2px(getContext(), 40f);
            if (showFocusDate) {
                colonEndY = colonY + DensityUtils.dp2px(getContext(), 70f);
            }
            // The divider uses gridPaint, so the solid effect replaces the dash the Y grid left on
            // it.
            gridPaint.setPathEffect(solidEffect);
            canvas.drawLine(startX_2, colonY, startX_2, colonEndY, gridPaint);

            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_92));
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 26f));
            textStartX = startX_2 + DensityUtils.dp2px(getContext(), 16f);
            canvas.drawText(textNegative, textStartX, bottom - (showFocusDate ? DensityUtils.dp2px(getContext(), 30f) : DensityUtils.dp2px(getContext(), 8f)), valuePaint);

            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 14f));
            canvas.drawText(unitLabel, textStartX + textMinusWidth + DensityUtils.dp2px(getContext(), 2f), bottom - (showFocusDate ? DensityUtils.dp2px(getContext(), 30f) : DensityUtils.dp2px(getContext(), 8f)), valuePaint);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_65));
            canvas.drawText(rightTitle, textStartX, DensityUtils.dp2px(getContext(), 22f), valuePaint);
        } else {
            // Single-column mode shows belowZeroValue when it is non-zero, else value.
            selectedValue = Double.compare(belowZeroValue, 0) == 0 ? selectedValue : belowZeroValue;
            if (needTransferUnit && isKwh) {
                selectedValue = selectedValue / 1000;
            }
            String text = NumberUtils.formatDoubleTwoDecimals(selectedValue);
            text = NumberUtils.formatTwoDecimals(text);

            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF_92));
            valuePaint.setTypeface(boldTypeface);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 26f));
            float textWidth = valuePaint.measureText(text);

            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 14f));
            // One column: value and unit widths plus 16dp padding each side, with no doubling.
            float fixWidth = textWidth + valuePaint.measureText(unitLabel);
            fixWidth = fixWidth + DensityUtils.dp2px(getContext(), 16f) * 2;
            // 绘制气泡背景
            float halfWidth = fixWidth / 2;
            left = endX - halfWidth;
            float top = 0;
            float right = (left + halfWidth * 2);
            float bottom = endY;
            // Same clamps as split mode, but left has no floor at zero.
            if (left < yAxisLabelX) {
                left = yAxisLabelX;
                right = yAxisLabelX + halfWidth * 2;

            }
            if (right > viewWidth) {
                right = viewWidth;
                left = viewWidth - halfWidth * 2;
            }

            popupPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_010101));
            canvas.drawRoundRect(new RectF(left, top, right, bottom), DensityUtils.dp2px(getContext(), 6f), DensityUtils.dp2px(getContext(), 6f), popupPaint);

            // 绘制 正上方每日能量汇总
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 26f));
            float textStartX = left + DensityUtils.dp2px(getContext(), 16f);
            canvas.drawText(text, textStartX, bottom - (showFocusDate ? DensityUtils.dp2px(getContext(), 30f) : DensityUtils.dp2px(getContext(), 8f)), valuePaint);

            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 14f));
            canvas.drawText(unitLabel, textStartX + textWidth + DensityUtils.dp2px(getContext(), 2f), bottom - (showFocusDate ? DensityUtils.dp2px(getContext(), 30f) : DensityUtils.dp2px(getContext(), 8f)), valuePaint);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_65));
            canvas.drawText(leftTitle, textStartX, DensityUtils.dp2px(getContext(), 22f), valuePaint);
        }

        // The date is drawn 10dp above the bubble bottom and 16dp in from its left; nothing is
        // drawn when focusDate is empty.
        if (showFocusDate) {
            if (TextUtils.isEmpty(focusDate)) {
                return;
            }
            valuePaint.setTypeface(semiboldTypeface);
            valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
            valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_65));
            float dateStartY = endY - DensityUtils.dp2px(getContext(), 10f);
            float dateTextStartX = DensityUtils.dp2px(getContext(), 16f);
            canvas.drawText(focusDate, dateTextStartX + left, dateStartY, valuePaint);
        }
    }

    /**
     * 绘制柱子
     */
    public final void drawBars(Canvas canvas, float yAxisLabelX, float labelSpacing) {
        // Both hit lists are rebuilt each pass, so they always describe the last drawn frame;
        // labelSpacing comes from the X-label step so day bars sit under day labels.
        positiveItems.clear();
        negativeItems.clear();
        float bottom = chartHeight - paddingBottom;
        // 11dp offset shared with drawChart's month, year and hour grid.
        float startX = yAxisLabelX + DensityUtils.dp2px(getContext(), 11f);
        float cornerRadius = DensityUtils.dp2px(getContext(), 2f);
        float currentX = startX;
        if (positiveValues != null && positiveValues.size() > 0) {
            // Day: each bar is centered on the same x as its label, stepping labelSpacing before
            // each one; only values above zero are drawn and get a real hit rectangle.
            if (histogramType == HISTOGRAM_TYPE_DAY) {
                currentX = yAxisLabelX;
                for (int i = 0; i < positiveValues.size(); i++) {
                    double value = positiveValues.get(i);
                    currentX += labelSpacing;
                    if (Double.compare(value, 0) > 0) {
                        float left = currentX - barWidth / 2;
                        float right = currentX + barWidth / 2;

                        float barHeight = toBarHeight(value);
                        // The bar grows up from two line widths above the axis, scaled by
                        // animPercent; a pending cancel draws it at full height at once.
                        float yStart = chartHeight - paddingBottom - lineWidth * 2 - animPercent * barHeight;
                        if (animCancelled) {
                            yStart = chartHeight - paddingBottom - lineWidth * 2 - barHeight;
                        }
                        canvas.save();

                        barPath.reset();
                        // Bars no taller than the corner radius skip the clip and draw as plain
                        // rectangles.
                        if (Double.compare(Math.abs(barHeight), cornerRadius) > 0) {
                            // 填充整个柱子
                            barPaint.setColor(Color.TRANSPARENT);
                            // The clip shape extends one radius below the bar base so only the top
                            // corners end up rounded; the transparent paint leaves the path itself
                            // invisible.
                            barPath.addRoundRect(left, yStart, right, bottom - lineWidth * 2 + cornerRadius, cornerRadius, cornerRadius, Path.Direction.CCW);
                            canvas.drawPath(barPath, barPaint);
                            canvas.clipPath(barPath);
                        }

                        // With a selection only the focused index keeps full color and the rest
                        // get alpha 66 of 255; setColor resets alpha each time, so the dimming
                        // must follow it.
                        if (hasSelection) {
                            if (focusItem.getPosition() == i) {
                                barPaint.setColor(histogramColor);
                            } else {
                                barPaint.setColor(histogramColor);
                                barPaint.setAlpha(66);
                            }
                        } else {
                            barPaint.setColor(histogramColor);
                        }
                        canvas.drawRect(left, yStart, right, bottom - lineWidth * 2, barPaint);

                        // Restores the clip saved above so the next bar is not clipped by this
                        // one.
                        canvas.restore();
                        // The stored top uses full height rather than the animated one, so taps
                        // during the animation hit the whole bar.
                        positiveItems.add(new BarItem(i, left, (bottom - lineWidth * 2) - toBarHeight(value), right, chartHeight - paddingBottom, value));
                    } else {
                        // Non-positive values get an empty rectangle at the origin, keeping list
                        // index equal to data index.
                        positiveItems.add(new BarItem(i, 0, 0, 0, 0, value));
                    }
                }
            } else {
                // 先计算所有数据的位置
                int totalItems = positiveValues.size();
                currentX = yAxisLabelX + labelSpacing / 2f;
                // 重新精确计算柱子间距
                float adjustedSpacing = labelSpacing;
                // Month, year and hour bars are left-aligned from startX + lineWidth and stepped
                // by bar width plus an equal gap; month divides by the value count, year uses 12
                // and hour 24. Example: month, plot width 300, 30 bars of 6 px gives a step of
                // (300 − 180) / 29 + 6 ≈ 10.14. Week keeps labelSpacing with bars centered.
                if (histogramType == HISTOGRAM_TYPE_MONTH) {
                    float totalBarWidth = viewWidth - paddingRight - startX - barWidth * positiveValues.size();
                    adjustedSpacing = totalBarWidth / (positiveValues.size() - 1);
                    adjustedSpacing += barWidth;
                    currentX = startX + lineWidth;
                } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
                    float totalBarWidth = viewWidth - paddingRight - startX - barWidth * 12;
                    adjustedSpacing = totalBarWidth / 11f;
                    adjustedSpacing += barWidth;
                    currentX = startX + lineWidth;
                } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
                    float totalBarWidth = viewWidth - paddingRight - startX - barWidth * 24;
                    adjustedSpacing = totalBarWidth / 23f;
                    adjustedSpacing += barWidth;
                    currentX = startX + lineWidth;
                }
                for (int i = 0; i < positiveValues.size(); i++) {
                    double value = positiveValues.get(i);
                    float rawHeight = toBarHeight(value);
                    float x = currentX + i * adjustedSpacing;
                    float left = x - barWidth / 2f;
                    float right = x + barWidth / 2f;
                    if (histogramType == HISTOGRAM_TYPE_MONTH) {
                        left = x;
                        right = x + barWidth;
                    } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
                        left = x;
                        right = x + barWidth;
                    } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
                        left = x;
                        right = x + barWidth;
                    }

                    // 固定 bottom 和 top，只改变高度
                    float yStart = chartHeight - paddingBottom - lineWidth - animPercent * rawHeight;
                    // Outside split mode bars grow up from one line width above the axis.
                    float yEnd = chartHeight - paddingBottom - lineWidth;
                    if (animCancelled) {
                        yStart = chartHeight - paddingBottom - lineWidth - rawHeight;
                        yEnd = chartHeight - paddingBottom - lineWidth;
                    }
                    // Split mode: values above zero grow up from the middle line, others grow down
                    // from it, each using half the content height through toBelowZeroHeight.
                    if (hasNegative) { // 如果Y轴有负值
                        if (Double.compare(value, 0) > 0) {
                            rawHeight = toBelowZeroHeight(value);
                            yEnd = (chartHeight - paddingBottom - paddingTop - lineWidth * 2) / 2f + paddingTop - lineWidth;
                            yStart = yEnd - animPercent * rawHeight;
                            if (animCancelled) {
                                yStart = yEnd - rawHeight;
                            }
                            Log.i("devuser", "--->top: " + yStart);

                        } else {
                            rawHeight = toBelowZeroHeight(value);
                            yStart = (chartHeight - paddingBottom - paddingTop) / 2f + paddingTop;
                            yEnd = yStart + animPercent * rawHeight;
                            if (animCancelled) {
                                yEnd = yStart + rawHeight;
                            }
                        }
                    }

                    canvas.save();

                    // 用圆角矩形裁剪柱子
                    barPath.reset();
                    if (Float.compare(Math.abs(rawHeight), cornerRadius) > 0) {
                        // 填充整个柱子
                        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        // Up bars extend the clip one radius below their base and down bars one
                        // radius above their top, so only the outer corners are rounded.
                        if (Double.compare(value, 0) > 0) {
                            barPath.addRoundRect(left, yStart, right, yEnd + cornerRadius, cornerRadius, cornerRadius, Path.Direction.CCW);
                        } else {
                            barPath.addRoundRect(left, yStart - cornerRadius, right, yEnd, cornerRadius, cornerRadius, Path.Direction.CCW);
                        }
                        canvas.drawPath(barPath, barPaint);
                        canvas.clipPath(barPath);
                    }

                    // 绘制用能
                    if (hasSelection) {
                        if (focusItem.getPosition() == i) {
                            barPaint.setColor(histogramColor);
                        } else {
                            barPaint.setColor(histogramColor);
                            barPaint.setAlpha(66);
                        }
                    } else {
                        barPaint.setColor(histogramColor);
                    }

                    canvas.drawRect(left, yStart, right, yEnd, barPaint);

                    canvas.restore();

                    // The hit rectangle spans the full height ending at yEnd; non-positive values
                    // store an empty rectangle.
                    if (Double.compare(value, 0) > 0) {
                        positiveItems.add(new BarItem(i, left, yEnd - rawHeight, right, yEnd, value));
                    } else {
                        positiveItems.add(new BarItem(i, 0, 0, 0, 0, value));
                    }
                }
            }
        }
        if (negativeValues != null && !negativeValues.isEmpty()) {
            if (histogramType == HISTOGRAM_TYPE_DAY) {

            } else {
                // The second series uses the main series' count and spacing, so both sets of bars
                // share columns; it is skipped when the main series is empty.
                if (positiveValues != null && positiveValues.size() > 0) {
                    // 先计算所有数据的位置
                    int totalItems = positiveValues.size();
                    currentX = yAxisLabelX + labelSpacing / 2f;
                    // 重新精确计算柱子间距
                    float adjustedSpacing = labelSpacing;
                    if (histogramType == HISTOGRAM_TYPE_MONTH) {
                        float totalBarWidth = viewWidth - paddingRight - startX - barWidth * positiveValues.size();
                        adjustedSpacing = totalBarWidth / (positiveValues.size() - 1);
                        adjustedSpacing += barWidth;
                        currentX = startX + lineWidth;
                    } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
                        float totalBarWidth = viewWidth - paddingRight - startX - barWidth * 12;
                        adjustedSpacing = totalBarWidth / 11f;
                        adjustedSpacing += barWidth;
                        currentX = startX + lineWidth;
                    } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
                        float totalBarWidth = viewWidth - paddingRight - startX - barWidth * 24;
                        adjustedSpacing = totalBarWidth / 23f;
                        adjustedSpacing += barWidth;
                        currentX = startX + lineWidth;
                    }
                    for (int i = 0; i < negativeValues.size(); i++) {
                        double value = negativeValues.get(i);
                        float rawHeight = toBarHeight(value);
                        float x = currentX + i * adjustedSpacing;
                        float left = x - barWidth / 2f;
                        float right = x + barWidth / 2f;
                        if (histogramType == HISTOGRAM_TYPE_MONTH) {
                            left = x;
                            right = x + barWidth;
                        } else if (histogramType == HISTOGRAM_TYPE_YEAR) {
                            left = x;
                            right = x + barWidth;
                        } else if (histogramType == HISTOGRAM_TYPE_HOUR) {
                            left = x;
                            right = x + barWidth;
                        }

                        // 固定 bottom 和 top，只改变高度
                        float yStart = chartHeight - paddingBottom - lineWidth - animPercent * rawHeight;
                        float yEnd = chartHeight - paddingBottom - lineWidth;
                        if (animCancelled) {
                            yStart = chartHeight - paddingBottom - lineWidth - rawHeight;
                            yEnd = chartHeight - paddingBottom - lineWidth;
                        }
                        // In split mode second-series values below zero grow down from the middle
                        // line and any above zero grow up from it.
                        if (hasNegative) {
                            rawHeight = toBelowZeroHeight(value);
                            if (Double.compare(value, 0) > 0) {
                                yEnd = (chartHeight - paddingBottom - paddingTop) / 2f + paddingTop - lineWidth;
                                yStart = yEnd - animPercent * rawHeight;
                                if (animCancelled) {
                                    yStart = yEnd - rawHeight;
                                }
                                Log.i("devuser", "--->top: " + yStart);
                            } else {
                                yStart = (chartHeight - paddingBottom - paddingTop) / 2f + paddingTop;
                                yEnd = yStart + animPercent * rawHeight;
                                if (animCancelled) {
                                    yEnd = yStart + rawHeight;
                                }
                            }
                        }

                        canvas.save();

                        // 用圆角矩形裁剪柱子
                        barPath.reset();
                        if (Float.compare(Math.abs(rawHeight), cornerRadius) > 0) {
                            // 填充整个柱子
                            barPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
                            Log.d("HistogramView", "drawHistogram: top=" + yStart + " bottom=" + yEnd + " radius=" + cornerRadius);
                            if (Double.compare(value, 0) > 0) {
                                barPath.addRoundRect(left, yStart, right, yEnd + cornerRadius, cornerRadius, cornerRadius, Path.Direction.CCW);
                            } else {
                                barPath.addRoundRect(left, yStart - cornerRadius, right, yEnd, cornerRadius, cornerRadius, Path.Direction.CCW);
                            }
                            canvas.drawPath(barPath, barPaint);
                            canvas.clipPath(barPath);
                        }

                        // 绘制用能
                        if (hasSelection) {
                            if (focusItem.getPosition() == i) {
                                barPaint.setColor(histogramColor);
                            } else {
                                barPaint.setColor(histogramColor);
                                barPaint.setAlpha(66);
                            }
                        } else {
                            barPaint.setColor(histogramColor);
                        }

                        canvas.drawRect(left, yStart, right, yEnd, barPaint);

                        canvas.restore();

                        // Each non-zero second-series bar stores value 0 and its value in
                        // belowZeroValue, with a rectangle from its drawn top to the axis, so
                        // handleClick can match it by x alone.
                        if (Double.compare(Math.abs(value), 0) > 0) {
                            BarItem barItem = new BarItem(i, left, yStart, right, chartHeight - paddingBottom, 0);
                            barItem.setBelowZeroValue(value);
                            negativeItems.add(barItem);
                        } else {
                            negativeItems.add(new BarItem(i, 0, 0, 0, 0, value));
                        }
                    }
                }
            }
        }
        // The bubble is drawn last so it covers the bars.
        if (hasSelection) {
            drawClickDetail(canvas, yAxisLabelX);
        }
    }

    /**
     * Scale maximum: the raw largest absolute value after setHistogramBean, replaced by that value
     * divided by 1000 in drawChart when in kWh mode.
     */
    public double maxValue;

    /**
     * Returns the largest absolute value across both series, or 0 when both are empty or null.
     * Example: [300, −1240] and [50] gives 1240.
     */
    private double getMaxValue() {
        double maxValuePositive = 0;
        if (positiveValues != null && positiveValues.size() > 0) {
            maxValuePositive = Math.abs(positiveValues.get(0));
            for (int i = 0; i < positiveValues.size(); i++) {
                double value = Math.abs(positiveValues.get(i));
                if (value > maxValuePositive) {
                    maxValuePositive = value;
                }
            }
        }
        double maxValueNegative = 0;
        if (negativeValues != null && !negativeValues.isEmpty()) {
            maxValueNegative = Math.abs(negativeValues.get(0));
            for (int i = 0; i < negativeValues.size(); i++) {
                double value = Math.abs(negativeValues.get(i));
                if (value > maxValueNegative) {
                    maxValueNegative = value;
                }
            }
        }
        return maxValuePositive > maxValueNegative ? maxValuePositive : maxValueNegative;
    }

    /**
     * Returns the smallest non-zero absolute value in the main series, or 0 when it is empty or
     * all zeros, and sets hasNegative when any value is below zero. Example: [0, 5, −2] returns 2
     * and sets hasNegative.
     */
    private double getMinValue() {
        if (positiveValues != null && positiveValues.size() > 0) {
            double value = Math.abs(positiveValues.get(0));
            for (int i = 0; i < positiveValues.size(); i++) {
                if (positiveValues.get(i) < 0) {
                    hasNegative = true;
                }
                double abs = Math.abs(positiveValues.get(i));
                if (Double.compare(abs, 0) == 0) {
                    continue;
                }
                if (Double.compare(value, abs) > 0 || Double.compare(value, 0) == 0) {
                    value = abs;
                }
            }
            return value;
        }
        return 0;
    }

    /**
     * 计算连续Y轴最大值
     *
     * @param actualMax 基于实际数据的最大值
     * @return 调整后的连续最大值(>= actualMax)
     */
    public final int calcYAxisMax(float actualMax) {
        // 设定最小刻度范围，防止小值域导致缩放比例过大
        if (actualMax <= 4f) {
            // Any maximum up to 4 gets the minimum scale of 4.
            return 4;
        }
        //刚好是4的倍数
        if (actualMax % 4f == 0) {
            // Exact multiples of 4 return unchanged, e.g. 40.
            return (int) actualMax;
        }

        // 按4等分计算每刻度大小
        float stepSize = actualMax / 4f;

        // 对stepSize向上取整，得到连续Y轴刻度
        // 先取整到较大的"漂亮数字"范围
        int step;
        // The quarter step rounds up to the next whole unit, ten or hundred, then is multiplied by
        // four: 37 → 9.25 → 10 → 40; 150 → 37.5 → 40 → 160; 1750 → 437.5 → 500 → 2000. A step of
        // 1000 or more returns the maximum plus one, truncated: 6002 → 6003.
        if (stepSize < 10) {
            step = (int) stepSize + 1;
        } else if (stepSize < 100) {
            step = ((int) stepSize / 10 + 1) * 10;
        } else if (stepSize < 1000) {
            step = ((int) stepSize / 100 + 1) * 100;
        } else {
            // 超大数值直接取整加一
            step = (int) (actualMax + 1);
            return step;
        }

        // 返回最大值 = step * 4
        return step * 4;
    }

    /**
     * Converts a raw value to a pixel height over the plot area minus two line widths, after
     * dividing by 1000 in kWh mode. Example: yAxisMax 40, content 300 px, value 10 gives 75 px.
     * Needs the yAxisMax set earlier in the same draw.
     */
    public final float toBarHeight(double value) {
        if (needTransferUnit && isKwh) {
            value = value / 1000;
        }

        // 在设置yAxisMax后调用
        double ratio = value / yAxisMax;

        // 可视区域高度（底部到顶部留的空间）
        float contentHeight = chartHeight - paddingBottom - paddingTop - lineWidth * 2;

        return (float) ratio * contentHeight;
    }

    /**
     * Half-height variant for split mode: absolute value over yAxisMax times half the content
     * height. Example: yAxisMax 4, content 300 px, value −2 gives 75 px.
     */
    public final float toBelowZeroHeight(double value) {
        // 取绝对值计算高度
        if (needTransferUnit && isKwh) {
            value = Math.abs(value) / 1000;
        }
        double ratio = Math.abs(value) / yAxisMax;
        float contentHeight = chartHeight - paddingBottom - paddingTop - lineWidth;

        return (float) ratio * (contentHeight / 2);
    }

    /**
     * 将值转换为Y轴坐标
     * 基于yAxisMax映射到[paddingTop, chartHeight - paddingBottom]区间
     */
    public final float valueToY(float value) {
        // Maps a value into the full plot, 0 at the axis and yAxisMax at paddingTop. Example: axis
        // at 400, paddingTop 100, yAxisMax 40, value 10 gives 400 − 0.25 × 300 = 325.
        if (needTransferUnit && isKwh) {
            value = value / 1000;
        }
        float ratio = value / yAxisMax;
        return (chartHeight - paddingBottom) - ratio * (chartHeight - paddingBottom - paddingTop);
    }

    /**
     * 将值转换为Y轴坐标（支持负值）
     * 正值：从paddingTop到中线；负值：从中线到chartHeight - paddingBottom
     */
    public final float valueToYOffset(float value) {
        // Split-mode mapping around the middle line. With paddingTop 100 and axis 400 the baseline
        // is 150; value 20 of yAxisMax 40 gives 100 + 150 − 75 = 175, value −20 gives 250 + 75 −
        // 1dp. Zero takes the lower branch.
        if (needTransferUnit && isKwh) {
            value = value / 1000;
        }

        float ratio = (Math.abs(value)) / yAxisMax;
        float contentHeight = (chartHeight - paddingBottom - paddingTop);
        float baseline = contentHeight / 2f;
        if (Float.compare(value, 0f) > 0) {
            // 正值：从中线向上
            return paddingTop + baseline - baseline * ratio;
        } else {
            // 负值：从中线向下
            return (chartHeight - paddingBottom - baseline) + baseline * ratio - DensityUtils.dp2px(getContext(), 1f);
        }
    }

    /**
     * 设置柱状图类型，如日、周、月
     *
     * @param type
     */
    public void setHistogramType(@IntRange(from = HISTOGRAM_TYPE_DAY, to = HISTOGRAM_TYPE_MONTH) int type) {
        // Only stores the kind and redraws; labels and values from setHistogramBean are not
        // rebuilt.
        this.histogramType = type;
        invalidate();
    }

    /**
     * 是否需要单位转换，true 为需要单位转换，需要 数据超过或等于1000就需要转换为Kwh，否则为wh；
     *
     * @param needTransform
     */
    public void setNeedTransferUnit(boolean needTransform) {
        // Only redraws; isKwh and the unit are chosen in setHistogramBean, so this must be called
        // before it to take effect.
        this.needTransferUnit = needTransform;
        invalidate();
    }

    /**
     * 设置柱子颜色
     *
     * @param color
     */
    public void setHistogramColor(int color) {
        // Does not redraw, and the next setHistogramBean overwrites it through
        // updateHistogramColor.
        histogramColor = color;
    }

    /**
     * Callbacks fired on each touch-down: the focused bar's value and whether a bar is now
     * selected.
     */
    public interface HistogramClickListener {

        void onValueClicked(double clickValue);

        void onSelectedChanged(boolean isSelected);

    }

    /**
     * 设置点击柱子监听
     *
     * @param listener
     */
    public void setOnClickHistogramListener(HistogramClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 设置点击详细数据左侧标题
     *
     * @param leftTitle
     */
    public void setSelectItemLeftTitle(String leftTitle) {
        // setHistogramBean overwrites this from the bean.
        this.leftTitle = leftTitle;
    }

    /**
     * 设置点击详细数据右侧标题
     *
     * @param rightTitle
     */
    public void setSelectItemRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    /**
     * 设置是否显示日期
     *
     * @param isShow
     */
    public void setShowFocusItemDate(boolean isShow) {
        // Switches to the taller layout (340dp chart, 93dp top, 63dp header) to fit the bubble's
        // date line; requestLayout is needed because onMeasure sizes height from chartHeight.
        this.showFocusDate = isShow;
        if (isShow) {
            chartHeight = DensityUtils.dp2px(getContext(), 340f); // 图表高度
            paddingTop = DensityUtils.dp2px(getContext(), 93f); // 上边距
            headerHeight = DensityUtils.dp2px(getContext(), 63f); // 单位区域高度
        } else {
            chartHeight = DensityUtils.dp2px(getContext(), 308f); // 图表高度
            paddingTop = DensityUtils.dp2px(getContext(), 63f); // 上边距
            headerHeight = DensityUtils.dp2px(getContext(), 33f); // 单位区域高度
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置详细数据日期x轴数据
     */
    public void setXDataList(List<String> list) {
        // Replaces the contents in place; null leaves the list empty.
        if (!xLabels.isEmpty()) {
            xLabels.clear();
        }
        if (list != null) {
            xLabels.addAll(list);
        }
    }

    /**
     * 重置动画状态，准备重新播放
     */
    public void resetAnimation() {
        // Bars restart from zero height only when loadWithAnim is on; the selection flag is
        // dropped either way while focusItem and selectedItem stay.
        if (loadWithAnim) {
            animStarted = false;
            animPercent = 0f;
        }
        hasSelection = false;
        animCancelled = false;
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        // Also sets animCancelled so the redraw shows bars at full height even mid-animation.
        hasSelection = false;
        focusItem = null;
        selectedItem = null;
        animCancelled = true;
        invalidate();
    }

    /**
     * FUNC_TYPE_FOUR and any unlisted value fall to the yellow default.
     */
    public final void updateHistogramColor() {
        if (histogramTypeFunc == FUNC_TYPE_NONE) {
            histogramColor = colorGreen;
        } else if (histogramTypeFunc == FUNC_TYPE_ONE) {
            histogramColor = colorCyan;
        } else if (histogramTypeFunc == FUNC_TYPE_TWO) {
            histogramColor = colorBlue;
        } else if (histogramTypeFunc == FUNC_TYPE_THREE) {
            histogramColor = colorLime;
        } else if (histogramTypeFunc == FUNC_TYPE_FIVE) {
            histogramColor = colorTeal;
        } else if (histogramTypeFunc == FUNC_TYPE_SIX) {
            histogramColor = colorOrange;
        } else { // 默认黄色
            histogramColor = colorYellow;
        }
    }

    /**
     * 启动柱状动画（0 -> 指定值）
     */
    public void startAnimation() {
        // Built once: 0 to 1 over 800 ms, linear; each frame copies the fraction into animPercent
        // and posts a redraw, and drawChart's animStarted flag keeps those redraws from restarting
        // it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(800);
            animator.setRepeatCount(0);
            animator.setInterpolator(new LinearInterpolator());

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // postInvalidate allows the update to come from any thread.
                    animPercent = (Float) animation.getAnimatedValue();
                    Log.d("Histogram", "onAnimationUpdate: percent=" + animPercent);
                    postInvalidate();
                }
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A cancel requested mid-run is cleared when the run ends, so the next reset
                    // animates normally.
                    if (animCancelled) {
                        animCancelled = false;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animator.start();
    }

    /**
     * Only sets the starting fraction; the animation begins on the first draw while animStarted is
     * false.
     */
    public void setLoadWithAnim(boolean loadWithAnim) {
        this.loadWithAnim = loadWithAnim;
        if (loadWithAnim) {
            this.animPercent = 0f;
        } else {
            this.animPercent = 1f;
        }

    }

    /**
     * Main data entry: resets firstLabelIndex, copies kind, color kind, titles, labels and values
     * from the bean, then derives hasNegative, unit, noData, scale steps and color and redraws. A
     * null bean empties both series and shows the no-data state.
     */
    public void setHistogramBean(HistogramBean histogramBean) {
        firstLabelIndex = 0;
        if (histogramBean != null) {
            this.histogramBean = histogramBean;
            this.histogramType = histogramBean.getHistogramType();
            this.histogramTypeFunc = histogramBean.getHistogramTypeFunc();

            leftTitle = histogramBean.getClickItemLeftTitle();
            rightTitle = histogramBean.getClickItemRightTitle();

            List<HistogramItemBean> positiveData = histogramBean.getHistogramItems();
            List<HistogramItemBean> negativeData = histogramBean.getBelowZeroHistogramsItems();
            if (positiveData != null && !positiveData.isEmpty()) {
                // Day and week charts take one x label per item.
                if (histogramBean.getHistogramType() == HISTOGRAM_TYPE_DAY) {
                    dayLabels = new String[positiveData.size()];
                    for (int i = 0; i < positiveData.size(); i++) {
                        HistogramItemBean itemBean = positiveData.get(i);
                        dayLabels[i] = itemBean.getxValue();
                    }
                } else if (histogramBean.getHistogramType() == HISTOGRAM_TYPE_WEEK) {
                    weekLabels = new String[positiveData.size()];
                    for (int i = 0; i < positiveData.size(); i++) {
                        HistogramItemBean itemBean = positiveData.get(i);
                        weekLabels[i] = itemBean.getxValue();
                    }
                } else if (histogramBean.getHistogramType() == HISTOGRAM_TYPE_MONTH) {
                    // Month charts keep up to five labels, one per entry reported as weekday 1,
                    // using the day part of its date; the first such entry's index becomes
                    // firstLabelIndex.
                    monthDayLabels = new String[5]; // 初始化5个，1日、8日、15日、22日、29日
                    int tempCount = 0;
                    for (int i = 0; i < positiveData.size(); i++) {
                        HistogramItemBean itemBean = positiveData.get(i);
                        String xValue = itemBean.getxValue();
                        if (!TextUtils.isEmpty(xValue)) {
                            // 找到周一的时候做处理
                            int weekday = DateUtils2.getWeekDayOfString(xValue);
                            if (weekday == 1) {
                                if (tempCount == 0) {
                                    firstLabelIndex = i; // 第一个周一的下标
                                }
                                if (tempCount < monthDayLabels.length) {
                                    monthDayLabels[tempCount] = extractDay(xValue);
                                    tempCount++;
                                }
                            }

                        }
                    }
                }

                // Values are refilled in place, reusing the existing list.
                if (positiveValues == null) {
                    positiveValues = new ArrayList<>();
                } else {
                    positiveValues.clear();
                }
                for (HistogramItemBean itemBean : positiveData) {
                    positiveValues.add(Double.valueOf(itemBean.getyValue()));
                }
            } else {
                if (positiveValues != null && !positiveValues.isEmpty()) {
                    positiveValues.clear();
                }
            }
            // The second series is processed after the main one, so its day, week or month labels
            // replace those just built, and it may also replace firstLabelIndex.
            if (negativeData != null && !negativeData.isEmpty()) {
                if (histogramBean.getHistogramType() == HISTOGRAM_TYPE_DAY) {
                    dayLabels = new String[negativeData.size()];
                    for (int i = 0; i < negativeData.size(); i++) {
                        HistogramItemBean itemBean = negativeData.get(i);
                        dayLabels[i] = itemBean.getxValue();
                    }
                } else if (histogramBean.getHistogramType() == HISTOGRAM_TYPE_WEEK) {
                    weekLabels = new String[negativeData.size()];
                    for (int i = 0; i < negativeData.size(); i++) {
                        HistogramItemBean itemBean = negativeData.get(i);
                        weekLabels[i] = itemBean.getxValue();
                    }
                } else if (histogramBean.getHistogramType() == HISTOGRAM_TYPE_MONTH) {
                    monthDayLabels = new String[5]; // 初始化5个，1日、8日、15日、22日、29日
                    int tempCount = 0;
                    for (int i = 0; i < negativeData.size(); i++) {
                        HistogramItemBean itemBean = negativeData.get(i);
                        String xValue = itemBean.getxValue();
                        if (!TextUtils.isEmpty(xValue)) {
                            // 找到周一的时候做处理
                            int weekday = DateUtils2.getWeekDayOfString(xValue);
                            if (weekday == 1) {
                                if (tempCount == 0) {
                                    firstLabelIndex = i; // 第一个周一的下标
                                }
                                if (tempCount < monthDayLabels.length) {
                                    monthDayLabels[tempCount] = extractDay(xValue);
                                    tempCount++;
                                }
                            }

                        }
                    }
                }

                if (negativeValues == null) {
                    negativeValues = new ArrayList<>();
                } else {
                    negativeValues.clear();
                }
                for (HistogramItemBean itemBean : negativeData) {
                    negativeValues.add(Double.valueOf(itemBean.getyValue()));
                }
            } else {
                if (negativeValues != null && !negativeValues.isEmpty()) {
                    negativeValues.clear();
                }
            }

            // Split mode depends only on whether the second series has entries, not on the signs
            // of its values.
            if (negativeValues != null && !negativeValues.isEmpty()) {
                hasNegative = true;
            } else {
                hasNegative = false;
            }

            // The bean's unit survives only when needTransferUnit is false; otherwise it is
            // replaced below.
            unitLabel = histogramBean.getOrdinateUnit();

            boolean positiveNoData = true;
            boolean negativeNoData = true;

            // A series counts as empty when its min and max are both zero, meaning every entry is
            // zero.
            if (positiveValues != null && !positiveValues.isEmpty()) {
                double min = Collections.min(positiveValues);
                double max = Collections.max(positiveValues);
                if ((Double.compare(min, 0) == 0 && Double.compare(max, 0) == 0)) {
                    positiveNoData = true;
                } else {
                    positiveNoData = false;
                }
            }
            if (negativeValues != null && !negativeValues.isEmpty()) {
                double min = Collections.min(negativeValues);
                double max = Collections.max(negativeValues);
                if ((Double.compare(Math.abs(min), 0) == 0 && Double.compare(Math.abs(max), 0) == 0)) {
                    negativeNoData = true;
                } else {
                    negativeNoData = false;
                }
            }

            noData = positiveNoData && negativeNoData;
        } else {
            if (positiveValues != null) {
                positiveValues.clear();
            }

            if (negativeValues != null) {
                negativeValues.clear();
            }
            hasNegative = false;
            noData = true;
        }


        // 根据 单位 决定 数据是否需要转换
        maxValue = getMaxValue();
        // The unit choice uses raw values: a largest absolute value of 1000 or more selects the
        // unit_kwh label and isKwh, so 1240 is drawn on a scale where it reads 1.24.
        if (needTransferUnit) {
            if (Double.compare(getMaxValue(), 1000) >= 0) {
                isKwh = true;
                unitLabel = getResources().getString(R.string.unit_kwh);
            } else {
                isKwh = false;
                unitLabel = getResources().getString(R.string.unit_wh);
            }
        }


        // 根据是否有负数，决定Y轴刻度的间隔数；
        if (hasNegative) {
            // Split mode uses two steps and a minimum of 2 because each half of the axis shows two
            // levels.
            yAxisSteps = 2;
            minYMax = 2;
        } else {
            yAxisSteps = 4;
            minYMax = 4;
        }

        // Runs on every data load, so any color from setHistogramColor is replaced here.
        updateHistogramColor();

        invalidate();
    }

    /**
     * Returns the third dash-separated part of a date string, with leading zeros dropped when it
     * is an integer, e.g. a third part of 08 gives 8. Strings with fewer than three parts return
     * empty.
     */
    public final String extractDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        // 如果是格式"2024-1-8"，按"-"分割后取第三部分
        if (dateStr.contains("-")) {
            String[] parts = dateStr.split("-");
            if (parts.length > 2) {
                String day =  parts[2];
                if (TextUtils.isEmpty(day)) {
                    return "";
                }
                return StringHelper.isInteger(day) ? Integer.valueOf(day).toString() : day;
            }
        }
        return "";
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is chartHeight for wrap-content or unspecified and never less than chartHeight
        // for exact sizes; viewWidth is cached here for drawing.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 处理动态明细区域高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = chartHeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = Math.max(chartHeight, heightSize);
        }

        setMeasuredDimension(widthMeasureSpec, heightSize);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * 监听触摸事件
     *
     * @param event 触摸对象
     * @return boolean : true: 消耗事件,false: 不消耗事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down changes the selection. Returning false on down means the view gets no
        // more events for that gesture; returning true keeps them coming, and a move then stops
        // the parent from intercepting.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasSelection = handleClick(x, y);
                Log.d("Histogram", "DOWN " + hasSelection);
                if (clickListener != null) {
                    if (focusItem != null) {
                        // A miss leaves focusItem as it was, so the listener still receives the
                        // previously focused value.
                        clickListener.onValueClicked(focusItem.getValue());
                    }
                    clickListener.onSelectedChanged(hasSelection);
                }
                invalidate();
                return hasSelection;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                Log.d("Histogram", "move");
                break;
            case MotionEvent.ACTION_UP:
                Log.d("Histogram", "UP");
                break;
        }
        return super.onTouchEvent(event);
    }

    public final boolean handleClick(float x, float y) {
        // 先判断是否点击在有效数据区域
        if (noData) {
            return false;
        }
        // 遍历正值列表，查找目标
        boolean found = false;
        // Hit testing uses x only: the first main-series bar whose left-to-right span holds x
        // becomes focusItem, so a tap anywhere above or below a bar counts.
        if (positiveItems.size() > 0) {
            for (int i = 0; i < positiveItems.size(); i++) {
                BarItem item = positiveItems.get(i);
                if (x >= item.getLeft() && x <= item.getRight()) {
                    found = true;
                    Log.d("Histogram", "clickHistogram: " + item.toString());
                    focusItem = item;
                    updateFocusDate(i);
                    break; // 找到后立即退出
                }
            }
        }
        // A second-series bar in the same column copies its value into the focused main item's
        // belowZeroValue, changing that stored BarItem; with no main hit the second-series bar
        // itself becomes focusItem.
        if (!negativeItems.isEmpty()) {
            for (int i = 0; i < negativeItems.size(); i++) {
                BarItem item = negativeItems.get(i);
                if (x >= item.getLeft() && x <= item.getRight()) {
                    if (found) {
                        // 如果找到了正值区域，则在对应区域添加负值数据
                        if (focusItem != null) {
                            focusItem.setBelowZeroValue(item.getBelowZeroValue());
                        }
                    } else {
                        focusItem = item;
                        updateFocusDate(i);
                        found = true;
                    }
                    break;
                }
            }
        }

        // Tapping the selected bar again (same left edge) deselects and returns false; any other
        // hit selects and returns true. A miss clears selectedItem and returns false.
        if (found) {
            // 根据上次选中状态切换高亮
            if (selectedItem != null) {
                if (selectedItem.getLeft() == focusItem.getLeft()) {
                    // 选中同一个元素时，取消选中
                    selectedItem = null;
                    return false;
                } else {
                    // 选中其他元素，更新选中区域
                    selectedItem = focusItem;
                    return true;
                }
            } else {
                selectedItem = focusItem;
                return true;
            }
        } else {
            // 点击其他位置时，移除选中高亮
            selectedItem = null;
            return false;
        }
    }

    /**
     * Centers a filled box with the no-data text in the area below headerHeight, padded 14dp
     * horizontally and 11dp vertically on each side. It changes textPaint's size and color, which
     * drawChart resets on the next pass.
     */
    public final void drawNoData(Canvas canvas) {
        float contentTextSize = DensityUtils.dp2px(getContext(), 14f);
        textPaint.setTextSize(contentTextSize);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffffff_65));
        String contentText = StringUtils.getString(R.string.data_no);
        float textWidth = textPaint.measureText(contentText);
        float textHeight = measureTextHeight(contentTextSize, contentText);
        float viewHeight = chartHeight - headerHeight;
        float rectWidth = textWidth + DensityUtils.dp2px(getContext(), 28f);
        float rectHeight = textHeight + DensityUtils.dp2px(getContext(), 22f);
        RectF rect = new RectF(viewWidth / 2f - rectWidth / 2f,
                headerHeight + viewHeight / 2f - rectHeight / 2f,
                viewWidth / 2f + rectWidth / 2f,
                headerHeight + viewHeight / 2f + rectHeight / 2f);
        fillPaint.setColor(bgColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(null);
        canvas.drawRect(rect, fillPaint);
        canvas.drawText(contentText, viewWidth / 2f - textWidth / 2f, headerHeight + viewHeight / 2f + textHeight / 2f, textPaint);

    }

    /**
     * 测量文本高度
     *
     * @param textSize   文字大小
     * @param targetText 目标文字
     * @return 返回文字高度
     */
    public final int measureTextHeight(float textSize, String targetText) {
        // A fresh default Paint is used, so only the size, not textPaint's typeface, affects the
        // height.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(targetText, 0, targetText.length(), bounds);
        return bounds.height();
    }

    /**
     * 设置当前聚焦数据的日期
     */
    public final void updateFocusDate(int position) {
        // Only when dates are shown; a position beyond xLabels gives an empty date, which hides
        // the bubble's date line.
        if (showFocusDate) {
            if (xLabels.isEmpty() || !(position < xLabels.size())) {
                focusDate = "";
            } else {
                focusDate = xLabels.get(position);
            }
        }
    }

    /**
     * 加载预览用的示例数据
     */
    public final void loadPreviewData() {
        // Fills a month layout with 30 fixed values (seven samples four times, then two more) and
        // a preselected bar for layout previews; it does not call invalidate itself.
        positiveValues = new ArrayList<>();
        double[] sampleValues = {300.0, 1.0, 1240.0, 800.0, 5.0, 851.0, 933.0};
        for (int round = 0; round < 4; round++) {
            for (double sample : sampleValues) {
                positiveValues.add(sample);
            }
        }
        positiveValues.add(51.0);
        positiveValues.add(33.0);
        negativeValues = new ArrayList<>();
        histogramType = HISTOGRAM_TYPE_MONTH;
        histogramTypeFunc = FUNC_TYPE_ONE;
        unitLabel = "kWh";
        hasNegative = false;
        leftTitle = "Discharge";
        rightTitle = "Charge";
        minYMax = 4;
        // The largest sample, 1240, is at least 1000, so with needTransferUnit the unit becomes
        // unit_kwh.
        maxValue = getMaxValue();
        if (needTransferUnit) {
            getMaxValue();
            if (Double.compare(maxValue, 1000) >= 0) {
                isKwh = true;
                unitLabel = getResources().getString(R.string.unit_kwh);
            } else {
                isKwh = false;
                unitLabel = getResources().getString(R.string.unit_wh);
            }
        }
        noData = false;
        hasSelection = true;
        // A preset focus bar so the bubble draws in the preview; drawBars rebuilds the hit lists
        // but leaves this item in place.
        focusItem = new BarItem(3, 0f, 0f, 100f, 100f, 800.0);
        // Switches to the taller layout, which also requests layout and a redraw.
        setShowFocusItemDate(true);
        focusDate = "08:00";
        updateHistogramColor();
    }

}
