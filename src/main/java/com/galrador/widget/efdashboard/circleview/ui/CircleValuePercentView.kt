/*
 * Draws a ring chart: a full background circle in lineBgColor, then one coloured arc per item,
 * sized by its percent out of 100, starting at 12 o'clock and running clockwise. setData keeps
 * only positive items and invalidates. onSizeChanged sets mRadius and the arc bounds that onDraw
 * reads, so a size pass has to come before a useful draw. When there are items, a label and a
 * value with its unit are drawn as text over the ring. When there are no items and showNoData is
 * set, a centred no-data message is drawn instead. mPaint is shared by the arcs and the no-data
 * box, so onDraw resets its colour and style on every pass.
 */
package com.galrador.widget.efdashboard.circleview.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.StringUtils
import com.galrador.efdashboard.R

import com.galrador.widget.efdashboard.circleview.model.PercentItem

import app.util.DensityUtils as DensityUtil

import kotlin.math.min

open class CircleValuePercentView : View {
    @kotlin.jvm.JvmField
    val TAG: String
    /**
     * Stroke width of every arc in pixels, read from cvpv_circleLineWidth with a default of 10dp;
     * onSizeChanged insets the arc bounds by half of it.
     */
    @kotlin.jvm.JvmField
    var lineWidth: Int = 0
    @kotlin.jvm.JvmField
    var lineBgColor: Int = 0

    /**
     * Half of the smaller measured side, set in onSizeChanged; used as both the x and y of the
     * ring's centre.
     */
    @kotlin.jvm.JvmField
    var mRadius: Float = 0f
    @kotlin.jvm.JvmField
    var rectF: RectF = RectF()
    @kotlin.jvm.JvmField
    var mPaint: Paint? = null
    @kotlin.jvm.JvmField
    var dataList: MutableList<PercentItem>
    @kotlin.jvm.JvmField
    var total: Float = 0f
    @kotlin.jvm.JvmField
    var initAngle: Float
    /**
     * Running start of the next arc; reset to initAngle at the start of each onDraw and advanced
     * only in the gap branch.
     */
    @kotlin.jvm.JvmField
    var startAngle: Float = 0f
    @kotlin.jvm.JvmField
    var showNoData: Boolean = false
    @kotlin.jvm.JvmField
    var mTextPaint: TextPaint? = null
    @kotlin.jvm.JvmField
    var textNoData: String

    /**
     * Replaces the data with the items whose percent is positive; the total is fixed at 100.
     */
    fun <T : PercentItem> setData(list: List<T>?) {
        // With total fixed at 100, each percent is read as a share of 100; items summing to 80
        // leave a fifth of the ring showing the background colour.
        total = 100f
        if (list == null) {
            dataList.clear()
        } else {
            dataList.clear()
            for (tPercentItem in list) {
                if (tPercentItem.getPercent() > 0.0f) {
                    dataList.add(tPercentItem)
                }
            }
        }
        invalidate()
    }

    /**
     * Whether the no-data text is drawn when there is nothing to show.
     */
    fun setShowNoData(flag: Boolean) {
        this.showNoData = flag
        invalidate()
    }

    /**
     * Number of positive items, or 0 when there are fewer than two (no gaps needed).
     */
    private val itemSplitCount: Int
        private get() {
            var count = 0
            for (percentItem in dataList) {
                if (percentItem.getPercent() > 0) {
                    count++
                }
            }
            // A single item needs no gaps, so the count falls to 0; for example, [40] gives 0 and
            // [50, 30, 20] gives 3.
            return if (count > 1) count else 0
        }

