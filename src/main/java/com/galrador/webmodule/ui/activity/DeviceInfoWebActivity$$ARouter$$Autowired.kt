/*
 * Copies launch Intent extras onto a DeviceInfoWebActivity's annotated fields when the router asks
 * for injection. Each string field is set only when its key is present and its value is non-null,
 * so a missing extra keeps the field's default. showType and showTitle are read with the field's
 * current value as the fallback.
 */
package com.galrador.webmodule.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `DeviceInfoWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type, or null, fails immediately with IllegalStateException before any
        // field is touched.
        val substitute: DeviceInfoWebActivity =
            (if (target is DeviceInfoWebActivity) target else null)
                ?: throw IllegalStateException("The target that needs to be injected must be DeviceInfoWebActivity, please check your code!")
        // containsKey filters absent keys, and the null-safe chain skips a present key whose value
        // is null, so the field keeps its default of "".
        substitute.getIntent()?.extras?.takeIf { it.containsKey("url") }?.getString("url")
            ?.let { substitute.url = it }
        substitute.getIntent()?.extras?.takeIf { it.containsKey("snCode") }?.getString("snCode")
            ?.let { substitute.snCode = it }
        substitute.getIntent()?.extras?.takeIf { it.containsKey("productType") }
            ?.getString("productType")?.let { substitute.productType = it }
        substitute.getIntent()?.extras?.takeIf { it.containsKey("model") }?.getString("model")
            ?.let { substitute.model = it }
        substitute.getIntent()?.extras?.takeIf { it.containsKey("titleText") }
            ?.getString("titleText")?.let { substitute.titleText = it }
        substitute.getIntent()?.extras?.let {
            // The current value is the default, so a missing key leaves it unchanged. For example,
            // showTitle stays true when the Intent has no "showTitle" extra.
            substitute.showType = it.getInt(
                "showType",
                substitute.showType
            )
        }
        substitute.getIntent()?.extras?.let {
            substitute.showTitle = it.getBoolean(
                "showTitle",
                substitute.showTitle
            )
        }
    }
}
