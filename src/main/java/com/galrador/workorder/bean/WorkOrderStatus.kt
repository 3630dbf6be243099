package com.galrador.workorder.bean

import androidx.annotation.StringRes
import com.galrador.usermoudle.R

/**
 * The states of a work order, each with the case status code the cloud sends and the title of its
 * tab in the work-order list. ALL is the list of every order; its code is one the cloud never
 * sends, so getStatusTextParams never maps a server value to it.
 */
enum class OrderStatus(val caseStatus: Int?, @StringRes val titleRes: Int) {
    ALL(-1, R.string.work_order_status_all),
    PENDING(0, R.string.work_order_status_pending),
    PROCESSING(1, R.string.work_order_status_processing),
    SOLVED(2, R.string.work_order_status_solved),
    CLOSED(3, R.string.work_order_status_closed),
    REVOKED(4, R.string.work_order_status_revoked),
}
