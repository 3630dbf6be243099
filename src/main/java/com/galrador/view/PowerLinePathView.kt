package com.galrador.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util.DensityUtils
import com.galrador.bean.LineViewDataBean

/**
 * Line chart of power over time with a second line on the right-hand scale (a rate). The data
 * binding attributes powerDataList, rightRateList, rightItemsList and powerTimeList (see
 * PowerLinePathBindings.kt) fill the power points, the rate points, the right axis labels and the x
 * axis labels. Each line is scaled to its own maximum; points are spread evenly across the width.
 */
class PowerLinePathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dataList = ArrayList<Float>()
    private val rightDataList = ArrayList<Float>()
    private val rightItemsList = ArrayList<LineViewDataBean>()
    private val xDataList = ArrayList<String>()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPx(context, 2f).toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#A6FFFFFF")
        textSize = DensityUtils.dpToPx(context, 10f).toFloat()
    }
    private val path = Path()

    var lineColor = Color.parseColor("#F9962F")
    var rightLineColor = Color.parseColor("#3AD6C5")

    fun setDataList(list: List<Float>?) {
        replace(dataList, list)
    }

    fun setRightDataList(list: List<Float>?) {
        replace(rightDataList, list)
    }

    fun setRightItemsList(list: List<LineViewDataBean>?) {
        replace(rightItemsList, list)
    }

    fun setXDataList(list: List<String>?) {
        replace(xDataList, list)
    }

    private fun <T> replace(target: MutableList<T>, list: List<T>?) {
        target.clear()
        if (list != null) target.addAll(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textHeight = textPaint.textSize
        val chartBottom = height - textHeight * 1.5f
        val rightAxisWidth = rightItemsList.maxOfOrNull { textPaint.measureText(it.text ?: "") } ?: 0f
        val chartRight = width - rightAxisWidth
        drawLine(canvas, dataList, lineColor, chartRight, chartBottom)
        drawLine(canvas, rightDataList, rightLineColor, chartRight, chartBottom)
        // Right axis labels from top to bottom.
        rightItemsList.forEachIndexed { i, item ->
            val y = if (rightItemsList.size == 1) textHeight else textHeight + (chartBottom - textHeight) * i / (rightItemsList.size - 1)
            textPaint.color = if (item.color != 0) item.color else Color.parseColor("#A6FFFFFF")
            canvas.drawText(item.text ?: "", chartRight, y, textPaint)
        }
        textPaint.color = Color.parseColor("#A6FFFFFF")
        // X axis labels spread evenly under the chart.
        xDataList.forEachIndexed { i, label ->
            val x = if (xDataList.size == 1) 0f else (chartRight - textPaint.measureText(label)) * i / (xDataList.size - 1)
            canvas.drawText(label, x, height.toFloat(), textPaint)
        }
    }

    private fun drawLine(canvas: Canvas, points: List<Float>, color: Int, right: Float, bottom: Float) {
        if (points.isEmpty()) return
        val max = points.maxOrNull()?.takeIf { it > 0f } ?: 1f
        val step = if (points.size > 1) right / (points.size - 1) else 0f
        path.reset()
        points.forEachIndexed { i, value ->
            val x = step * i
            val y = bottom - value / max * bottom
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        linePaint.color = color
        canvas.drawPath(path, linePaint)
    }
}
