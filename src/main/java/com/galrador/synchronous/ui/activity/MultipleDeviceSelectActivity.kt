/*
 * Shows the devices passed in the launching intent as a three-column grid and lets the user choose
 * several of them for batch setup, then routes the chosen devices on to multi-device Wi-Fi setup.
 * The view model's selectDataNum count is the shared state. Row clicks, child clicks and the
 * select-all checkbox each change item selectState together with that count, and the count's
 * observer drives the continue button and the quantity label. Verified devices are refused, except
 * the first item (or items sharing its sn in the select-all path). Leaving the page disconnects
 * the BLE address of the first item.
 */
package com.galrador.synchronous.ui.activity

import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.core.synchronous.MultipleDeviceSelectItemBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.EventTracker
import com.galrador.common.utils.ToastUtils2
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.dialog.MessageDialog
import com.galrador.synchronous.R
import com.galrador.synchronous.adapter.MultipleSelectAdapter
import com.galrador.synchronous.databinding.SynchronousActivityMultipleDeviceSelectBinding
import com.galrador.synchronous.ui.viewmodel.MultipleDeviceSelectViewModel


import org.greenrobot.eventbus.Subscribe
import app.markers.ExitCurPageEvent
import app.util.XlogLogger

import org.greenrobot.eventbus.ThreadMode

