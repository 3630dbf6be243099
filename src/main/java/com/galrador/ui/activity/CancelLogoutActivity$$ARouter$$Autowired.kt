/*
 * Fills a CancelLogoutActivity's loginToken from the String extra "token". The field is set only
 * when the extras exist, contain that key and hold a non-null value. A target of any other type
 * throws IllegalStateException.
 */
package com.galrador.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `CancelLogoutActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? CancelLogoutActivity ?: run {
      throw IllegalStateException("The target that needs to be injected must be CancelLogoutActivity, please check your code!")
    }
    substitute.intent?.let {
      val bundle = it.extras
      if (bundle != null && bundle.containsKey("token")) {
        val field = bundle.getString("token")
        if (null != field) {
          substitute.loginToken = field
        }
      }
    }
  }
}
