package com.galrador.electric.view.data

import com.galrador.electric.bean.ElectricityTimeType
import java.io.Serializable

/**
 * The validity of a rate plan as the date editors show it: permanent, or a period from
 * [startDate] to [endDate] (date strings of one format, so they order as text). [type] holds an
 * [ElectricityTimeType] value. Passed between screens as a Serializable ("dateRange").
 */
data class DateBean(
    var type: Int = ElectricityTimeType.Permanent.value,
    var startDate: String = "",
    var endDate: String = ""
) : Serializable
