package com.galrador.synchronous.model

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.XlogLogger
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.WifiConnectUtil
import com.galrador.synchronous.ui.activity.WPSSynchronousGuideActivity
import com.galrador.synchronous.widget.FastSynchronousLayout

/**
 * The quick network setups of the Wi-Fi setup screen (NewBleWifiSetUpActivity): the options shown
 * in its [FastSynchronousLayout] follow the quick-setup flags the device reported (bit 0 WPS,
 * bit 1 zero-config). WPS opens the WPS guide; zero-config has the device take the phone's router
 * ([SynchronousModel.startZeroConfigBroadcast]) and, once it did, hands the router to the screen
 * through the [ResultListener].
 */
class FastSynchronousSetUpModel(view: View, private val itemData: DeviceListItemBean?) {

    fun interface ResultListener {
        fun onResult(ssid: String?, psk: String?, networkId: Int?)
    }

    private val layout: FastSynchronousLayout? = view as? FastSynchronousLayout
    private val synchronousModel = SynchronousModel()
    private var resultListener: ResultListener? = null

    /** The quick-setup flags last set (0: none), see [setPasswordLimit]. */
    private var networkType = 0

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            layout?.dismissSyncTip()
        }
    }

    init {
        layout?.setWPSItemClickListener { v -> openWpsGuide(v) }
        layout?.setZeroConfigClickListener { _, selected -> onZeroConfigClick(selected) }
    }

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
    }

    fun unobserveLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(lifecycleObserver)
    }

    /** The device's quick-setup flags: 1 WPS, 2 zero-config, 3 both; anything else hides the options. */
    fun setPasswordLimit(fastSynchronousConfig: Int) {
        networkType = fastSynchronousConfig
        when (fastSynchronousConfig and (FLAG_WPS or FLAG_ZERO_CONFIG)) {
            FLAG_WPS -> layout?.showWpsOption()
            FLAG_ZERO_CONFIG -> layout?.showZeroConfigOption()
            FLAG_WPS or FLAG_ZERO_CONFIG -> layout?.showAllOptions()
            else -> layout?.setFastSynchronousLayoutVisibility(false)
        }
    }

    fun getNetworkType(): Int = networkType

    fun release() {
        layout?.dismissSyncTip()
        resultListener = null
    }

    private fun openWpsGuide(view: View) {
        val intent = Intent(view.context, WPSSynchronousGuideActivity::class.java)
        intent.putExtra("data", itemData as Parcelable?)
        view.context.startActivity(intent)
    }

    private fun onZeroConfigClick(selected: Boolean) {
        // A second tap while a broadcast runs is ignored.
        if (selected) return
        layout?.setZeroConfigSynchronousLayoutStatus(true)
        synchronousModel.startZeroConfigBroadcast(itemData, byteArrayOf(ZERO_CONFIG_TYPE),
            object : SynchronousModel.ZeroConfigCallback {
                override fun onResult(zeroConfigType: Int, isSuccess: Boolean) {
                    XlogLogger.debugTagged(TAG, "zero config type: $zeroConfigType, success: $isSuccess")
                    val view = layout ?: return
                    view.post {
                        view.setZeroConfigSynchronousLayoutStatus(false)
                        if (isSuccess) {
                            resultListener?.onResult(
                                WifiConnectUtil.getConnectedWifiSSID(view.context), "", zeroConfigType
                            )
                        }
                    }
                }
            })
    }

    companion object {
        private const val TAG = "FastSynchronousSetUpModel"
        const val FLAG_WPS = 1
        const val FLAG_ZERO_CONFIG = 2

        /** Request byte 0 of the zero-config broadcast (0x35/0x23): the setup type asked for. */
        const val ZERO_CONFIG_TYPE: Byte = 1
    }
}
