/*
 * Shows a paged list of logs for the device whose serial number arrives in the launching intent,
 * with pull-to-refresh, load-more, retry and delete-all. Refresh and retry reset the view model's
 * page to 1 before requesting logs, while load-more advances the page only when the last response
 * reports another page. Every request's outcome comes back through the resultCode LiveData, whose
 * observer rebinds the adapter and switches the delete button, empty and error layouts and
 * load-more.
 */
package com.galrador.common.devicelog

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.R
import com.galrador.common.databinding.CommonDeviceLogActivityLayoutBinding
import com.galrador.common.devicelog.adapter.CommonDeviceLogAdapter
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.setVisibleIf
import com.galrador.dialog.MessageDialog

@Route(path = "/common/DeviceLogActivity")
class DeviceLogActivity : BaseLifeActivity<CommonDeviceLogActivityLayoutBinding, DeviceLogViewModel>() {
    lateinit var adapter: CommonDeviceLogAdapter
    var sn: String = ""

    override fun createBinding(): CommonDeviceLogActivityLayoutBinding =
        CommonDeviceLogActivityLayoutBinding.inflate(layoutInflater)

    override fun initPrepare() {
        super.initPrepare()
        // Falls back to an empty string when the intent or extra is absent; initData passes this
        // value to the view model's page info.
        sn = intent?.getStringExtra("sn") ?: ""
    }

    override fun initView() {
        mBinding.commonTitle.setTitle(R.string.device_log).showBackIcon().setOnBackClickListener {
            finish()
        }

        adapter = CommonDeviceLogAdapter(mViewModel.displayList)
        mBinding.listView.setAdapter(adapter)
        // Load-more starts disabled and is switched on only by the resultCode observer when a
        // response reports hasNext.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            // A null lastResponse counts as no further page, so the page number is left unchanged
            // and the footer is just closed.
            if (mViewModel.pageInfo.lastResponse?.hasNext == true) {
                mViewModel.pageInfo.page++
                mViewModel.getDeviceLogs(page = mViewModel.pageInfo.page)
            } else {
                mBinding.refreshLayout.closeHeaderOrFooter()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.pageInfo.page = 1
            mViewModel.getDeviceLogs(page = mViewModel.pageInfo.page)
        }
        mBinding.delLogBtn.setOnClickListener {
            showDeleteDialog()
            EFEventTrackManager.getInstance().trackEvent("yj_set", mapOf("button_name" to "log_delet"))
        }
        mBinding.errorLayout.extraBtn.setOnClickListener {
            mViewModel.pageInfo.page = 1
            mViewModel.getDeviceLogs(page = mViewModel.pageInfo.page, showLoading = true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showDeleteDialog() {
        MessageDialog.Builder(this)
            .setTitleText(getString(R.string.switch_set_log_delet))
            .setMessage(getString(R.string.switch_set_log_delet_confirm))
            .setRightButton(resources.getString(R.string.common_yes)) {
                // The list is emptied and the empty state shown locally before deleteLogs is
                // requested.
                mViewModel.pageInfo.page = 1
                mViewModel.pageInfo.records.clear()
                adapter.setList(mViewModel.displayList)
                setVisibleIf(false, mBinding.delLogBtn)
                setVisibleIf(true, mBinding.emptyLayout)
                setVisibleIf(false, mBinding.errorLayout.root)
                mViewModel.deleteLogs()
                it.dismiss()
            }
            .setLeftButton(resources.getString(R.string.common_cancel)) {
                it.dismiss()
            }
            .build().show()
    }

    override fun initData() {
        super.initData()
        mViewModel.pageInfo.sn = sn

        mViewModel.getDeviceLogs(page = mViewModel.pageInfo.page, showLoading = true)

        // A code of -1 clears records and sourceList and shows only the error layout; any other
        // code with, say, 3 items shows the delete button and hides the empty layout, and with 0
        // items shows the empty layout instead.
        mViewModel.resultCode.observe(this) {
            // -1 表示加载失败
            val isError = it == -1L
            if (isError) {
                mViewModel.pageInfo.records.clear()
                mViewModel.sourceList.clear()
            }
            adapter.setList(mViewModel.displayList)
            mBinding.refreshLayout.closeHeaderOrFooter()
            setVisibleIf(!isError && adapter.data.size > 0, mBinding.delLogBtn)
            setVisibleIf(!isError && adapter.data.size == 0, mBinding.emptyLayout)
            setVisibleIf(isError, mBinding.errorLayout.root)
            mBinding.refreshLayout.setEnableLoadMore(mViewModel.pageInfo.lastResponse?.hasNext ?: false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with trackPageEnd in onPause using the same event name and step.
        EFEventTrackManager.getInstance().trackPageStart("yj_set", mapOf("step_name" to "yj_log"))
    }

    override fun onPause() {
        super.onPause()
        EFEventTrackManager.getInstance().trackPageEnd("yj_set", mapOf("step_name" to "yj_log"))
    }
}
