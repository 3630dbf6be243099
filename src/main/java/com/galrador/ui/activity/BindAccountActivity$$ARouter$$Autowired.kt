/*
 * Copies intent extras into a BindAccountActivity's autowired fields. The parcelable under
 * "mWeChatBean" goes to weChatBean and the one under "loginRequestBean" goes to loginRequestBean.
 * A field whose extra is missing or null keeps its current value.
 */
package com.galrador.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.galrador.bean.WeChatBean
import com.galrador.common.bean.user.login.LoginRequestBean

class `BindAccountActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A null target or a target of any other type throws IllegalStateException before any field is
    // written.
    val substitute = target as? BindAccountActivity ?: run {
      throw IllegalStateException("The target that needs to be injected must be BindAccountActivity, please check your code!")
    }
    substitute.intent?.let {
      val field = it.getParcelableExtra<WeChatBean>("mWeChatBean")
      field?.let{ 
        substitute.weChatBean = it
      }
    }
    substitute.intent?.let {
      val field = it.getParcelableExtra<LoginRequestBean>("loginRequestBean")
      field?.let{ 
        substitute.loginRequestBean = it
      }
    }
  }
}
