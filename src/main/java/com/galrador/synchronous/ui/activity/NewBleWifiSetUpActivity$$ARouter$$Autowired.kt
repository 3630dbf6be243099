/*
 * Copies launch-intent extras into the injectable fields of NewBleWifiSetUpActivity when ARouter
 * injects it. Four keys are handled in turn: "from", "wifiNameConfigLength", "wifiPwdConfigLength"
 * and "needHideSkip". Each block fetches the extras again. It passes the field's current value as
 * the default, so a missing key leaves that field as it was.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `NewBleWifiSetUpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any other target type, or null, throws IllegalStateException instead of silently
        // skipping injection.
        val substitute: NewBleWifiSetUpActivity = target as? NewBleWifiSetUpActivity
            ?: throw IllegalStateException("The target that needs to be injected must be NewBleWifiSetUpActivity, please check your code!")
        val intent: Intent? = substitute.getIntent()
        val extras: BaseBundle? = intent?.extras
        // With no extras bundle at all, every field keeps its initializer, e.g. wifiNameMaxLength
        // stays 32.
        if (extras != null) {
            substitute.fromSource = extras.getInt(
                "from", substitute.fromSource
            )
        }
        val intent1: Intent? = substitute.getIntent()
        val extras1: BaseBundle? = intent1?.extras
        if (extras1 != null) {
            substitute.wifiNameMaxLength = extras1.getInt(
                "wifiNameConfigLength",
                substitute.wifiNameMaxLength
            )
        }
        val intent2: Intent? = substitute.getIntent()
        val extras2: BaseBundle? = intent2?.extras
        if (extras2 != null) {
            substitute.wifiPwdMaxLength = extras2.getInt(
                "wifiPwdConfigLength",
                substitute.wifiPwdMaxLength
            )
        }
        val intent3: Intent? = substitute.getIntent()
        val extras3: BaseBundle? = intent3?.extras
        if (extras3 != null) {
            substitute.hideSkip = extras3.getBoolean(
                "needHideSkip", substitute.hideSkip
            )
        }
    }
}
