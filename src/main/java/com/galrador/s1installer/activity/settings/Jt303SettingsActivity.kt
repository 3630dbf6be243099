package com.galrador.s1installer.activity.settings

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.core.view.isVisible

import app.device.DeviceContext

import app.markers.DeviceSnEvent

import app.util.XlogLogger

import battery.BatteryDetailRepository

import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.AddressGenerator
import com.galrador.dialog.MessageDialog
import com.galrador.efsafety.arouter.EFBatterySafetyJumpHelper
import com.galrador.efsafety.bean.EFBatterySimpleInfoBean
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.main.MainActivity
import com.galrador.s1installer.activity.replace.ReplaceModuleActivity
import com.galrador.s1installer.activity.settings.reset.S1DeviceResetActivity
import com.galrador.s1installer.activity.viewmodel.SystemSettingsViewModel
import com.galrador.s1installer.databinding.ActivityJt303SettingsBinding
import com.galrador.s1installer.popup.NameModifyPopup
import com.galrador.s1installer.utils.FirmwareUpdateHelper
import product.ProductTypeUtils
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus

import ble.BleConnectionListener

class Jt303SettingsActivity : BaseSystemActivity<ActivityJt303SettingsBinding, SystemSettingsViewModel>(), View.OnClickListener {

    private fun dismissNoticeDialog(messageDialog: MessageDialog) {
        messageDialog.dismiss()
    }

    private fun dismissCancelDialog(messageDialog: MessageDialog) {
        messageDialog.dismiss()
    }

    /**
     * Unlink is only requested when a system device exists; otherwise a network toast is shown.
     * The dialog is dismissed in both cases.
     */
    private fun onUnbindConfirmed(activity: Jt303SettingsActivity, messageDialog: MessageDialog) {
        val bodyBean = activity.getSystemDeviceBean()
        if (bodyBean != null) {
            // Loading is posted before the request so the unlink observer can clear it when the
            // result arrives.
            activity.viewModel.postLoading()
            activity.viewModel.unlink(bodyBean.sn)
        } else {
            activity.showToast(R.string.common_network_anomaly)
        }
        messageDialog.dismiss()
    }


