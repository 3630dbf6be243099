/*
 * Holds one constant with code 29, matching SpaceBleVerifySupportEnum.YJ_751_TYPE and
 * SystemTypeEnum.YJ_751_TYPE.
 */
package com.galrador.common.bean.common.space

enum class SpaceModuleDeviceBleSupportEnum : IType {
    //751设备空间
    YJ_751_TYPE {
        override fun getType(): Int = 29
    }
}
