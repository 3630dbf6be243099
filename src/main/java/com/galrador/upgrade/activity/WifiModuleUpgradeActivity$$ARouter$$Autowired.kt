/*
 * Copies the two launch extras from the target activity's intent into its fields: "isForceUpgrade"
 * into forceUpgrade and "sn" into serialNumber. Both steps read intent.extras independently, and
 * each skips its field when there is no intent or no extras bundle.
 */
package com.galrador.upgrade.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WifiModuleUpgradeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type fails fast with IllegalStateException rather than being skipped.
        val substitute = target as? WifiModuleUpgradeActivity
            ?: throw IllegalStateException("The target that needs to be injected must be WifiModuleUpgradeActivity, please check your code!")
        val intent = substitute.intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Passing the field's current value as the default means a missing key leaves
                // forceUpgrade as it was.
                substitute.forceUpgrade =
                    bundle.getBoolean("isForceUpgrade", substitute.forceUpgrade)
            }
        }
        val intent1 = substitute.intent
        if (intent1 != null) {
            val bundle = intent1.extras
            if (bundle != null) {
                // The field is overwritten only when the key exists and holds a non-null string,
                // so a null "sn" extra keeps the previous value.
                if (bundle.containsKey("sn")) {
                    val s: String? = bundle.getString("sn")
                    if (s != null) {
                        substitute.serialNumber = s
                    }
                }
            }
        }
    }
}
