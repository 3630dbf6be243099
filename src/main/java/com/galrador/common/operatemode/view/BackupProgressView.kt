/*
 * A layout that holds a range seek bar whose usable span is limited to a sub-range of a fixed
 * 0–100 scale, with side views marking the parts outside that span and percent labels at both
 * ends. setBackupProgress clamps and orders the bounds and the progress, then hands them to
 * updateLayout, deferring the call until layout when the view has no width yet. updateLayout turns
 * each percent into pixels of the view width and shrinks the seek bar with margins so its track
 * covers only min..max. It then places the marker views and labels relative to those margins.
 * Touch events from the seek bar are passed to the registered listener as the left thumb's
 * progress.
 */
package com.galrador.common.operatemode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils as DensityUtil
import com.galrador.common.databinding.CommonBackupProgressViewBinding
import com.galrador.rangeseekbar.RangeSeekBar
import com.galrador.rangeseekbar.OnRangeChangedListener
import kotlin.math.roundToInt

/**
 * 备份进度view
 */
class BackupProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Full scale; pixel math divides the width by this span, not by max - min, so the seek bar
     * keeps its place on a fixed 0–100 axis.
     */
    private val defaultMin = 0
    private val defaultMax = 100
    private lateinit var dataBinding: CommonBackupProgressViewBinding
    /**
     * Until a listener is set, seek bar events are dropped.
     */
    private var backupProgressListener: BackupProgressListener? = null


    init {
        dataBinding =
            CommonBackupProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
        initRangeListener()
    }

    fun initRangeListener() {
        dataBinding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // Each callback reports leftSeekBar.progress, whatever isLeft or the passed values
                // say.
                backupProgressListener?.onStartTracking(view.leftSeekBar.progress)
            }

            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                backupProgressListener?.onProgressChanged(view.leftSeekBar.progress)
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                backupProgressListener?.onStopTracking(view.leftSeekBar.progress)
            }
        })
    }

    /**
     * 设置备份电量
     * @param min Int
     * @param max Int
     * @param backupProgress Float
     */
    fun setBackupProgress(min: Int, max: Int, backupProgress: Float) {
        // Example: min=-10, max=120 gives 0..100; min=80, max=20 gives 20..80 after the swap, and
        // a progress of 90 is then clamped to 80.
        var finalMin = min
        var finalMax = max
        if (finalMin < defaultMin) {
            finalMin = defaultMin
        }
        if (finalMax > defaultMax) {
            finalMax = defaultMax
        }
        if (finalMin > finalMax) {
            val temp = finalMin
            finalMin = finalMax
            finalMax = temp
        }
        var finalBackupProgress = backupProgress
        if (backupProgress < finalMin) {
            finalBackupProgress = finalMin.toFloat()
        } else if (backupProgress > finalMax) {
            finalBackupProgress = finalMax.toFloat()
        }
        // Before the first layout the width is 0 and the margins would all collapse, so post waits
        // until the view has been measured.
        if (width == 0) {
            post {
                updateLayout(finalMin, finalMax, finalBackupProgress)
            }
        } else {
            updateLayout(finalMin, finalMax, finalBackupProgress)
        }
    }

    fun setBackupProgressListener(listener: BackupProgressListener) {
        backupProgressListener = listener
    }

    /**
     * 更新布局
     * @param min Int
     * @param max Int
     * @param backupProgress Float
     */
    private fun updateLayout(min: Int, max: Int, backupProgress: Float) {
        dataBinding.rangeSeekBar.setRange(min.toFloat(), max.toFloat())
        val seekBarThumbWidth = dataBinding.rangeSeekBar.leftSeekBar.thumbWidth.roundToInt()
        // Example: width 420 and thumb 20 give seekBarWidth 400 and everyProgressWidth 4 px per
        // percent.
        val seekBarWidth = width - seekBarThumbWidth
        val everyProgressWidth: Float = seekBarWidth / (1.0f * (defaultMax - defaultMin))
        // The cast requires the seek bar's parent to be a RelativeLayout; any other parameter type
        // throws ClassCastException.
        val seekBarLayoutParams = (dataBinding.rangeSeekBar.layoutParams as RelativeLayout.LayoutParams).apply {
            // With min=20: 20*4 - 10 = 70 px start margin. A thumb centred on the bound may give a
            // negative result, which is clamped to 0.
            val leftMargin = ((min * everyProgressWidth) - (seekBarThumbWidth / 2)).roundToInt()
            marginStart = if (leftMargin <= 0) 0 else leftMargin
            // With max=80: (100-80)*4 - 10 = 70 px end margin.
            val rightMargin = (((defaultMax - max) * everyProgressWidth) - (seekBarThumbWidth / 2)).roundToInt()
            marginEnd = if (rightMargin <= 0) 0 else rightMargin
            dataBinding.rangeSeekBar.layoutParams = this
        }
        dataBinding.rangeSeekBar.setProgress(backupProgress)
        val layoutParamMin: RelativeLayout.LayoutParams = dataBinding.viewLeft.layoutParams as RelativeLayout.LayoutParams
        val layoutParamMax: RelativeLayout.LayoutParams = dataBinding.viewRight.layoutParams as RelativeLayout.LayoutParams
        // Each marker starts just beyond the seek bar's track end: half a thumb plus 1dp inside
        // the seek bar margin.
        layoutParamMin.marginStart =
            seekBarLayoutParams.marginStart + DensityUtil.dp2px(1) + seekBarThumbWidth / 2
        layoutParamMax.marginEnd =
            seekBarLayoutParams.marginEnd + DensityUtil.dp2px(1) + seekBarThumbWidth / 2
        dataBinding.viewLeft.layoutParams = layoutParamMin
        dataBinding.viewRight.layoutParams = layoutParamMax
        // A marker is hidden when its bound reaches the edge of the full scale, since nothing lies
        // outside it.
        dataBinding.viewLeft.visibility = if (min == defaultMin) View.INVISIBLE else View.VISIBLE
        dataBinding.viewRight.visibility = if (max == defaultMax) View.INVISIBLE else View.VISIBLE
        val minText = "$min%"
        val maxText = "$max%"
        dataBinding.tvMin.text = minText
        dataBinding.tvMax.text = maxText
        val minTextWidth: Float = dataBinding.tvMax.paint.measureText(minText)
        val maxTextWidth: Float = dataBinding.tvMax.paint.measureText(maxText)
        val totalTextWidth: Int = ((minTextWidth + maxTextWidth)).roundToInt()
        // Pixel width left between the two markers, less 6dp, that the two labels must share.
        val seekBarContentWidth: Int = (seekBarWidth + seekBarThumbWidth - layoutParamMin.marginStart - layoutParamMax.marginEnd - DensityUtil.dp2px(6))
        val layoutParamsMinText = dataBinding.tvMin.layoutParams as RelativeLayout.LayoutParams
        val layoutParamsMaxText = dataBinding.tvMax.layoutParams as RelativeLayout.LayoutParams
        // When the labels together are wider than that space, both are pushed outward by half the
        // overflow, on top of being centred on their anchors.
        if (totalTextWidth > seekBarContentWidth) {
            val marginStart = -((totalTextWidth - seekBarContentWidth) / 2)
            layoutParamsMinText.marginStart = (marginStart - (minTextWidth).roundToInt() / 2)
            layoutParamsMaxText.marginEnd = (marginStart - (maxTextWidth).roundToInt() / 2)
        } else {
            layoutParamsMinText.marginStart = (-(minTextWidth).roundToInt() / 2)
            // Space left at the right after half the label; a negative value means the label would
            // pass the view's right edge, so it is shifted inward by that amount.
            val overWidth = layoutParamMax.marginEnd - DensityUtil.dp2px(1) - (maxTextWidth).roundToInt() / 2
            if (overWidth < 0) {
                layoutParamsMaxText.marginEnd = (-(maxTextWidth).roundToInt() / 2 - overWidth)
            } else {
                layoutParamsMaxText.marginEnd = (-(maxTextWidth).roundToInt() / 2)
            }
        }
        // Reassigning the parameters requests a new layout, so the new margins take effect.
        dataBinding.tvMax.layoutParams = layoutParamsMaxText
        dataBinding.tvMin.layoutParams = layoutParamsMinText
    }

    /**
     * Every value passed is the left thumb's progress on the 0–100 scale.
     */
    interface BackupProgressListener {
        fun onProgressChanged(backupProgress: Float)
        fun onStopTracking(backupProgress: Float)
        fun onStartTracking(backupProgress: Float)
    }
}
