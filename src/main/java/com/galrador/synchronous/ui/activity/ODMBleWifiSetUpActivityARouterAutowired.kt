/*
 * Copies the "from", "wifiNameConfigLength" and "wifiPwdConfigLength" extras into the matching
 * ODMBleWifiSetUpActivity fields. A field keeps its current value when the intent, its extras or
 * the key is missing.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ODMBleWifiSetUpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target of another type throws, so the field assignments below always act on this
        // activity.
        val substitute = target as? ODMBleWifiSetUpActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ODMBleWifiSetUpActivity, please check your code!")
        substitute.from = substitute.intent?.extras?.getInt("from", substitute.from)?:substitute.from
        substitute.wifiNameMaxLength = substitute.intent?.extras?.getInt("wifiNameConfigLength", substitute.wifiNameMaxLength)?:substitute.wifiNameMaxLength
        substitute.wifiPwdMaxLength = substitute.intent?.extras?.getInt("wifiPwdConfigLength", substitute.wifiPwdMaxLength)?:substitute.wifiPwdMaxLength
    }
}
