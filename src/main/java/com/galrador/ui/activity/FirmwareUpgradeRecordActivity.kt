/*
 * Shows a paged list of firmware upgrade records, with pull-to-refresh, pull-up load-more and an
 * offline error view. Every request goes through viewModel.loadUpgradeRecords, using createTime as
 * the paging cursor. One observer on getUpgradeRecordList handles every response: it stops the
 * spinners, fills the adapter and moves the cursor forward. The isRefresh flag is set by the
 * listeners before each request and read by the observer, so it decides whether a response
 * replaces the list or is added to it.
 */
package com.galrador.ui.activity

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.galrador.adapter.FirmwareUpgradeRecordAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.common.utils.NetworkUtils2
import com.galrador.ui.viewmodel.FirmwareUpdateRecordViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityFirmwareUpgradeRecordBinding
import com.galrador.widget.eftoast.EFToast
import app.util.BackgroundRunner
import app.util.SafeClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer

class FirmwareUpgradeRecordActivity :
    BaseLifeActivity<ActivityFirmwareUpgradeRecordBinding, FirmwareUpdateRecordViewModel>() {

    //列表Adapter
    private var mAdapter: FirmwareUpgradeRecordAdapter? = null

    //创建时间，用于分页
    private var createTime: String = ""

    /**
     * True makes the next response clear the adapter before adding rows; false makes it append. It
     * starts true, so the first load from refreshData replaces the list.
     */
    private var isRefresh: Boolean = true

    companion object {

        @JvmStatic
        fun start(activity: FragmentActivity) {
            activity.startActivity(
                Intent(
                    activity, FirmwareUpgradeRecordActivity::class.java
                )
            )
        }
    }

    override fun createBinding(): ActivityFirmwareUpgradeRecordBinding {
        return ActivityFirmwareUpgradeRecordBinding.inflate(layoutInflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        // When offline, no request is sent and the observer is never called, so the error view is
        // shown here directly.
        if (!NetworkUtils2.hasInternetCapability()) {
            binding.networkErrorLayout.networkErrorView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            // An empty cursor asks for the first page.
            BackgroundRunner.postDelayed(
                { viewModel.loadUpgradeRecords("", true) }, 0
            )
        }
    }

    override fun initView() {
        binding.titleBar.setTitle(R.string.firmware_management_log_title)
            .showBackIcon().setOnBackClickListener { finish() }

        // Pages load only when the user pulls up, not automatically at the end of the list.
        binding.refreshLayout.setEnableAutoLoadMore(false)

        mAdapter = FirmwareUpgradeRecordAdapter()
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setEmptyView(R.layout.user_upgrade_history_empty_view)
        initRefreshListeners()
        initObservers()
    }

    override fun initListeners() {
        super.initListeners()
        refreshData()
    }

    private fun initRefreshListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onRefresh(refreshLayout: RefreshContainer) {
                isRefresh = true
                // The cursor is reset so the request starts again from the first page, and the
                // observer will clear the old rows.
                createTime = ""
                if (!NetworkUtils2.hasInternetCapability()) {
                    // When offline, no response will arrive to stop the refresh spinner, so the
                    // list is cleared and the spinner is finished here.
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                    binding.networkErrorLayout.networkErrorView.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                } else {
                    viewModel.loadUpgradeRecords(createTime)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshContainer) {
                isRefresh = false
                //加载更多，如果没网络，提示下没网络
                mAdapter?.data?.let {
                    // The offline toast shows only when rows already exist; with an empty list the
                    // request is still sent.
                    if (it.isNotEmpty() && !NetworkUtils2.hasInternetCapability()) {
                        EFToast.showIconToast(
                            this@FirmwareUpgradeRecordActivity,
                            StringUtils.getString(R.string.device_mt_initialize_sign_up_phone_network_error_prompt_description),
                            R.drawable.third_toast_error
                        )
                        // No request is made, so the load-more indicator must be stopped by hand.
                        binding.refreshLayout.finishLoadMore()
                        return
                    }
                }
                viewModel.loadUpgradeRecords(createTime)
            }
        })

        binding.networkErrorLayout.retryButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                refreshData()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initObservers() {
        viewModel.getUpgradeRecordList().observe(this) {
            // Both indicators are finished because either gesture may have started this request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            //重新赋值，先清空
            if (isRefresh) {
                if (!mAdapter?.data.isNullOrEmpty()) {
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                }
            }

            // A null list leaves the cursor and the load-more state unchanged.
            if (it != null) {
                mAdapter?.addData(it)

                //以最后一条的开始时间作为下一页的起点
                createTime = it.lastOrNull()?.startTime ?: createTime
                // Pages appear to hold 10 rows. A full page of 10 keeps load-more on, while a page
                // of 7 is taken as the last one and turns it off.
                binding.refreshLayout.setEnableLoadMore(it.size >= 10)
            }

            binding.networkErrorLayout.networkErrorView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE

            // If the first page comes back empty, both gestures are disabled so the empty view
            // stays on screen.
            if (createTime.isEmpty() && mAdapter?.data.isNullOrEmpty()) {
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }
}
