package com.galrador.electric.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galrador.electric.view.data.DateBean

/**
 * One row of a plan's detail list (ElePlanDetailAdapter): [data] is a season's MonthTimeRange
 * (time of use, type 5), a tier list (type 6), or Pair(charge type, price): a fixed price (type 4)
 * or a utility plan's average price (type 7). [dataBean] is the plan's validity.
 */
data class EleDetailData(
    val data: Any?,
    val symbol: String?,
    val dataBean: DateBean,
    val utilityName: String? = null
) : MultiItemEntity {

    override val itemType: Int
        get() = when (data) {
            is MonthTimeRange -> 5
            is List<*> -> 6
            is Pair<*, *> -> if (data.first == ElectricityChargeType.Fixed.value) 4 else 7
            else -> 0
        }
}