@Route(path = "/SynchronousModule/MultipleDeviceSelectActivity")
class MultipleDeviceSelectActivity :
    BaseLifeActivity<SynchronousActivityMultipleDeviceSelectBinding, MultipleDeviceSelectViewModel>(),
    View.OnClickListener, OnItemClickListener, OnItemChildClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled from the intent extra "data" in initPrepare, which finishes the page when it is null;
     * it is passed to the view model to build the adapter items.
     */
    var deviceData: Array<Parcelable>? = null

    override fun createBinding() =
        SynchronousActivityMultipleDeviceSelectBinding.inflate(layoutInflater)
    /**
     * Item 0 is special here: its BLE address is disconnected when leaving, and it is never
     * refused by rejectVerifiedSelection.
     */
    var adapter = MultipleSelectAdapter()

    override fun initData() {
        super.initData()
        mViewModel.selectDataNum.value = 0
        val list = mViewModel.getMultipleDeviceSelectItems(deviceData)
        adapter.addData(list)
        mBinding.cbAllChose.isChecked = false
        // postValue is applied on a later main-thread pass, so the count settles at 1 after the
        // synchronous reset to 0 above.
        mViewModel.selectDataNum.postValue(1)

        mViewModel.selectDataNum.observe(this) {
            XlogLogger.debugTagged(tag, " mViewModel.selectDataNum:$it")
            mBinding.btnContinue.run {
                // Continue is enabled for any nonzero count, and also while the count is null;
                // only a count of exactly 0 disables it.
                isEnabled = it == null || it != 0
            }
            mBinding.selectDeviceText.text =
                String.format(
                    getString(
                        R.string.add_device_select_quantity,
                        mViewModel.selectDataNum.value
                    )
                )
        }
    }

    override fun initPrepare() {
        super.initPrepare()
        // BaseLifeActivity registers the page with EventBus (a second register would throw), so
        // ExitCurPageEvent reaches exitEvent, which closes this page.
        deviceData = intent.getParcelableArrayExtra("data")
        if (deviceData == null) {
            ToastUtils2.showShort(getString(R.string.device_setting_help_center_no_data))
            finish()
        }
    }

    override fun initView() {
        mBinding.toolbar.showBackIcon().setOnLeftIconClickListener {
            // Reads adapter.data[0], so it needs at least one item to be loaded.
            EFBleManager.disconnect(adapter.data[0].device.bleAddress, null)
            finish()
        }

        // Three columns per row.
        val layoutManager = GridLayoutManager(this, 3)
        mBinding.rvDevices.layoutManager = layoutManager
        mBinding.rvDevices.adapter = adapter
        mBinding.rvDevices.itemAnimator?.changeDuration

        mBinding.btnContinue.setOnClickListener(this)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        mBinding.cbAllChose.setOnCheckedChangeListener(this)
        // Paired with trackPageEnd in onDestroy under the same page name.
        EFEventTrackManager.getInstance().trackPageStart("add_device_batch", null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(exitCurPageEvent: ExitCurPageEvent?) {
        finish()
    }

    override fun onBackPressed() {
        // Same disconnect as the toolbar back icon, so both exits release the first device's BLE
        // link.
        EFBleManager.disconnect(adapter.data[0].device.bleAddress, null)
        super.onBackPressed()
    }

    /**
     * The isMax guard makes the programmatic isChecked writes elsewhere in this class no-ops here.
     * Checking at max, or unchecking below max, matches neither branch, so syncing the box never
     * clears or refills a partial selection.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        XlogLogger.debugTagged(tag, "onCheckedChanged isChecked:$isChecked")
        val isMax = mViewModel.selectDataNum.value == mViewModel.getMaxDeviceNumInDeviceList()
        if (isChecked && !isMax) {
            var selectNum = adapter.data.size
            adapter.data.forEach {
                XlogLogger.debugTagged(
                    tag,
                    " sn:${it.device.sn} selectState:${it.selectState} isVerified:${it.device.isVerified}"
                )
                // Example: with 5 items where 2 are verified and have an sn different from item
                // 0's, those 2 are deselected, the other 3 are selected, and selectNum ends at 3.
                if (it.device.isVerified && it.device.sn != adapter.data[0].device.sn) {
                    selectNum--
                    it.selectState = false
                } else {
                    it.selectState = true
                }
            }
            //如果此时已选的内容少于所有数据，弹窗提示
            if (selectNum != adapter.data.size) {
                // The list refresh and count update wait until the dialog is dismissed, even
                // though selectState was already changed above.
                MessageDialog.Builder(this)
                    .setMessage(getString(R.string.device_bt_binding_bound_prompt))
                    .setRightButton(getString(R.string.common_ok)) {
                        it.dismiss()
                    }
                    .setOnDismissListener {
                        adapter.notifyDataSetChanged()
                        mViewModel.selectDataNum.value = selectNum
                        // If 3 is below the max, this unchecks the box, and onCheckedChanged then
                        // does nothing because isMax is false.
                        mBinding.cbAllChose.isChecked =
                            mViewModel.selectDataNum.value == mViewModel.getMaxDeviceNumInDeviceList()
                    }
                    .build()
                    .show()
            } else {
                // Every item was selected, so the count jumps straight to the view model's
                // maximum.
                mViewModel.selectDataNum.value = mViewModel.getMaxDeviceNumInDeviceList()
                adapter.notifyDataSetChanged()
            }
        } else if (!isChecked && isMax) {
            // This branch runs only when unchecking from a full selection, which clears every
            // item.
            mViewModel.selectDataNum.value = 0
            for (i in 0 until adapter.data.size) {
                adapter.data[i].selectState = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_continue -> {
                // Collects the selected devices in adapter order; the tracked add_quantity is this
                // list's size.
                val selectDeviceData = arrayListOf<DeviceListItemBean>()
                for (i in 0 until adapter.data.size) {
                    if (adapter.data[i].selectState) {
                        selectDeviceData.add(adapter.data[i].device)
                    }
                }
                XlogLogger.debugTagged(tag, "select deviceData:${selectDeviceData.size}")
                EventTracker.track(
                    "add_device_batch",
                    "add_device",
                    "add_quantity",
                    selectDeviceData.size.toString()
                )
                ARouterJumpHelper.toMultipleWifiSetUp(
                    selectDeviceData.toTypedArray(),
                    true
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("add_device_batch")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        XlogLogger.debugTagged(tag, "onItemChildClick position:$position")
        // The toggle below matches onItemClick, but this path does not call setData, so the row
        // redraw relies on rejectVerifiedSelection or an adapter refresh elsewhere.
        val multipleDeviceSelectItemBean = this.adapter.data[position]
        if (rejectVerifiedSelection(position, multipleDeviceSelectItemBean)) return
        if (multipleDeviceSelectItemBean.selectState) {
            multipleDeviceSelectItemBean.selectState = false
            // If the count is null, the let is skipped and the count stays null while selectState
            // still flips.
            mViewModel.selectDataNum.value?.minus(1)
                ?.let { mViewModel.selectDataNum.value = it }
        } else {
            multipleDeviceSelectItemBean.selectState = true
            mViewModel.selectDataNum.value?.plus(1)
                ?.let { mViewModel.selectDataNum.value = it }
        }
        // This syncs the checkbox to the new count; onCheckedChanged ignores the resulting
        // callback because of its isMax guard.
        mBinding.cbAllChose.isChecked =
            mViewModel.selectDataNum.value == mViewModel.getMaxDeviceNumInDeviceList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        XlogLogger.debugTagged(tag, "onItemClick position:$position")
        val multipleDeviceSelectItemBean = this.adapter.data[position]
        if (rejectVerifiedSelection(position, multipleDeviceSelectItemBean)) return
        if (multipleDeviceSelectItemBean.selectState) {
            multipleDeviceSelectItemBean.selectState = false
            mViewModel.selectDataNum.value?.minus(1)
                ?.let { mViewModel.selectDataNum.value = it }
        } else {
            multipleDeviceSelectItemBean.selectState = true
            mViewModel.selectDataNum.value?.plus(1)
                ?.let { mViewModel.selectDataNum.value = it }
        }
        // Redraws only the clicked row with its new selectState.
        this.adapter.setData(position, multipleDeviceSelectItemBean)
        mBinding.cbAllChose.isChecked =
            mViewModel.selectDataNum.value == mViewModel.getMaxDeviceNumInDeviceList()
    }

    /**
     * Returns true and undoes the selection when a non-first item is verified; callers then skip
     * their toggle. Position 0 and unverified items always pass through with false.
     */
    fun rejectVerifiedSelection(
        position: Int,
        itemBean: MultipleDeviceSelectItemBean
    ): Boolean {
        if (position == 0 || !itemBean.device.isVerified) return false
        // 已绑定设备不允许批量添加，直接取消当前选中并提示
        itemBean.selectState = false
        // The whole list is refreshed, so the cleared selection shows behind the dialog.
        adapter.notifyDataSetChanged()
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.device_bt_binding_bound_prompt))
            .setRightButton(getString(R.string.common_ok)) { it.dismiss() }
            .build()
            .show()
        return true
    }
}
