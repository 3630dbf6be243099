/*
 * Loads the share list through the view model once at start, and again on pull-to-refresh or on a
 * RefreshDeviceShareEvent. Each result passes through filter before showList draws it. Subclasses
 * change only pageTitle and filter, so loading, the empty state and the row layout stay shared.
 * Both observers also close a running refresh, marking it succeeded or failed. A failure replaces
 * the screen only when nothing has been shown yet.
 */
package com.galrador.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.RefreshDeviceShareEvent
import com.galrador.bean.SharingReceivedBean
import com.galrador.ui.viewmodel.ShareDeviceReceivedViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityShareDeviceReceivedBinding
import app.util.RegionUtils
import org.greenrobot.eventbus.Subscribe

/**
 * 设备共享 (opened from MeFragment and ProMeFragment): the device shares of this account, one row
 * (mine_device_share_recyc_sub_item) per share with its account, device and state. It uses the
 * share list of ShareDeviceReceivedViewModel, the one share list the cloud API offers, and the
 * page layout of its sibling ShareDeviceReceivedActivity.
 */
@Route(path = "/UserModule/ShareDeviceActivity")
open class ShareDeviceActivity : BaseLifeActivity<ActivityShareDeviceReceivedBinding, ShareDeviceReceivedViewModel>() {
    /**
     * Null until the first list or the first failure is shown; every showList call replaces it
     * with a new adapter.
     */
    private var mAdapter: BaseQuickAdapter<SharingReceivedBean, BaseViewHolder>? = null

    override fun createBinding(): ActivityShareDeviceReceivedBinding {
        return ActivityShareDeviceReceivedBinding.inflate(layoutInflater)
    }

    /** The page title; ShareByDeviceSettingActivity shows its device instead. */
    open fun pageTitle(): String = getString(R.string.device_share)

    /** The shares this page lists; ShareByDeviceSettingActivity keeps those of one device. */
    open fun filter(list: List<SharingReceivedBean>): List<SharingReceivedBean> = list

    override fun initView() {
        binding.titleBar.showBackIcon().setTitle(pageTitle()).setOnBackClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadReceivedList()
        }
    }

    override fun initData() {
        super.initData()
        viewModel.receivedList().observe(this) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh(true)
            }
            // A null list is treated as empty, so the empty-state view appears instead of an
            // error.
            showList(filter(it ?: emptyList()))
        }
        viewModel.failResult().observe(this) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh(false)
            }
            // Once a list has been shown, a failed reload keeps that list on screen rather than
            // clearing it.
            if (mAdapter == null) {
                showList(emptyList())
            }
        }
        viewModel.loadReceivedList()
    }

    @Subscribe
    fun onRefreshDeviceShareEvent(event: RefreshDeviceShareEvent) {
        viewModel.loadReceivedList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showList(list: List<SharingReceivedBean>) {
        if (list.isEmpty()) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.layoutEmpty.ivEmptyState.setImageResource(R.drawable.mine_device_share_no_sharing)
            binding.layoutEmpty.tvEmptyState.text = getString(R.string.device_share_none)
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
        }
        // Each call builds a fresh adapter from a copy of the list, so the rows always match the
        // latest filtered result.
        mAdapter = object : BaseQuickAdapter<SharingReceivedBean, BaseViewHolder>(R.layout.mine_device_share_recyc_sub_item, list.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: SharingReceivedBean) {
                // In mainland China the row shows the phone number, elsewhere the email, with an
                // empty string when that field is null.
                holder.setText(R.id.tvEmail, (if (RegionUtils.isMainlandChina()) item.phone else item.email) ?: "")
                // The device name falls back to the serial number, then to empty text.
                holder.setText(R.id.tvNike, item.deviceName ?: item.sn ?: "")
                // Only 1 and 2 have their own labels; any other state, for example 0 or 3, reads
                // as expired.
                holder.setText(R.id.tvShareState, when (item.state) {
                    1 -> getString(R.string.device_share_state_accepted)
                    2 -> getString(R.string.device_share_state_waiting)
                    else -> getString(R.string.device_share_state_expired)
                })
            }
        }
        binding.recyclerView.adapter = mAdapter
    }
}
