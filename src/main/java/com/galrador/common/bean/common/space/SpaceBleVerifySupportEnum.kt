/*
 * Holds one constant whose getType() returns 29, the same code as SystemTypeEnum.YJ_751_TYPE.
 */
package com.galrador.common.bean.common.space

enum class SpaceBleVerifySupportEnum : IType {
    //751设备空间
    YJ_751_TYPE {
        override fun getType(): Int = 29
    },
}
