/*
 * Fills StoreMainActivity's url field from its launching intent when the router calls inject. The
 * "url" extra is copied only if the extras bundle exists, holds the key and the value is a
 * non-null string; otherwise url keeps its previous value.
 */
package com.galrador.webmodule.ui.activity

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `StoreMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type, or null, fails at once with IllegalStateException.
        val substitute = target as? StoreMainActivity
            ?: throw IllegalStateException("The target that needs to be injected must be StoreMainActivity, please check your code!")
        val intent = substitute.intent
        if (intent != null) {
            val extras = intent.extras
            if (null != extras && extras.containsKey("url")) {
                val string = extras.getString("url")
                if (string != null) {
                    substitute.url = string
                }
            }
        }
    }
}
