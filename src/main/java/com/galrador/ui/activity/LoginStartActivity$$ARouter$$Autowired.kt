/*
 * Fills LoginStartActivity's needFinish from the launching intent's extras when ARouter injects
 * autowired fields. inject fetches the serialization service, rejects any other target type, and
 * returns early when there is no Intent or no extras bundle.
 */
package com.galrador.ui.activity

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginStartActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: LoginStartActivity =
        target as? LoginStartActivity ?:throw IllegalStateException("The target that needs to be injected must be LoginStartActivity, please check your code!")
    val `object`: Any? = substitute.getIntent()
    if (`object` !is Intent) {
      return
    }
    val bundle: BaseBundle = `object`.getExtras() ?: return
    // If the isNeedFinish key is absent, the field keeps its current value.
    substitute.needFinish = bundle.getBoolean("isNeedFinish", substitute.needFinish)
  }
}
