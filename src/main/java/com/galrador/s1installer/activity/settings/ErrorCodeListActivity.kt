/*
 * Shows one device's error codes in a list, filtered by tab, and opens a detail screen for a
 * tapped entry. initData loads the view model with the error-code address from the intent (0x60 by
 * default) and the device's address, sn and online flag. For an offline device it registers a
 * connection listener and may start a BLE connect while showing loading. A data-change listener on
 * JT303DataHelper rebuilds the list when codes of the view model's current type change. Choosing a
 * tab stores its position and rebuilds the list, and onDestroy removes both listeners.
 */
package com.galrador.s1installer.activity.settings

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.utils.AddressGenerator
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.ErrorCodeViewModel
import com.galrador.s1installer.adapter.ErrorCodeListAdapter
import com.galrador.s1installer.databinding.ActivityErrorCodeListBinding
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import app.util.XlogLogger

@Route(path = "/S1InstallerApp/ErrorCodeListActivity")
class ErrorCodeListActivity : BaseSystemActivity<ActivityErrorCodeListBinding, ErrorCodeViewModel>() {

    /**
     * Held as fields so the instances registered in initData are the same ones removed in
     * onDestroy.
     */
    private val multiConnectStateListener = MultiConnectStateListener()
    private val jtDataChangeListener = JtDataChangeListener()

    private val mAdapter = ErrorCodeListAdapter()

    override fun createBinding(): ActivityErrorCodeListBinding =
        ActivityErrorCodeListBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // 0x60 is used both when the key is missing and when the intent has no extras at all.
        viewModel.setErrorCodeAddr(intent.extras?.getInt("errorCodeAddr", 0x60) ?: 0x60)

        getSystemDeviceBean()?.apply {
            val deviceAddress = AddressGenerator.generate(sn)
            viewModel.setDeviceAddress(deviceAddress)
            viewModel.setSn(sn)
            viewModel.setOnline(isOnline())
            // The BLE connect is tried only when the device is offline; the loading state posted
            // here is cleared by onDeviceConnected or onDeviceDisconnected.
            if (!viewModel.isOnline()) {
                MultiConnectManager.apply {
                    addConnectStateListener(multiConnectStateListener)
                    // The device bean is fetched again here rather than taken from the apply
                    // receiver, and its possibly null bleDeviceItemBean is passed as is.
                    if (!isConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
                        viewModel.postLoading()
                        connect(getSystemDeviceBean()?.bleDeviceItemBean)
                    }
                }
            }
        }

        JT303DataHelper.addDataChangeListener(jtDataChangeListener)
        // The first load uses the default filter level 0, so every error code is shown whatever
        // tab is current.
        updateErrorCodeList()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_1C1C1E)
            .statusBarDarkFont(false).init()

        binding.toolbar.builder()
            .setTitle(getString(R.string.jt303_error_info_title))
            .setOnBackClickListener { finish() }

        binding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ErrorCodeListActivity)
        }

        mAdapter.setEmptyView(R.layout.common_empty_view_adapter)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                XlogLogger.debugTagged(TAG, "onTabReselected: tab.position = ${tab?.position}")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                XlogLogger.debugTagged(TAG, "onTabSelected: tab.position = ${tab?.position}")
                viewModel.setTabPosition(tab?.position ?: 0)
                // Called after setTabPosition, so a level derived from the position sees the newly
                // selected tab.
                updateErrorCodeList(viewModel.getFilterLevel())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                XlogLogger.debugTagged(TAG, "onTabUnselected: tab.position = ${tab?.position}")
            }
        })
        setupTabs()
    }

    private fun setupTabs() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the listener is removed; this screen never calls disconnect on the link it may have
        // started.
        MultiConnectManager.apply {
            removeConnectStateListener(multiConnectStateListener)
        }
        JT303DataHelper.removeDataChangeListener(jtDataChangeListener)
    }

    private inner class JtDataChangeListener : JT303DataHelper.DataChangeListener {
        override fun onErrorCodeChange(errorCodeType: Int) {
            XlogLogger.debugTagged(TAG, "initObserver: onEvent: ---- 收到错误码更新 ---- errorCodeType = $errorCodeType curErrorCodeType = ${viewModel.getErrorCodeType()}")
            // Updates for other error-code types are ignored. A matching update re-filters with
            // the current level, so the selected tab stays applied.
            if (errorCodeType == viewModel.getErrorCodeType()) {
                updateErrorCodeList(viewModel.getFilterLevel())
            }
        }
    }

    private inner class MultiConnectStateListener : MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(TAG, "onDeviceConnected: connectType = $connectType key = $key")
            // Loading is cleared on either outcome, so a failed connect also ends the loading
            // state.
            viewModel.postIdle()
        }

        override fun onDeviceDisconnected(
            connectType: Int,
            reason: Int,
            key: String,
        ) {
            XlogLogger.debugTagged(TAG, "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key")
            viewModel.postIdle()
        }
    }


    /**
     * 0 不筛选 integrity
     * 1 错误 error
     * 2 警告 warning
     * 其他 提醒 info / unknown
     */
    fun updateErrorCodeList(filterLevel: Int = 0) {
        // Clearing and notifying first makes each call replace the list instead of appending to
        // it.
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        val errorList = viewModel.getErrorList().let { list ->
            if (filterLevel == 0) {
                list
            } else {
                // For example, filterLevel 2 keeps only items with isWarning, while 3 or any other
                // non-zero value keeps items that are info or unknown.
                list.filter {
                    when (filterLevel) {
                        1 -> {
                            it.isError
                        }

                        2 -> {
                            it.isWarning
                        }

                        else -> {
                            // Kotlin's infix or does not short-circuit, so both flags are read.
                            it.isInfo or it.isUnknown
                        }
                    }
                }
            }
        }
        XlogLogger.debugTagged(TAG, "updateErrorCodeList: realShowList = $errorList")

        mAdapter.addData(errorList)

        // The listener is set again on every rebuild and replaces the previous one. It looks up
        // the item by position in the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position ->
            val deviceErr = mAdapter.getItem(position)
            // Without a device bean the tap does nothing, and the tapped error is not stored.
            getSystemDeviceBean()?.apply {
                // The tapped item is passed through JT303DataHelper before the detail screen
                // starts, and the device bean goes to start as this.
                JT303DataHelper.setCurrentErrorBean(deviceErr)
                BaseSystemActivity.start(
                    this@ErrorCodeListActivity,
                    ErrorCodeDetailActivity::class.java,
                    this
                )
            }
        }

    }
}
