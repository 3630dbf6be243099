/*
 * String result values for reports: overall success, overall failure, or "0" as the default.
 */
package com.galrador.common.constants

object ReportConstant {
    //整体成功
    const val SUCCESS = "success"
    //整体失败
    const val FAILURE = "failure"
    //默认值
    const val ZERO = "0"

}
