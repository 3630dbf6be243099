/*
 * Copies the "from" extra of OldBleWifiSetupActivity's launch intent into its from field when
 * ARouter injects that activity, and rejects any other target.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `OldBleWifiSetupActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as? OldBleWifiSetupActivity
            ?: throw IllegalStateException("The target that needs to be injected must be OldBleWifiSetupActivity, please check your code!")
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val extras: BaseBundle? = intent.extras
            if (extras != null) {
                // The field's current value is the default, so a missing "from" extra leaves it
                // unchanged.
                substitute.from = extras.getInt("from", substitute.from)
            }
        }
    }
}
