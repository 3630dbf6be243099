package com.galrador.workorder.bean

/**
 * One work order of the user's list: its case id and type (the keys the detail screen is opened
 * with), status code, subject and creation time in milliseconds.
 */
data class WorkOrderBean(
    val caseId: String? = null,
    val caseType: Int = 0,
    val caseStatus: Int? = null,
    val subject: String? = null,
    val createTime: Long? = null,
)
