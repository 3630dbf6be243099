/*
 * Stores the privacy-policy consent flag, then starts the auth SDK through a routed handler with
 * the application instance.
 */
package com.galrador.utils

import com.alibaba.android.arouter.launcher.ARouter
import app.base.BaseApplication
import app.util.MmkvStore
import com.galrador.impl.InitAuthSdkHandler

class PrivacyConsent {
    companion object {
        fun acceptPrivacyPolicy() {
            MmkvStore.getInstance().putValue("PRIVACY_POLICY", true)
            // A route that resolves to another type gives null here, so SDK initialisation is then
            // skipped.
            val handler = ARouter.getInstance().build("/app/InitAuthorizedSdkHandlerImpl").navigation() as? InitAuthSdkHandler
            handler?.initAuthSdk(BaseApplication.getInstance())
        }
    }
}
