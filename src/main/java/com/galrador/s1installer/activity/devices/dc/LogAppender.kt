/*
 * Appends a page of log entries to the activity's adapter, refreshes the row that was last before
 * the append, then passes the paging response back to the activity.
 */
package com.galrador.s1installer.activity.devices.dc

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.s1installer.bean.LogBean
import com.galrador.s1installer.bean.LogContentDataBean

internal class LogAppender(
    private val activity: DcLogActivity,
    private val response: BasePagingLoadResponse<LogBean>
) : (List<LogContentDataBean>) -> Unit {
    override fun invoke(newData: List<LogContentDataBean>) {
        // Read before addData, so it points at the old last row; empty data gives -1, and a
        // missing adapter or data gives 0.
        val preDataNum = activity.adapter?.data?.lastIndex ?: 0
        activity.adapter?.addData(newData)
        activity.adapter?.notifyItemChanged(preDataNum)
        activity.handlePagingResult(response)
    }
}
