/*
 * Copies launch extras onto the autowired fields of SpaceWebActivity when ARouter calls inject.
 * The target must be that activity, or an IllegalStateException is thrown. Each field is read from
 * the intent's extras bundle, and a null intent or null bundle leaves all fields unchanged.
 */
package com.galrador.webmodule.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * ARouter 自动注入器。
 */
class `SpaceWebActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The service is looked up on every inject call.
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)

        val substitute = target as? SpaceWebActivity
            ?: throw IllegalStateException(
                "The target that needs to be injected must be SpaceWebActivity, please check your code!"
            )

        // 注入 String: url
        substitute.intent?.extras?.let { bundle ->
            if (bundle.containsKey("url")) {
                // Strings are set only when the key exists and the value is non-null, so the ""
                // defaults survive null extras. For showType, showTitle and backType, an absent
                // key keeps the field's current value.
                bundle.getString("url")?.let { substitute.url = it }
            }
        }

        // 注入 String: productType
        substitute.intent?.extras?.let { bundle ->
            if (bundle.containsKey("productType")) {
                bundle.getString("productType")?.let { substitute.productType = it }
            }
        }

        // 注入 String: model
        substitute.intent?.extras?.let { bundle ->
            if (bundle.containsKey("model")) {
                bundle.getString("model")?.let { substitute.model = it }
            }
        }

        // 注入 String: titleText
        substitute.intent?.extras?.let { bundle ->
            if (bundle.containsKey("titleText")) {
                bundle.getString("titleText")?.let { substitute.titleText = it }
            }
        }

        // 注入 int: showType
        substitute.intent?.extras?.let { bundle ->
            substitute.showType = bundle.getInt("showType", substitute.showType)
        }

        // 注入 boolean: showTitle
        substitute.intent?.extras?.let { bundle ->
            substitute.showTitle = bundle.getBoolean("showTitle", substitute.showTitle)
        }

        // 注入 int: backType
        substitute.intent?.extras?.let { bundle ->
            substitute.backType = bundle.getInt("backType", substitute.backType)
        }
    }
}
