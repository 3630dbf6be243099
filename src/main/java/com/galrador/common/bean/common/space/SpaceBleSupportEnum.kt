package com.galrador.common.bean.common.space

/**
 * IoT product types of spaces that talk over BLE (SpaceTypeUtils.isBleSupported).
 */
enum class SpaceBleSupportEnum : IType {
    //751设备空间
    YJ_751_TYPE {
        override fun getType(): Int = 29
    },
}
