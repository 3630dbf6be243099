/*
 * Draws a horizontal bar split into coloured segments, one per entry, each sized by its value as a
 * share of 100, with an optional row of percentage labels and optional per-entry bitmaps under it.
 * The constructor reads styled attributes, fixes the default height and builds the paints;
 * setDataList replaces the entries and invalidates. onDraw paints a full-width background line,
 * then lays segments left to right by moving the shared cursor nextItemStartX. A label pass then
 * moves nextItemTxtStartX, first calling measureAllItems to choose between a plain layout and one
 * that makes room for labels wider than their segments.
 */
package com.galrador.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.galrador.bean.DataRateBean
import com.galrador.widgetmodule.R
import app.util.DensityUtils
import image.loader.ImageUtils
import kotlin.math.max
import app.util.NumberUtils
import java.util.Locale

/**
 * Layout values such as lineWidth, the two x cursors and the measureAllItems totals are fields,
 * rewritten on each onDraw pass rather than passed between the drawing steps.
 */
class LinePercentView : View {
    /**
     * Divisor for both toLineWidth and toPercent. resetTotalValue always sets it to 100, so item
     * values are read as percentages rather than summed, and onDraw paints the foreground only
     * while it is above zero.
     */
    private var totalValue = 0f// 总值
    /**
     * Set at the start of each onDraw from measuredWidth, so it is zero until the first draw; any
     * toLineWidth call before then gives zero widths.
     */
    private var lineWidth = 0f  // 实际绘制的线条总宽度
    /**
     * Gap of 1dp left after every segment; toLineWidth takes (size - 1) of these gaps out of the
     * width before sharing it out.
     */
    private var itemSpace = 0f  // item 之间间隔
    /**
     * Sum of all segment widths, filled by measureAllItems.
     */
    private var allItemLineWidth = 0f
    /**
     * Sum, over every item, of the wider of its segment and its label (text plus optional bitmap),
     * filled by measureAllItems.
     */
    private var allItemTxtWidth = 0f

    /**
     * Starts at 0 and changes only on a strictly wider segment, so on a tie the earlier item stays
     * the maximum.
     */
    private var maxIndex = 0 // item 集合中，最大百分占比的 item 索引
    /**
     * X where the next segment starts; reset to padding at the top of onDraw and moved by segment
     * width plus itemSpace.
     */
    private var nextItemStartX = 0f
    /**
     * X where the next label starts; reset to padding in onDraw and moved by the label pass.
     */
    private var nextItemTxtStartX = 0f
    /**
     * Gap of 2dp between labels, used only in the layout for labels wider than their segments.
     */
    private var itemTxtSpace = 0f
    /**
     * When true, each label is prefixed by the bitmap from the item's itemImg and drawn in the
     * item's colour instead of txtColor.
     */
    private var showDrawable = false
    /**
     * Only ever switched on, by enableKeepOneDecimalPlace; no method here turns it off again.
     */
    private var keepOneDecimalPlace = false
    private val TAG = "LinePercentView"
    private lateinit var mPaint: Paint
    private lateinit var mTextPaint: Paint
    private var mPath = Path()
    /**
     * Applied to mTextPaint at the start of every onDraw, so a font set later takes effect on the
     * next draw.
     */
    private var mTxtFont: Typeface? = Typeface.DEFAULT

    /**
     * Holds the caller's own DataRateBean objects; setDataList adds only those with itemValue
     * above zero.
     */
    private var percentList: MutableList<DataRateBean> = mutableListOf()
    private var defaultLineBgColor = 0
    private var defaultViewHeight = 0f
    private var defaultLineHeight = 0f
    private var defaultTxtColor = 0
    private var defaultTxtSize = 0f
    private var lineBgColor = 0
    private var lineHeight = 0f
    private var txtColor = 0
    private var txtSize = 0f

    /**
     * Picks ROUND or BUTT caps, and whether half a stroke is reserved at each end so the rounded
     * caps stay inside the view.
     */
    private var isLineRoundCap = true
    private var isShowRateData = true
    private var showPercentText = true

