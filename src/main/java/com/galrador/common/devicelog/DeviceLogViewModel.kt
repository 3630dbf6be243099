package com.galrador.common.devicelog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.matter.ApiService
import app.util.XlogLogger
import api.BaseResponseObserver
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.devicelog.adapter.DeviceLogItem
import com.galrador.common.devicelog.bean.DeviceLogResponseBean
import com.galrador.common.utils.RxSchedulerUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device's event log from the cloud, a page at a time: the loaded records, shown grouped by
 * day (a date row, then that day's events), and the outcome of each load in [resultCode]
 * (0 loaded, -1 failed).
 */
class DeviceLogViewModel(application: Application) : BaseLifeViewModel(application) {

    /** Where paging stands: the device, the page asked for, the records loaded so far and the last page's answer. */
    class PageInfo {
        var sn: String = ""
        var page: Int = 1
        val size: Int = PAGE_SIZE
        val records: MutableList<DeviceLogResponseBean.Record> = mutableListOf()
        var lastResponse: DeviceLogResponseBean? = null
    }

    val pageInfo = PageInfo()

    val resultCode = MutableLiveData<Long>()

    /** The rows last built from the records. */
    val sourceList: MutableList<DeviceLogItem> = mutableListOf()

    /** The rows to show, built from the loaded records. */
    val displayList: MutableList<DeviceLogItem>
        get() {
            sourceList.clear()
            sourceList.addAll(buildItems(pageInfo.records))
            return ArrayList(sourceList)
        }

    /** Loads page [page] of the log; page 1 replaces the records, later pages add to them. */
    fun getDeviceLogs(page: Int, showLoading: Boolean = false) {
        if (showLoading) {
            postLoading()
        }
        ApiService.getInstance().getDeviceHistoryLog(pageInfo.sn, page, pageInfo.size)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<DeviceLogResponseBean>() {
                override fun onResponse(response: BaseResponse<DeviceLogResponseBean>?) {
                    postIdle()
                    val data = response?.data
                    if (response == null || !response.isSuccess || data == null) {
                        XlogLogger.errorTagged(TAG, "getDeviceLogs: code = ${response?.code} message = ${response?.message}")
                        resultCode.value = -1L
                        return
                    }
                    if (page == 1) {
                        pageInfo.records.clear()
                    }
                    pageInfo.records.addAll(data.records ?: emptyList())
                    pageInfo.lastResponse = data
                    resultCode.value = 0L
                }

                override fun onFailure(e: Throwable) {
                    postIdle()
                    XlogLogger.errorTagged(TAG, "getDeviceLogs: $e")
                    resultCode.value = -1L
                }
            })
    }

    /** Clears the device's event log in the cloud. */
    fun deleteLogs() {
        ApiService.getInstance().clearDeviceEventLog(ApiService.toRequestBody(mapOf("sn" to pageInfo.sn)))
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    pageInfo.lastResponse = null
                    pageInfo.records.clear()
                    resultCode.value = 0L
                }
            })
    }

    companion object {
        private const val TAG = "DeviceLogViewModel"
        const val PAGE_SIZE = 20

        /** Records (newest first) as rows: a date row before the first event of each day. */
        fun buildItems(records: List<DeviceLogResponseBean.Record>): List<DeviceLogItem> {
            val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val items = mutableListOf<DeviceLogItem>()
            var lastDay: String? = null
            for (record in records) {
                val date = Date(record.eventTime)
                val day = dayFormat.format(date)
                if (day != lastDay) {
                    items.add(DeviceLogItem(DeviceLogItem.TYPE_DATE, day, null))
                    lastDay = day
                }
                items.add(DeviceLogItem(DeviceLogItem.TYPE_EVENT, timeFormat.format(date), record.content))
            }
            return items
        }
    }
}
