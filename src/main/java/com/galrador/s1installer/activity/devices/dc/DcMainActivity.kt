package com.galrador.s1installer.activity.devices.dc

import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.EmptyViewModel
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.devices.dc.fragment.DcDetailFragment
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.toolbar.EcoToolbar
import listener.DeviceDataListener

/**
 * The DC303 system's main screen, opened with its SystemDeviceBean after a bind or from the system
 * list (/S1InstallerApp/DcMainActivity): the system's name and SN, and below them the system's
 * detail (DcDetailFragment), which hears the system's link changes and data updates through
 * [setDeviceDataListener].
 */
@Route(path = "/S1InstallerApp/DcMainActivity")
class DcMainActivity : BaseSystemActivity<ViewBinding, EmptyViewModel>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_dc_main, null)
        return ViewBinding { root }
    }

    override fun initView() {
        val toolbar = findViewById<EcoToolbar>(R.id.dc_main_toolbar)
        toolbar.setOnBackClickListener { onBackPressed() }
        toolbar.setTitle(systemDeviceBean?.systemName ?: getString(R.string.devicename_dc303))
        findViewById<TextView>(R.id.dc_main_sn).text = "SN:${systemDeviceBean?.sn ?: ""}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.dc_main_container, DcDetailFragment.newInstance(systemDeviceBean, systemDeviceBean?.bleAddress))
                .commit()
        }
        MultiConnectManager.addConnectStateListener(connectListener)
        JT303DataHelper.addDataChangeListener(dataChangeListener)
    }

    override fun onDestroy() {
        MultiConnectManager.removeConnectStateListener(connectListener)
        JT303DataHelper.removeDataChangeListener(dataChangeListener)
        super.onDestroy()
    }

    private var deviceDataListener: DeviceDataListener? = null

    /** The page that shows the system's data; it is told the current link state at once. */
    fun setDeviceDataListener(listener: DeviceDataListener?) {
        deviceDataListener = listener
        listener?.onConnectChanged(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
    }

    private fun isOwnKey(key: String): Boolean = key == systemDeviceBean?.sn || key == systemDeviceBean?.bleAddress

    private val connectListener = object : MultiConnectManager.MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            if (!isOwnKey(key)) return
            runOnUiThread {
                deviceDataListener?.onConnectChanged(true)
                deviceDataListener?.onRefresh()
            }
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            if (!isOwnKey(key)) return
            runOnUiThread {
                deviceDataListener?.onConnectChanged(MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean))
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
}
