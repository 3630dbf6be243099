/*
 * Maps a nullable case status code to an OrderStatus entry, falling back to PENDING when nothing
 * matches, and uses that mapping to decide whether an order still needs handling.
 */
package com.galrador.workorder.bean

fun getStatusTextParams(caseStatus: Int?): OrderStatus {
    return try {
        // 短路逻辑：遍历所有枚举值，找到第一个匹配项
        OrderStatus.values().firstOrNull { it.caseStatus == caseStatus } ?: OrderStatus.PENDING
    } catch (exception: Exception) {
        exception.printStackTrace()
        OrderStatus.ALL
    }
}

fun isNeedHandleStatus(caseStatus: Int?): Boolean {
    val value = getStatusTextParams(caseStatus)
    // A null or unknown code resolves to PENDING, so it counts as needing handling.
    return value != OrderStatus.CLOSED && value != OrderStatus.REVOKED && value != OrderStatus.SOLVED
}
