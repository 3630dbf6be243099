/*
 * Shows a popup that slides up from the bottom, where the user picks one whole number between
 * minLimit and maxLimit on a RangeSeekBar, under a title and an optional content line. Setting the
 * content view leads to onViewCreated, which binds the views and wires the Cancel and Confirm
 * buttons. After that, init's bindData fills in the labels, range, indicator format and starting
 * progress. Each slider change is rounded and sent to RangeSelectListener.onRangeSelected, and
 * Confirm sends the rounded left thumb value to onSelected and then dismisses.
 */
package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.galrador.commonwidget.R
import com.galrador.commonwidget.databinding.PopupSeekBarCommonBinding
import com.galrador.rangeseekbar.RangeSeekBar
import com.galrador.rangeseekbar.OnRangeChangedListener
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import kotlin.math.roundToInt

class CommonSeekBarPopup(
    context: Context?,
    val title: String,
    private val curProgress: Int,
    private val minLimit: Int,
    private val maxLimit: Int,
    private val unit: String,
    private val content: String? = null
): BasePopupWindow(context) {

    private lateinit var binding: PopupSeekBarCommonBinding

    private var selectedListener: RangeSelectListener? = null

    fun setSelectedListener(listener: RangeSelectListener?) {
        selectedListener = listener
    }

    init {
        setContentView(R.layout.popup_seek_bar_common)
        // bindData reads binding, and only onViewCreated assigns it, so this call relies on
        // setContentView having already passed the inflated view to onViewCreated.
        bindData()
    }

    private fun initListeners() {
        binding.rangeSeekBar.setIndicatorTextDecimalFormat("0")
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Rounds the left thumb's float progress, so 37.6 becomes 38, and reports 0 when there is
        // no left thumb; the listener runs before the popup is dismissed.
        selectedListener?.onSelected(binding.rangeSeekBar.leftSeekBar?.progress?.roundToInt() ?: 0)
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    private fun bindData() {
        binding.tvTitle.text = title
        content?.apply {
            binding.tvContent.text = content
            binding.contentDivider.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.tvContent.visibility = View.GONE
            binding.contentDivider.visibility = View.GONE
        }
        // Labels only the two ends: with minLimit 0, maxLimit 100 and unit "%", the labels are "0"
        // and "100%".
        binding.rangeSeekBar.setTickMarkTextArray(arrayOf(minLimit.toString(), "$maxLimit$unit"))
        binding.rangeSeekBar.setRange(minLimit.toFloat(), maxLimit.toFloat())
        // 单位为 % 时需转义
        val format = if (unit == "%") "%s%%" else "%s$unit"
        binding.rangeSeekBar.setIndicatorTextDecimalFormat("0")
        binding.rangeSeekBar.setIndicatorTextStringFormat(format)
        binding.rangeSeekBar.setProgress(curProgress.toFloat())
        // This listener is registered after setProgress, so it does not report the starting
        // position; every later change, whether it comes from the user or not, is rounded and
        // forwarded.
        binding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                selectedListener?.onRangeSelected(
                    leftValue.roundToInt(),
                    rightValue.roundToInt()
                )
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

        })
    }

    fun setHintText(content: String) {
        binding.tvContent.text = content
    }

    /**
     * 单选与范围选择
     */
    interface RangeSelectListener {
        fun onSelected(value: Int)
        /**
         * The empty default lets callers that only need the single confirmed value implement just
         * onSelected.
         */
        fun onRangeSelected(leftValue: Int, rightValue: Int) {}
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupSeekBarCommonBinding.bind(contentView)
        initListeners()
    }
}
