package com.galrador.electric.view.data

import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.utils.EleUtils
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
) : Serializable {

    private val isPeriodic: Boolean
        get() = type == ElectricityTimeType.Periodic.value

    /** In force today: permanent, or a period that includes today. */
    val isActive: Boolean
        get() = !isPeriodic || EleUtils.currentDate().let { startDate <= it && it <= endDate }

    /** A period that starts after today. */
    val isPending: Boolean
        get() = isPeriodic && startDate > EleUtils.currentDate()

    /** A period that ended before today. */
    val isExpired: Boolean
        get() = isPeriodic && endDate < EleUtils.currentDate()
}
