/*
 * Fills the isShowManually, from, sn and model fields of a SelectDeviceActivity from the extras of
 * its launch intent when ARouter injects into it. Passing any other object throws
 * IllegalStateException.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as? SelectDeviceActivity
            ?: throw IllegalStateException("The target that needs to be injected must be SelectDeviceActivity, please check your code!")
        // Each key is read with the field's current value as the default, and a null intent or
        // null extras keeps that value too, so a missing key never resets a field.
        target.isShowManually =
            target.intent?.extras?.getBoolean("isShowManually", target.isShowManually)
                ?: target.isShowManually
        target.from =
            target.intent?.extras?.getInt("from", target.from) ?: target.from
        val bundle = target.intent?.extras
        if (bundle != null && bundle.containsKey("sn")) {
            bundle.getString("sn")?.let {
                target.sn = it
            }
        }
        target.model =
            target.intent?.extras?.getInt("model", target.model) ?: target.model
    }
}
