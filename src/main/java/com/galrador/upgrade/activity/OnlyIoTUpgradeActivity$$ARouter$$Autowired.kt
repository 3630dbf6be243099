/*
 * Copies the "data" Parcelable extra into OnlyIoTUpgradeActivity.deviceItem when ARouter injects
 * the activity, and fetches the SerializationService from ARouter first.
 */
package com.galrador.upgrade.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.galrador.common.bean.device.DeviceListItemBean

class `OnlyIoTUpgradeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        // Any other target type fails with IllegalStateException instead of being skipped.
        val substitute = `object` as? OnlyIoTUpgradeActivity
            ?: throw IllegalStateException("The target that needs to be injected must be OnlyIoTUpgradeActivity, please check your code!")

        val intent = substitute.intent
        if (intent != null) {
            val value = intent.getParcelableExtra<DeviceListItemBean?>("data")
            // A missing or null extra leaves deviceItem as it was rather than clearing it.
            if (value != null) {
                substitute.deviceItem = value
            }
        }
    }
}
