package com.galrador.synchronous.ui.activity.mobile

import android.os.Handler
import androidx.viewbinding.ViewBinding
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * Base of the synchronous module's 4G settings screens of one device: the page gives its binding
 * (getViewBinding) and sets up its views (setupView); it keeps the device it works on, the handler
 * for its delayed work, and releases what it holds when it is destroyed.
 */
abstract class BaseSystemActivity<T : ViewBinding, VM : BaseLifeViewModel> : BaseLifeActivity<T, VM>() {

    private var deviceItem: DeviceListItemBean? = null
    private lateinit var mainHandler: Handler

    abstract override fun getViewBinding(): T

    abstract fun setupView()

    override fun createBinding(): T = getViewBinding()

    override fun initView() {
        setupView()
    }

    fun getDeviceItem(): DeviceListItemBean? = deviceItem

    fun setDeviceItem(item: DeviceListItemBean?) {
        deviceItem = item
    }

    fun getMainHandler(): Handler = mainHandler

    fun setMainHandler(handler: Handler) {
        mainHandler = handler
    }

    /** The device can't be reached (it has no BLE address): the page shows its error state. */
    open fun handleInvalidDevice() {
        viewModel.postError()
    }

    /** Releases what the page holds (listeners); runs when the page is destroyed. */
    open fun release() {
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }
}
