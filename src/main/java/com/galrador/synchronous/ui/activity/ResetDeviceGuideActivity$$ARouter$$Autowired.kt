/*
 * Copies launch extras from a ResetDeviceGuideActivity's intent into its fields: the serialized
 * "addDeviceBean", the "sn" string, the "isForceUpgrade" flag and the "from" int. Each field keeps
 * its current value when the intent, its extras or the key is absent, so defaults set in the
 * activity survive.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.galrador.common.bean.device.common.add.AddDeviceBean

class `ResetDeviceGuideActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type, null included, aborts with an exception before any field is
        // written.
        val substitute = target as? ResetDeviceGuideActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ResetDeviceGuideActivity, please check your code!")
        substitute.apply {
            this.deviceBean = substitute.intent?.getSerializableExtra("addDeviceBean")
                    as? AddDeviceBean ?: this.deviceBean
            this.sn = substitute.intent?.extras?.getString("sn") ?: this.sn
            this.forceUpgrade = substitute.intent?.extras?.getBoolean("isForceUpgrade", this.forceUpgrade) ?: this.forceUpgrade
            this.from = substitute.intent?.extras?.getInt("from", this.from) ?: this.from

        }
    }
}
