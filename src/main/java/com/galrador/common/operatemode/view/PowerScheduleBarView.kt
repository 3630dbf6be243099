package com.galrador.common.operatemode.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The power-schedule bar of [PowerScheduleCardView]: [scheduleCount] time slots side by side, each
 * slot a bar coloured by its power state (0 idle, 1 charge, 2 discharge, ...) with its height from
 * the slot's power amount, x-axis labels at chosen slot indices and a vertical time line at a
 * fractional slot position. Setters chain; [refresh] redraws.
 */
class PowerScheduleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var scheduleCount = 24
    private var varBarWidth = 0
    private var rightPadding = 0
    private var xIndexList: List<Int> = emptyList()
    private var xLabels: List<String> = emptyList()
    private var timeLinePos = -1f
    private val powerStates = mutableListOf<Int>()
    private val powerAmounts = mutableListOf<Double>()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7A00")
        strokeWidth = 2f
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 24f
        textAlign = Paint.Align.CENTER
    }
    private val stateColors = intArrayOf(
        Color.parseColor("#E5E5E5"), Color.parseColor("#3FC773"),
        Color.parseColor("#2F80FF"), Color.parseColor("#FFB020")
    )

    fun setScheduleCount(count: Int) = apply { scheduleCount = count.coerceAtLeast(1) }

    fun setVarBarWidth(width: Int) = apply { varBarWidth = width }

    fun setXCoordinateIndexList(indices: List<Int>) = apply { xIndexList = indices }

    fun setXCoordinate(labels: List<String>) = apply { xLabels = labels }

    fun setRightPadding(padding: Int) = apply { rightPadding = padding }

    /** Moves the time line to [pos] slots from the left (a fraction within a slot allowed); redraws. */
    fun setTimeLinePos(pos: Float) {
        timeLinePos = pos
        invalidate()
    }

    /** Replaces the slots' power states. */
    fun addVarPowerBarDataSet(states: List<Int>) = apply {
        powerStates.clear()
        powerStates.addAll(states)
    }

    /** Replaces the slots' power amounts (bar heights, relative to the largest). */
    fun addPowerAmountDataSet(values: List<Double>) = apply {
        powerAmounts.clear()
        powerAmounts.addAll(values)
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    /** The x of the left edge of slot [index]. */
    fun slotLeft(index: Float): Float {
        val chartWidth = (width - paddingLeft - paddingRight - rightPadding).coerceAtLeast(0)
        return paddingLeft + chartWidth * index / scheduleCount
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val labelHeight = textPaint.textSize * 1.5f
        val chartBottom = height - paddingBottom - labelHeight
        val chartTop = paddingTop.toFloat()
        val slotWidth = slotLeft(1f) - slotLeft(0f)
        val barWidth = if (varBarWidth > 0) minOf(varBarWidth.toFloat(), slotWidth) else slotWidth * 0.6f
        val maxAmount = powerAmounts.maxOrNull()?.takeIf { it > 0 } ?: 1.0
        for (i in 0 until minOf(scheduleCount, powerStates.size)) {
            val state = powerStates[i]
            barPaint.color = stateColors[state.coerceIn(0, stateColors.size - 1)]
            val ratio = powerAmounts.getOrNull(i)?.let { (it / maxAmount).toFloat() } ?: 1f
            val top = chartBottom - (chartBottom - chartTop) * ratio.coerceIn(0.05f, 1f)
            val centre = slotLeft(i + 0.5f)
            canvas.drawRect(centre - barWidth / 2, top, centre + barWidth / 2, chartBottom, barPaint)
        }
        xIndexList.forEachIndexed { n, index ->
            val label = xLabels.getOrNull(n) ?: return@forEachIndexed
            canvas.drawText(label, slotLeft(index + 0.5f), height - paddingBottom.toFloat() - 4f, textPaint)
        }
        if (timeLinePos >= 0) {
            val x = slotLeft(timeLinePos.coerceAtMost(scheduleCount.toFloat()))
            canvas.drawLine(x, chartTop, x, chartBottom, linePaint)
        }
    }
}
