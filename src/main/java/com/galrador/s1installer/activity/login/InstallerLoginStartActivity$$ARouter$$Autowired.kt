/*
 * Copies launch extras into an InstallerLoginStartActivity. inject casts the target, follows its
 * intent to the extras bundle and assigns needFinish. It returns early when either the intent or
 * the bundle is missing.
 */
package com.galrador.s1installer.activity.login

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `InstallerLoginStartActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type fails at once with IllegalStateException instead of quietly injecting
    // nothing.
    val substitute: InstallerLoginStartActivity = target as? InstallerLoginStartActivity
      ?: throw IllegalStateException("The target that needs to be injected must be InstallerLoginStartActivity, please check your code!")
    val intent: Intent? = substitute.intent
    if (intent == null) {
      return
    }
    val bundle: Bundle? = intent.extras
    if (bundle == null) {
      return
    }
    // The field's current value is the default, so an absent key leaves needFinish as it was.
    substitute.needFinish = bundle.getBoolean("isNeedFinish", substitute.needFinish)
    return
  }
}
