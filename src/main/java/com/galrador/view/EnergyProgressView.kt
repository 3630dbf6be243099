/*
 * A RelativeLayout that inflates its bound layout into itself when constructed and shows one
 * titled energy reading as a colored horizontal bar with a value and unit. All display goes
 * through updateProgress. When online, it recolors the bar's progress layer and fills in the
 * title, value, unit and level. When offline, it hides the bar and unit and shows the placeholder
 * in the title and value.
 */
package com.galrador.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galrador.widgetmodule.databinding.WidgetEnergyProgressViewBinding
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class EnergyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WidgetEnergyProgressViewBinding

    /**
     * binding is lateinit, so it has to be inflated here before any call to updateProgress reads
     * it.
     */
    init {
        inflateBinding()
    }

    // Placeholder text shown while the device is offline
    private var offlineString: String = "-"

    private fun inflateBinding() {
        binding = WidgetEnergyProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateProgress(title: String, progress: Float, progressBarColor: Int, value: String, unit: String, isOnLine: Boolean) {
        setViewsVisible(isOnLine, binding.progressBar, binding.progressValueUnit)
        binding.progressTitle.text = if (isOnLine) title else offlineString
        if (isOnLine) {
            // progressBarColor is a color resource id resolved through ContextCompat.getColor, not
            // a packed ARGB value.
            val colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, progressBarColor),
                PorterDuff.Mode.SRC_IN
            )
            val layerDrawable = binding.progressBar.progressDrawable as LayerDrawable
            val colorDrawable = ColorDrawable()
            colorDrawable.color = ContextCompat.getColor(context, progressBarColor)
            // Clipping the solid color horizontally from the start edge makes the filled width
            // follow the bar's level instead of covering the whole track.
            val clipDrawable = ClipDrawable(colorDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable)
            clipDrawable.setColorFilter(colorFilter)

            // ProgressBar skips a progress drawable equal to the current one, so it is cleared
            // first to make the bar take up the replaced layer.
            binding.progressBar.progressDrawable = null
            binding.progressBar.progressDrawable = layerDrawable
            binding.progressValue.text = value
            binding.progressValueUnit.text = unit
            // roundToInt rounds halves upward, so 42.5f becomes 43 and 42.4f becomes 42, and a NaN
            // progress throws.
            binding.progressBar.progress = progress.roundToInt()
        } else {
            binding.progressValue.text = offlineString
        }
    }

    /**
     * Null entries are skipped, and hidden views are set to GONE so they take no layout space.
     */
    fun setViewsVisible(isVisible: Boolean, vararg views: View?) {
        if (isVisible) {
            if (views.isNotEmpty()) {
                for (view in views) {
                    view?.visibility = VISIBLE
                }
            }
        } else {
            if (views.isNotEmpty()) {
                for (view in views) {
                    view?.visibility = GONE
                }
            }
        }
    }
}
