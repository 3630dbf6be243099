/*
 * When ARouter injection runs for a BaseWifiSetUpActivity, copies the Parcelable extra "data" from
 * its intent into itemData. Any other target type throws IllegalStateException, and a missing
 * intent or extra leaves itemData unchanged.
 */
package com.galrador.synchronous.ui.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galrador.common.bean.device.DeviceListItemBean

class `BaseWifiSetUpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? BaseWifiSetUpActivity
            ?: throw IllegalStateException("The target that needs to be injected must be BaseWifiSetUpActivity, please check your code!")
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val parcelableValue = intent.getParcelableExtra<DeviceListItemBean>("data")
            if (parcelableValue != null) substitute.itemData = parcelableValue
        }
    }
}
