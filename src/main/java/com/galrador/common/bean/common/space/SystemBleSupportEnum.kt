/*
 * Holds one constant whose code 60 matches SystemTypeEnum.MM_100_TYPE.
 */
package com.galrador.common.bean.common.space

enum class SystemBleSupportEnum : IType {
    //MM100空间
    MM_100_TYPE {
        override fun getType(): Int = 60
    },
}
