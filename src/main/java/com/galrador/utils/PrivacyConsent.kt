package com.galrador.utils

import a0.a_2
import app.base.BaseApplication
import app.util.MmkvStore
import com.galrador.impl.InitAuthSdkHandler

class PrivacyConsent {
    companion object {
        fun acceptPrivacyPolicy() {
            // The flag is written before the SDK init, so consent is kept even if no handler is
            // found at the route. In that case as? yields null and init is skipped.
            MmkvStore.getInstance().putValue("PRIVACY_POLICY", true)
            val handler = a_2.j().d("/app/InitAuthorizedSdkHandlerImpl").navigation() as? InitAuthSdkHandler
            handler?.initAuthSdk(BaseApplication.getInstance())
        }
    }
}
