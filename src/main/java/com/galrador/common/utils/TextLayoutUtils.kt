/*
 * Builds a StaticLayout for a string at a given width, copying the TextView's paint, line spacing,
 * font padding, break strategy, hyphenation, max lines, justification and ellipsizing, so the text
 * can be measured as that TextView would lay it out.
 */
package com.galrador.common.utils

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.widget.TextView
import androidx.annotation.RequiresApi

object TextLayoutUtils {
    fun createStaticLayout(textview: TextView, content: String, width: Int): StaticLayout {
        return buildStaticLayout(textview, content, width)
    }

    @RequiresApi(23)
    private fun buildStaticLayout(textView: TextView, content: String, width: Int): StaticLayout {
        // A maxLines of -1 (no limit) becomes Integer.MAX_VALUE, since the builder takes a plain
        // count.
        val builder = StaticLayout.Builder.obtain(
            content,
            0,
            content.length,
            textView.paint,
            width
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
            .setLineSpacing(
                textView.lineSpacingExtra,
                textView.lineSpacingMultiplier
            )
            .setIncludePad(textView.includeFontPadding)
            .setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency)
            .setMaxLines(if (textView.maxLines == -1) Integer.MAX_VALUE else textView.maxLines)
        builder.setJustificationMode(textView.justificationMode)
        // Ellipsizing is copied only when the TextView has no key listener.
        if (textView.ellipsize != null && textView.keyListener == null) {
            // Text is truncated at the full layout width.
            builder.setEllipsize(textView.ellipsize).setEllipsizedWidth(width)
        }
        return builder.build()
    }

    private fun createLegacyStaticLayout(
        textView: TextView,
        content: String,
        width: Int
    ): StaticLayout {
        // The constructor takes the spacing multiplier before the extra, the reverse of
        // setLineSpacing's argument order.
        val staticLayout: StaticLayout = StaticLayout(content, 0, content.length, textView.paint, width,
            Layout.Alignment.ALIGN_NORMAL, textView.lineSpacingMultiplier, textView.lineSpacingExtra,
            textView.includeFontPadding, textView.ellipsize, width)

        return staticLayout
    }
}
