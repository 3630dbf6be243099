package com.galrador.s1installer.activity.devices.dc

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.dc.DeviceStatusStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.EmptyViewModel
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.helper.PacketSender
import eco.packet.EcoPacket
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.devices.dc.fragment.DcDetailFragment
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.utils.DcCommandSender
import com.galrador.toolbar.EcoToolbar
import listener.DeviceDataListener
import listener.DeviceStateListener
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.activity.devices.dc.fragment.DcInitFragment

/**
 * The DC303 system's main screen, opened with its SystemDeviceBean after a bind or from the system
 * list (/S1InstallerApp/DcMainActivity): the system's name and SN, and below them the system's
 * detail (DcDetailFragment), which hears the system's link changes and data updates through
 * [setDeviceDataListener]. DeviceStatusStore's connected state follows the system's link, and
 * once the link is up the system is asked for its power flows.
 */
@Route(path = "/S1InstallerApp/DcMainActivity")
class DcMainActivity : BaseSystemActivity<ViewBinding, EmptyViewModel>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_dc_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        val toolbar = findViewById<EcoToolbar>(R.id.dc_main_toolbar)
        toolbar.showBackIcon().setOnBackClickListener { onBackPressed() }
        toolbar.setTitle(systemDeviceBean?.systemName ?: getString(R.string.devicename_dc303))
        // The system's settings hub (reset, brand list, PV wiring, ...).
        toolbar.setRightText(getString(R.string.button_settings))
            .setOnRightTextClickListener { BaseSystemActivity.start(this, DcSettingActivity::class.java, systemDeviceBean) }
        findViewById<TextView>(R.id.dc_main_sn).text = "SN:${systemDeviceBean?.sn ?: ""}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.dc_main_container,
                    // A system not yet fully set up shows the setup guide, a set-up one its detail.
                    if (systemDeviceBean?.isAllSetupComplete() == false) {
                        DcInitFragment.newInstance(systemDeviceBean, systemDeviceBean?.bleAddress)
                    } else {
                        DcDetailFragment.newInstance(systemDeviceBean, systemDeviceBean?.bleAddress)
                    }
                )
                .commit()
        }
        MultiConnectManager.addConnectStateListener(connectListener)
        JT303DataHelper.addDataChangeListener(dataChangeListener)
        DeviceStatusStore.addDataChangeListener(reportListener)
        MultiConnectManager.initMultiLiveData(systemDeviceBean?.bleDeviceItemBean, packetData)
        packetData.observe(this) { onPacket(it) }
        DcCommandSender.setDeviceAddresses(systemDeviceBean?.bleAddress, systemDeviceBean?.sn)
        DeviceStatusStore.setDeviceConnected(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
        if (DeviceStatusStore.isConnected()) openEnergyStream()
    }

    /** The system pushes its power flows from now on, the first at once. */
    private fun openEnergyStream() {
        DcCommandSender.setEnergyStreamSwitch(true, true)
    }

    /** The system's packets; those of its BLE link (source 4) go to PacketSender, as MergeSystemUpgradeActivity's do. */
    private val packetData = MutableLiveData<EcoPacket>()

    private fun onPacket(packet: EcoPacket) {
        if (packet.dataResource == 4) {
            PacketSender.sendPacket(packet.src.toInt() and 0xFF, packet.dSrc.toInt() and 0xFF, packet.dDst.toInt() and 0xFF,
                packet.cmdSet.toInt() and 0xFF, packet.cmdId.toInt() and 0xFF, packet.payload, null)
        }
    }

    override fun onDestroy() {
        MultiConnectManager.removeConnectStateListener(connectListener)
        JT303DataHelper.removeDataChangeListener(dataChangeListener)
        DeviceStatusStore.removeDataChangeListener(reportListener)
        DeviceStatusStore.setDeviceConnected(false)
        super.onDestroy()
    }

    private var deviceDataListener: DeviceDataListener? = null

    /** The page that shows the system's data; it is told the current link state at once. */
    fun setDeviceDataListener(listener: DeviceDataListener?) {
        deviceDataListener = listener
        listener?.onConnectChanged(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
    }

    private var deviceStateListener: DeviceStateListener? = null

    /** Set when a page opened from the setup guide may change the system; the guide redraws on return. */
    private var needRefresh = false

    /** The setup guide; it is told the system and the current link state at once. */
    fun setDeviceStateListener(listener: DeviceStateListener?) {
        deviceStateListener = listener
        listener?.onDeviceChanged(systemDeviceBean)
        listener?.onConnectChanged(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
    }

    fun setNeedRefresh(refresh: Boolean) {
        needRefresh = refresh
    }

    override fun refreshDeviceState() {
        super.refreshDeviceState()
        if (needRefresh) {
            needRefresh = false
            deviceStateListener?.onDeviceChanged(systemDeviceBean)
        }
    }

    /** Tracks the setup guide's [buttonName] with this system's tracking parameters. */
    fun trackEvent(buttonName: String) {
        EFEventTrackManager.getInstance().trackEvent(buttonName, buildTrackParams())
    }

    /** The system is not reachable over BLE. */
    fun showBleNotConnected() {
        showToast(R.string.device_list_offline)
    }

    /**
     * The system is not connected: offers to connect it (over IoT when the cloud lists it online,
     * else the BLE link is awaited); with [cancelable] the dialog also closes on an outside touch.
     */
    fun showConnectDialog(cancelable: Boolean) {
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.device_list_offline))
            .setLeftButton(getString(R.string.button_cancel)) { it.dismiss() }
            .setRightButton(getString(R.string.button_ok)) {
                it.dismiss()
                MultiConnectManager.connect(systemDeviceBean?.bleDeviceItemBean)
            }
            .setCanceledOnTouchOutside(cancelable)
            .build()
            .show()
    }

    private fun isOwnKey(key: String): Boolean = key == systemDeviceBean?.sn || key == systemDeviceBean?.bleAddress

    private val connectListener = object : MultiConnectManager.MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            if (!isOwnKey(key)) return
            runOnUiThread {
                DeviceStatusStore.setDeviceConnected(true)
                openEnergyStream()
                deviceDataListener?.onConnectChanged(true)
                deviceDataListener?.onRefresh()
                deviceStateListener?.onConnectChanged(true)
            }
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            if (!isOwnKey(key)) return
            runOnUiThread {
                DeviceStatusStore.setDeviceConnected(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
                deviceDataListener?.onConnectChanged(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
                deviceStateListener?.onConnectChanged(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
            }
        }
    }

    /** Module changes rebuild the detail (update type 3); an EMS report updates its values (1). */
    private val dataChangeListener = object : JT303DataHelper.DataChangeListener {
        override fun onDataChange(addr: Int) {
            runOnUiThread { deviceDataListener?.onDataUpdate(3) }
        }

        override fun onEmsChanged() {
            runOnUiThread { deviceDataListener?.onDataUpdate(1) }
        }
    }

    /** The DC303's reports: an EMS report updates the detail's values (1), the power flows its energy flow (2), the bound devices rebuild it (3). */
    private val reportListener = object : DeviceStatusStore.DataChangeListener {
        override fun onEmsChanged() {
            runOnUiThread { deviceDataListener?.onDataUpdate(1) }
        }

        override fun onEnergyStreamChange() {
            runOnUiThread { deviceDataListener?.onDataUpdate(2) }
        }

        override fun onBindListChange() {
            runOnUiThread { deviceDataListener?.onDataUpdate(3) }
        }
    }
}
