package com.galrador.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import app.util.DensityUtils

/**
 * On/off switch: a rounded track with a round thumb, green and thumb on the right while checked.
 * A tap toggles it (CompoundButton), and setOnCheckedChangeListener hears every change.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    private val defaultWidth = DensityUtils.dpToPx(context, 44f)
    private val defaultHeight = DensityUtils.dpToPx(context, 24f)
    private val thumbInset = DensityUtils.dpToPx(context, 2f).toFloat()

    var checkedColor = Color.parseColor("#27AD60")
    var uncheckedColor = Color.parseColor("#4DFFFFFF")
    var thumbColor = Color.WHITE

    init {
        isClickable = true
        // The switch draws itself; no text or button drawable of CompoundButton is shown.
        buttonDrawable = null
        background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (isChecked) checkedColor else uncheckedColor
        paint.alpha = if (isEnabled) paint.alpha else paint.alpha * 128 / 255
        canvas.drawRoundRect(track, radius, radius, paint)
        val thumbRadius = radius - thumbInset
        val cx = if (isChecked) width - radius else radius
        paint.color = thumbColor
        paint.alpha = if (isEnabled) 255 else 128
        canvas.drawCircle(cx, radius, thumbRadius, paint)
    }
}
