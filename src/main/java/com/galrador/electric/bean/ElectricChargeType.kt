package com.galrador.electric.bean

import androidx.annotation.StringRes
import com.galrador.electric.R

/**
 * How a price view shows prices: dynamic prices or gradient (tiered) prices.
 */
enum class ElectricChargeType(@StringRes val typeName: Int) {
    DYNAMIC(R.string.ele_price_type_dynamic),
    GRADIENT(R.string.ele_price_type_gradient)
}
