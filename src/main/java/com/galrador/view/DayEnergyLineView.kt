/*
 * Draws a day's series of float values as a line chart with a translucent gradient fill, a dashed
 * guide from the left edge to the last value ending in a ringed dot, and a dashed baseline when
 * there is nothing to plot. setDataList stores the values and picks chartType from their sign.
 * onDraw then recomputes yMaxValue from the data and calls one chart method, then drawEndPoint,
 * then drawBaseline. The chart method sets xAxisTotalWidth and yAxisTotalHeight from the measured
 * size before the other two read them, and all steps share one Paint and one Path whose state each
 * step overwrites. Entries whose magnitude equals IGNORE_FLAG_NUM are gaps: they are left out of
 * the scale and break the line.
 */
package com.galrador.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt

import app.util.RoundingUtils

import app.util.DensityUtils

import com.galrador.widgetmodule.R

import java.util.Collections

import kotlin.math.abs

class DayEnergyLineView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These are the chartType values: getChartType picks CHART_TYPE_MULTI when no value is
     * negative and CHART_TYPE_SINGLE otherwise.
     */
    companion object {
        const val CHART_TYPE_MULTI = 1
        const val CHART_TYPE_SINGLE = 2
        /**
         * Any entry whose absolute value equals this is a gap, with either sign. It is left out of
         * maxYValue and minYData, breaks the stroke and drops the fill to the axis.
         */
        const val IGNORE_FLAG_NUM = 2.147483E6f
    }

    private val TAG = "DayEnergyLineView"

    private var bgColor = 0
    private var itemRadius = 0f
    private var axisLineColor = 0
    private var axisLineWidth = 0f
    private var lineColor = 0
    private var lineWidth = 0f

    private var pathMashStartColor = 0
    private var pathMashEndColor = 0
    /**
     * A plain PathEffect put back on mPaint after dashed lines, so later strokes draw solid.
     */
    private val pathEffect = PathEffect()

    private var dotFlagColor = 0
    private var dotFlagBgColor = 0
    private var dotFlagRadius = 0f
    /**
     * Set in initAttributes to dotFlagRadius plus 2dp. Besides sizing the ring, it is subtracted
     * once from the measured width and twice from the measured height when the chart methods size
     * the plot area.
     */
    private var dotFlagBgRadius = 0f
    /**
     * Nothing in this class assigns these two, so the plot area starts at the view's left and top
     * edges.
     */
    private var yLineStartY = 0f
    private var yLineStartX = 0f
    /**
     * Both are set at the start of drawMultiChart and drawSingleChart. drawEndPoint and
     * drawBaseline only see this frame's sizes because onDraw calls a chart method first.
     */
    private var yAxisTotalHeight = 0f
    private var xAxisTotalWidth = 0f

    /**
     * Set only by setDataList through getChartType. onDraw sends CHART_TYPE_SINGLE to
     * drawMultiChart and CHART_TYPE_MULTI to drawSingleChart.
     */
    private var chartType = CHART_TYPE_SINGLE
    /**
     * The step handed to RoundingUtils.ceilToStepFloat in yAxisMax.
     */
    private var yItemCount = 1
    private var yAxisLineCount = 2
    private var xAxisLineCount = 4

    /**
     * Fill gradient, built lazily in the chart methods. setPathMaskColor clears it, so a colour
     * change rebuilds it on the next draw.
     */
    private var linearGradient: LinearGradient? = null
    /**
     * The value that maps to the top of the chart, recomputed from yAxisMax at the start of every
     * onDraw, so it is stale between setDataList and the next draw. At 0 or below, the chart
     * methods and drawEndPoint return early and drawBaseline draws instead.
     */
    private var yMaxValue = 0

    private lateinit var mPaint: Paint
    private lateinit var mTextPaint: TextPaint
    private lateinit var mPath: Path
    /**
     * Shared 6px-on, 6px-off dash, created on first use by drawEndPoint or drawBaseline.
     */
    private var mDashPathEffect: DashPathEffect? = null

    private var defaultHeight = 0f
    private var defaultBgColor = 0
    private var defaultTxtColor = 0
    private var defaultTxtSize = 0f
    private var defaultAxisLineColor = 0
    private var defaultAxisLineWidth = 0f

    private var defaultLineColor = 0
    private var defaultLineWidth = 0f

    private var defaultDotFlagColor = 0
    private var defaultDotFlagBgColor = 0
    private var defaultDotFlagRadius = 0f

    private var txtColor = 0
    private var txtSize = 0f

    /**
     * The values drawn left to right at equal spacing; setDataList replaces them wholesale.
     */
    private val dataList: MutableList<Float> = ArrayList()

    private var textNoData = ""

    init {
        // The constructor accepts a null Context, but this line dereferences it with !!, so a null
        // context throws NullPointerException.
        initAttributes(context!!, attrs, defStyleAttr)
    }

    /**
     * Example: [56, 100, -145] gives minYData -145, so CHART_TYPE_SINGLE. [0, 20], an empty list,
     * or a list of only gaps (minYData 0) gives CHART_TYPE_MULTI.
     */
    private fun getChartType(): Int {
        if (dataList.isEmpty()) {
            return CHART_TYPE_MULTI
        }
        val minPlugData = minYData
        return if (minPlugData >= 0) {
            CHART_TYPE_MULTI
        } else {
            CHART_TYPE_SINGLE
        }
    }

    /**
     * Returns the highest index whose value is not zero; gap markers are non-zero, so a trailing
     * gap counts. It returns 0 when the list is empty, when every value is zero, or before onDraw
     * has set yMaxValue above 0. Example: [0, 5, 0] gives 1.
     */
    fun getLastValidIndex(): Int {
        if (dataList.isEmpty() || yMaxValue <= 0) {
            return 0
        }
        val arr = ArrayList<Int>()
        for (i in dataList.indices) {
            if (abs(dataList[i]) != 0f) {
                arr.add(i)
            }
        }
        return if (arr.isNotEmpty()) {
            Collections.max(arr)
        } else {
            0
        }
    }

    /**
     * Uses the kilowatt unit string once the largest magnitude reaches 1000, else the watt string;
     * the values themselves are not rescaled here.
     */
    private val dataUnit: String
        get() = if (maxYValue >= 1000) {
            resources.getString(R.string.unit_kw)
        } else {
            resources.getString(R.string.unit_watt)
        }

    /**
     * Largest absolute value among non-gap entries, or 0 when there are none. For the
     * addSampleData values this is 145, from the -145 entry.
     */
    private val maxYValue: Float
        get() {
            if (dataList.isNotEmpty()) {
                val listTmp = ArrayList<Float>()
                for (i in dataList) {
                    if (abs(i) != IGNORE_FLAG_NUM) {
                        listTmp.add(abs(i))
                    }
                }
                if (listTmp.isNotEmpty()) {
                    return Collections.max(listTmp)
                }
            }
            return 0f
        }

    /**
     * Smallest signed value among non-gap entries, or 0 when there are none; getChartType uses
     * only its sign.
     */
    private val minYData: Float
        get() {
            if (dataList.isNotEmpty()) {
                val listTmp = ArrayList<Float>()
                for (i in dataList) {
                    if (abs(i) != IGNORE_FLAG_NUM) {
                        listTmp.add(i)
                    }
                }
                if (listTmp.isNotEmpty()) {
                    return Collections.min(listTmp)
                }
            }
            return 0f
        }

    /**
     * With no data this returns yMaxValue, which onDraw has just set to 0. Otherwise it takes what
     * RoundingUtils.ceilToStepFloat gives for maxYValue and yItemCount. Because onDraw zeroes
     * yMaxValue first, the comparison keeps that result unless it is negative.
     */
    private val yAxisMax: Int
        get() {
            return if (dataList.isEmpty()) {
                yMaxValue
            } else {
                val max = RoundingUtils.ceilToStepFloat(
                    maxYValue,
                    yItemCount
                )
                if (yMaxValue > max) yMaxValue else max
            }
        }

    /**
     * The fill runs from alpha 63 of 255 at the top to 25 at the bottom (about 25% to 10% opacity)
     * of the line colour. Clearing linearGradient makes the next draw rebuild it with these
     * colours.
     */
    private fun setPathMaskColor(lineColor: Int) {
        linearGradient = null
        pathMashStartColor = ColorUtils.setAlphaComponent(lineColor, 63)
        pathMashEndColor = ColorUtils.setAlphaComponent(lineColor, 25)
    }

    /**
     * Appends fixed values, including one negative and two trailing gaps, after whatever is
     * already stored. It neither recomputes chartType nor invalidates the view.
     */
    fun addSampleData() {
        dataList.add(56f)
        dataList.add(100f)
        dataList.add(110f)
        dataList.add(-145f)
        dataList.add(90f)
        dataList.add(60f)
        dataList.add(120f)
        dataList.add(IGNORE_FLAG_NUM)
        dataList.add(IGNORE_FLAG_NUM)
    }

    /**
     * Maps the last entry (0 if it is a gap) to a height with the same formula as the chart method
     * onDraw chose. It then draws a dashed line from the left edge to that height, and a
     * dotFlagColor dot on a larger dotFlagBgColor disc. It must run after a chart method in the
     * same frame, because it reads the sizes that method sets.
     */
    fun drawEndPoint(canvas: Canvas) {
        if (dataList.isEmpty() || yMaxValue <= 0) {
            return
        }
        // Uses the same spacing as the chart methods so the dot lands on the last vertex;
        // coerceAtLeast(1) keeps a single entry from dividing by zero. Example: width 300,
        // dotFlagBgRadius 5, axisLineWidth 1 and 9 entries give 294 / 8 = 36.75.
        val intervalX = (xAxisTotalWidth - axisLineWidth) / (dataList.size - 1).coerceAtLeast(1)
        val startX = yLineStartX + axisLineWidth / 2
        val lastPointX = startX + intervalX * (dataList.size - 1)
        val data = if (abs(dataList[dataList.size - 1]) == IGNORE_FLAG_NUM) {
            0f
        } else {
            dataList[dataList.size - 1]
        }
        val startY: Float
        // Example: measuredHeight 110 and dotFlagBgRadius 5 give yAxisTotalHeight 100. With
        // yMaxValue 150, a value of 120 gives r 0.8 and y = 0 + (100 - 80) + 5 = 25.
        if (chartType == CHART_TYPE_MULTI) {
            val r = data / yMaxValue
            startY = yLineStartY + (yAxisTotalHeight - yAxisTotalHeight * r) + dotFlagBgRadius
        } else if (chartType == CHART_TYPE_SINGLE) {
            val yH = yAxisTotalHeight / 2
            if (data > 0) {
                val r = data / yMaxValue
                startY = yH - yH * r + yLineStartY
            } else {
                val r = data / -yMaxValue
                startY = yH + yH * r + yLineStartY
            }
        } else {
            startY = 0f
        }
        if (mDashPathEffect == null) {
            mDashPathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0f)
        }
        // Clears the gradient left by the fill pass so the guide line uses the plain axis colour.
        mPaint.shader = null
        mPaint.pathEffect = mDashPathEffect
        mPaint.color = axisLineColor
        mPaint.strokeWidth = axisLineWidth
        canvas.drawLine(startX, startY, lastPointX, startY, mPaint)
        mPaint.pathEffect = pathEffect
        mPaint.style = Paint.Style.FILL
        // The disc is drawn before the smaller dot so the dot stays on top and the disc shows as a
        // ring.
        mPaint.color = dotFlagBgColor
        canvas.drawCircle(lastPointX, startY, dotFlagBgRadius, mPaint)
        mPaint.color = dotFlagColor
        canvas.drawCircle(lastPointX, startY, dotFlagRadius, mPaint)
    }

    /**
     * Chart used when any value is negative: zero is the horizontal centre, positives rise toward
     * the top and negatives fall toward yAxisTotalHeight. The first pass strokes the line and
     * breaks it at gaps. The second pass fills between the line and the centre with the gradient.
     */
    fun drawMultiChart(canvas: Canvas) {
        mPaint.shader = null
        mPaint.pathEffect = pathEffect
        mPaint.style = Paint.Style.STROKE
        mPaint.color = lineColor
        mPaint.strokeWidth = lineWidth

        // These sizes are assigned before the empty check, so drawEndPoint and drawBaseline see
        // current sizes even when nothing is plotted.
        xAxisTotalWidth = (measuredWidth - dotFlagBgRadius).toFloat()
        yAxisTotalHeight = (measuredHeight - dotFlagBgRadius * 2)

        mPath.reset()
        var startX = yLineStartX + axisLineWidth / 2
        // With nothing to scale against, the path is already reset and neither the stroke nor the
        // fill is drawn.
        if (dataList.isEmpty() || yMaxValue <= 0) {
            return
        }
        val intervalX = (xAxisTotalWidth - axisLineWidth) / (dataList.size - 1).coerceAtLeast(1)
        val yH = yAxisTotalHeight / 2
        // The centre line, where zero maps and where the fill closes.
        val axisStartY = yLineStartY + yH
        for (i in dataList.indices) {
            // A gap lifts the pen with moveTo, leaving no segment. If the next entry is valid, the
            // pen jumps to its vertex, so that entry's lineTo draws nothing and the line resumes
            // there.
            if (abs(dataList[i]) == IGNORE_FLAG_NUM) {
                mPath.moveTo(startX, axisStartY)
                if (i < dataList.size - 1) {
                    val next = dataList[i + 1]
                    if (abs(next) != IGNORE_FLAG_NUM) {
                        // Both sign branches here and below reduce to yLineStartY + yH * (1 -
                        // value / yMaxValue). Example: yH 50 and yMaxValue 150 give 30 for 60 and
                        // about 98.3 for -145; 0 takes the second branch and lands on the centre.
                        if (next > 0) {
                            val r = next / yMaxValue
                            val y = yLineStartY + (yH - yH * r)
                            mPath.moveTo(startX + intervalX, y)
                        } else {
                            val r = next / -yMaxValue
                            val y = yLineStartY + (yH * r + yH)
                            mPath.moveTo(startX + intervalX, y)
                        }
                    }
                }
            } else {
                if (dataList[i] > 0) {
                    val r = dataList[i] / yMaxValue
                    val y = yLineStartY + (yH - yH * r)
                    if (i == 0) mPath.moveTo(startX, y) else mPath.lineTo(startX, y)
                } else {
                    val r = dataList[i] / -yMaxValue
                    val y = yLineStartY + (yH * r + yH)
                    if (i == 0) mPath.moveTo(startX, y) else mPath.lineTo(startX, y)
                }
                // Lifts the pen before a gap so no segment runs into it.
                if (i < dataList.size - 1) {
                    if (abs(dataList[i + 1]) == IGNORE_FLAG_NUM) {
                        mPath.moveTo(startX, axisStartY)
                    }
                }
            }
            startX += intervalX
        }
        canvas.drawPath(mPath, mPaint)

        //这里画蒙版
        mPaint.style = Paint.Style.FILL
        mPaint.color = lineColor
        // Vertical gradient over the full measured height, created once and reused until
        // setPathMaskColor clears it.
        if (linearGradient == null) {
            linearGradient = LinearGradient(
                0f,
                0f,
                0f,
                measuredHeight.toFloat(),
                intArrayOf(pathMashStartColor, pathMashEndColor),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
        }
        mPaint.setShader(linearGradient)
        mPath.reset()
        startX = yLineStartX + axisLineWidth / 2
        var data: Float
        // The fill path starts on the centre line at the left edge, so the first vertex is reached
        // from zero.
        mPath.moveTo(startX, axisStartY)
        startX = yLineStartX + axisLineWidth / 2
        for (i in dataList.indices) {
            // At a gap the fill drops straight down to the centre at the previous vertex's x
            // (startX - intervalX). If the next entry is valid, the fill restarts on the centre
            // below it and climbs to its vertex using the positive-branch formula, which equals
            // the negative one.
            if (abs(dataList[i]) == IGNORE_FLAG_NUM) {
                if (i == 0) {
                    mPath.moveTo(startX, axisStartY)
                } else {
                    mPath.lineTo(startX - intervalX, axisStartY)
                    if (i < dataList.size - 1) {
                        if (abs(dataList[i + 1]) != IGNORE_FLAG_NUM) {
                            mPath.moveTo(startX + intervalX, axisStartY)
                            data = dataList[i + 1]
                            val r = data / yMaxValue
                            val axisMap = yLineStartY + (yH - yH * r)
                            mPath.lineTo(startX + intervalX, axisMap)
                            // When that next entry is the last one, the path returns to the centre
                            // at the gap's own x.
                            if (i + 1 == dataList.size - 1) {
                                mPath.lineTo(startX, axisStartY)
                            }
                        } else {
                            mPath.moveTo(startX, axisStartY)
                        }
                    }
                }
                // Gaps advance x here rather than at the end of the loop; the valid branch does
                // the same.
                startX += intervalX
            } else {
                if (dataList[i] > 0) {
                    val r = dataList[i] / yMaxValue
                    val y = yLineStartY + (yH - yH * r)
                    // A first entry is reached from the starting point on the centre line. After a
                    // leading gap, the extra moveTo makes the fill start at this entry's foot
                    // instead of spanning the gap.
                    if (i == 0) mPath.lineTo(startX, y)
                    else {
                        if (i - 1 == 0 && abs(dataList[i - 1]) == IGNORE_FLAG_NUM) {
                            mPath.moveTo(startX, axisStartY)
                        }
                        mPath.lineTo(startX, y)
                        // The last entry closes the fill by going straight down to the centre.
                        if (i == dataList.size - 1) {
                            mPath.lineTo(startX, axisStartY)
                        }
                    }
                } else {
                    val r = dataList[i] / -yMaxValue
                    val y = yLineStartY + (yH * r + yH)
                    if (i == 0) mPath.lineTo(startX, y)
                    else {
                        if (i - 1 == 0 && abs(dataList[i - 1]) == IGNORE_FLAG_NUM) {
                            mPath.moveTo(startX, axisStartY)
                        }
                        mPath.lineTo(startX, y)
                        if (i == dataList.size - 1) {
                            mPath.lineTo(startX, axisStartY)
                        }
                    }
                }
                // When only a trailing gap follows, the fill drops to the centre below this vertex
                // to close.
                if (i < dataList.size - 1) {
                    if (abs(dataList[i + 1]) == IGNORE_FLAG_NUM) {
                        if (i + 1 == dataList.size - 1) {
                            mPath.lineTo(startX, axisStartY)
                        }
                    }
                }
                startX += intervalX
            }
        }
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * Draws only when there is nothing to plot, the same case in which drawEndPoint returns early.
     * The dashed line spans the plot width at yLineStartY + yAxisTotalHeight, which is 2 *
     * dotFlagBgRadius above the bottom edge. It relies on the sizes the chart method set earlier
     * in onDraw, and mPaint keeps the STROKE style that method set.
     */
    fun drawBaseline(canvas: Canvas) {
        if (dataList.isEmpty() || yMaxValue <= 0) {
            val intervalX = (xAxisTotalWidth - axisLineWidth)
            val startX = yLineStartX + axisLineWidth / 2
            val startY = yLineStartY + yAxisTotalHeight
            val width = startX + intervalX

            if (mDashPathEffect == null) {
                mDashPathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0f)
            }
            mPaint.shader = null
            mPaint.pathEffect = mDashPathEffect
            mPaint.color = axisLineColor
            mPaint.strokeWidth = axisLineWidth
            canvas.drawLine(startX, startY, width, startY, mPaint)
        }
    }

    /**
     * Chart used when no value is negative: zero sits on the bottom of the plot area at
     * axisStartY, and yMaxValue sits dotFlagBgRadius below the top. It makes the same two passes
     * as drawMultiChart: a stroke broken at gaps, then a gradient fill down to axisStartY.
     */
    fun drawSingleChart(canvas: Canvas) {
        mPaint.shader = null
        mPaint.pathEffect = pathEffect
        mPaint.style = Paint.Style.STROKE
        mPaint.color = lineColor
        mPaint.strokeWidth = lineWidth

        xAxisTotalWidth = (measuredWidth - dotFlagBgRadius).toFloat()
        yAxisTotalHeight = (measuredHeight - dotFlagBgRadius * 2).toFloat()

        mPath.reset()
        var startX = yLineStartX + axisLineWidth / 2
        if (dataList.isEmpty() || yMaxValue <= 0) {
            return
        }
        val intervalX = (xAxisTotalWidth - axisLineWidth) / (dataList.size - 1).coerceAtLeast(1)
        // The bottom of the plot area, measuredHeight - dotFlagBgRadius, because yAxisTotalHeight
        // already lost that radius twice.
        val axisStartY = yLineStartY + yAxisTotalHeight + dotFlagBgRadius
        for (i in dataList.indices) {
            // As in drawMultiChart, a gap lifts the pen and, before a valid entry, jumps to that
            // entry's vertex.
            if (abs(dataList[i]) == IGNORE_FLAG_NUM) {
                mPath.moveTo(startX, axisStartY)
                if (i < dataList.size - 1) {
                    val next = dataList[i + 1]
                    if (abs(next) != IGNORE_FLAG_NUM) {
                        val r = next / yMaxValue
                        val y = yLineStartY + (yAxisTotalHeight - yAxisTotalHeight * r) + dotFlagBgRadius
                        mPath.moveTo(startX + intervalX, y)
                    }
                }
            } else {
                // Example: measuredHeight 110, dotFlagBgRadius 5 and yMaxValue 150 map 60 to 0 +
                // (100 - 40) + 5 = 65; 0 lands on axisStartY, 105.
                val r = dataList[i] / yMaxValue
                val y = yLineStartY + (yAxisTotalHeight - yAxisTotalHeight * r) + dotFlagBgRadius
                if (i == 0) mPath.moveTo(startX, y) else mPath.lineTo(startX, y)
                if (i < dataList.size - 1) {
                    if (abs(dataList[i + 1]) == IGNORE_FLAG_NUM) {
                        mPath.moveTo(startX, axisStartY)
                    }
                }
            }
            startX += intervalX
        }
        canvas.drawPath(mPath, mPaint)

        //这里画蒙版
        mPaint.style = Paint.Style.FILL
        mPaint.color = lineColor
        if (linearGradient == null) {
            linearGradient = LinearGradient(
                0f,
                0f,
                0f,
                measuredHeight.toFloat(),
                intArrayOf(pathMashStartColor, pathMashEndColor),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
        }
        mPaint.setShader(linearGradient)
        mPath.reset()
        var data: Float
        // The fill starts at the bottom-left, so the first vertex rises from the axis.
        mPath.moveTo(yLineStartX + axisLineWidth / 2, axisStartY)
        startX = yLineStartX + axisLineWidth / 2
        for (i in dataList.indices) {
            // At a gap the fill drops to the axis at the previous vertex's x. Before a valid
            // entry, it restarts on the axis under that entry and climbs to its vertex.
            if (abs(dataList[i]) == IGNORE_FLAG_NUM) {
                if (i == 0) {
                    mPath.moveTo(startX, axisStartY)
                } else {
                    mPath.lineTo(startX - intervalX, axisStartY)
                    if (i < dataList.size - 1) {
                        if (abs(dataList[i + 1]) != IGNORE_FLAG_NUM) {
                            mPath.moveTo(startX + intervalX, axisStartY)
                            data = dataList[i + 1]
                            val axisMap = yLineStartY + (yAxisTotalHeight - yAxisTotalHeight * (data / yMaxValue)) + dotFlagBgRadius
                            mPath.lineTo(startX + intervalX, axisMap)
                            if (i + 1 == dataList.size - 1) {
                                mPath.lineTo(startX, axisStartY)
                            }
                        } else {
                            mPath.moveTo(startX, axisStartY)
                        }
                    }
                }
                startX += intervalX
            } else {
                val y = yLineStartY + (yAxisTotalHeight - yAxisTotalHeight * (dataList[i] / yMaxValue)) + dotFlagBgRadius
                if (i == 0) mPath.lineTo(startX, y)
                else {
                    // After a leading gap, moving to the axis here makes the fill start at this
                    // entry's foot.
                    if (i - 1 == 0 && abs(dataList[i - 1]) == IGNORE_FLAG_NUM) {
                        mPath.moveTo(startX, axisStartY)
                    }
                    mPath.lineTo(startX, y)
                    if (i == dataList.size - 1) {
                        mPath.lineTo(startX, axisStartY)
                    }
                }
                // When only a trailing gap follows, the fill drops to the axis below this vertex
                // to close.
                if (i < dataList.size - 1) {
                    if (abs(dataList[i + 1]) == IGNORE_FLAG_NUM) {
                        if (i + 1 == dataList.size - 1) {
                            mPath.lineTo(startX, axisStartY)
                        }
                    }
                }
                startX += intervalX
            }
        }
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * Reads the DayEnergyLineView styleable, falling back to a code default for each colour and
     * size, then derives dotFlagBgRadius and the fill colours. initPaints must come after the
     * reads because it copies the axis and text settings into the paints.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        defaultHeight = DensityUtils.dp2pxFloat(context, 25f)
        defaultBgColor = "#2C2C2E".toColorInt()
        defaultAxisLineColor = "#4DFFFFFF".toColorInt()
        defaultAxisLineWidth = DensityUtils.dp2pxFloat(context, 1f)
        defaultTxtSize = DensityUtils.sp2pxFloat(context, 12f)
        defaultTxtColor = "#57FFFFFF".toColorInt()

        defaultLineColor = "#59F029".toColorInt()
        defaultLineWidth = DensityUtils.dp2pxFloat(context, 1.5f)

        defaultDotFlagBgColor = "#2C2C2E".toColorInt()
        defaultDotFlagColor = Color.WHITE
        defaultDotFlagRadius = DensityUtils.dp2pxFloat(context, 3f)

        textNoData = resources.getString(R.string.data_no)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DayEnergyLineView, defStyleAttr, 0
        )
        txtSize = typedArray.getDimension(R.styleable.DayEnergyLineView_delv_txt_size, defaultTxtSize)
        txtColor = typedArray.getColor(R.styleable.DayEnergyLineView_delv_txt_color, defaultTxtColor)
        bgColor = typedArray.getColor(R.styleable.DayEnergyLineView_delv_bg_color, defaultBgColor)
        axisLineColor = typedArray.getColor(
            R.styleable.DayEnergyLineView_delv_axis_line_color, defaultAxisLineColor
        )
        axisLineWidth = typedArray.getDimension(
            R.styleable.DayEnergyLineView_delv_axis_line_width, defaultAxisLineWidth
        )

        lineColor = typedArray.getColor(R.styleable.DayEnergyLineView_delv_line_color, defaultLineColor)
        lineWidth = typedArray.getDimension(R.styleable.DayEnergyLineView_delv_line_width, defaultLineWidth)

        dotFlagColor = typedArray.getColor(R.styleable.DayEnergyLineView_delv_dot_color, defaultDotFlagColor)
        dotFlagBgColor = typedArray.getColor(R.styleable.DayEnergyLineView_delv_dot_bg_color, defaultDotFlagBgColor)

        dotFlagRadius =
            typedArray.getDimension(R.styleable.DayEnergyLineView_delv_dot_radius, defaultDotFlagRadius)
        // The background disc's radius is 2dp larger than the dot's, giving a 2dp ring.
        dotFlagBgRadius = dotFlagRadius + DensityUtils.dp2pxFloat(context, 2f)
        setPathMaskColor(lineColor)
        // Returned once every attribute has been read; the array must not be used after this.
        typedArray.recycle()
        initPaints()
    }

    /**
     * mPaint starts as the axis stroke; the draw methods then reset the fields they need before
     * each use.
     */
    private fun initPaints() {
        //坐标线
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.style = Paint.Style.STROKE
        mPaint.isDither = true
        mPaint.color = axisLineColor
        mPaint.strokeWidth = axisLineWidth
        //文字
        mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.color = txtColor
        mTextPaint.textSize = txtSize
        //线条
        mPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(bgColor)
        yMaxValue = 0
        // yMaxValue is zeroed first so the previous frame's value cannot raise the scale through
        // yAxisMax.
        yMaxValue = yAxisMax
        // CHART_TYPE_SINGLE (some value negative) goes to the centred drawMultiChart, and
        // CHART_TYPE_MULTI to the bottom-based drawSingleChart. Both must run before drawEndPoint
        // and drawBaseline.
        when (chartType) {
            CHART_TYPE_SINGLE -> {
                drawMultiChart(canvas)
            }

            CHART_TYPE_MULTI -> {
                drawSingleChart(canvas)
            }
        }
        drawEndPoint(canvas)
        drawBaseline(canvas)
    }

    /**
     * Height is at least defaultHeight (25dp) for an exact spec and exactly defaultHeight
     * otherwise. Example: with defaultHeight at 75px, an exact 40px spec measures 75px, an exact
     * 200px stays 200px, and AT_MOST or UNSPECIFIED give 75px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        when (heightSpecMode) {
            MeasureSpec.EXACTLY -> {
                heightSpecSize = heightSpecSize.coerceAtLeast(defaultHeight.toInt())
            }

            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                heightSpecSize = defaultHeight.toInt()
            }
        }
        setMeasuredDimension(widthMeasureSpec, heightSpecSize)
    }

    /**
     * Copies the values (null or empty clears the chart), recomputes chartType and requests a
     * redraw; yMaxValue is only recomputed in onDraw.
     */
    fun setDataList(inList: List<Float>?) {
        dataList.clear()
        if (inList != null && inList.isNotEmpty()) {
            dataList.addAll(inList)
        }
        chartType = getChartType()
        invalidate()
    }

    /**
     * Changes the stroke colour and the derived fill colours together. setPathMaskColor drops the
     * cached gradient so the new colour reaches the fill on the next draw.
     */
    fun setLineColor(lineColor: Int) {
        this.lineColor = lineColor
        setPathMaskColor(lineColor)
        invalidate()
    }
}
