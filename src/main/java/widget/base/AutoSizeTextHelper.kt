/*
 * Shrinks hint or text sizes so they fit the width of an EditText or TextView. Hint fitting
 * registers a one-shot global layout listener. Once the view is measured, it steps down in whole
 * dp from the maximum to the minimum and applies the first size that fits as an absolute-size span
 * on the hint. Text fitting hands a preset list of sizes to the platform's uniform auto-size.
 * TextSizeListener is a one-shot overflow check that falls back to a fixed size and writes the
 * shared textPaint field.
 */
package widget.base

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import app.util.DensityUtils
import kotlin.math.roundToInt

object AutoSizeTextHelper {

    /**
     * Holds the paint of the last TextView checked by a TextSizeListener, and is written and read
     * only there.
     */
    private var textPaint: TextPaint? = null

    private const val autoSizeStepGranularityInPx = 1f

    /**
     * Hint 自适应字号
     *
     * @param nameEt 需要适配的EditText
     * @param minTextHintSize 最小字号
     * @param maxTextHintSize 最大字号
     */
    fun applyHintAutoSize(nameEt: EditText?, minTextHintSize: Int = 14, maxTextHintSize: Int = 18) {
        // An inverted range or a null view registers nothing.
        if (minTextHintSize > maxTextHintSize || nameEt == null) {
            return
        }
        nameEt.viewTreeObserver?.addOnGlobalLayoutListener(
            HintAutoSizeListener(
                nameEt,
                maxTextHintSize,
                minTextHintSize
            )
        )
    }

    internal class HintAutoSizeListener(
        private val nameEt: EditText,
        private val maxSize: Int,
        private val minSize: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the fit runs once per registration rather than on every later
            // layout pass.
            nameEt.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val paint = nameEt.paint ?: return
            // The first measurement uses the view's current text size, and the loop below runs
            // only if the hint overflows at that size.
            paint.textSize = nameEt.textSize
            val hint: CharSequence = nameEt.hint ?: return
            if (hint.isEmpty()) {
                return
            }
            // 控件的宽度
            val viewWidth = nameEt.measuredWidth.toFloat()
            // 设置指定的文字大小时，测量出文本的宽度
            val calculatedWidth = paint.measureText(hint.toString())
            // Example: with max 18 and min 14, a hint too wide at 18 and 17 dp but fitting at 16
            // gets a 16 dp span, and stopSize becomes 16.
            if (calculatedWidth > viewWidth) {
                // 循环停止时的字号, 没有合适字号时为 min - 1
                var stopSize = minSize - 1
                for (size in maxSize downTo minSize) {
                    paint.textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        size.toFloat(),
                        nameEt.resources.displayMetrics
                    )

                    if (paint.measureText(hint.toString()) <= viewWidth) {
                        setHintWithSize(nameEt, hint.toString(), size)
                        stopSize = size
                        break
                    }
                    // When no size fits, the minimum is still applied even though the hint
                    // overflows at it.
                    if (size == minSize) {
                        setHintWithSize(nameEt, hint.toString(), size)
                    }
                }
                // This runs whenever a smaller size was used or none fit. The property setter
                // reads maxSize as sp, so typed text stays at the maximum while the span sets the
                // hint's smaller size.
                if (stopSize != maxSize) {
                    nameEt.textSize = maxSize.toFloat()
                }


            }
        }


    }


    /**
     * 文本自适应
     *
     * @param minTextSize 最小字号
     * @param maxTextSize 最大字号
     */
    fun applyTextAutoSize(
        textView: TextView?,
        minTextSize: Int,
        maxTextSize: Int,
        text: String? = ""
    ) {
        if (textView == null) return
        // A non-empty text argument replaces the view's text. Otherwise the existing text is
        // sized, and nothing happens if both are empty.
        if (!text.isNullOrEmpty()) textView.text = text
        if (textView.text.isNullOrEmpty()) return
        if (minTextSize > maxTextSize) return

        // Holds one entry per whole size from min to max. Example: min 12 and max 15 with a step
        // of 1 give [12, 13, 14, 15], which the next line treats as dp.
        val sizes = IntArray(maxTextSize - minTextSize + 1)
        sizes.forEachIndexed { index, _ ->
            sizes[index] = (minTextSize + index * autoSizeStepGranularityInPx).roundToInt()
        }
        textView.setAutoSizeTextTypeUniformWithPresetSizes(sizes, TypedValue.COMPLEX_UNIT_DIP)

    }


    internal class TextSizeListener(
        private val textView: TextView,
        private val fallbackSize: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the check runs once, and this view's paint is then stored in the
            // shared field.
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            textPaint = textView.paint
            val paint = textPaint ?: return
            paint.textSize = textView.textSize
            // If the text is wider than the measured width at the current size, the property
            // setter applies the fallback in sp.
            if (paint.measureText(textView.text.toString()) > textView.measuredWidth) {
                textView.textSize = fallbackSize.toFloat()
            }
        }
    }

    /**
     * Wraps the whole hint in an absolute-size span with dip set to true, so hintTextSize is read
     * as dp and is independent of the view's text size.
     */
    private fun setHintWithSize(nameEt: EditText, hintText: String, hintTextSize: Int) {
        val hint = SpannableString(hintText)
        val absoluteSizeSpan = AbsoluteSizeSpan(hintTextSize, true)
        hint.setSpan(absoluteSizeSpan, 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        nameEt.hint = SpannedString(hint)
    }
}
