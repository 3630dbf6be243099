package com.galrador.s1installer.activity.detail

import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ble.DataCallback
import callback.DeviceCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.corebiz.mqtt.MqttRequestHelper
import com.galrador.common.helper.PacketSender
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseJTConnectActivity
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.init.HomeSettingActivity
import com.galrador.s1installer.activity.settings.Jt303SettingsActivity
import com.galrador.s1installer.activity.viewmodel.S1DeviceMainViewModel
import com.galrador.toolbar.EcoToolbar
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The S1 (JT303/JT321) system's main screen, opened with its SystemDeviceBean after a bind or from
 * the system list (/S1InstallerApp/S1DeviceMainActivity): the system's name and SN, and below them
 * the system's status (S1DeviceStatusFragment), which registers itself through [setDeviceCallback]
 * and hears the system's link changes, data updates and its display configuration
 * ([loadConfigData]) from here.
 */
@Route(path = "/S1InstallerApp/S1DeviceMainActivity")
class S1DeviceMainActivity : BaseJTConnectActivity<ViewBinding, S1DeviceMainViewModel>() {

    override val dataCallback: DataCallback by lazy {
        object : DataCallback {
            override fun refresh() {
                MqttRequestHelper.getInstance().requestDeviceData(systemDeviceBean?.sn)
            }
        }
    }

    private var deviceCallback: DeviceCallback? = null

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_s1_device_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        val toolbar = findViewById<EcoToolbar>(R.id.s1_device_main_toolbar)
        toolbar.setOnBackClickListener { onBackPressed() }
        toolbar.setTitle(systemDeviceBean?.systemName ?: getString(R.string.devicename_jt303))
        findViewById<TextView>(R.id.s1_device_main_sn).text = "SN:${systemDeviceBean?.sn ?: ""}"
        // The system's settings hub and its home settings (place, time zone, electricity cost).
        toolbar.setRightText(getString(R.string.button_settings))
            .setOnRightTextClickListener { BaseSystemActivity.start(this, Jt303SettingsActivity::class.java, systemDeviceBean) }
        findViewById<TextView>(R.id.s1_device_main_home_settings).setOnClickListener {
            BaseSystemActivity.start(this, HomeSettingActivity::class.java, systemDeviceBean)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.s1_device_main_container, S1DeviceStatusFragment.newInstance(systemDeviceBean))
                .commit()
        }
        JT303DataHelper.addDataChangeListener(dataChangeListener)
    }

    override fun initData() {
        super.initData()
        // The display configuration has been fetched (or failed): the page builds its status tree.
        viewModel.deviceConfigValue.observe(this) {
            if (it == true) deviceCallback?.onLoadConfigData()
        }
        initConnect()
    }

    override fun onDestroy() {
        JT303DataHelper.removeDataChangeListener(dataChangeListener)
        deviceCallback = null
        super.onDestroy()
    }

    /** The page that shows the system's status; it is handed the system's latest data at once. */
    fun setDeviceCallback(callback: DeviceCallback?) {
        deviceCallback = callback
        callback?.onDataUpdate(systemDeviceBean)
    }

    /** Fetches the display configuration of the status tree; the page is told when it is in. */
    fun loadConfigData() {
        viewModel.fetchDeviceConfigParam()
    }

    override fun onConnectTypeChanged(connectType: Int) {
        runOnUiThread { deviceCallback?.setConnected(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean)) }
    }

    override fun onDeviceReady(connectType: Int) {
        runOnUiThread {
            deviceCallback?.setConnected(true)
            deviceCallback?.onDataUpdate(systemDeviceBean)
        }
    }

    override fun onMessageReceived(type: Int, topic: String, message: MqttMessage) {
        super.onMessageReceived(type, topic, message)
        // The system's get/set replies carry its reports.
        if (topic.startsWith(formatTopic("/ep/%s/%s/thing/property/"))) {
            PacketSender.handleReplyMessage(message.payload, dataCallback)
        }
    }

    /** New reports: the power flows and modules redraw the page, an EMS report its parameters. */
    private val dataChangeListener = object : JT303DataHelper.DataChangeListener {
        override fun onDataChange(addr: Int) {
            runOnUiThread { deviceCallback?.onDataUpdate(systemDeviceBean) }
        }

        override fun onEnergyStreamChange() {
            runOnUiThread { deviceCallback?.onDataUpdate(systemDeviceBean) }
        }

        override fun onEmsChanged() {
            runOnUiThread { deviceCallback?.onUpdateConfigData() }
        }
    }
}
