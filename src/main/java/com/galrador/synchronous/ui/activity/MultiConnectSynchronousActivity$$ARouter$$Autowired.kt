/*
 * Copies the launching intent's parcelable extra "data" into
 * MultiConnectSynchronousActivity.deviceItem. If the intent or the extra is missing, the field
 * keeps whatever value it already had.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.galrador.common.bean.device.DeviceListItemBean
import com.alibaba.android.arouter.launcher.ARouter

class `MultiConnectSynchronousActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than MultiConnectSynchronousActivity throws IllegalStateException, so a
        // wrong target is never skipped without notice.
        val substitute = target as? MultiConnectSynchronousActivity ?: throw IllegalStateException("The target that needs to be injected must be MultiConnectSynchronousActivity, please check your code!")
        substitute.intent?.run {
            getParcelableExtra<DeviceListItemBean>("data")?.let {
                substitute.deviceItem = it
            }
        }
    }
}
