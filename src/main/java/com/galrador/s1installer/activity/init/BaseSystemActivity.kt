package com.galrador.s1installer.activity.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.corebiz.bluetooth.EFBleManager

/**
 * Base of the installer's screens for one system: the SystemDeviceBean they are opened with
 * (extra KEY_SYSTEM_DEVICE_BEAN) is read before the screen is built (BaseLifeActivity's onCreate
 * then runs initView, initListeners and initData).
 */
abstract class BaseSystemActivity<T : ViewBinding, VM : BaseLifeViewModel> : BaseLifeActivity<T, VM>() {

    @JvmField
    var systemDeviceBean: SystemDeviceBean? = null

    private val bluetoothListeners = mutableListOf<EFBleManager.BluetoothStateListener>()

    fun getSystemDeviceBean(): SystemDeviceBean? = systemDeviceBean

    /** Shows that the page is connecting to its system (the loading state) until the link answers. */
    fun showConnecting() {
        viewModel.postLoading()
    }

    /** The page's tracking parameters (see [buildTrackParams]). */
    fun getTrackParams(): HashMap<String, Any> = buildTrackParams()

    fun getTrackProperties(): HashMap<String, Any> = buildTrackParams()

    /** Whether the caller asked not to open the device's page when this screen is done (extra NO_JUMP_WHEN_DONE). */
    fun shouldSkipDevicePage(): Boolean = intent.getBooleanExtra(KEY_NO_JUMP_WHEN_DONE, false)

    /** The screen's log tag: its class name. */
    val logTag: String
        get() = javaClass.simpleName

    /** Loads the device's state once the page's data is set up (end of initData); screens override it. */
    protected open fun loadDeviceState() {}

    /** Refreshes the device's state each time the page comes to the front (onResume); screens override it. */
    protected open fun refreshDeviceState() {}

    /** Tracking parameters of this system's page: its product type, the SN's first four characters. */
    fun buildTrackParams(sn: String? = systemDeviceBean?.sn): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            params["product_type"] = sn.substring(0, 4)
        }
        return params
    }

    /** Whether the page is finishing or gone (no window may be shown on it). */
    fun isPageClosed(): Boolean = isFinishing || isDestroyed

    fun isPageDestroyed(): Boolean = isDestroyed

    /** Whether the page is no longer in the foreground (stopped or gone). */
    fun isPageStopped(): Boolean = !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    val isPageFinished: Boolean
        get() = isFinishing

    /** Runs [action] once the phone's Bluetooth is on: now if it is, else when it is switched on. */
    fun runWhenReady(action: () -> Unit) {
        if (EFBleManager.isBluetoothEnabled()) {
            action()
            return
        }
        val listener = object : EFBleManager.BluetoothStateListener {
            override fun onStateChanged(enabled: Boolean) {
                if (enabled) {
                    EFBleManager.removeBluetoothStateListener(this)
                    bluetoothListeners.remove(this)
                    if (!isPageClosed()) action()
                }
            }
        }
        bluetoothListeners.add(listener)
        EFBleManager.addBluetoothStateListener(listener)
    }

    override fun initData() {
        super.initData()
        loadDeviceState()
    }

    override fun onResume() {
        super.onResume()
        refreshDeviceState()
    }

    override fun onDestroy() {
        bluetoothListeners.toList().forEach { EFBleManager.removeBluetoothStateListener(it) }
        bluetoothListeners.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        systemDeviceBean = intent.getParcelableExtra(KEY_SYSTEM_DEVICE_BEAN)
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val KEY_SYSTEM_DEVICE_BEAN = "KEY_SYSTEM_DEVICE_BEAN"
        const val KEY_NO_JUMP_WHEN_DONE = "NO_JUMP_WHEN_DONE"

        /** Opens the system screen [clazz] for [bean]. */
        @JvmStatic
        fun start(context: Context, clazz: Class<*>, bean: SystemDeviceBean?) {
            val intent = Intent(context, clazz)
            intent.putExtra(KEY_SYSTEM_DEVICE_BEAN, bean)
            context.startActivity(intent)
        }
    }
}
