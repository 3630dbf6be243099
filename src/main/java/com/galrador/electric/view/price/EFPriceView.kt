/*
 * A tappable card showing a time, a price, a charge-type name and a coloured usage label. The
 * priceType and useType setters each call updateVisibility with the other property's current
 * value, so the price text and the jump arrow always reflect both. A tap runs actionJump only
 * while the jump arrow is visible and the click throttle lets it through.
 */
package com.galrador.electric.view.price

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ClickThrottle
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.bean.ElectricChargeType
import com.galrador.electric.bean.ElectricUseType
import com.galrador.electric.databinding.PriceCardViewLayoutBinding

class EFPriceView(
    context: Context, attributeSet: AttributeSet
) :
    ConstraintLayout(context, attributeSet) {

    private val dataBinding: PriceCardViewLayoutBinding = PriceCardViewLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    var timeString: String = ""
        set(value) {
            field = value
            dataBinding.tvTime.text = field
        }
    var priceString: String = ""
        set(value) {
            // An empty price hides the text here, but a later priceType or useType assignment runs
            // updateVisibility and can show it again.
            if (value.isEmpty()) {
                dataBinding.tvData.visibility = View.GONE
            }
            field = value
            dataBinding.tvData.text = value
        }
    var priceType: ElectricChargeType = ElectricChargeType.DYNAMIC
        set(value) {
            field = value
            dataBinding.tvName.text = StringUtils.getString(value.typeName)
            updateVisibility(value, useType)
        }
    var useType = ElectricUseType.CANCEL
        set(value) {
            field = value
            dataBinding.run {
                // The label's background, text colour and text all come from resources named on
                // the use type.
                tvLabel.background =
                    tvLabel.context.getDrawable(field.bgColor)
                tvLabel.setTextColor(tvLabel.context.resources.getColor(field.textColor))
                tvLabel.text = StringUtils.getString(field.text)
            }
            updateVisibility(priceType, value)
        }
    private var fastClickFilter = ClickThrottle()
    var actionJump: (() -> Unit)? = null

    init {
        // Setting useType before priceType makes updateVisibility run twice. The second run uses
        // both final values, PENDING and DYNAMIC, so the price text and the arrow start visible.
        useType = ElectricUseType.PENDING
        priceType = ElectricChargeType.DYNAMIC
        dataBinding.root.setOnClickListener {
            onCardClick(it)
        }
    }

    private fun onCardClick(view: View) {
        dataBinding.run {
            if (ivJump.visibility == View.VISIBLE) {
                // Repeated taps inside the throttle window are dropped.
                if (fastClickFilter.isFastClick()) return
                actionJump?.invoke()
            }
        }
    }

    private fun updateVisibility(chargeType: ElectricChargeType, useType: ElectricUseType) {
        // GRADIENT hides the price whatever the use type. CANCEL hides the price and makes the
        // arrow INVISIBLE, which keeps its layout space and also turns off the card tap.
        if (chargeType == ElectricChargeType.GRADIENT || useType == ElectricUseType.CANCEL) {
            dataBinding.tvData.visibility = View.GONE
        } else {
            dataBinding.tvData.visibility = View.VISIBLE
        }
        if (useType == ElectricUseType.CANCEL) {
            dataBinding.ivJump.visibility = View.INVISIBLE
        } else {
            dataBinding.ivJump.visibility = View.VISIBLE
        }
    }
}