    private val trackParams: MutableMap<String, Any> = HashMap()
    /**
     * productType defaults to the current system device's sn, read at call time, and may be null.
     */
    private fun trackSettingEvent(
        buttonName: String,
        productType: String? = getSystemDeviceBean()?.sn
    ) {
        // The map is shared by every event, so it is cleared first. Otherwise a product_type from
        // an earlier call would stay on an event whose sn is too short.
        trackParams.clear()
        trackParams["button_name"] = buttonName
        // Only sns of at least four characters report a product type, and the first four are sent:
        // "ABCD1234" gives "ABCD". A null or shorter sn leaves the key out.
        productType?.takeIf { it.isNotEmpty() && it.length >= 4 }?.let {
            trackParams["product_type"] = it.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("setting_page", trackParams)
    }


    override fun createBinding(): ActivityJt303SettingsBinding {
        return ActivityJt303SettingsBinding.inflate(layoutInflater)
    }

    private fun initObservers() {
        viewModel.unlinkResultLiveData().observe(this) { response ->
            viewModel.postIdle()
            if (response != null) {
                if (response.isSuccess) {
                    // The device is read again here. BLE disconnect and the sn event only happen
                    // if it still exists, but the app returns to MainActivity and this page closes
                    // either way.
                    val body = getSystemDeviceBean()
                    if (body != null) {
                        MultiConnectManager.disconnect(body.bleDeviceItemBean)
                        EventBus.getDefault().post(DeviceSnEvent(body.sn))
                    }
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    // Code 8719 is the one failure that shows the blocking notice. Every other
                    // failure code gets the generic toast.
                    if (response.code == 8719) {
                        showUnlinkBlockedDialog()
                    } else {
                        showToast(R.string.jt303_unlink_failed)
                    }
                }
            } else {
                // A null response is handled the same as a failed unlink.
                showToast(R.string.jt303_unlink_failed)
            }
        }
        viewModel.hasNewFirmwareLiveData().observe(this) { result ->
            binding.tvHasNewFirmware.visibility = if (result == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.isShowBatterySafetyItemLiveData().observe(this) { it ->
            XlogLogger.debugTagged(
                tag, "initObserver: isShowBatterySafetyItemLiveData result = $it"
            )
            // The value is a nullable Boolean, so a null result hides the row just like false.
            binding.llBatteryInfo.visibility = if (true == it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }


    private fun openResetPage() {
        getSystemDeviceBean()?.let { S1DeviceResetActivity.start(this, it.deviceListItemBean) }
    }

    private fun showRenameDialog() {
        val bodyBean = getSystemDeviceBean()
        if (bodyBean != null) {
            val serialNumber = bodyBean.sn
            val productName = bodyBean.systemName
                ?: getString(R.string.devicename_jt303)
            val nameModifyPopup = NameModifyPopup(this, serialNumber, productName)
            showPopup(nameModifyPopup, Gravity.CENTER)
            nameModifyPopup.setChangeListener(RenameListener(bodyBean, this))
        }
    }

    override fun refreshDeviceState() {
        super.refreshDeviceState()
        val systemDeviceBean = getSystemDeviceBean()
        if (systemDeviceBean != null) {
            // Component replacement is hidden for isJt321 systems.
            binding.llReplaceComponents.isVisible = !systemDeviceBean.isJt321()
            binding.tvSystemName.text =
                systemDeviceBean.systemName ?: getString(R.string.devicename_jt303)

            // Reset needs both an active BLE link and a product type that supports reset for the
            // current version. The row and its divider are always toggled together.
            if (MultiConnectManager.isBleConnected(systemDeviceBean.bleDeviceItemBean) && ProductTypeUtils.isSupportReset(
                    JT303DataHelper.getVersion(), systemDeviceBean.productType
                )
            ) {
                binding.tvReset.visibility = View.VISIBLE
                binding.tvResetLine.visibility = View.VISIBLE
            } else {
                binding.tvReset.visibility = View.GONE
                binding.tvResetLine.visibility = View.GONE
            }
            viewModel.loadSystemInfo(systemDeviceBean.sn)
        } else {
            // Without a system device, reset stays hidden and no system info is loaded.
            binding.tvReset.visibility = View.GONE
            binding.tvResetLine.visibility = View.GONE
        }
    }

    private fun onNavBackClick(view: View) {
        finish()
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("setting_page", null)
        ImmersionBar.with(this).init()
        binding.toolbar.showBack().setTitle(R.string.button_settings).setOnBackClickListener { view ->
            this.onNavBackClick(view)
        }
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.llSystemName,
                binding.llReplaceComponents,
                binding.llFirmware,
                binding.llBatteryInfo,
                binding.tvUnlink,
                binding.tvReset
            ), this
        )
        initObservers()
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.llSystemName -> {
                trackSettingEvent("btn_setting_rename")
                showRenameDialog()
            }

            R.id.llReplaceComponents -> {
                trackSettingEvent("replace")
                BaseSystemActivity.start(this, ReplaceModuleActivity::class.java, getSystemDeviceBean())
            }

            R.id.llFirmware -> {
                getSystemDeviceBean()?.let {
                    trackSettingEvent("btn_setting_firmware")
                    val deviceListItemBean = it.deviceListItemBean
                    val deviceContext = DeviceContext.getInstance()
                    // The sn is set on the shared DeviceContext before the firmware page is
                    // opened.
                    deviceContext.setSn(it.sn)
                    FirmwareUpdateHelper.openFirmwarePage(deviceListItemBean, false)
                }
            }

            R.id.llBatteryInfo -> {
                getSystemDeviceBean()?.let { systemDeviceBean ->
                    val isCurrentInstalledSuccess =
                        MultiConnectManager.isConnected(systemDeviceBean.bleDeviceItemBean)
                    // The battery safety page needs a live connection. The return leaves onClick
                    // entirely, so nothing below runs when disconnected.
                    if (!isCurrentInstalledSuccess) {
                        showToast(R.string.device_list_offline)
                        return
                    }
                    val iotCommModuleList = JT303DataHelper.getModuleList()
                    val moduleList = iotCommModuleList.map { moduleInfo ->
                        EFBatterySimpleInfoBean(moduleInfo.getModuleSn(), 0)
                    }
                    AddressGenerator.generate(systemDeviceBean.sn)
                    EFBatterySafetyJumpHelper.toEFBatterySafetyActivity(
                        this,
                        ArrayList(moduleList),
                        null,
                        BatteryDetailRepository(systemDeviceBean.bleDeviceItemBean)
                    )

                }
            }

            R.id.tvUnlink -> {
                trackSettingEvent("btn_setting_unlink")
                showUnlinkDialog()
            }

            R.id.tvReset -> {
                openResetPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This closes the page tracking started in setupViews.
        EFEventTrackManager.getInstance().trackPageEnd("setting_page", buildTrackParams())
    }

    override fun onResume() {
        super.onResume()
        // Device info is refreshed on every resume, not only on first display.
        getSystemDeviceBean()?.let {
            viewModel.refreshDeviceInfo(it.sn)
        }
    }


    private fun showUnlinkBlockedDialog() {
        val builder = MessageDialog.Builder(this)
        builder.setTitle(R.string.pop_title_notice)
            .setMessage(R.string.jt303_unlink_err_all_device)
            .setRightButton(R.string.button_ok) { this.dismissNoticeDialog(it) }
        builder.build()?.show()
    }

    private fun showUnlinkDialog() {
        val builder = MessageDialog.Builder(this)
        builder.setTitle(R.string.device_setting_unbind_title)
            .setMessage(R.string.jt303_unlink_installer_note)
            .setRightButton(R.string.button_cancel) { this.dismissCancelDialog(it) }
            .setLeftButton(R.string.device_setting_unbind_title) {
                onUnbindConfirmed(this, it)
            }
        builder.build()?.show()
    }

    /**
     * These callbacks only log and change no UI state.
     */
    inner class BleConnectionCallback : BleConnectionListener {
        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            XlogLogger.debugTagged(this@Jt303SettingsActivity.tag, "onDeviceFailedToConnect")
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            XlogLogger.debugTagged(
                this@Jt303SettingsActivity.tag,
                "onDeviceReady: lifecycle.currentState = " + this@Jt303SettingsActivity.lifecycle.currentState
            )
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            XlogLogger.debugTagged(
                tag,
                "onDeviceDisconnected bleAddress: ${device.address} itemAddress: "
            )
        }
    }

    class RenameListener(
        private val bodyBean: SystemDeviceBean, private val activity: Jt303SettingsActivity
    ) : NameModifyPopup.NameChangeCallback {
        /**
         * A null name leaves the bean and the label unchanged. Any non-null name, even an empty
         * one, is written to both.
         */
        override fun onNameChanged(name: String?) {
            if (name != null) {
                bodyBean.systemName = name
                activity.binding.tvSystemName.text = name
            }
        }
    }
}
