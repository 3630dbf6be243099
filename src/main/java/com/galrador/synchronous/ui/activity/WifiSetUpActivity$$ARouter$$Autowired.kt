/*
 * Injects the optional "ssid" extra from the launching intent into WifiSetUpActivity.ssid when the
 * activity is injected through the router, and fetches the router's SerializationService first.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WifiSetUpActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type, or null, throws, so this injector is only used with
        // WifiSetUpActivity.
        val activity = target as? WifiSetUpActivity
            ?: throw IllegalStateException("The target that needs to be injected must be WifiSetUpActivity, please check your code!")

        val extras = activity.intent?.extras
        // The field is left untouched when the key is missing or its value is null, so an existing
        // value survives.
        if (extras != null && extras.containsKey("ssid")) {
            val ssid = extras.getString("ssid")
            ssid?.let {
                activity.ssid = it
            }
        }
    }
}