    // 多种构造函数
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The null-check assertion throws if a null Context is passed, before any attribute is
        // read.
        initAttributes(context!!, attrs, defStyleAttr)
    }

    private fun addSampleData() {
        val item1 = DataRateBean()
        item1.itemValue = 20f
        item1.itemColor = Color.RED
        percentList.add(item1)

        val item2 = DataRateBean()
        item2.itemValue = 46f
        item2.itemColor = Color.GREEN
        percentList.add(item2)

        val item3 = DataRateBean()
        item3.itemValue = 1.4f
        item3.itemColor = Color.BLUE
        percentList.add(item3)
        resetTotalValue()
    }

    /**
     * Shares the width left after the gaps by value over totalValue. Example: lineWidth 300, three
     * items, itemSpace 2 gives 296 usable; a value of 20 maps to 20 * 296 / 100 = 59.2. Values
     * summing below 100 leave the right end of the background uncovered.
     */
    private fun toLineWidth(itemValue: Float): Float {
        return itemValue * (lineWidth - (percentList.size - 1) * itemSpace) / totalValue
    }

    /**
     * Since totalValue is always 100, the result equals the item value, for example 46 stays 46.
     */
    private fun toPercent(itemValue: Float): Float {
        return itemValue * 100 / totalValue
    }

    private fun resetTotalValue() {
        totalValue = 100f
    }

    /**
     * Reads the theme attributes, falling back to fixed defaults: 6dp line height, 12sp text, 1dp
     * segment gap and 2dp label gap.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        defaultLineBgColor = Color.parseColor("#333333")
        defaultLineHeight = DensityUtils.dp2pxFloat(context, 6f)
        defaultTxtSize = DensityUtils.sp2pxFloat(context, 12f)
        defaultTxtColor = Color.parseColor("#A6FFFFFF")
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.LinePercentView,
                defStyleAttr,
                0
        )

        lineBgColor = a.getColor(R.styleable.LinePercentView_line_bg_color, defaultLineBgColor)
        lineHeight = a.getDimension(R.styleable.LinePercentView_line_line_height, defaultLineHeight)
        txtColor = a.getColor(R.styleable.LinePercentView_line_txt_color, defaultTxtColor)
        txtSize = a.getDimension(R.styleable.LinePercentView_line_txt_size, defaultTxtSize)

        showDrawable = a.getBoolean(R.styleable.LinePercentView_line_show_drawable, false)
        isLineRoundCap = a.getBoolean(R.styleable.LinePercentView_line_style_round, true)
        isShowRateData = a.getBoolean(R.styleable.LinePercentView_line_show_rate, true)

        // The TypedArray must be recycled after the last read; every value used later has been
        // copied into fields by this point.
        a.recycle()

        // Height is line plus a 7dp gap plus the bounds height of "0%" at txtSize. It is computed
        // once here, so a later setShowText does not change what onMeasure reports.
        if (isShowRateData) {
            defaultViewHeight =
                lineHeight + DensityUtils.dp2px(context, 7f) + measureTextHeight(txtSize, "0%")
        } else {
            defaultViewHeight = lineHeight
        }
        itemSpace = DensityUtils.dp2pxFloat(context, 1f)
        itemTxtSpace = DensityUtils.dp2pxFloat(context, 2f)
        initPaints()
    }

    /**
     * mPaint draws the background, every segment and the bitmaps; its stroke width is lineHeight
     * because drawLine makes a line as thick as the stroke.
     */
    private fun initPaints() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.color = lineBgColor
        mPaint.strokeWidth = lineHeight

        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // onDraw replaces this colour with txtColor on every pass.
        mTextPaint.color = defaultTxtColor
        mTextPaint.textSize = txtSize

    }

    // 计算 item 总宽度，和 item 总文本宽度，并获取最大占比 item 的索引
    private fun measureAllItems(): Boolean {
        allItemLineWidth = 0f
        allItemTxtWidth = 0f
        maxIndex = 0
        var tempMaxItemWidth = toLineWidth(percentList[0].itemValue)
        var itemTxtMax = false
        percentList.forEachIndexed { index, item ->
            val itemWidth = toLineWidth(item.itemValue)
            allItemLineWidth += itemWidth
            val percent = toPercent(item.itemValue)
            // In one-decimal mode the width is measured from the Float's default string form;
            // otherwise from the two-decimal NumberUtils form, the same text the label pass draws
            // in that mode.
            var txt = if (keepOneDecimalPlace) "$percent%" else {
                "${NumberUtils.formatTwoDecimals("" + NumberUtils.roundFloatTwoDecimals(percent))}%"
            }
            // An exact 100 is always shown as the plain string "100%", whatever the decimal mode.
            if(percent == 100f){
                txt = "100%"
            }
            var txtWidth = mTextPaint.measureText(txt)
            if(showDrawable){
                // The bitmap is created here only so its width can be added to the label width.
                val bitmap = ImageUtils.createBitmapFromResource(context,item.itemImg)
                bitmap?.let {
                    txtWidth = bitmap.width + txtWidth
                }
            }
            // Tracks the widest segment for maxIndex; the comparison is strict, so equal widths
            // keep the first.
            itemWidth.takeIf { width -> width > tempMaxItemWidth }?.let {
                tempMaxItemWidth = itemWidth
                maxIndex = index
            }
            // Adds the label width when it is the wider of the two, otherwise the segment width,
            // and marks that some label overflows.
            txtWidth.takeIf { width -> width > itemWidth }?.let {
                allItemTxtWidth += it
                itemTxtMax = true
            } ?: run {
                allItemTxtWidth += itemWidth
            }
        }
        return itemTxtMax
    }

    // 获取文本高度，用于绘制布局
    private fun measureTextHeight(txtSize: Float, txt: String): Int {
        // Uses a fresh Paint with the default typeface, so the height ignores mTxtFont.
        val paint = Paint()
        paint.textSize = txtSize
        val rect = Rect()
        paint.getTextBounds(txt, 0, txt.length, rect)
        // Height of the tight glyph bounds of txt, not the font's ascent plus descent.
        return rect.height()
    }

    /**
     * Does not invalidate; the new format shows on the next draw.
     */
    fun enableKeepOneDecimalPlace() {
        keepOneDecimalPlace = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A round cap reaches half a stroke past each endpoint. Example: lineHeight 12 gives
        // padding 6, so the background runs from 6 to width - 6 and its caps reach 0 and the full
        // width.
        val padding = if (isLineRoundCap) lineHeight / 2 else 0f
        val drawY = lineHeight / 2  // 从线宽中心开始进行绘制，方便添加圆角
        nextItemStartX = padding
        nextItemTxtStartX = padding
        // Leaves room for both half-stroke caps so the segments, which start at padding, end
        // inside the view.
        lineWidth = measuredWidth - if (isLineRoundCap) lineHeight else 0f
        mTextPaint.color = txtColor
        mTextPaint.typeface = mTxtFont
        // Resets colour, cap and width because the previous segment pass left the last item's
        // colour and a BUTT cap on this shared paint.
        mPaint.color = lineBgColor
        mPaint.strokeCap = if (isLineRoundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        mPaint.strokeWidth = lineHeight
        // 画背景
        canvas.drawLine(padding, drawY, measuredWidth - padding, drawY, mPaint)
        if (totalValue > 0 && percentList.isNotEmpty()) {  // 画前景
            // One entry: a single segment from padding, with the cap style at both ends.
            if (percentList.size <= 1) {
                val itemData = percentList[0]
                val itemLineWidth = toLineWidth(itemData.itemValue)
                mPaint.strokeCap = if (isLineRoundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
                mPaint.color = itemData.itemColor
                canvas.drawLine(padding, drawY, padding + itemLineWidth, drawY, mPaint)
            } else {
                // 多条线的情况
                percentList.forEachIndexed { index, item ->
                    val itemLineWidth = toLineWidth(item.itemValue)
                    Log.d(TAG, "onDraw: itemLineWidth=$itemLineWidth")
                    // The first segment is drawn once with the chosen cap for a rounded left end,
                    // then again with BUTT so its right side meets the next segment square.
                    if (index == 0) {
                        mPaint.strokeCap = if (isLineRoundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
                        mPaint.color = item.itemColor
                        if (itemLineWidth < padding) {       // 第一个 item 的 width < 圆角宽度，单独处理
                            canvas.drawLine(padding, drawY, padding + itemLineWidth, drawY, mPaint)
                            mPaint.strokeCap = Paint.Cap.BUTT
                            canvas.drawLine(padding, drawY, padding + drawY, drawY, mPaint)
                        } else {
                            canvas.drawLine(padding, drawY, itemLineWidth, drawY, mPaint)
                            mPaint.strokeCap = Paint.Cap.BUTT
                            canvas.drawLine(padding, drawY, padding + itemLineWidth, drawY, mPaint)
                        }

                    } else if (index < percentList.size - 1) { // 不是第一条也不是最后一条
                        // A segment narrower than padding starts padding to the left, over the end
                        // of the one before it. Its end is moved padding further right unless that
                        // would pass lineWidth. Example: start 100, padding 6, width 3 gives 94 to
                        // 109.
                        if (itemLineWidth < padding) {
                            mPaint.strokeCap = Paint.Cap.BUTT
                            mPaint.color = item.itemColor
                            if (nextItemStartX + padding + itemLineWidth > lineWidth) {
                                canvas.drawLine(
                                    nextItemStartX - padding,
                                    drawY,
                                    nextItemStartX + itemLineWidth,
                                    drawY,
                                    mPaint
                                )
                            } else {// 正常绘制
                                canvas.drawLine(
                                    nextItemStartX - padding,
                                    drawY,
                                    nextItemStartX + padding + itemLineWidth,
                                    drawY,
                                    mPaint
                                )
                            }
                        } else {
                            mPaint.strokeCap = Paint.Cap.BUTT
                            mPaint.color = item.itemColor
                            canvas.drawLine(
                                nextItemStartX,
                                drawY,
                                nextItemStartX + itemLineWidth,
                                drawY,
                                mPaint
                            )
                        }
                    } else { // 最后一条 item
                        // The last segment is drawn with the chosen cap starting padding in, so
                        // its left cap reaches back to nextItemStartX. A BUTT redraw from
                        // nextItemStartX then squares the left side, keeping only the right end
                        // rounded.
                        if (itemLineWidth >= padding) {
                            mPaint.strokeCap = if (isLineRoundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
                            mPaint.color = item.itemColor
                            canvas.drawLine(
                                nextItemStartX + padding,
                                drawY,
                                nextItemStartX + itemLineWidth,
                                drawY,
                                mPaint
                            )
                            mPaint.strokeCap = Paint.Cap.BUTT
                            canvas.drawLine(
                                nextItemStartX, drawY, nextItemStartX + itemLineWidth, drawY, mPaint
                            )
                        } else {
                            // A narrow last segment keeps its cap, and a BUTT line starting
                            // padding to the left covers the join with the segment before.
                            mPaint.strokeCap = if (isLineRoundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
                            mPaint.color = item.itemColor
                            canvas.drawLine(
                                nextItemStartX, drawY, nextItemStartX + itemLineWidth, drawY, mPaint
                            )
                            mPaint.strokeCap = Paint.Cap.BUTT
                            canvas.drawLine(
                                nextItemStartX - padding,
                                drawY,
                                nextItemStartX + itemLineWidth,
                                drawY,
                                mPaint
                            )
                        }
                    }
                    // Example: padding 6, a 59.2px first segment and a 2px gap put the second
                    // segment at 67.2.
                    nextItemStartX += itemLineWidth + itemSpace
                }
            }
            if (isShowRateData) {
                // The first branch handles labels wider than their segments; the second, where
                // every label fits, advances by the wider of segment and label with no extra gap.
                if (measureAllItems()) {
                    // 若全部展示，则 itemTxtAddSpaceSize 减去 total item 的总宽度
                    val itemTxtAddSpaceSize =
                        allItemTxtWidth - allItemLineWidth + (percentList.size - 1) * itemTxtSpace

                    // After each label the item at maxIndex advances by its segment width minus
                    // itemTxtAddSpaceSize plus the gap, and every other item advances by the wider
                    // of segment and label plus the gap.
                    percentList.forEachIndexed { index, item ->
                        val itemLineWidth = toLineWidth(item.itemValue)
                        val percent = toPercent(item.itemValue)
                        var txt = ""

                        // Whole numbers drop the decimals, for example 46 gives "46%" and 1.4
                        // gives "1.4%"; Locale.US keeps a dot as the decimal separator.
                        if (keepOneDecimalPlace) {
                            txt =
                                if (percent > percent.toInt()) "${String.format(Locale.US, "%.1f", percent)}%" else "${percent.toInt()}%"
                        } else {
                            txt =
                                "${NumberUtils.formatTwoDecimals("" + NumberUtils.roundFloatTwoDecimals(percent))}%"
                        }
                        if(percent == 100f){
                            txt = "100%"
                        }
                        // Labels start 6dp below the bottom of the line.
                        val drawTextY = lineHeight + DensityUtils.dp2px(context, 6f)
                        // drawText places text by its baseline, so adding the text height to
                        // drawTextY puts the glyphs below that top.
                        var txtHeight = measureTextHeight(txtSize, txt).toFloat()
                        var totalTxtWidth = mTextPaint.measureText(txt)
                        var bitmap: Bitmap? = null
                        var drawableWidth = 0f
                        if (showDrawable) {
                            mTextPaint.color = item.itemColor
                            bitmap = ImageUtils.createBitmapFromResource(context, item.itemImg)
                            bitmap?.let {
                                /**
                                 * 文本的绘制中心点是自己设置的.
                                 * 图片确实填充的文本大小中，所以图片的中心点和文本的中心点肯定不一样
                                 * 这里需要图片的 draw Y 和 文本的 draw Y 差不多
                                 */
                                if (it.height > txtHeight) {
                                    // Moves the baseline down by half the height difference to
                                    // centre the text beside a taller bitmap. Example: bitmap
                                    // 40px, text 16px gives 16 + 12 = 28.
                                    txtHeight += (it.height - txtHeight) / 2
                                }
                                drawableWidth = it.width.toFloat()
                                totalTxtWidth += drawableWidth
                            }
                        }
                         // The first label is moved left by padding so it lines up with the bar's
                         // outer left edge rather than where the first segment starts.
                         if (index == 0) {
                            if (showDrawable) {
                                bitmap?.let {
                                    canvas.drawBitmap(it, nextItemTxtStartX - padding, drawTextY, mPaint)
                                    // A new bitmap is created for every label on every draw, so
                                    // each is recycled as soon as it has been drawn.
                                    it.recycle()
                                }
                                canvas.drawText(
                                    txt, nextItemTxtStartX - padding + drawableWidth,
                                    drawTextY + txtHeight, mTextPaint
                                )
                            } else {
                                canvas.drawText(
                                    txt, nextItemTxtStartX - padding, drawTextY + txtHeight,
                                    mTextPaint
                                )
                            }
                        } else {
                            if (showDrawable) {
                                bitmap?.let {
                                    canvas.drawBitmap(it, nextItemTxtStartX, drawTextY, mPaint)
                                    it.recycle()
                                }
                                canvas.drawText(
                                    txt, nextItemTxtStartX + drawableWidth, drawTextY + txtHeight,
                                    mTextPaint
                                )
                            } else {
                                canvas.drawText(
                                    txt,
                                    nextItemTxtStartX,
                                    drawTextY + txtHeight,
                                    mTextPaint
                                )
                            }
                        }
                        // Example from above: the widest item (136px) advances by 136 - 28 + 2 =
                        // 110, which takes up the extra width the labels need.
                        nextItemTxtStartX += if (maxIndex == index) {
                            itemLineWidth - itemTxtAddSpaceSize + itemTxtSpace
                        } else {
                            if (itemLineWidth > totalTxtWidth) itemLineWidth + itemTxtSpace else totalTxtWidth + itemTxtSpace
                        }
                    }
                } else { //没有超过总宽度，正常绘制
                    // Same text, bitmap and placement steps as the overflow branch, but with no
                    // label gap or adjustment for the widest item.
                    percentList.forEachIndexed { index, item ->
                        val itemLineWidth = toLineWidth(item.itemValue)
                        val percent = toPercent(item.itemValue)
                        var txt = ""
                        if (keepOneDecimalPlace) {
                            txt =
                                if (percent > percent.toInt()) "${String.format(Locale.US, "%.1f", percent)}%" else "${percent.toInt()}%"
                        } else {
                            txt =
                                "${NumberUtils.formatTwoDecimals("" + NumberUtils.roundFloatTwoDecimals(percent))}%"
                        }
                        if(percent == 100f){
                            txt = "100%"
                        }
                        val drawTextY = lineHeight + DensityUtils.dp2px(context, 6f)
                        var txtHeight = measureTextHeight(txtSize, txt).toFloat()
                        var totalTxtWidth = mTextPaint.measureText(txt)
                        var bitmap: Bitmap? = null
                        var drawableWidth = 0f
                        if (showDrawable) {
                            mTextPaint.color = item.itemColor
                            bitmap = ImageUtils.createBitmapFromResource(context, item.itemImg)
                            bitmap?.let {
                                if (it.height > txtHeight) {
                                    txtHeight += (it.height - txtHeight) / 2
                                }
                                drawableWidth = it.width.toFloat()
                                totalTxtWidth += drawableWidth
                            }
                        }
                        if (index == 0) {
                            if (showDrawable) {
                                bitmap?.let {
                                    canvas.drawBitmap(
                                        it,
                                        nextItemTxtStartX - padding,
                                        drawTextY,
                                        mPaint
                                    )
                                    it.recycle()
                                }
                                canvas.drawText(
                                    txt,
                                    nextItemTxtStartX - padding + drawableWidth,
                                    drawTextY + txtHeight,
                                    mTextPaint
                                )
                            } else {
                                canvas.drawText(
                                    txt,
                                    nextItemTxtStartX - padding,
                                    drawTextY + txtHeight,
                                    mTextPaint
                                )
                            }
                        } else {
                            if (showDrawable) {
                                bitmap?.let {
                                    canvas.drawBitmap(
                                        it,
                                        nextItemTxtStartX,
                                        drawTextY,
                                        mPaint
                                    )
                                    it.recycle()
                                }
                                canvas.drawText(
                                    txt,
                                    nextItemTxtStartX + drawableWidth,
                                    drawTextY + txtHeight,
                                    mTextPaint
                                )
                            } else {
                                canvas.drawText(
                                    txt,
                                    nextItemTxtStartX,
                                    drawTextY + txtHeight,
                                    mTextPaint
                                )
                            }
                        }
                        // Advances by the wider of segment and label, so the next label starts no
                        // earlier than the next segment.
                        nextItemTxtStartX += if (itemLineWidth > totalTxtWidth) itemLineWidth else totalTxtWidth
                    }
                }
            }
        }
    }

    /**
     * For height, UNSPECIFIED and AT_MOST use defaultViewHeight and ignore the parent's size;
     * EXACTLY takes the larger of the two. Example: EXACTLY 10px with a 30px default gives 30.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST ->
                defaultViewHeight.toInt()
            MeasureSpec.EXACTLY -> max(
                defaultViewHeight.toInt(),
                MeasureSpec.getSize(heightMeasureSpec)
            )
            else -> MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(widthMeasureSpec, h)
    }

    /**
     * Replaces the entries: a null or empty list leaves the bar empty, and entries with itemValue
     * zero or below are dropped, so [20, 0, 46] keeps two. The total is reset to 100, not summed
     * from the values.
     */
    fun <T : DataRateBean> setDataList(list: List<T>?) {
        if (percentList.isNotEmpty()) {
            percentList.clear()
        }
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it.itemValue > 0) {
                    percentList.add(it)
                }
            }
        }
        resetTotalValue()
        invalidate()
    }

    /**
     * Redraws only; the row height stays as computed in initAttributes.
     */
    fun setShowDrawable(show: Boolean) {
        this.showDrawable = show
        invalidate()
    }

    /**
     * Hides or shows the labels on the next draw; the height reported by onMeasure stays the one
     * fixed in initAttributes.
     */
    fun setShowText(show: Boolean) {
        this.isShowRateData = show
        invalidate()
    }

    /**
     * If loading the font throws, the text falls back to the default typeface. There is no
     * invalidate here, so the font shows on the next draw.
     */
    fun setTxtFontType(@FontRes fontStyle: Int) {
        try {
            mTxtFont = ResourcesCompat.getFont(context, fontStyle)
        } catch (e: Exception) {
            mTxtFont = Typeface.DEFAULT
        }
    }
}
