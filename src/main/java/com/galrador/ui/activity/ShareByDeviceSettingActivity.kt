package com.galrador.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.bean.SharingReceivedBean
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * The shares of one device (ARouterJumpHelper.toShareDevice, route "/UserModule/ShareDeviceActivity2"):
 * the device comes as the Parcelable extra "data"; the page lists only the shares with its sn and
 * shows the device name as title.
 */
@Route(path = "/UserModule/ShareDeviceActivity2")
class ShareByDeviceSettingActivity : ShareDeviceActivity() {

    private val device: DeviceListItemBean? by lazy { intent.getParcelableExtra<DeviceListItemBean>("data") }

    override fun pageTitle(): String = device?.deviceName?.takeIf { it.isNotEmpty() } ?: super.pageTitle()

    override fun filter(list: List<SharingReceivedBean>): List<SharingReceivedBean> =
        list.filter { it.sn == device?.sn }
}
