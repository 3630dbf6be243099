/*
 * Shows a card with an icon, a name followed by a tip icon, a description, a check switch and an
 * optional content area. The card is configured from XML attributes or through setters that return
 * the view for chaining. The constructor inflates the binding, applies the styled attributes and
 * then wires the listeners. Tapping the switch updates the card background and reports the new
 * state to the listener. Tapping the name reports a detail click.
 */
package com.galrador.common.operatemode.view

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.DensityUtils as DensityUtil
import com.galrador.common.R
import com.galrador.common.databinding.CommonOperateCardViewBinding
import span.IconSpan

class OperateCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {

    private lateinit var dataBinding: CommonOperateCardViewBinding
    /**
     * Stays null until setCardClickListener is called, so taps before then only change the
     * background.
     */
    private var cardClickListener: OperateCardListener? = null

    init {
        // Inflating with attachToRoot true adds the layout as a child of this view before any
        // binding field is read.
        dataBinding = CommonOperateCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OperateCardView)

        val icon = typedArray.getDrawable(R.styleable.OperateCardView_ocv_drawable)
        val name = typedArray.getString(R.styleable.OperateCardView_ocv_name) ?: ""
        val desc = typedArray.getString(R.styleable.OperateCardView_ocv_desc) ?: ""
        // The values are read out before recycle, because the TypedArray must not be used after
        // it.
        typedArray.recycle()

        dataBinding.operateCardIcon.setImageDrawable(icon)
        setName(name)
        setDescription(desc)
        bindListeners()
    }

    /**
     * Because this is public, each call replaces both click listeners and posts another touch
     * delegate.
     */
    fun bindListeners() {
        expandTouchArea(dataBinding.operateCardSwitch, DensityUtil.dp2px(12))
        dataBinding.operateCardSwitch.setOnClickListener(::onSwitchClick)
        dataBinding.operateCardName.setOnClickListener(::onDetailButtonClick)
    }

    fun setCardClickListener(listener: OperateCardListener): OperateCardView {
        cardClickListener = listener
        return this
    }

    fun setIconResource(@DrawableRes res: Int): OperateCardView {
        dataBinding.operateCardIcon.setImageResource(res)
        return this
    }

    fun setName(text: CharSequence): OperateCardView {
        // For the name "Boost", this builds "Boost [icon]" with length 12, so the span covers
        // indices 6 to 12, the six placeholder characters after the space.
        val spanStr = SpannableString(text.toString() + " [icon]")
        // The trailing "[icon]" placeholder is replaced by the tip drawable
        ContextCompat.getDrawable(context, R.drawable.ic_operate_mode_tip)?.run {
            // The bounds must be set explicitly because a drawable has no size until its bounds
            // are set.
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
            val span = IconSpan(this, 0)
            spanStr.setSpan(span, spanStr.length - 6, spanStr.length, 0x00000011)
            // The text is only assigned inside this block, so if the tip drawable cannot be loaded
            // the previous name stays shown.
            dataBinding.operateCardName.text = spanStr
            dataBinding.operateCardName.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setDescription(text: CharSequence): OperateCardView {
        dataBinding.operateCardDesc.text = text
        return this
    }

    /**
     * This updates the switch and background without calling onCheckedChanged, so setting the
     * state from code never notifies the listener.
     */
    fun setChecked(isChecked: Boolean): OperateCardView {
        dataBinding.operateCardSwitch.isChecked = isChecked
        setBackground(isChecked)
        return this
    }

    private fun onSwitchClick(checkBox: View) {
        // By the time the click listener runs, the CheckBox has already toggled, so this reads the
        // new state.
        val isChecked = (checkBox as CheckBox).isChecked
        setBackground(isChecked)
        cardClickListener?.onCheckedChanged(isChecked)
    }

    private fun onDetailButtonClick(button: View) {
        cardClickListener?.onDetailClick()
    }

    /**
     * The checked state and the unchecked state each use their own border drawable on the
     * background view.
     */
    private fun setBackground(isChecked: Boolean) {
        if (isChecked) {
            dataBinding.operateCardBackground.setBackgroundResource(R.drawable.bg_border_1d1d1f_57ffffff_16)
        } else {
            dataBinding.operateCardBackground.setBackgroundResource(R.drawable.bg_border_1d1d1f_16)
        }
    }

    /**
     * The content area is made visible first, and each call appends another child at full width
     * and wrapped height.
     */
    fun addContentView(view: View): OperateCardView {
        showContent()
        dataBinding.operateCardContent.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return this
    }

    fun showContent(): OperateCardView {
        dataBinding.operateCardContent.visibility = View.VISIBLE
        return this
    }

    fun hideContent(): OperateCardView {
        dataBinding.operateCardContent.visibility = View.GONE
        return this
    }

    // Enlarges the switch's touch target through a TouchDelegate on the view's parent
    fun expandTouchArea(view: View, dp: Int) {
        // Posting waits until layout has run, so the hit rect has real coordinates instead of
        // zeros.
        view.post {
            val hitRect = Rect()
            // The rectangle always comes from the switch, whatever view is passed in. The amount
            // is added in pixels on each side, so a 40 by 40 rect with 36 added becomes 112 by
            // 112.
            dataBinding.operateCardSwitch.getHitRect(hitRect)
            hitRect.left -= dp
            hitRect.top -= dp
            hitRect.right += dp
            hitRect.bottom += dp
            (view.parent as ViewGroup).touchDelegate = TouchDelegate(hitRect, view)
        }
    }

    /**
     * onDetailClick fires from taps on the name. onCheckedChanged fires only from user taps on the
     * switch.
     */
    interface OperateCardListener {
        fun onDetailClick()
        fun onCheckedChanged(isChecked: Boolean)
    }
}