    constructor(context: Context?) : this(context, null)
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.TAG = "CircleValuePercentView"
        this.dataList = ArrayList<PercentItem>()
        this.initAngle = -90f
        this.textNoData = ""
        // The context is force-unwrapped here, so constructing the view with a null context throws
        // a NullPointerException.
        this.applyAttributes(context!!, attrs, defStyleAttr)
    }


    /**
     * Re-reads the styled attributes and replaces both paints, discarding any colour or shader set
     * on the old mPaint.
     */
    fun initAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val obtainStyledAttributes: TypedArray = context.getTheme()
            .obtainStyledAttributes(attrs, R.styleable.CircleValuePercentView, defStyleAttr, 0)
        this.lineWidth = obtainStyledAttributes.getDimension(
            R.styleable.CircleValuePercentView_cvpv_circleLineWidth,
            DensityUtil.dp2px(context, 10.0f).toFloat()
        ).toInt()
        this.lineBgColor = obtainStyledAttributes.getColor(
            R.styleable.CircleValuePercentView_cvpv_circleBgColor,
            Color.parseColor("#4A4A4E")
        )
        // The TypedArray has to be recycled after reading; after this call no value can be read
        // from it.
        obtainStyledAttributes.recycle()
        this.mPaint = Paint(1)
        this.mPaint!!.setStyle(Paint.Style.STROKE)
        this.mPaint!!.setDither(true)
        this.mPaint!!.setColor(this.lineBgColor)
        this.mPaint!!.setStrokeWidth(this.lineWidth.toFloat())
        this.mTextPaint = TextPaint(1)
        this.textNoData = StringUtils.getString(R.string.data_no)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer division happens before the conversion, so an odd side such as 201 gives a
        // radius of 100.
        val radius: Float = (min(this.getMeasuredHeight(), this.getMeasuredWidth()) / 2).toFloat()
        this.mRadius = radius
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // view: radius 100 and lineWidth 20 give bounds 10..190.
        this.rectF.left = this.lineWidth.toFloat() / 2
        this.rectF.top = this.lineWidth.toFloat() / 2
        this.rectF.right = radius * 2.0f - this.lineWidth.toFloat() / 2
        this.rectF.bottom = radius * 2.0f - this.lineWidth.toFloat() / 2
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.startAngle = this.initAngle
        // drawCenterText leaves mPaint in FILL style with a transparent colour, so both colour and
        // style are restored before the background ring is drawn.
        this.mPaint!!.setColor(this.lineBgColor)
        this.mPaint!!.setStyle(Paint.Style.STROKE)
        // Angles follow Android's convention, clockwise from 3 o'clock, so an initAngle of -90
        // starts the ring at the top.
        canvas.drawArc(this.rectF, this.startAngle, 360.0f, false, this.mPaint!!)
        if (!this.dataList.isEmpty()) {
            if (this.total > 0.0f) {
                val itemSplitCount: Int = itemSplitCount
                // With one positive item, its arc starts at the top and is not advanced: percent
                // 40 sweeps 144 degrees from -90.
                if (itemSplitCount == 0) {
                    for (percentItem in this.dataList) {
                        if (percentItem.getPercent() > 0.0f) {
                            val floatValue: Float =
                                (percentItem.getPercent() / total) * 360.0f
                            this.mPaint!!.setColor(percentItem.getColor())
                            canvas.drawArc(this.rectF, this.startAngle, floatValue, false, this.mPaint!!)
                        }
                    }
                } else {
                    for (percentItem in this.dataList) {
                        if (percentItem.getPercent() > 0.0f) {
                            // Each gap takes one degree from the ring: with [50, 30, 20] and 3
                            // gaps, 357 degrees are shared out as 178.5, 107.1 and 71.4.
                            val sweepAngle = ((360 - itemSplitCount).toFloat() * (percentItem.getPercent() / total))
                            this.mPaint!!.setColor(percentItem.getColor())
                            // Each arc is drawn one degree short and the next starts one degree
                            // later, leaving about two degrees of background between neighbours;
                            // the sweeps plus the three extra degrees add up to 360.
                            canvas.drawArc(
                                this.rectF, this.startAngle, sweepAngle - 1.0f,
                                false, this.mPaint!!
                            )
                            this.startAngle += sweepAngle + 1.0f
                        }
                    }
                }
            } else if (this.showNoData) {
                drawCenterText(canvas)
            }
            // The label and value are drawn only when there are items, on top of the arcs.
            drawTotalLabel(canvas)
            drawValueText(canvas)
        } else if (this.showNoData) {
            drawCenterText(canvas)
        }
    }


    fun drawCenterText(canvas: Canvas?) {
        this.mTextPaint!!.setColor(Color.parseColor("#A6FFFFFF"))
        val textSize = DensityUtil.dp2px(context, 14.0f).toFloat()
        this.mTextPaint!!.setTextSize(textSize)
        val measureText = this.mTextPaint!!.measureText(this.textNoData)
        val measureTextHeight: Int = measureTextHeight(textSize, this.textNoData)
        val boxWidth = measureText + DensityUtil.dp2px(context, 28.0f).toFloat()
        val boxHeight = measureTextHeight.toFloat() + DensityUtil.dp2px(context, 22.0f).toFloat()
        val center = this.mRadius
        // Box centred on (mRadius, mRadius) with 14dp padding left and right and 11dp above and
        // below the text.
        val rectF = RectF(
            center - boxWidth / 2.0f,
            center - (boxHeight / 2.0f).toInt(),
            boxWidth / 2.0f + center,
            center + (boxHeight / 2.0f).toInt()
        )
        this.mPaint!!.setColor(0)
        this.mPaint!!.setStyle(Paint.Style.FILL)
        this.mPaint!!.setShader(null)
        canvas?.drawRect(rectF, this.mPaint!!)
        canvas?.drawText(
            this.textNoData,
            (this.mRadius) - (measureText / 2.0f),
            this.mRadius + (measureTextHeight / 2).toFloat(),
            this.mTextPaint!!
        )
    }

    /**
     * Draws the "Total" label.
     */
    fun drawTotalLabel(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(context.resources.getColor(R.color.color_a6ffffff))
        paint.setStyle(Paint.Style.FILL)
        paint.setStrokeWidth(4.0f)
        paint.setTextSize(DensityUtil.sp2pxFloat(context, 14.0f))
        canvas.drawText(
            "Total",
            180.0f,
            170.0f,
            paint
        )
    }

    /**
     * measure text 的高度
     */
    fun measureTextHeight(fontSize: Float, str: String): Int {
        // The bounds are tight to the glyphs of this exact string, so a string with descenders
        // measures taller than one without.
        val rect = Rect()
        val paint = Paint()
        paint.setTextSize(fontSize)
        paint.getTextBounds(str, 0, str.length, rect)
        return rect.height()
    }

    fun drawUnit(canvas: Canvas, x: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(context.resources.getColor(R.color.white))
        paint.setStyle(Paint.Style.FILL)
        paint.setStrokeWidth(4.0f)
        paint.setTextSize(DensityUtil.sp2pxFloat(context, 14.0f))
        DensityUtil.dp2px(context, 2.0f)
        // Uses the same 300px baseline as the value text, so the unit lines up with it.
        canvas.drawText("kwh", x.toFloat(), 300.0f, paint)
    }

    /**
     * Draws the value text followed by its unit, centered horizontally.
     */
    fun drawValueText(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(context.resources.getColor(R.color.white))
        paint.setStyle(Paint.Style.FILL)
        paint.setStrokeWidth(4.0f)
        paint.setTextSize(DensityUtil.sp2pxFloat(context, 24.0f))
        val valueWidth: Int = measureTextWidth(paint, "13.4")
        paint.setTextSize(DensityUtil.sp2pxFloat(context, 14.0f))
        val unitWidth: Int = measureTextWidth(paint, "kwh")
        val spacing: Int = DensityUtil.dp2px(context, 2.0f)
        // Centres value, spacing and unit as one run using integer pixels: a 400px canvas with
        // widths 50, 5 and 30 gives a startX of 157, and the unit starts at 212.
        val startX: Int = (canvas.getWidth() - (valueWidth + spacing + unitWidth)) / 2
        // The text size was changed to 14sp to measure the unit, so it is set back to 24sp before
        // the value is drawn.
        paint.setTextSize(DensityUtil.sp2pxFloat(context, 24.0f))
        canvas.drawText(
            "13.4",
            startX.toFloat(),
            300.0f, paint
        )
        drawUnit(canvas, startX + spacing + valueWidth)
    }

    /**
     * The width is truncated to whole pixels, so the centring in drawValueText can be off by a
     * pixel.
     */
    fun measureTextWidth(paint: Paint, text: String): Int {
        return paint.measureText(text).toInt()
    }
}
