/*
 * Shows the device shares the user has received and lets each pending share be accepted. initData
 * wires three view-model observers and starts the first load. A list result replaces datas and
 * rebuilds the adapter, an accept result marks the tapped card or reloads the list, and a failure
 * only ends the refresh and the loading dialog. Pull-to-refresh and RefreshDeviceShareEvent both
 * reload the list. On leaving, the activity returns whether no card is still pending, or opens the
 * main screen when the stack holds one activity or fewer.
 */
package com.galrador.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.RefreshDeviceShareEvent
import com.galrador.bean.SharingReceivedBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.dialog.DialogManager
import com.galrador.dialog.LoadingDialog2
import com.galrador.ui.viewmodel.ShareDeviceReceivedViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityShareDeviceReceivedBinding
import com.galrador.widget.efbutton.EFButton
import app.device.DeviceIconMapper
import app.device.DeviceNameHelper
import app.util.ExceptionFormatter
import app.util.RegionUtils
import image.loader.ImageUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 收到的共享列表
 */
@Route(path = "/UserModule/ShareDeviceReceivedActivity")
class ShareDeviceReceivedActivity() : BaseLifeActivity<ActivityShareDeviceReceivedBinding, ShareDeviceReceivedViewModel>() {
    /**
     * Created on first use, so the dialog is only built once a loading indicator is actually
     * requested.
     */
    private val mLoadingDialog by lazy { LoadingDialog2(this) }
    private var mAdapter: BaseQuickAdapter<SharingReceivedBean, BaseViewHolder>? = null
    /**
     * Rows currently shown; the adapter is built directly over this list, so changing an item's
     * state here shows up once the adapter is rebuilt.
     */
    private var datas: List<SharingReceivedBean>? = null
    /**
     * Position of the last tapped accept button, saved before the request so the acceptResult
     * observer knows which card to mark.
     */
    private var mCurrentIndex: Int = 0
    /**
     * True while a request is in flight; dismissLoadingDialog clears it so a pending delayed show
     * is skipped.
     */
    private var fastRequest = true
    companion object {
        /**
         * Result-intent key whose value is true when no received item is left in state 2.
         */
        const val ALL_ACCEPT = "all_accept"
    }
    override fun createBinding(): ActivityShareDeviceReceivedBinding {
        return ActivityShareDeviceReceivedBinding.inflate(layoutInflater)
    }
    // 显示空状态
    private fun showEmptyState(text: String, @DrawableRes res: Int) {
        binding.layoutEmpty.root.visibility = View.VISIBLE
        binding.layoutEmpty.ivEmptyState.setImageResource(res)
        binding.layoutEmpty.tvEmptyState.text = text
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        super.initData()
        // 接受结果
        viewModel.acceptResult().observe(this) {
            dismissLoadingDialog()
            // The card is marked only when accept succeeded and the saved index is still inside
            // the list (for example index 2 of 3 items); otherwise the list is reloaded from the
            // view model.
            if (it && datas != null && (datas?.size ?: 0) > mCurrentIndex) {
                // 设置点击的卡片
                datas?.get(mCurrentIndex)?.let { item ->
                    item.state = 1
                }
                // Rebuilds the whole adapter instead of notifying one row, so the marked item is
                // redrawn as accepted.
                initRecyclerView()
            } else {
                viewModel.loadReceivedList()
            }
        }
        // 列表
        viewModel.receivedList().observe(this) {
            // Only a pull-to-refresh leaves the layout refreshing, so this ends that animation as
            // successful.
            if (binding.refreshLayout.isRefreshing) {
                // 停止刷新状态
                binding.refreshLayout.finishRefresh(true)
            }
            dismissLoadingDialog()
            if (!it.isNullOrEmpty()) {
                // 隐藏空状态
                hideEmptyState()
                datas = it
                // 初始化列表数据
                initRecyclerView()
            } else {
                // An empty list keeps the adapter cast valid and clears rows from an earlier load
                // before the empty state appears.
                datas = ArrayList()
                initRecyclerView()
                showEmptyState(getString(R.string.device_share_received_no), R.drawable.mine_device_share_no_sharing)
            }
        }
        // 失败的回调
        viewModel.failResult().observe(this) {
            // Failure leaves datas and the shown rows unchanged and only ends the refresh
            // animation and dialog.
            if (binding.refreshLayout.isRefreshing) {
                // 停止刷新状态
                binding.refreshLayout.finishRefresh(false)
            }
            dismissLoadingDialog()
        }
        // Starts the first load; its outcome arrives through the observers above.
        viewModel.loadReceivedList()
    }

