/*
 * Injects router-supplied intent extras into a ContactHistoryListActivity. inject casts the
 * target, then copies the formSubmit boolean from the intent's extras into the activity's field.
 */
package com.galrador.ui.activity

import com.alibaba.android.arouter.launcher.ARouter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the "formSubmit" extra into ContactHistoryListActivity.formSubmit
class `ContactHistoryListActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type fails at once with IllegalStateException; subclasses of the open
        // activity pass the cast.
        val substitute = target as? ContactHistoryListActivity ?: throw IllegalStateException("The target that needs to be injected must be ContactHistoryListActivity, please check your code!")
        substitute.run {
            val intent = this.intent
            if (null != intent) {
                // The field's current value is the fallback in two cases: when the extras bundle
                // is null and when the key is absent. Either way the default false survives.
                this.formSubmit = intent.extras?.getBoolean("formSubmit", this.formSubmit) ?: this.formSubmit
            }
        }
    }
}
