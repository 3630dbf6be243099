/*
 * Removes the saved machine secrets of every device that belongs to the current user. The user id
 * is read first, the device list is fetched through IHomeDeviceService from ServiceLocator, and
 * the callback deletes one MMKV entry per listed device.
 */
package com.galrador.common.utils

import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.service.IHomeDeviceService
import com.galrador.common.service.ServiceLocator
import app.util.MmkvStore

class DeviceSecretCleaner {

    companion object {
        /**
         * 清除当前用户名下所有设备保存的机器密钥
         */
        @JvmStatic
        fun clearUserDeviceSecrets(){
            // The id is captured before the asynchronous list request, so the keys are built for
            // the user who was current when cleanup started.
            val userId = UserPrefs.userId

            // 获取IHomeDeviceService
            val homeDeviceService = ServiceLocator.getInstance()
                .getService("IHomeDeviceService")
                    as? IHomeDeviceService

            // If the service is not registered or is not an IHomeDeviceService, the safe cast
            // gives null and nothing is removed.
            homeDeviceService?.getUserDeviceList{ deviceList ->
                removeMachineSecrets(userId, deviceList)
            }
        }

        private fun removeMachineSecrets(userId: String, deviceList: List<DeviceListItemBean?>){
            for (device in deviceList) {
                if (device != null) {

                    // Key format example: user "u1" and device sn "ABC" give
                    // "u1_auth_machine_secret_ABC".
                    val machineSecretKey = userId + "_auth_machine_secret_" + device.sn

                    if (MmkvStore.getInstance().isKeyPresent(machineSecretKey)) {
                        MmkvStore.getInstance().removeKey(machineSecretKey)
                    }

                }
            }
        }
    }
}
