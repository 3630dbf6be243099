package com.galrador.common.service

/**
 * The devices shared with this account: who shared a device, and forgetting a share once the
 * device is unbound. Looked up through [ServiceLocator] under [getServiceKey].
 */
interface IShareDeviceService {

    fun getSharedDeviceUserId(sn: String): String

    fun removeSharedDeviceAfterUnbind(sn: String?)

    companion object {
        @JvmStatic
        fun getServiceKey(): String = "IShareDeviceService"
    }
}
