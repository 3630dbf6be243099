package com.galrador.electric.bean

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.galrador.electric.R

/**
 * State of a price entry in the price view: cancelled or pending.
 */
enum class ElectricUseType(
    @StringRes val text: Int,
    @ColorRes val textColor: Int,
    /** Used as the label's background drawable (a color drawable). */
    @ColorRes val bgColor: Int
) {
    CANCEL(R.string.ele_price_use_cancel, R.color.ele_price_use_cancel_text, R.color.ele_price_use_cancel_bg),
    PENDING(R.string.ele_price_use_pending, R.color.ele_price_use_pending_text, R.color.ele_price_use_pending_bg)
}
