/*
 * Draws a scrolling power chart: a rounded background, axis lines and labels, a polyline of the
 * most recent samples with a gradient fill beneath it, and a "no data" badge when no samples are
 * held. Samples enter through addPower and setListData, which keep powerList within maxSize by
 * dropping the oldest entries. clearData, the isConnected setter and the maxSize setter clear or
 * trim the list, and each of these invalidates. Each onDraw runs drawBackground, which saves and
 * clips the canvas, then drawGrid, then drawCurve, which leaves its path open for drawFillArea to
 * close and clip; onDraw's final restore undoes that save. One Path and the paints are reused
 * across these steps, so each step sets the state it needs.
 */
package com.galrador.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.galrador.widgetmodule.R

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import app.util.DensityUtils

import app.util.XlogLogger

import kotlin.jvm.JvmOverloads
import kotlin.random.Random

/**
 * Colors, line width, corner radii, text size and gradient colors come from the
 * SecondPowerLineView styleable attributes read in init, with dp-based defaults when an attribute
 * is absent.
 */
class SecondPowerLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Shared by drawBackground, drawCurve and drawFillArea; drawCurve resets it, and drawFillArea
     * relies on it still holding the curve, so the three must keep their order within onDraw.
     */
    private val path = Path()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Also strokes the top line and x-axis and fills the badge background; its color is switched
     * for each use and set back to textColor at the start of drawGrid.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dottedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 用来存放功率的列表
    private val powerList: MutableList<Float> = ArrayList()
    /**
     * True after addPower and false after a non-empty setListData; while true, drawCurve ignores
     * the x-axis labels and spreads points over the full width from lineMarginStart to the right
     * edge.
     */
    private var isAnimation = false

    /**
     * 设备是否链接，未连接时清空数据
     */
    var isConnected = true
        set(value) {
            field = value
            // Only the false case clears; setting true again does not bring samples back. Samples
            // added with addPower while disconnected still show the y-axis labels from drawGrid,
            // but onDraw skips the curve.
            if (!value) {
                powerList.clear()
            }
            invalidate()
        }

    /**
     * 设置最大尺寸
     * 小于这个数据填满就没填满，没关系。大于就把历史数据淘汰掉
     */
    var maxSize = 60
        set(value) {
            field = value
            // Drops the oldest samples first, e.g. 60 samples and a new maxSize of 30 removes the
            // first 30; a negative value empties the list.
            while (powerList.size > value.coerceAtLeast(0)) {
                powerList.removeAt(0)
            }
            invalidate()
        }

    // 背景矩形范围
    private val bgRectF = RectF()

    // 单位字符串
    private val textUnit: CharSequence

    // 左侧线的padding
    private var lineMarginStart = DensityUtils.dpToPx(context, 18f).toFloat()

    // 底部线的padding
    private var lineMarginBottom = DensityUtils.dpToPx(context, 16f).toFloat()

    // X轴 左侧字符串
    private var xLeftString = ""

    // X轴 右侧字符串
    private var xRightString = ""

    // X轴 中间字符串
    private var xCenterString = ""

    // 线条颜色
    private var lineColor: Int

    // 背景的圆角大小
    private val bgRadius: Float

    // 背景颜色
    private val bgColor: Int

    // 文本颜色
    private var textColor: Int

    // 坐标线颜色
    private var coordinateLineColor: Int

    // 文本大小
    private var textSize: Float

    // 填充的颜色
    private var bgDrawable: Drawable

    /**
     * Loaded in init and only tested for null in drawGrid.
     */
    private var noDataBitmap: Bitmap? = null

    /**
     * 添加功率数据
     *
     * @param power 功率
     */
    fun addPower(power: Float) {
        // Marks streaming mode, so drawCurve uses the full width instead of aligning with the
        // x-axis labels.
        isAnimation = true
        powerList.add(power)
        // One entry is dropped per call; the maxSize setter and setListData already keep the
        // list within maxSize.
        if (powerList.size > maxSize) {
            powerList.removeAt(0)
        }
        invalidate()
    }

    /**
     * @return true：有数据、false：无数据
     */
    private fun hasChartData(): Boolean = powerList.isNotEmpty() && powerList.size > 1

    // 清除所有数据
    fun clearData() {
        powerList.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawGrid(canvas)
        // One sample is not enough for a curve; with exactly one sample nothing is plotted, and
        // the no-data badge, which needs an empty list, is not shown either.
        if (isConnected && hasChartData()) {
            // drawBackground left linePaint in FILL_AND_STROKE; without switching back, the
            // polyline path would be drawn as a filled shape.
            linePaint.style = Paint.Style.STROKE
            drawCurve(canvas)
        }

        // Balances the save in drawBackground, discarding both the rounded-corner clip and the
        // fill clip from drawFillArea.
        canvas.restore()
    }

    // 绘制背景
    private fun drawBackground(canvas: Canvas) {
        path.reset()
        linePaint.style = Paint.Style.FILL_AND_STROKE
        // Kotlin indexed assignment on RectF calls set(left, top, right, bottom), so this covers
        // the full view bounds.
        bgRectF[0f, 0f, width.toFloat()] = height.toFloat()
        // Restored at the end of onDraw; the clip below keeps the grid, curve and fill inside the
        // rounded corners.
        canvas.save()
        path.addRoundRect(bgRectF, bgRadius, bgRadius, Path.Direction.CCW)
        canvas.clipPath(path)
        linePaint.color = bgColor
        canvas.drawPath(path, linePaint)
    }

    // 绘制网格线
    /**
     * 计算网格
     */
    private fun drawGrid(canvas: Canvas) {
        textPaint.color = textColor
        textPaint.textSize = textSize
        // 绘制原点 0
        if (hasChartData()) {
            // Uses the same headroom as drawCurve, the maximum plus 10%, so a peak of 50 is
            // labeled "55.00" and that value sits at the top of the curve area.
            val maxValue = powerList.max()
            val maxPercentValue = maxValue + 0.1f * maxValue
            // Y轴的 Text
            val y = formatValue(maxPercentValue)
            // 最大X轴Text文本的宽度
            val textWidth = getTextWidth(y).toFloat()

            // Y轴 Text 顶部文本
            canvas.drawText(
                y, 0f, getTextHeight(y), textPaint
            )
            // The unit starts where the numeric label ends, e.g. right after the measured width of
            // "55.00".
            canvas.drawText(
                textUnit.toString(), textWidth, getTextHeight(textUnit.toString()), textPaint
            )

            // The baseline is half a text height below the x-axis, so the "0" roughly straddles
            // the axis line.
            canvas.drawText(
                "0",
                0f,
                height - lineMarginBottom + getTextHeight("0") / 2,
                textPaint,
            )
        }

        // X轴的 Text
        if (!TextUtils.isEmpty(xLeftString)) {
            val y = xLeftString
            // X labels use the view bottom as baseline; the left one starts at lineMarginStart,
            // the right one ends at the right edge and the center one is centered horizontally.
            canvas.drawText(y, lineMarginStart, height.toFloat(), textPaint)
        }

        // X轴的 Text
        if (!TextUtils.isEmpty(xRightString)) {
            val x: Int = width - getTextWidth(xRightString)
            val y = xRightString
            canvas.drawText(y, x.toFloat(), height.toFloat(), textPaint)
        }

        // X轴的 Text
        if (!TextUtils.isEmpty(xCenterString)) {
            val x: Int = (width - getTextWidth(xCenterString)) / 2
            val y = xCenterString
            canvas.drawText(y, x.toFloat(), height.toFloat(), textPaint)
        }

        // From here textPaint draws lines, so it keeps coordinateLineColor until the next drawGrid
        // resets it.
        textPaint.color = coordinateLineColor
        dottedLinePaint.color = coordinateLineColor
        // 绘制顶部横线
        canvas.drawLine(
            lineMarginStart, lineMarginStart, width.toFloat(), lineMarginStart, textPaint
        )

        // 绘制X轴
        canvas.drawLine(
            lineMarginStart,
            height - lineMarginBottom,
            width.toFloat(),
            height - lineMarginBottom,
            textPaint
        )
        // 虚拟线
        val dottedLineValue = floatArrayOf(
            DensityUtils.dpToPx(context, 2f).toFloat(),
            DensityUtils.dpToPx(context, 2f).toFloat()
        )
        // A 2dp dash followed by a 2dp gap, created anew on each draw.
        val dashPathEffect = DashPathEffect(dottedLineValue, 0f)
        dottedLinePaint.pathEffect = dashPathEffect
        // 中间虚线
        canvas.drawLine(
            lineMarginStart,
            (height / 2).toFloat(),
            width.toFloat(),
            (height / 2).toFloat(),
            dottedLinePaint
        )
        // Only an empty list shows the badge; connection state is not checked here, so setting
        // isConnected to false, which clears the list, brings it up.
        if (powerList.isEmpty()) {
            // 绘制无数据
            val noData = context.resources.getText(R.string.device_ac305_no_data).toString()
            // 最大X轴Text文本的宽度
            val textWidth = getTextWidth(noData).toFloat()
            // 文本高度
            val textHeight = getTextHeight(noData)

            val rectHeightPadding = DensityUtils.dpToPx(context, 14f).toFloat()
            val rectWidthPadding = DensityUtils.dpToPx(context, 8f).toFloat()

            // The badge rect is centered on the view's middle and padded by 14dp vertically around
            // the text height.
            rect?.set(
                (width / 2).toFloat() - (textHeight / 2 + rectHeightPadding),
                (height / 2).toFloat() - (textHeight / 2 + rectHeightPadding),
                (width / 2).toFloat() + (textWidth + rectWidthPadding),
                (height / 2).toFloat() + (textHeight / 2 + rectHeightPadding)
            )

            // 6dp corner radius; the badge background is filled with textPaint before it is
            // recolored for the badge text.
            val r = DensityUtils.dpToPx(context, 6f).toFloat()
            textPaint.color = ContextCompat.getColor(context, R.color.color_2C2C2E)
            rect?.let { canvas.drawRoundRect(it, r, r, textPaint) }
            textPaint.color = ContextCompat.getColor(context, R.color.color_ffffff_65)
            // The loaded bitmap itself is not drawn; it only decides whether the badge text
            // appears.
            if (noDataBitmap != null) {
                canvas.drawText(
                    noData,
                    (width / 2).toFloat() - getTextHeight(noData) / 2.0f,
                    (height / 2) + getTextHeight(noData) / 2.0f - DensityUtils.dpToPx(context, 2f),
                    textPaint
                )
            }

        }
    }

    // 绘制曲线下面的填充区域
    private fun drawFillArea(canvas: Canvas, xLeftWidth: Int, xRightWidth: Int) {
        // Same spacing formula as drawCurve, with the same insets passed in, so the closing edge
        // lands under the newest plotted point.
        val xSpace =
            (width - lineMarginStart - xLeftWidth.toFloat() - xRightWidth.toFloat()) / (maxSize - 1)

        // The path currently ends at the sample at index 0, because drawCurve walks from last to
        // first, so this drops straight down to the x-axis under that point.
        path.lineTo(
            lineMarginStart + xLeftWidth.toFloat(), height - lineMarginBottom
        )
        // Runs along the x-axis to beneath the newest sample; close() then climbs back to the
        // path's start, which is that newest sample.
        path.lineTo(
            lineMarginStart + xSpace * (powerList.size - 1) + xLeftWidth,
            height - lineMarginBottom
        )
        path.close()
        // Clipping to this polygon makes the gradient, drawn over the whole view, show only under
        // the curve; the stroke was already drawn, so it is not clipped. The clip lasts until
        // onDraw's restore.
        canvas.clipPath(path)
        bgDrawable.setBounds(0, 0, width, height)
        bgDrawable.draw(canvas)
    }

    // 绘制曲线
    private fun drawCurve(canvas: Canvas) {
        // 动画状态的时候就不要画X轴的图标了
        val xLeftWidth = if (!TextUtils.isEmpty(xLeftString) && !isAnimation) {
            // The left label starts at lineMarginStart, so insetting by half its width puts the
            // first point under the label's center; the right label ends at the right edge, so
            // half its width puts the last slot under that label's center.
            getTextWidth(xLeftString) / 2
        } else {
            0
        }
        // 右侧 text
        val xRightWidth = if (!TextUtils.isEmpty(xRightString) && !isAnimation) {
            getTextWidth(xRightString) / 2
        } else {
            0
        }
        linePaint.color = lineColor
        // 曲线区域高度
        val curveViewHeight = height - bgRadius * 2 - lineMarginStart - lineMarginBottom
        path.reset()
        // 刻度最大值
        val max: Float = powerList.max() + powerList.max() * 0.1f
        XlogLogger.debug("111max: $max")
        // 每个刻度的间距
        val xSpace =
            (width - lineMarginStart - xLeftWidth.toFloat() - xRightWidth.toFloat()) / (maxSize - 1)
        // 每点的高度占比
        val hSpace = curveViewHeight / (if (max != 0f) max else 0.1f)
        // Walks from newest to oldest so the path starts at the newest point and ends at the
        // oldest, which drawFillArea relies on. If every sample is 0, max is 0 and hSpace divides
        // by 0.1 instead, putting every point on the baseline.
        var i = powerList.size - 1
        while (i >= 0) {
            // Index 0, the oldest sample, is leftmost. With width 1000px, lineMarginStart 54, no
            // label insets and maxSize 60, xSpace is 946/59 ≈ 16.03, so fewer than 60 samples end
            // short of the right edge.
            val x = lineMarginStart + xLeftWidth.toFloat() + xSpace * i
            // A value of 0 lands bgRadius above the x-axis and the scale maximum at
            // lineMarginStart + bgRadius. With height 600px, bgRadius 36, lineMarginStart 54 and
            // lineMarginBottom 48, curveViewHeight is 426; samples [10, 50] give max 55 and hSpace
            // ≈ 7.75, so 50 plots at y ≈ 128.7.
            val y = lineMarginStart + bgRadius + curveViewHeight - powerList[i] * hSpace
            if (i == powerList.size - 1) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
            i--
        }
        canvas.drawPath(path, linePaint)

        // Must follow the drawPath above with no reset in between, since it extends the same path.
        drawFillArea(canvas, xLeftWidth, xRightWidth)
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable, such as a vector, is rendered
     * once at its intrinsic size into a new ARGB_8888 bitmap.
     */
    private fun loadBitmap(@DrawableRes drawableRes: Int): Bitmap? {
        val showDrawable: Drawable? =
            ContextCompat.getDrawable(context, drawableRes)

        return if (showDrawable is BitmapDrawable) {
            showDrawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(
                showDrawable!!.intrinsicWidth, showDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            showDrawable.setBounds(0, 0, canvas.width, canvas.height)
            showDrawable.draw(canvas)

            bitmap
        }
    }

    // 无数据提示的背景区域
    private var rect: RectF? = null
    /**
     * 获取字符串的高
     */
    private fun getTextHeight(content: String): Float {
        // Measures the ink bounds of the actual glyphs, not font ascent and descent, so "0" and
        // "55.00" can differ in height; it uses textPaint's current text size.
        val rect = Rect()
        //获取字符串的矩形区域rect
        textPaint.getTextBounds(
            content, 0, content.length, rect
        )
        return rect.height().toFloat()
    }

    /**
     * 获取字符串的宽
     */
    private fun getTextWidth(text: String): Int {
        // Advance width, truncated to whole pixels.
        return textPaint.measureText(text).toInt()
    }

    /**
     * 保留两位小数
     */
    private fun formatValue(value: Float): String {
        try {
            // At least one integer digit and exactly two decimals, e.g. 5.5 becomes "5.50"; the
            // separator is forced to '.' whatever the default locale.
            val format = DecimalFormat("##0.00")
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = '.' // 固定使用点作为小数分隔符
            format.decimalFormatSymbols = symbols
            return format.format(value)
        } catch (e: Exception) {
            // Falls back to the plain Float string if formatting throws.
            XlogLogger.errorTagged("AC305Util", "saveTwoLittleValue $e")
            return value.toString()
        }
    }

    /**
     * Every second this adds a random value in [0, 100) through addPower and reposts itself; each
     * call starts its own chain, so calling it twice doubles the rate.
     */
    fun scheduleRefresh() {
        postDelayed(
            {
                addPower(Random.nextFloat() * 100)
                scheduleRefresh()
            }, 1000
        )
    }

    fun setListData(listData: List<Float>) {
        // An empty list only clears; isAnimation keeps its previous value.
        if (listData.isEmpty()) {
            powerList.clear()
            invalidate()
        } else {
            // Leaves streaming mode, so the curve aligns with the x-axis label centers.
            isAnimation = false
            powerList.clear()
            // Keeps only the newest maxSize entries, e.g. 100 values with maxSize 60 keep the last
            // 60.
            powerList.addAll(listData.takeLast(maxSize.coerceAtLeast(0)))
            invalidate()
        }
    }

    fun setXLeftString(xLeftString: String) {
        this.xLeftString = xLeftString
        invalidate()
    }

    fun setXRightString(xRightString: String) {
        this.xRightString = xRightString
        invalidate()
    }

    fun setXCenterString(xCenterString: String) {
        this.xCenterString = xCenterString
        invalidate()
    }

    /**
     * Runs after every property initializer declared above it, so its assignments are not
     * overwritten by them.
     */
    init {
        xLeftString = ""
        xRightString = ""
        xCenterString = ""
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SecondPowerLineView)

        // 获取折线的颜色，默认为绿色
        lineColor = typedArray.getColor(
            R.styleable.SecondPowerLineView_splv_line_color,
            ContextCompat.getColor(context, R.color.color_00D15C)
        )
        // 获取线条的宽度，默认为2dp
        linePaint.strokeWidth = typedArray.getDimension(
            R.styleable.SecondPowerLineView_splv_line_width,
            DensityUtils.dpToPx(context, 2f).toFloat()
        )


        // 获取线条的圆角度，默认为3dp
        val lineRadius = typedArray.getDimension(
            R.styleable.SecondPowerLineView_splv_line_radius,
            DensityUtils.dpToPx(context, 3f).toFloat()
        )
        // Rounds the corners of every path drawn with linePaint by lineRadius, the background path
        // included.
        linePaint.pathEffect = CornerPathEffect(lineRadius)

        // 获取背景的圆角度，默认为12dp
        bgRadius = typedArray.getDimension(
            R.styleable.SecondPowerLineView_splv_bg_radius,
            DensityUtils.dpToPx(context, 12f).toFloat()
        )

        // 获取背景的颜色
        bgColor = typedArray.getColor(
            R.styleable.SecondPowerLineView_splv_bg_color,
            ContextCompat.getColor(context, R.color.color_1C1C1E)
        )

        // 获取Text的颜色
        textColor = typedArray.getColor(
            R.styleable.SecondPowerLineView_splv_text_color,
            ContextCompat.getColor(context, R.color.color_ffffff_44)
        )

        // 获取坐标虚线的颜色
        coordinateLineColor = typedArray.getColor(
            R.styleable.SecondPowerLineView_splv_coordinate_line_color,
            ContextCompat.getColor(context, R.color.color_ffffff_20)
        )

        // 获取文本大小
        textSize = typedArray.getDimension(
            R.styleable.SecondPowerLineView_splv_text_size,
            DensityUtils.dpToPx(context, 12f).toFloat()
        )

        // Top and bottom colors of the fill gradient, green fading to transparent by default.
        val drawableColors = intArrayOf(
            typedArray.getColor(
                R.styleable.SecondPowerLineView_splv_drawable_top_color, Color.GREEN
            ), typedArray.getColor(
                R.styleable.SecondPowerLineView_splv_drawable_bottom_color, Color.TRANSPARENT
            )
        )

        // drawFillArea draws this over the whole view, clipped to the area under the curve.
        bgDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, drawableColors)


        // 释放
        typedArray.recycle()
        // 单位字符串
        textUnit = resources.getText(R.string.unit_kw)
        // 设置线条的连接方式
        linePaint.strokeJoin = Paint.Join.ROUND


        noDataBitmap = loadBitmap(R.drawable.widget_ic_dashboard_no_data)
        // rect's declaration initializes it to null; this value survives only because the init
        // block comes after that declaration in the class body.
        rect = RectF()
    }
}
