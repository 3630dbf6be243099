package com.galrador.s1installer.activity.devices.dc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.EmptyViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.adapter.DcLogAdapter
import com.galrador.s1installer.bean.LogBean
import com.galrador.s1installer.bean.LogContentDataBean
import com.galrador.toolbar.EcoToolbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

/**
 * The DC system's behaviour log (the "logSetting" item of the DC settings): the cloud's log pages
 * (DeviceApiService.getBehaviorLogs) one after another as the list is scrolled to its end, each
 * day under a date header (DcLogAdapter). Each page is appended by [LogAppender].
 */
class DcLogActivity : BaseSystemActivity<ViewBinding, EmptyViewModel>() {

    var adapter: DcLogAdapter? = null

    private var page = 1
    private var hasMore = true
    private var loading = false

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_dc_log, null)
        return ViewBinding { root }
    }

    override fun initView() {
        findViewById<EcoToolbar>(R.id.dc_log_toolbar).setOnBackClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.dc_log_list)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        adapter = DcLogAdapter(mutableListOf())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 1) {
                    loadPage()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        loadPage()
    }

    private fun loadPage() {
        val sn = systemDeviceBean?.sn ?: return
        if (loading || !hasMore) return
        loading = true
        ApiClientFactory.createApi().getBehaviorLogs(sn, LOG_USER_TYPE, null, null, page, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<BasePagingLoadResponse<LogBean>>() {
                override fun onSuccess(response: BaseResponse<BasePagingLoadResponse<LogBean>>) {
                    loading = false
                    val data = response.data
                    if (!response.isSuccess || data == null) {
                        hasMore = false
                        return
                    }
                    LogAppender(this@DcLogActivity, data).invoke(toSections(data.content.orEmpty()))
                }

                override fun onError(e: Throwable) {
                    loading = false
                    XlogLogger.errorTagged(TAG_LOG, "getBehaviorLogs: ${e.message}")
                }
            })
    }

    /** The page's entries, each new day (after the rows already shown) under a header row. */
    private fun toSections(logs: List<LogBean>): List<LogContentDataBean> {
        val sections = mutableListOf<LogContentDataBean>()
        var lastDay = adapter?.data?.lastOrNull()?.let { dayOf(it.logBean.timestamp) }
        for (log in logs) {
            val day = dayOf(log.timestamp)
            if (day != lastDay) {
                sections.add(LogContentDataBean(log, true))
                lastDay = day
            }
            sections.add(LogContentDataBean(log))
        }
        return sections
    }

    private fun dayOf(timestamp: Long): Int {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }

    /** After a page is shown: the next page is asked for next time, unless this one was the last. */
    fun handlePagingResult(response: BasePagingLoadResponse<LogBean>) {
        val size = response.content?.size ?: 0
        hasMore = size >= PAGE_SIZE
        if (size > 0) page++
    }

    companion object {
        private const val TAG_LOG = "DcLogActivity"
        private const val PAGE_SIZE = 20

        /** The userType the log request sends; guessed (no file names the installer's value). */
        const val LOG_USER_TYPE = 1
    }
}
