/*
 * Shows the modules of one system device as a list and keeps that list in step with the Bluetooth
 * link and the device's reports. Connection changes, state reports, module info results and
 * restarts each pass the current link state to viewModel.updateConnected, and the view model's
 * moduleItems LiveData sends the rebuilt rows back into updateItems. A refresh tap spins an icon
 * and asks the device for its module info. ModuleInfoCallback stores the parsed answer and stops
 * the spin. Tapping a row either folds its child rows open or shut, or opens charger binding,
 * which needs a live connection.
 */
package com.galrador.s1installer.activity.devices.dc.component

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.ble.callback.BleCommand
import app.device.DeviceNameHelper
import app.util.XlogLogger
import util.clickWithTrigger
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.devices.dc.ecodevice.DcEcoDeviceBindActivity
import com.galrador.s1installer.bean.dc.ModuleItemValue
import com.galrador.s1installer.databinding.JtDcSystemComponentLayoutBinding
import com.galrador.s1installer.popup.DcAddModulePopup
import com.galrador.s1installer.utils.DcCommandSender
import belveria.FeedUpperLimitUtils
import app.ble.packet.Packet
import java.lang.ref.WeakReference

class DcComponentActivity : BaseConnectActivity<JtDcSystemComponentLayoutBinding, DcComponentViewModel>() {

    /**
     * Built on the first updateItems call and reused after that with setList; it is also passed to
     * the view model when module params are reported, and may still be null then.
     */
    private var mAdapter: ModuleItemAdapter? = null
    /**
     * The same list object backs the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val itemList = arrayListOf<ModuleItemValue>()
    private var animation: Animation? = null
    /**
     * True while the refresh icon spins; it blocks further refresh taps until a module info result
     * or a connect refresh cancels the spin.
     */
    private var isRefresh = false
    /**
     * Null until the first connection event, so that first event always differs from it and always
     * triggers an update.
     */
    private var lastConnected: Boolean? = null

