/*
 * Draws a rolling line chart of integer samples inside a rounded background, with a vertical
 * gradient filling the area under the line. addPower keeps a sliding window of the newest samples.
 * onDraw paints the background, then strokes the line with the newest sample at the right edge,
 * then reuses that same path as the outline for the gradient. The steps share one Path, one Paint
 * and one canvas save, so drawPowerLine must run before drawFill, and onDraw's restore matches the
 * save made in drawBackground.
 */
package com.galrador.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.galrador.widgetmodule.R
import app.util.DensityUtils
import kotlin.random.Random

/**
 * 显示电流的view
 */
class CommonPowerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val path = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val powerList = ArrayList<Int>()
    private var isConnected = true
    /**
     * Caps the number of samples kept and also sets the x spacing, width / (maxSize - 1), so a
     * full window spans the whole width.
     */
    private var maxSize = 30
    private val bgRectF = RectF()

    private var lineColor: Int

    private val bgRadius: Float

    private val bgColor: Int
    private var bgDrawable: Drawable


    /**
     * Attributes default to a 2dp line, 3dp line corners, a 12dp background radius and a
     * green-to-transparent gradient; the typed array is recycled once all values are read.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonPowerView)
        lineColor = array.getColor(R.styleable.CommonPowerView_cpv_line_color, Color.GREEN)
        mPaint.strokeWidth = array.getDimension(
            R.styleable.CommonPowerView_cpv_line_width,
            DensityUtils.dp2pxFloat(context, 2f)
        )
        val lineRadius = array.getDimension(
            R.styleable.CommonPowerView_cpv_line_radius,
            DensityUtils.dp2pxFloat(context, 3f)
        )
        mPaint.pathEffect = CornerPathEffect(lineRadius)

        bgRadius = array.getDimension(
            R.styleable.CommonPowerView_cpv_bg_radius,
            DensityUtils.dp2pxFloat(context, 12f)
        )

        bgColor =
            array.getColor(
                R.styleable.CommonPowerView_cpv_bg_color,
                ContextCompat.getColor(context, R.color.color_1C1C1E)
            )

        val topColor = array.getColor(
            R.styleable.CommonPowerView_cpv_drawable_top_color,
            Color.GREEN
        )

        val bottomColor = array.getColor(
            R.styleable.CommonPowerView_cpv_drawable_bottom_color,
            Color.TRANSPARENT
        )

        bgDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf( topColor, bottomColor))

        array.recycle()
        mPaint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * Disconnecting drops all samples, and onDraw skips the line and fill while isConnected is
     * false.
     */
    private fun setConnected(connected: Boolean) {
        isConnected = connected
        powerList.clear()
        invalidate()
    }

    private fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
        invalidate()
    }


    /**
     * Keeps a sliding window: once the list is longer than maxSize, the oldest sample at index 0
     * is dropped.
     */
    fun addPower(power: Int) {
        powerList.add(power)
        if (powerList.size > maxSize) {
            powerList.removeAt(0)
        }
        invalidate()
    }

    /**
     * Needs two points for a segment, and a non-zero last value.
     */
    private fun hasLine(): Boolean {
        // For non-negative samples, a non-zero last value makes the maximum positive, so
        // drawPowerLine's scaleFactor never divides by zero.
        return powerList.isNotEmpty() && powerList.size > 1 && powerList.last() !=0
    }

    fun clear() {
        powerList.clear()
        invalidate()
    }

    /**
     * The save and rounded clip are left active so the line and gradient stay inside the corners;
     * onDraw restores the canvas.
     */
    private fun drawBackground(canvas: Canvas) {
        path.reset()

        mPaint.style = Paint.Style.FILL_AND_STROKE

        bgRectF.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.save()
        path.addRoundRect(bgRectF, bgRadius, bgRadius, Path.Direction.CCW)

        canvas.clipPath(path)
        mPaint.color = bgColor
        canvas.drawPath(path, mPaint)


    }


    private fun drawFill(canvas: Canvas) {
        // The path still ends at the oldest, leftmost point, so it drops straight down from there,
        // runs along the bottom to the right edge, and closes back to the newest point, enclosing
        // the area under the line.
        val xInterval = width / (maxSize - 1).toFloat()
        val startX = width - (powerList.size-1) * xInterval
        path.lineTo(startX, height.toFloat())

        path.lineTo(width.toFloat(), height.toFloat())
        path.close()

        canvas.clipPath(path)
        bgDrawable.setBounds(0, 0, width, height)
        bgDrawable.draw(canvas)

    }

    private fun drawPowerLine(canvas: Canvas) {
        mPaint.color = lineColor
        // Leaves a bgRadius margin at top and bottom: with height 200, bgRadius 12 and a maximum
        // of 800, scale is 0.22, so a sample of 400 lands at y = 12 + 176 - 88 = 100.
        val drawHeight = height - bgRadius * 2
        path.reset()

        // 获取当前的最新值
        val latestPower = powerList.last().toInt()

        // 计算每个点的间隔
        val xInterval = width / (maxSize - 1).toFloat()

        // 计算数据点之间的缩放因子
        val scaleFactor = (drawHeight / powerList.maxOf { it }.toFloat())

        // 从最新的数据向左绘制
        for (i in powerList.size - 1 downTo 0) {
            // Step k from the newest point sits at width - k * xInterval; with width 290 and
            // maxSize 30 the spacing is 10, so five samples reach back to x = 250.
            val x = width - (powerList.size - 1 - i) * xInterval
            if (i == powerList.size - 1) {
                // 移动到第一个数据的开始位置
                path.moveTo(x, bgRadius + drawHeight - powerList[i].toFloat() * scaleFactor)
            } else {
                path.lineTo(x, bgRadius + drawHeight - powerList[i].toFloat() * scaleFactor)
            }
        }

        canvas.drawPath(path, mPaint)
    }

    /**
     * @return 最新的数据，没有数据时为 null
     */
    fun getLastPower(): Int? {
        if(powerList.isEmpty()){
            return null
        }
        return powerList[powerList.size-1]
    }

    fun setGradientColors(@ColorInt topColor: Int, @ColorInt bottomColor: Int) {
        bgDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(topColor, bottomColor))
        invalidate()
    }


    /**
     * Adds a random value below 1000 every second and then reposts itself; each call starts its
     * own chain, and nothing in this class cancels it.
     */
    fun scheduleRefresh() {
        val view = this
        view.postDelayed({
            view.addPower(Random.nextInt(1000))
            view.scheduleRefresh()
        }, 1000)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        if (isConnected && hasLine()) {
            // drawBackground left the paint as FILL_AND_STROKE, so it is switched to STROKE before
            // the line is drawn.
            mPaint.style = Paint.Style.STROKE
            drawPowerLine(canvas)
            drawFill(canvas)
        }
        canvas.restore()
    }

    fun setLineColor(@ColorInt color: Int) {
        this.lineColor = color
        invalidate()
    }

    fun setLineRadius(lineRadius: Float) {
        mPaint.pathEffect = CornerPathEffect(lineRadius)
        invalidate()
    }

    fun setLineWidth(lineWidth: Float) {
        mPaint.strokeWidth = lineWidth
        invalidate()
    }

}