    override fun initView() {
        setContentView(binding.root)
        // 标题栏
        binding.titleBar.showBackIcon().setTitle(getString(R.string.device_accept)).setOnBackClickListener {
            finish()
        }
        // Stops the user from closing the loading dialog by tapping outside it.
        mLoadingDialog.setCanceledOnTouchOutside(false)
        showDelayedLoadingDialog()
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            // Pull-to-refresh reloads the received list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadReceivedList()
            }
        })
    }

    override fun finish() { // 添加额外的逻辑
        // 获取 Activity 栈列表
        val activityList = ActivityUtils.getActivityList()
        if (activityList != null && activityList.size > 1) {
            // Expired (3) and accepted (1) items keep isAll true; any pending item (2) sets it
            // false, e.g. states [1, 3] give true and [1, 2] give false.
            var isAll = true
            datas?.forEach {
                if (it.state == 2) {
                    isAll = false
                }
            }
            val returnIntent = Intent()
            returnIntent.putExtra(ALL_ACCEPT, isAll)
            setResult(Activity.RESULT_OK, returnIntent)
            super.finish()
        } else {
            DialogManager.dismissAll()
            ARouterJumpHelper.toMain("form")
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK，同时没有重复
            // Only the first press is handled here, so auto-repeats from a held key fall through
            // to the default handling.
            if (event?.repeatCount == 0) {
                finish()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    @Subscribe
    fun onRefreshDeviceShareEvent(event: RefreshDeviceShareEvent) {
        viewModel.loadReceivedList()
    }
    override fun onStop() {
        super.onStop()
        // Ends a running refresh animation when the screen leaves the foreground.
        if (binding.refreshLayout.isRefreshing) {
            // 停止刷新状态
            binding.refreshLayout.finishRefresh(true)
        }
    }
    fun acceptItem(position: Int) {
        mCurrentIndex = position
        // Shows the delayed dialog and sends the request only when the list exists and holds an
        // item at that position.
        datas?.get(mCurrentIndex)?.let {
            showDelayedLoadingDialog()
            viewModel.acceptShare(it.id)
        }
    }
    private fun initRecyclerView() {
        // 设置 Adapter
        mAdapter = object : BaseQuickAdapter<SharingReceivedBean, BaseViewHolder>(R.layout.mine_device_share_cycler_item_received, datas as MutableList<SharingReceivedBean>) {
            @SuppressLint("SetTextI18n", "CheckResult")
            override fun convert(holder: BaseViewHolder, item: SharingReceivedBean) {
                // Mainland-China accounts show the sender's phone and others the email, with an
                // empty string when the field is null.
                val tvEmail = if (RegionUtils.isMainlandChina()) {
                    // 显示手机号
                    String.format(getString(R.string.device_share_account_from), item.phone ?: "")
                } else {
                    // 显示邮箱
                    String.format(getString(R.string.device_share_account_from), item.email ?: "")
                }
                holder.setText(R.id.tvEmail, tvEmail)
                // 显示设备名称

                item.deviceName?.let {
                    holder.setText(R.id.tvDeviceName, it)
                } ?: holder.setText(R.id.tvDeviceName, DeviceNameHelper.getDeviceNameHtml(item.productType.toInt(), item.model.toInt()))
                // The icon URL is chosen from product type, model and serial number and loaded by
                // Glide with the shared default request options.
                DeviceIconMapper.getDeviceSelectIcon(item.productType.toInt(), item.model.toInt(), item.sn).let { iconUrl ->
                    Glide.with(this@ShareDeviceReceivedActivity)
                        .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                        .load(iconUrl)
                        .into(holder.getView<ImageView>(R.id.ivDeviceIcon))
                }
                val btnAccept = holder.getView<EFButton>(R.id.btnAccept)
                val tvAccepted = holder.getView<TextView>(R.id.tvAccepted)
                val tvExpired = holder.getView<TextView>(R.id.tvExpired)
                // 根据状态更新按钮显示
                when (item.state) {
                    // 显示已接受，隐藏接受按钮
                    1 -> {
                        btnAccept.visibility = View.GONE
                        tvAccepted.visibility = View.VISIBLE
                        tvExpired.visibility = View.GONE
                    }
                    // 显示接受按钮，隐藏已接受
                    2 -> {
                        btnAccept.visibility = View.VISIBLE
                        tvAccepted.visibility = View.GONE
                        tvExpired.visibility = View.GONE
                    }
                    // 隐藏所有按钮，显示已超时
                    3 -> {
                        btnAccept.visibility = View.GONE
                        tvAccepted.visibility = View.GONE
                        tvExpired.visibility = View.VISIBLE
                    }
                }
                btnAccept.setOnClickListener {
                    // layoutPosition is read at click time, so it matches the row's current place
                    // in the list.
                    acceptItem(holder.layoutPosition)
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 设置点击事件
        mAdapter?.setOnItemChildClickListener { adapter, view, position -> }
    }
    // 隐藏空状态
    private fun hideEmptyState() {
        binding.layoutEmpty.root.visibility = View.GONE
    }
    private fun showDelayedLoadingDialog() {
        // Reset on every call so a dismiss from an earlier request cannot cancel this one's
        // dialog.
        fastRequest = true
        // 延迟显示，请求在此之前完成则不显示
        Handler(Looper.getMainLooper()).postDelayed({
            if (!this@ShareDeviceReceivedActivity.isFinishing && !this@ShareDeviceReceivedActivity.isDestroyed && fastRequest) {
                // Any exception from showing the dialog is passed to an empty handler, so it is
                // ignored.
                ExceptionFormatter.runWithErrorHandler({
                    mLoadingDialog.show()
                }, {})
            }
        }, 300)
    }
    private fun dismissLoadingDialog() {
        fastRequest = false
        // Dismisses only a dialog that is actually showing; the flag is cleared either way.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }
}
