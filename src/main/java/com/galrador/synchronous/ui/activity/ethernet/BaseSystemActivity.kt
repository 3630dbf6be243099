package com.galrador.synchronous.ui.activity.ethernet

import android.os.Handler
import androidx.viewbinding.ViewBinding
import app.util.XlogLogger
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * Base of the synchronous module's network screens of one device (the network home): the device
 * they are opened for (extra "data", as ARouterJumpHelper.toNetHome passes it), the page's handler
 * for its timeouts (made by the page in initData), and the resources the page releases when it is
 * destroyed.
 */
abstract class BaseSystemActivity<T : ViewBinding, VM : BaseLifeViewModel> : BaseLifeActivity<T, VM>() {

    companion object {
        const val KEY_DEVICE_BEAN = "data"
    }

    /** The page's handler for its delayed messages; the page makes it in initData. */
    lateinit var handler: Handler

    /** The page's view model under the name these screens read. */
    val lifeViewModel: VM
        get() = viewModel

    private var deviceBean: DeviceListItemBean? = null

    /** The device the page was opened for; null when the extra is missing. */
    fun getDeviceBean(): DeviceListItemBean? {
        if (deviceBean == null) {
            deviceBean = intent.getParcelableExtra(KEY_DEVICE_BEAN)
        }
        return deviceBean
    }

    /** The screen's log tag: its class name. */
    val logTag: String
        get() = tag

    /** The page's handler under the name the 4G screens read. */
    val uiHandler: Handler
        get() = handler

    fun setUiHandler(uiHandler: Handler) {
        handler = uiHandler
    }

    fun currentDevice(): DeviceListItemBean? = getDeviceBean()

    fun setCurrentDevice(device: DeviceListItemBean?) {
        deviceBean = device
    }

    /** The page's binding; a screen gives it under one of these two names. */
    open fun inflateViewBinding(): T = createViewBinding()

    open fun createViewBinding(): T = throw IllegalStateException("${javaClass.simpleName} gives no binding")

    abstract fun initViews()

    /** The page could not start (its device can't be reached): the page shows its error state. */
    open fun showInitError() {
        viewModel.postError()
    }

    override fun createBinding(): T = inflateViewBinding()

    override fun initView() {
        initViews()
    }

    /** The device has no BLE address to reach it by: the page can do nothing and shows its error state. */
    open fun onMissingDeviceMac() {
        XlogLogger.errorTagged(tag, "onMissingDeviceMac: ${getDeviceBean()?.sn}")
        showInitError()
    }

    /** Releases what the page holds (listeners, pending messages); runs when the page is destroyed. */
    open fun releaseResources() {
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }
}