    override fun createBinding(): JtDcSystemComponentLayoutBinding =
        JtDcSystemComponentLayoutBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        getSystemDeviceBean()?.let { binding.tvSysSn.text = "SN:${it.sn}" }
        // The first connection update is made inside this call's callback, not directly in
        // initData.
        FeedUpperLimitUtils.getFeedUpperLimitList { viewModel.updateConnected(isConnected()) }
        observeModules()
        initClickListeners()
    }

    override fun initView() {
        binding.rvList.isNestedScrollingEnabled = false
        initAnimation()
    }

    private fun initClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.llSysAddDevice.clickWithTrigger { onAddDeviceClick(it) }
        binding.llSysRefresh.clickWithTrigger { onRefreshClick(it) }
    }

    fun initAnimation() {
        // An existing animation is kept; pivots at 0.5 relative to self make the icon turn around
        // its own centre.
        animation = animation ?: RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation?.apply {
            // One full turn every 800 ms, at a steady speed, repeated until cancelRefreshAnimation
            // stops it.
            duration = 800
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun onConnectionChanged(requestType: Int) {
        val connected = isConnected()
        // Only a real change reaches the view model. For example, true followed by true is
        // dropped, while true followed by false rebuilds the list.
        if (connected != lastConnected) {
            viewModel.updateConnected(connected)
        }
        lastConnected = connected
    }

    override fun onConnectRefresh() {
        cancelRefreshAnimation()
        viewModel.updateConnected(isConnected())
    }

    override fun onEcoDeviceStateReport() {
        super.onEcoDeviceStateReport()
        XlogLogger.debugTagged(TAG, "onEcoDeviceStateReport update module items")
        viewModel.updateConnected(isConnected())
    }

    override fun onModuleInfoCall() {
        XlogLogger.debugTagged(TAG, "onModuleInfoCall: moduleInfoCall")
        cancelRefreshAnimation()
        viewModel.updateConnected(isConnected())
    }

    override fun reportModuleParams() {
        super.reportModuleParams()
        XlogLogger.debugTagged(TAG, "充电桩参数上报 ")
        // Parameter reports go to the view model along with the current adapter.
        viewModel.sendModuleParams(mAdapter)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAddDeviceClick(view: View) {
        showAddModulePopup()
    }

    private fun onRefreshClick(view: View) {
        // Ignores taps while a refresh is already in flight, so commands do not pile up.
        if (!isRefresh) {
            startRefreshAnimation()
            DcCommandSender.getDeviceModuleInfo(ModuleInfoCallback(this))
        }
    }

    private fun observeModules() {
        viewModel.moduleItems.observe(this) { updateItems(it) }
    }

    fun updateItems(list: List<ModuleItemValue>?) {
        if (itemList.isNotEmpty()) {
            itemList.clear()
        }
        // A null or empty list leaves the rows empty, because the old items were already cleared.
        if (!list.isNullOrEmpty()) {
            list?.let { itemList.addAll(it) }
        }
        if (null == mAdapter) {
            mAdapter = ModuleItemAdapter(itemList).also { adapter ->
                binding.rvList.adapter = adapter
                // The layout animation plays when the adapter is first attached; removing the item
                // animator stops the default change animation when a single row is redrawn.
                binding.rvList.scheduleLayoutAnimation()
                binding.rvList.itemAnimator = null
                adapter.setOnItemClickListener { baseAdapter, view, position ->
                    onModuleItemClick(adapter, baseAdapter, view, position)
                }
            }
        } else {
            mAdapter?.setList(itemList)
        }
    }

    private fun onModuleItemClick(
        moduleAdapter: ModuleItemAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Assumes every adapter item is a ModuleItemValue.
        val item = baseAdapter.getItem(position) as ModuleItemValue
        // Rows without a tag do nothing when tapped.
        if (TextUtils.isEmpty(item.itemTag)) return

        when (item.itemTag) {
            "tag_bp" -> {
                item.isChildExpanded = !item.isChildExpanded
                item.isChildRefreshAnim = true
                // The view model keeps the expanded state by SN, so the next rebuild from
                // moduleItems does not fold the row back up.
                viewModel.updateChildExpanded(item.itemSn, item.isChildExpanded)
                // Redraws only the tapped row, not the whole list.
                moduleAdapter.notifyItemChanged(position)
            }
            "tag_charger" -> {
                openChargerBind(item.itemSn)
            }
        }
    }

    fun showAddModulePopup() {
        DcAddModulePopup(this).apply {
            setOnAddDeviceSelectListener(object : DcAddModulePopup.OnAddDeviceSelectListener {
                override fun onTypeSelected(type: Int) {
                    this@DcComponentActivity.onAddDeviceSelected(type)
                }
            })
            setPopupGravity(Gravity.BOTTOM)
            showPopupWindow()
        }
    }

    fun onAddDeviceSelected(type: Int) {
        // The selected type is not used; every choice opens binding without a charger SN.
        openChargerBind()
    }

    fun showIotNotice() {
        val bean = getSystemDeviceBean()
        val note = StringUtils.getString(
            R.string.dc_ev_charger_add_popup_iot_not_note,
            DeviceNameHelper.getDeviceNameHtml(bean?.productType ?: 0, 0).toString(),
            getString(R.string.device_ac305_product_name)
        )
        MessageDialog.Builder(this)
            .setMessage(note)
            .setIconRes(R.drawable.icon_system_fill_warn)
            .setCanceledOnTouchOutside(false)
            .setRightButton(R.string.button_ok) { dialog -> dismissDialog(dialog) }
            .build()
            .show()
    }

    fun openChargerBind(chargerSn: String = "") {
        // If the device is connected but there is no system device bean, nothing opens and no
        // toast is shown either.
        if (viewModel.isDeviceConnected()) {
            // Request code 11 goes to the bind screen together with the system device and the
            // charger SN.
            getSystemDeviceBean()?.let { DcEcoDeviceBindActivity.start(this, it, chargerSn, 11) }
            return
        }
        showToast(getString(R.string.jt303_err_783_pop_note))
    }

    private fun dismissDialog(dialog: MessageDialog) {
        dialog.dismiss()
    }

    private fun startRefreshAnimation() {
        isRefresh = true
        binding.ivSysRefresh.startAnimation(animation)
    }

    private fun cancelRefreshAnimation() {
        isRefresh = false
        // Resets the flag before cancelling, so a later tap can start a new refresh.
        animation?.cancel()
    }

    private fun isConnected(): Boolean {
        // Looks up the link by the system device's Bluetooth item; without a bean, null is passed.
        return MultiConnectManager.isConnected(getSystemDeviceBean()?.bleDeviceItemBean)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending handler messages so none of them run after the screen is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.updateConnected(isConnected())
        // Requests module info again on return to the screen without starting the spin; the
        // callback still cancels any spin when it answers.
        DcCommandSender.getDeviceModuleInfo(ModuleInfoCallback(this))
    }

    // Holds the activity weakly so a late module info result does not keep it alive.
    class ModuleInfoCallback(act: DcComponentActivity) : BleCommand.BleCommandListener {
        private val actRef: WeakReference<DcComponentActivity> = WeakReference(act)

        override fun onResult(code: Int, packet: Packet?) {
            // The spin stops for every result, good or bad, but only if the activity still exists.
            actRef.get()?.cancelRefreshAnimation()
            // Only code 0 with a non-null packet counts as success. Anything else is just logged.
            // The answer is the system's module list, stored where the rows are built from.
            if (0 == code && null != packet) {
                XlogLogger.debugTagged("ModuleInfoResult", "onResult: success ->" + packet.describe())
                // parseFrom throws if the payload is not a valid ModuleClusterInfo message.
                JT303DataHelper.updateModulesData(IotComm.ModuleClusterInfo.parseFrom(packet.payload))
                // The activity refreshes only after the new data has been stored, so the rebuilt
                // rows use it.
                actRef.get()?.onModuleInfoCall()
                return
            }
            XlogLogger.errorTagged("ModuleInfoResult", "onResult: $code ")
        }
    }
}
