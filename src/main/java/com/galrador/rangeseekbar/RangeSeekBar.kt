/*
 * Draws a two-thumb range bar and moves its thumbs by touch or by code. Each SeekBar stores only a
 * 0..1 fraction, and its value is worked out from minProgress and maxProgress whenever it is read,
 * so every setter converts values into fractions. A touch grabs the nearer thumb on ACTION_DOWN,
 * ACTION_MOVE drags it through moveTo and setPercent, and ACTION_UP or ACTION_CANCEL may snap it
 * to a step before releasing it. Each change tells the listener and then redraws the track, the
 * span between the thumbs, the step marks, the thumbs, the drag indicator and the tick texts.
 */
package com.galrador.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A seek bar with a left and a right thumb over the range [minProgress]..[maxProgress]; callers
 * that want one value read the left thumb. While a thumb is dragged, its value is shown above it
 * through the indicator formats; tick mark texts are spread evenly below the bar; with steps and
 * auto-bonding a released thumb snaps to the nearest step.
 */
open class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Only setRange changes the two bounds, and it requires max > min, so the span that
     * setProgress and setPercent divide by is always positive.
     */
    var minProgress: Float = 0f
        private set
    var maxProgress: Float = 100f
        private set
    /**
     * The gap is kept in values here; setPercent turns it into a fraction, so a range of 0..100
     * with minInterval 10 gives a gap of 0.1.
     */
    private var minInterval: Float = 0f

    val leftSeekBar: SeekBar = SeekBar(this, true)
    val rightSeekBar: SeekBar = SeekBar(this, false)

    private var listener: OnRangeChangedListener? = null
    private var indicatorDecimalFormat = DecimalFormat("0")
    private var indicatorStringFormat = "%s"
    private var tickMarkTexts: Array<out CharSequence>? = null
    private var steps = 0
    private var stepsWidth = 0f
    private var stepsHeight = 0f
    private var stepsAutoBonding = false
    /**
     * Set on ACTION_DOWN and cleared on release; while it is null, ACTION_MOVE does nothing and
     * onDraw draws no indicator.
     */
    private var touching: SeekBar? = null

    private val density = resources.displayMetrics.density
    private val trackHeight = 4f * density
    private val thumbRadius = 10f * density
    private val textSize = 12f * density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x39, 0x6F, 0xE5) }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = this@RangeSeekBar.textSize
        textAlign = Paint.Align.CENTER
    }

    init {
        leftSeekBar.thumbWidth = thumbRadius * 2
        rightSeekBar.thumbWidth = thumbRadius * 2
    }

    fun setRange(min: Float, max: Float) {
        setRange(min, max, minInterval)
    }

    /** [minInterval] is the least distance kept between the two thumbs' values. */
    fun setRange(min: Float, max: Float, minInterval: Float) {
        require(max > min) { "setRange() max must be greater than min ! max:$max min:$min" }
        // The old values are read before the bounds change, because progress is derived from the
        // current range. With a range of 0..100 and the left fraction at 0.2, left is 20; after
        // setRange(0, 50) the thumb lands at 0.4 and still stands for 20.
        val left = leftSeekBar.progress
        val right = rightSeekBar.progress
        minProgress = min
        maxProgress = max
        this.minInterval = minInterval
        setProgress(left, right)
    }

    /** Sets the left thumb to [value]; the right thumb goes to the maximum. */
    fun setProgress(value: Float) {
        setProgress(value, maxProgress)
    }

    fun setProgress(leftValue: Float, rightValue: Float) {
        var left = leftValue.coerceIn(minProgress, maxProgress)
        var right = rightValue.coerceIn(minProgress, maxProgress)
        // Thumbs that are too close keep right and push left down; if that hits the minimum, right
        // moves up instead. With a range of 0..100 and minInterval 10, (50, 55) becomes (45, 55)
        // and (5, 2) becomes (0, 10).
        if (right - left < minInterval) {
            left = (right - minInterval).coerceAtLeast(minProgress)
            right = (left + minInterval).coerceAtMost(maxProgress)
        }
        val span = maxProgress - minProgress
        leftSeekBar.percent = (left - minProgress) / span
        rightSeekBar.percent = (right - minProgress) / span
        // A change made in code is reported with isFromUser false.
        listener?.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, false)
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setIndicatorTextDecimalFormat(format: String) {
        indicatorDecimalFormat = DecimalFormat(format)
    }

    fun setIndicatorTextStringFormat(format: String) {
        indicatorStringFormat = format
    }

    fun setTickMarkTextArray(texts: Array<out CharSequence>?) {
        tickMarkTexts = texts
        invalidate()
    }

    fun setSteps(steps: Int) {
        this.steps = steps
        invalidate()
    }

    fun setStepsWidth(width: Float) {
        stepsWidth = width
    }

    fun setStepsHeight(height: Float) {
        stepsHeight = height
    }

    /** With steps set, a released thumb snaps to the nearest step. */
    fun setStepsAutoBonding(autoBonding: Boolean) {
        stepsAutoBonding = autoBonding
    }

    /**
     * The track is inset by the thumb radius so that thumbs at 0 and 1 are drawn whole; trackY
     * leaves 1.5 text heights above for the indicator.
     */
    private val trackLeft get() = paddingLeft + thumbRadius
    private val trackRight get() = width - paddingRight - thumbRadius
    private val trackY get() = paddingTop + textSize * 1.5f + thumbRadius

    /**
     * With no padding, a width of 220 and a thumb radius of 10, the track runs from 10 to 210, and
     * a fraction of 0.5 maps to x 110.
     */
    private fun xOf(percent: Float) = trackLeft + (trackRight - trackLeft) * percent

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height holds the indicator text above, the tick texts below and the thumb's
        // diameter.
        val height = (paddingTop + paddingBottom + textSize * 3 + thumbRadius * 2).roundToInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = trackY
        canvas.drawRect(trackLeft, y - trackHeight / 2, trackRight, y + trackHeight / 2, trackPaint)
        val l = xOf(leftSeekBar.percent)
        val r = xOf(rightSeekBar.percent)
        canvas.drawRect(l, y - trackHeight / 2, r, y + trackHeight / 2, progressPaint)
        // Step marks are drawn only when the count, the width and the height are all positive;
        // there are steps + 1 of them, including both ends.
        if (steps > 0 && stepsWidth > 0f && stepsHeight > 0f) {
            for (i in 0..steps) {
                val x = xOf(i.toFloat() / steps)
                canvas.drawRect(x - stepsWidth / 2, y - stepsHeight / 2, x + stepsWidth / 2, y + stepsHeight / 2, trackPaint)
            }
        }
        canvas.drawCircle(l, y, thumbRadius, thumbPaint)
        canvas.drawCircle(r, y, thumbRadius, thumbPaint)
        touching?.let { canvas.drawText(indicatorText(it), xOf(it.percent), y - thumbRadius - textSize / 2, textPaint) }
        tickMarkTexts?.takeIf { it.isNotEmpty() }?.let { texts ->
            val baseline = y + thumbRadius + textSize * 1.2f
            texts.forEachIndexed { i, text ->
                val percent = if (texts.size == 1) 0f else i.toFloat() / (texts.size - 1)
                canvas.drawText(text.toString(), xOf(percent), baseline, textPaint)
            }
        }
    }

    /**
     * The value goes through the DecimalFormat first and then into the string format, so "0" and
     * "%s%%" turn 21.6 into "22%".
     */
    private fun indicatorText(seekBar: SeekBar): String =
        String.format(indicatorStringFormat, indicatorDecimalFormat.format(seekBar.progress.toDouble()))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val dl = abs(event.x - xOf(leftSeekBar.percent))
                val dr = abs(event.x - xOf(rightSeekBar.percent))
                // On a tie, for example when both thumbs sit at the same x, the left thumb is
                // grabbed.
                val grabbed = if (dl <= dr) leftSeekBar else rightSeekBar
                touching = grabbed
                // Stops a scrolling parent from taking the drag over.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, grabbed.isLeft)
                // The thumb jumps to the touch point at once, not only once the finger moves.
                moveTo(grabbed, event.x)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                touching?.let { moveTo(it, event.x) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release with no thumb grabbed is still consumed.
                val released = touching ?: return true
                if (steps > 0 && stepsAutoBonding) {
                    // With 4 steps, a fraction of 0.6 becomes 2.4, which rounds to 2, giving 0.5;
                    // setPercent still keeps minInterval, so the snapped place can shift.
                    val snapped = (released.percent * steps).roundToInt().toFloat() / steps
                    setPercent(released, snapped, true)
                }
                touching = null
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStopTrackingTouch(this, released.isLeft)
                invalidate()
                // A cancelled gesture ends the drag but does not count as a click.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveTo(seekBar: SeekBar, x: Float) {
        val width = trackRight - trackLeft
        // Before layout, the track has no width, so the thumb stays where it is.
        val percent = if (width <= 0f) seekBar.percent else ((x - trackLeft) / width).coerceIn(0f, 1f)
        setPercent(seekBar, percent, true)
    }

    private fun setPercent(seekBar: SeekBar, percent: Float, fromUser: Boolean) {
        // The left thumb is held below right minus the gap and then at 0 or more; the right thumb
        // is held above left plus the gap and then at 1 or less.
        val gap = minInterval / (maxProgress - minProgress)
        seekBar.percent = if (seekBar.isLeft) {
            percent.coerceAtMost(rightSeekBar.percent - gap).coerceAtLeast(0f)
        } else {
            percent.coerceAtLeast(leftSeekBar.percent + gap).coerceAtMost(1f)
        }
        listener?.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, fromUser)
        invalidate()
    }
}
