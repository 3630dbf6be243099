package com.galrador.s1installer.activity.base

import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.utils.DcCommandSender

/**
 * Base of the DC system's screens that talk to the device. When the screen's data is set up
 * (initData) it points [DcCommandSender] at the system (BLE address and SN), connects the system
 * through [MultiConnectManager] and asks for the screen's data ([requestData]) once a link is up.
 * Link changes of this system reach [onConnectionChanged] then [onConnectRefresh]; changed module
 * reports reach [reportModuleParams] (the EV charger's) or [onEcoDeviceStateReport] (the others).
 */
abstract class BaseConnectActivity<T : ViewBinding, VM : BaseConnectViewModel> : BaseSystemActivity<T, VM>() {

    /** The system this screen is for (the SystemDeviceBean it was opened with). */
    val deviceBean: SystemDeviceBean?
        get() = getSystemDeviceBean()

    /** Main-thread handler for the screen's delayed work. */
    protected val handler: Handler? = Handler(Looper.getMainLooper())

    private val connectListener = object : MultiConnectManager.MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            if (!isOwnKey(key)) return
            runOnUiThread {
                onConnectionChanged(connectType)
                onConnectRefresh()
                requestData(connectType)
            }
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            if (!isOwnKey(key)) return
            runOnUiThread {
                onConnectionChanged(connectType)
                onConnectRefresh()
            }
        }
    }

    private val dataChangeListener = object : JT303DataHelper.DataChangeListener {
        override fun onDataChange(addr: Int) {
            runOnUiThread {
                if (addr == ADDR_EV_CHARGER) reportModuleParams() else onEcoDeviceStateReport()
            }
        }
    }

    private fun isOwnKey(key: String): Boolean {
        val bean = getSystemDeviceBean() ?: return false
        return key == bean.sn || key == bean.bleAddress
    }

    override fun initData() {
        super.initData()
        val bean = getSystemDeviceBean()
        DcCommandSender.setDeviceAddresses(bean?.bleAddress, bean?.sn)
        MultiConnectManager.addConnectStateListener(connectListener)
        JT303DataHelper.addDataChangeListener(dataChangeListener)
        if (bean == null) return
        val item = bean.bleDeviceItemBean
        MultiConnectManager.connect(item)
        if (MultiConnectManager.isConnected(item)) {
            val type = if (MultiConnectManager.isBleConnected(item)) {
                MultiConnectManager.CONNECT_TYPE_BLE
            } else {
                MultiConnectManager.CONNECT_TYPE_IOT
            }
            onConnectionChanged(type)
            requestData(type)
        }
    }

    override fun onDestroy() {
        MultiConnectManager.removeConnectStateListener(connectListener)
        JT303DataHelper.removeDataChangeListener(dataChangeListener)
        super.onDestroy()
    }

    /** Asks the device for this screen's data, now that it is reachable over [requestType]. */
    open fun requestData(requestType: Int) {}

    /** This system's link over [requestType] came up or went down. */
    open fun onConnectionChanged(requestType: Int) {}

    /** Called after each link change of this system, to refresh what the screen shows of it. */
    open fun onConnectRefresh() {}

    /** A module other than the EV charger reported a change. */
    open fun onEcoDeviceStateReport() {}

    /** The module information of the system came in. */
    open fun onModuleInfoCall() {}

    /** The EV charger reported its parameters. */
    open fun reportModuleParams() {}

    /** Tells the user the system is not connected (the action needs the device). */
    fun showDeviceNotConnected() {
        showToast(R.string.jt303_err_783_pop_note)
    }

    /**
     * Tells the user a network is missing: the phone's ([phoneNetwork]) or the system's link to
     * the internet.
     */
    fun showNetworkError(phoneNetwork: Boolean) {
        showToast(if (phoneNetwork) R.string.common_network_anomaly else R.string.jt303_internet_setup_not_connected)
    }

    companion object {
        /** Bus address of the EV charger (the D1 module), as JT303DataHelper reports it. */
        private const val ADDR_EV_CHARGER = 209
    }
}
