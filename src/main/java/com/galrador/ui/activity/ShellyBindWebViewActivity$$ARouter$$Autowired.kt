/*
 * Injects launch parameters into a ShellyBindWebViewActivity through ARouter's autowiring. The
 * single inject call first resolves the serialization service, then casts the target. It then
 * reads six string extras from the activity's intent and assigns each to the field of the same
 * name.
 */
package com.galrador.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the intent extras into the activity's fields.
class `ShellyBindWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        // The service is resolved before the cast, so the lookup runs even when the target turns
        // out to be the wrong type.
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A null target or any other type throws rather than being skipped.
        val substitute = target as? ShellyBindWebViewActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ShellyBindWebViewActivity, please check your code!")
        // If the intent is null, every extras lookup below yields null and no field is touched.
        val intentAsType: Intent? = substitute.intent
        val extras: BaseBundle? = intentAsType?.extras
        // A field is set only when the key is present and its value is non-null, so a missing key
        // or null value keeps whatever the field held before.
        if (extras != null && extras.containsKey("url")) {
            val value = extras.getString("url")
            if (value != null) {
                substitute.url = value
            }
        }
        val extras2: BaseBundle? = intentAsType?.extras
        if (extras2 != null && extras2.containsKey("productType")) {
            val value = extras2.getString("productType")
            if (value != null) {
                substitute.productType = value
            }
        }
        val extras3: BaseBundle? = intentAsType?.extras
        if (extras3 != null && extras3.containsKey("model")) {
            val value = extras3.getString("model")
            if (value != null) {
                substitute.model = value
            }
        }
        val extras4: BaseBundle? = intentAsType?.extras
        if (extras4 != null && extras4.containsKey("titleText")) {
            val value = extras4.getString("titleText")
            if (value != null) {
                substitute.titleText = value
            }
        }
        val extras5: BaseBundle? = intentAsType?.extras
        if (extras5 != null && extras5.containsKey("isDone")) {
            // isDone is read as a string, so an extra stored as a Boolean makes getString return
            // null and leaves the field unchanged.
            val value = extras5.getString("isDone")
            if (value != null) {
                substitute.isDone = value
            }
        }
        val extras6: BaseBundle? = intentAsType?.extras
        if (extras6 != null && extras6.containsKey("platformId")) {
            val value = extras6.getString("platformId")
            if (value != null) {
                substitute.platformId = value
            }
        }
    }

}
