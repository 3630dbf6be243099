/*
 * Draws a horizontally scrollable step line chart from a ChartDataSource, with horizontal y-axis
 * lines and labels, x-axis labels, a gradient fill under the line, and a touch-driven dashed
 * marker with a value tip. onDraw flips the canvas so y grows upward from the bottom edge, then
 * draws the y labels, the x labels, and either the empty-state text or the data. The fill, the
 * per-point value labels and the marker are drawn only once the animated line's callback has
 * cleared isAnimation. A horizontal drag moves both the marker position locationX and the scroll
 * offset scrollX. updateSelectedIndex turns scrollX into the first index that drawData draws. All
 * geometry is recomputed on each call from the data source's margins and counts and the view size.
 */
package com.galrador.electric.view.price

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import chart.ChartDataSource
import chart.HistogramData
import com.galrador.electric.R
import kotlin.math.abs
import app.util.DensityUtils as DensityUtil

class EFVerticalLineChart(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var selectedIndex = 0
    /**
     * Horizontal scroll offset of the plot, kept at or below zero by ACTION_MOVE so content shifts
     * left. drawData and drawXLabels add it to their x translation.
     */
    private var scrollX = 0f
    /**
     * Last x seen during a drag; each ACTION_MOVE takes its delta from this value.
     */
    private var lastTouchX = 0f
    private var startTouchY = 0f
    private var minScrollX = 0f
    /**
     * Screen x of the marker, stored only through setLocationX so it stays inside the plot area.
     */
    private var locationX = 0f
    /**
     * Set on ACTION_DOWN and cleared only when a new dataSource is assigned, so the tip stays
     * visible after the finger lifts.
     */
    private var isTouch = false
    private val yAxisWidth: Float
    private val axisPaint: Paint
    private val linePaint: Paint
    private val dashPaint: Paint
    private val linePath = Path()
    private val linearPath = Path()
    private val textPaint: Paint
    private val linearPaint: Paint
    private val tipPaint: Paint

    private val arrowPaint: Paint
    private val arrowHeight: Float
    private val arrowWidth: Float
    var dataSource: ChartDataSource = HistogramData()
        set(value) {
            // A new source restarts the line animation and hides the touch marker. The marker is
            // placed at the source's selected index. Example: selection 6 of 24 with contentWidth
            // 816 and yAxisWidth+marginLeft 164 gives 6/24*816+164 = 368.
            field = value
            isTouch = false
            isAnimation = true
            if (value.getCount() != 0) {
                setLocationX(value.getSelection().first * 1f / value.getCount() * contentWidth + yAxisWidth + marginLeft)
            }
            invalidate()
        }



    private fun setLocationX(locationX: Float) {
        // Clamps the marker to the range [marginLeft+yAxisWidth, width-marginToL]. With width
        // 1000, both margins 20 and yAxisWidth 144, the range is 164..980. This lower bound keeps
        // curIndex from going negative.
        this.locationX = locationX
        if (locationX <= marginLeft + yAxisWidth) {
            this.locationX = marginLeft + yAxisWidth
        }
        if(this.locationX >= width - marginToL){
            this.locationX = width - marginToL
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // contentWidth depends on width, so the marker position taken from the selection must be
        // recomputed whenever the view is resized.
        if (dataSource.getCount() != 0) {
            setLocationX(dataSource.getSelection().first * 1f / dataSource.getCount() * contentWidth + yAxisWidth + marginLeft)
        }
    }

    fun createGradient(color: Int): LinearGradient {
        val endColor = gradientEndColor(color)
        // The vertical gradient runs in the local coordinates of the canvas it is drawn on.
        // Because the canvas is flipped, its transparent end at -200 lies below the baseline, and
        // the tinted end at +200 lies above it.
        return LinearGradient(
            0f, -200f, 0f, 200f, intArrayOf(gradientStartColor(color), endColor),
            floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
    }

    private fun gradientStartColor(color: Int): Int {
        return ColorUtils.setAlphaComponent(color, 0)
    }

    private fun gradientEndColor(color: Int): Int {
        return ColorUtils.setAlphaComponent(color, 66)
    }

    fun reset() {
    }

    private fun updateSelectedIndex() {
        // Guards against dividing by a zero item width or indexing into an empty source.
        if (xItemSpace.toInt() == 0 || dataSource.getCount() == 0) {
            selectedIndex = 0
            return
        }
        // Converts the scrolled-off distance into the first visible index. Example: scrollX -340,
        // xAxisWidth 1632, count 24 gives 340/1632*24 = 5. The result is clamped to the last
        // index.
        selectedIndex = (abs(scrollX) / (xAxisWidth) * dataSource.getCount()).toInt()
        if (selectedIndex >= dataSource.getCount()) {
            selectedIndex = dataSource.getCount() - 1
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action ?: return super.onTouchEvent(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isTouch = true
                lastTouchX = event.x
                startTouchY = event.y
                setLocationX(event.x)
                // Stops the parent from intercepting the drag, so horizontal moves reach this
                // view; ACTION_UP and ACTION_CANCEL release this again.
                parent.requestDisallowInterceptTouchEvent(true)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                setLocationX(event.x)
                val dx = event.x - lastTouchX
                lastTouchX = event.x
                // Furthest left scroll: the full data width minus the visible width. Example:
                // 816-1632 = -816. The branches below keep scrollX within [minScrollX, 0].
                minScrollX = contentWidth - xAxisWidth

                scrollX = if (scrollX + dx < minScrollX) {
                    minScrollX
                } else if (scrollX + dx >= 0) {
                    0f
                } else {
                    scrollX + dx
                }
                updateSelectedIndex()
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)

                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Builds every paint and the fixed sizes used by the draw methods. yAxisWidth sets the left
     * offset of the plot in every x computation.
     */
    init {
        axisPaint = Paint().apply {
            color = context.resources.getColor(R.color.color_4A4A4E)
        }

        linePaint = Paint().apply {
            color = context.resources.getColor(R.color.color_00e6ff)
            style = Paint.Style.STROKE
            strokeWidth = DensityUtil.dp2pxFloat(context, 1f)
        }

        dashPaint = Paint().apply {
            color = context.resources.getColor(R.color.color_FFFFFF_60)
            strokeWidth = DensityUtil.dp2pxFloat(context, 1f)
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(5f, 10f), 0f)
        }
        linearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = 1f
            color = context.resources.getColor(R.color.color_00e6ff)
            style = Paint.Style.FILL
        }
        arrowPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = context.resources.getColor(R.color.color_FFFFFF_60)
        }

        textPaint = Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.manrope_bold)
            color = context.resources.getColor(R.color.color_FFFFFF_60)
            textSize = context.resources.getDimension(R.dimen.sp_12)
            isAntiAlias = true
        }

        tipPaint = Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.manrope_bold)
            color = context.resources.getColor(R.color.color_ffffff)
            textSize = context.resources.getDimension(R.dimen.sp_12)
            isAntiAlias = true
        }
        yAxisWidth = DensityUtil.dp2pxFloat(context, 48f)
        arrowHeight = DensityUtil.dp2pxFloat(context, 5f)
        arrowWidth = DensityUtil.dp2pxFloat(context, 10f)
    }

    private val curIndex: Int
        get() {
            var index =
                ((locationX - scrollX - yAxisWidth - marginLeft) / xAxisWidth * dataSource.getCount()).toInt()
            if (index >= dataSource.getCount()) {
                index = dataSource.getCount() - 1
            }
            return index
        }

    private val marginBottom: Float
        get() {
            return dataSource.getVerticalMargins(context).second
        }
    private val marginLeft: Float
        get() {
            return dataSource.getHorizontalMargins(context).first
        }
    private val marginToL: Float
        get() {
            return dataSource.getHorizontalMargins(context).second
        }
    private val marginTop: Float
        get() {
            return dataSource.getVerticalMargins(context).first
        }

    private val contentHeight: Float
        get() {
            return height - marginBottom - marginTop
        }
    private val contentWidth: Float
        get() {
            return width - marginLeft - yAxisWidth - marginToL
        }

    private val visibleCount: Int
        get() {
            return dataSource.displayCount
        }
    private val xAxisWidth: Float
        get() {
            // Total scrollable data width: one item space per entry. It falls back to the visible
            // width when the source is empty.
            return if (dataSource.getCount() == 0) contentWidth else xItemSpace * dataSource.getCount()
        }
    private val xItemSpace: Float
        get() {
            // Width of one entry, chosen so that visibleCount entries fill contentWidth. Example:
            // 816/12 = 68.
            return contentWidth / visibleCount
        }

    private var isAnimation = true

    private fun drawData(canvas: Canvas?) {
        canvas?.save()
        linePath.reset()
        linearPath.reset()
        var yAxisValues: List<Float>? = dataSource.getYAxisValues()
        if (yAxisValues == null) yAxisValues = listOf(0f, 1f)
        // Value span of the y axis; every value-to-height conversion divides by it. Missing axis
        // values default to a 0..1 range.
        val allValue = yAxisValues[yAxisValues.size - 1] - yAxisValues[0]

        // Picks the baseline for value zero. It sits at the bottom margin when all axis values are
        // non-negative, at the top when all are negative, and otherwise partway up. Example: axis
        // [-10, 30] with contentHeight 400 puts zero 400*10/40 = 100 above marginBottom.
        val translateY =
            if (yAxisValues[0] >= 0) marginBottom else if (yAxisValues[yAxisValues.size - 1] < 0) height - marginTop else marginBottom + contentHeight * abs(
                yAxisValues[0]
            ) / allValue
        canvas?.translate(yAxisWidth + scrollX, translateY)

        val count = dataSource.getCount()

        if (count == 0) {
            return
        }

        // Drawing starts at the first scrolled-in index rather than at zero. Each non-null entry
        // adds a flat segment at its own value out to the next index's x, so the line forms steps.
        for (i in selectedIndex until count) {
            val entry = dataSource.getEntry(i)
            // The first drawn entry starts the line at its value, and starts the fill at the
            // baseline so the fill's left edge rises vertically.
            if (selectedIndex == i) {
                linePath.moveTo(indexToX(i), valueToY(entry.getValue(), allValue))
                linearPath.moveTo(indexToX(i), 0f)
                linearPath.lineTo(indexToX(i), valueToY(entry.getValue(), allValue))
            }
            if (entry.getValue() != null) {

                linePath.lineTo(indexToX(i), valueToY(entry.getValue(), allValue))
                linearPath.lineTo(indexToX(i), valueToY(entry.getValue(), allValue))
                if (i + 1 < count) {
                    dataSource.getEntry(i + 1)
                    linePath.lineTo(indexToX(i + 1), valueToY(entry.getValue(), allValue))
                    linearPath.lineTo(indexToX(i + 1), valueToY(entry.getValue(), allValue))
                } else {
                    // The final step runs to whichever is wider, the view or the data, and the
                    // fill then drops back to the baseline.
                    val endX = maxOf(contentWidth, xAxisWidth)
                    linePath.lineTo(endX, valueToY(entry.getValue(), allValue))
                    linearPath.lineTo(endX, valueToY(entry.getValue(), allValue))
                    linearPath.lineTo(endX, 0f)
                    linearPath.moveTo(endX, valueToY(entry.getValue(), allValue))
                }
            } else {
                // A null value breaks the line with moveTo, leaving a gap. The fill drops to the
                // baseline, because valueToY treats null as 0.
                linePath.moveTo(indexToX(i), valueToY(entry.getValue(), allValue))
                linearPath.lineTo(indexToX(i), 0f)
                if (i + 1 < count) {
                    linePath.moveTo(indexToX(i + 1), valueToY(entry.getValue(), allValue))
                    linearPath.moveTo(indexToX(i + 1), valueToY(entry.getValue(), allValue))
                }
            }
        }
        linearPath.close()
        linearPaint.setShader(context.resources.getColor(R.color.color_00e6ff).let {
            createGradient(
                it
            )
        })

        // The fill is drawn only after the animation finishes. The shader is cleared straight away
        // so the next draw of linearPaint starts without a shader unless it sets one again.
        if (!isAnimation) {
            canvas?.drawPath(
                linearPath, linearPaint
            )
        }
        linearPaint.shader = null

        canvas?.let {
            // Once drawAnimatedPath invokes the lambda, isAnimation becomes false, which enables
            // the fill, the value labels and the tip on later draws.
            it.drawAnimatedPath(linePath, linePaint, this, isAnimation) { isAnimation = false }
        }

        canvas?.restore()

        // linePath is shared with drawTip's arrow, so both paths are emptied after use.
        linePath.reset()
        linearPath.reset()
    }

    //和坐标值对应
    private fun indexToX(index: Int): Float {
        // Equals index times xItemSpace. Example: 5/24*1632 = 340.
        return 1f * index / dataSource.getCount() * xAxisWidth
    }

    private fun valueToY(value: Float?, sum: Float): Float {
        // Height above the zero baseline as a share of the axis span. Example: 15/40*400 = 150. A
        // null value maps to 0.
        return (value ?: 0f) / sum * (contentHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        translateToOrigin(canvas)

        drawYAxisLabels(canvas)   // 绘制Y轴刻度文字
        drawGridLines(canvas)
        drawXLabels(canvas)       // 绘制X轴刻度文字
        drawOverlay(canvas)
        //绘制数据
        if (dataSource.getCount() == 0) drawCenterText(canvas) else drawData(canvas)

        // The tip is drawn last so the marker sits on top of the data. It waits for the line
        // animation to finish.
        if (!isAnimation) drawTip(canvas)
    }

    private fun translateToOrigin(canvas: Canvas?) {
        // After this flip and shift, a point (x, y) lands at screen (x+marginLeft, height-y), so y
        // counts upward from the bottom edge.
        canvas?.scale(1f, -1f) //颠倒y轴
        canvas?.translate(marginLeft, -height.toFloat())
    }

    private fun drawCenterText(canvas: Canvas?) {
        canvas?.save()

        val emptyTextBounds = getTextBounds(textPaint, dataSource.getEmptyText())

        canvas?.translate(
            yAxisWidth / 2 + contentWidth / 2,
            marginBottom + contentHeight / 2
        )
        // Text is drawn upright by undoing the axis flip locally. The offsets centre the text
        // bounds on the translated point.
        canvas?.scale(1f, -1f) //颠倒y轴
        canvas?.drawText(
            dataSource.getEmptyText(),
            -emptyTextBounds.width() / 2f, emptyTextBounds.height() / 2f, textPaint
        )
        canvas?.restore()
    }

    private fun drawOverlay(canvas: Canvas?) {
    }

    private fun drawLabel(
        canvas: Canvas?,
        paint: Paint,
        text: String,
        x: Float,
        y: Float
    ) {
        canvas?.save()
        // Canvas is flipped upward, so text is re-flipped before drawing. In this local space a
        // negative y means above the current line.
        canvas?.scale(1f, -1f)
        canvas?.drawText(text, x, y, paint)
        canvas?.restore()
    }


    private fun drawGridLines(canvas: Canvas?) {}

    private fun drawXLabels(canvas: Canvas?) {
        canvas?.save()

        // Each entry is a fractional index. Label i is placed at that index times the item width.
        var xLabels = dataSource.getAxisPositions() //X轴标签位置 一团映射数组的索引
        if (xLabels == null) xLabels = emptyList()
        var yAxisValues: List<Float>? = dataSource.getYAxisValues()
        if (yAxisValues == null) yAxisValues = listOf(0f, 1f)
        val allValue = yAxisValues[yAxisValues.size - 1] - yAxisValues[0]

        val xStep = contentWidth / visibleCount
        canvas?.translate(yAxisWidth + scrollX, marginBottom)

        for (i in xLabels.indices) {

            canvas?.save()

            val text = dataSource.getAxisLabel(i).orEmpty()
            canvas?.scale(1f, -1f)
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)

            // Labels scrolled left past the plot origin are skipped. After the flip, the positive
            // y puts the text just below the baseline.
            if (xLabels[i] * xStep + scrollX >= 0) {
                canvas?.drawText(
                    text,
                    xLabels[i] * xStep - bounds.width() / 2f,
                    bounds.height() + DensityUtil.dp2pxFloat(context, 4f), textPaint
                )
            }

            if (!isAnimation) {
                // Value labels sit just above the height of the entry they name. Their height uses
                // the same value/span*contentHeight rule as valueToY, measured from marginBottom.
                val label = dataSource.getValueLabel(xLabels[i].toInt())
                if(label.isNotEmpty()){
                    textPaint.getTextBounds(label, 0, label.length, bounds)
                    val value = dataSource.getEntry(xLabels[i].toInt()).getValue()
                    if (value != null) {
                        canvas?.drawText(
                            label,
                            xLabels[i] * xStep,
                            -(value / allValue) * (contentHeight )-DensityUtil.dp2pxFloat(context, 4f),
                            tipPaint
                        )
                    }
                }
            }

            canvas?.restore()
        }


        canvas?.restore()
    }

    fun cancelAnimation() {
    }

    private fun drawYAxisLabels(canvas: Canvas?) {
        canvas?.save()
        var yAxisValues: List<Float>? = dataSource.getYAxisValues()
        if (yAxisValues == null) yAxisValues = listOf()

        canvas?.translate(0f, marginBottom)
        val allValue = if (yAxisValues.isEmpty()) 0f else yAxisValues[yAxisValues.size - 1] - yAxisValues[0]

        for (i in yAxisValues.indices) {
            // One horizontal line per axis value, starting at the current level. Its length of
            // twice the width spans the whole plot.
            canvas?.drawLine(
                0f, 0f, width.toFloat() * 2, 0f, axisPaint
            )

            val text = dataSource.formatValue(yAxisValues[i], i).orEmpty()
            val bounds = getTextBounds(textPaint, text)

            drawLabel(
                canvas,
                textPaint,
                text,
                0f,
                -bounds.height() / 2f
            )

            // Steps up by the next value's share of the span. Example: axis [0,10,20,30] with
            // contentHeight 300 gives 100 per step. An empty list skips the loop, so the zero span
            // is never used.
            val yStep =
                if (i < yAxisValues.size - 1) (yAxisValues[i + 1] - yAxisValues[i]) / allValue * (contentHeight) else 0f
            canvas?.translate(0f, yStep)
        }

        canvas?.restore()
    }


    private fun getTextBounds(textPaint: Paint, text: String): Rect {
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    private fun drawTip(canvas: Canvas?) {
        // Shown only while the user has touched the chart or the source's selection flag is set.
        if ((!isTouch && !dataSource.getSelection().second)) return
        val index = curIndex
        val toolTipText = dataSource.getFormattedValue(index)
        if (toolTipText.isNullOrEmpty()) return
        val textBounds = Rect()
        textPaint.getTextBounds(toolTipText, 0, toolTipText.length, textBounds)

        canvas?.save()
        // locationX is in screen space while the canvas is already shifted by marginLeft, so it is
        // subtracted here. The dashed line stops arrowHeight short of the top of the content area,
        // where the arrow's tip sits.
        canvas?.drawLine(
            locationX - marginLeft,
            marginBottom,
            locationX - marginLeft,
            height - marginBottom - arrowHeight,
            dashPaint
        )
        canvas?.restore()

        canvas?.save()
        canvas?.translate(locationX - marginLeft, height - marginBottom)
        canvas?.scale(1f, -1f)
        // Drawn in a re-flipped local space, so the negative y places the text above the top of
        // the content area, centred on the marker.
        canvas?.drawText(
            toolTipText,
            -(textBounds.width() / 2).toFloat(),
            -DensityUtil.dp2pxFloat(context, 5f),
            textPaint
        )
        canvas?.restore()

        canvas?.save()
        canvas?.translate(locationX - marginLeft, height - marginBottom)
        linePath.reset()
        // Triangle with its base on the top of the content area and its apex arrowHeight lower,
        // meeting the dashed line.
        linePath.moveTo(0f, 0f)
        linePath.lineTo(-arrowWidth / 2f, 0f)
        linePath.lineTo(0f, -arrowHeight)
        linePath.lineTo(arrowWidth / 2f, 0f)
        linePath.close()
        canvas?.drawPath(linePath, arrowPaint)
        linePath.reset()
        canvas?.restore()
    }
}
