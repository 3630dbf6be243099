/*
 * Copies the "from" extra of a MainActivity's launch intent into its from field. inject returns
 * early when the intent, the extras, the key or its string value is missing, so from then keeps
 * whatever value it held.
 */
package com.galrador.s1installer.activity.main

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MainActivity = target as? MainActivity
      ?: throw IllegalStateException("The target that needs to be injected must be MainActivity, please check your code!")
    val intent: Intent? = substitute.intent
    if (intent == null) {
      return
    }
    val bundle: Bundle? = intent.extras
    if (bundle == null) {
      return
    }
    // A key that is present but holds null, or a value that is not a string, yields null from
    // getString below and is skipped.
    if (!bundle.containsKey("from")) {
      return
    }
    val messageTextLiveData: String? = bundle.getString("from")
    if (messageTextLiveData == null) {
      return
    }
    substitute.from = messageTextLiveData
    return
  }
}
