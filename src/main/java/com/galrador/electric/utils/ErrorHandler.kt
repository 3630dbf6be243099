package com.galrador.electric.utils

import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.view.data.DateBean

/**
 * Checks of what the price editors let the user save.
 */
class ErrorHandler {

    companion object {
        /** A permanent validity, or a period whose two dates are set and do not end before they start. */
        fun isValid(dateBean: DateBean): Boolean {
            if (dateBean.type != ElectricityTimeType.Periodic.value) return true
            return dateBean.startDate.isNotEmpty() && dateBean.endDate.isNotEmpty() &&
                dateBean.startDate <= dateBean.endDate
        }

        fun validateDateBean(dateBean: DateBean): Boolean = isValid(dateBean)
    }
}
