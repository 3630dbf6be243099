package com.galrador.electric.utils

import android.app.Activity
import com.galrador.dialog.MessageDialog
import com.galrador.electric.R
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.view.data.DateBean

/**
 * Checks of what the price editors let the user save.
 */
class ErrorHandler {

    /**
     * 0 when [bill] may be saved, else the code of the first fault: no ranges, a range whose
     * dates are not valid, a fixed or tiered range with a price missing, or two periods that
     * overlap (dates of one format, so they compare as text).
     */
    fun checkBill(bill: ElectricBill?): Int {
        val ranges = bill?.dateRangeList ?: return ERROR_NO_DATA
        for (range in ranges) {
            if (!isValid(range.convertToDateBean())) return ERROR_DATE
            val priceMissing = when (range.electricityChargeType) {
                ElectricityChargeType.Fixed.value -> range.price.isNullOrBlank()
                ElectricityChargeType.TIERED.value -> range.consumptionRangeList.isNullOrEmpty() ||
                    range.consumptionRangeList!!.any { it.price.isNullOrBlank() }
                else -> false
            }
            if (priceMissing) return ERROR_PRICE
        }
        val periods = ranges.filter { it.electricityTimeType == ElectricityTimeType.Periodic.value }
            .sortedBy { it.startDate }
        for (i in 1 until periods.size) {
            if (periods[i].startDate <= periods[i - 1].endDate) return ERROR_OVERLAP
        }
        return 0
    }

    /** Tells the user why [errorCode] (from [checkBill]) stops the save; [onClose] runs on OK. */
    fun showErrorDialog(activity: Activity, errorCode: Int, onClose: () -> Unit) {
        val message = if (errorCode == ERROR_OVERLAP) R.string.electricity_type_add_stage_time_conflict
        else R.string.electricity_type_invalid
        MessageDialog.Builder(activity)
            .setMessage(message)
            .setRightButton(R.string.button_ok) { dialog ->
                dialog.dismiss()
                onClose()
            }
            .build()
            .show()
    }

    companion object {
        const val ERROR_NO_DATA = 1
        const val ERROR_DATE = 2
        const val ERROR_PRICE = 3
        const val ERROR_OVERLAP = 4

        /** A permanent validity, or a period whose two dates are set and do not end before they start. */
        fun isValid(dateBean: DateBean): Boolean {
            if (dateBean.type != ElectricityTimeType.Periodic.value) return true
            return dateBean.startDate.isNotEmpty() && dateBean.endDate.isNotEmpty() &&
                dateBean.startDate <= dateBean.endDate
        }

        fun validateDateBean(dateBean: DateBean): Boolean = isValid(dateBean)
    }
}
