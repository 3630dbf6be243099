package widget.base

import android.content.Context

/**
 * dp and sp to pixels with the display metrics of the given context.
 */
object DensityUtil {

    /** Rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

    /** Whole-pixel conversions both ways. */
    object Metrics {
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

        @JvmStatic
        fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
