/*
 * Shows a bottom-anchored popup that explains an off state selected by the constructor's status
 * value. A status of 1 picks the app-stop text and any other value picks the device text. A status
 * above 1 also shows descIcon. The text comes from a template resource formatted with a highlight
 * string, with the inserted part colored. The colored range is located by scanning the raw
 * template for its first "%s".
 */
package com.galrador.s1installer.popup

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import app.util.XlogLogger
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.PopupOffStatusBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * For example, status 2 gives the device text with descIcon visible, and status 0 gives the device
 * text with descIcon hidden.
 */
class OffStatusDetailPopup(context: Context?, private val status: Int) : BasePopupWindow(context) {

    companion object Companion {
        const val TAG = "OffStatusDetailPopup"
    }

    private lateinit var binding: PopupOffStatusBinding
    init {
        setContentView(R.layout.popup_off_status)

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupOffStatusBinding.bind(contentView)
        initViews()
    }

    private fun initViews() {
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        showStatusText(status == 1)
        binding.descIcon.visibility = if (status > 1) View.VISIBLE else View.GONE
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    // Index of the first "%s" placeholder, or 0 if there is none
    private fun findPlaceholderIndex(str: String): Int {
        // Scans left to right and returns at the first match; for "Tap %s now" it returns 4. The
        // bound check keeps a trailing '%' from reading past the end.
        str.forEachIndexed { index, char ->
            if (char == '%' && index + 1 < str.length ) {
                if (str[index + 1] == 's') {
                    return index
                }
            }
        }
        // A template such as "Tap %1$s" has no literal "%s", so it also lands here and the span
        // starts at 0.
        return 0
    }

    private fun showStatusText(isOnlyAppOff: Boolean) {
        val contentText =  if (isOnlyAppOff) {
            val hightLightTxt = StringUtils.getString(R.string.pro_dc_state_stop_run_app_note_settings)
            val fullTxt = StringUtils.getString(R.string.pro_dc_state_stop_run_app_note)
            // The raw-template index matches the formatted text only while nothing before the
            // first "%s" changes length during formatting.
            val index = findPlaceholderIndex(fullTxt)
            // The span covers [index, index + highlight length); with index 4 and an 8-character
            // highlight, it colors characters 4 to 11.
            val spannableString = SpannableString(StringUtils.format(fullTxt, hightLightTxt)).apply {
                setSpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.color_ffa400)),
                    index,
                    index + hightLightTxt.length,
                    0
                )
            }
            spannableString
        } else {
            // This branch mirrors the app branch, using the device-side template and highlight
            // strings.
            val hightLightTxt = StringUtils.getString(R.string.pro_dc_state_stop_run_device_note_knob)
            val fullTxt = StringUtils.getString(R.string.pro_dc_state_stop_run_device_note)
            val index = findPlaceholderIndex(fullTxt)
            val spannableString = SpannableString(StringUtils.format(fullTxt, hightLightTxt)).apply {
                setSpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.color_ffa400)),
                    index,
                    index + hightLightTxt.length,
                    0
                )
            }
            spannableString
        }

        // Logs the composed text before it is shown.
        XlogLogger.debugTagged(TAG, "offState : $contentText")
        binding.contentText.text = contentText
    }
}
