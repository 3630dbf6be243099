/*
 * Gives three system constants fixed codes 75, 60 and 29, which follow neither declaration order
 * nor ordinal.
 */
package com.galrador.common.bean.common.space

enum class SystemTypeEnum: IType {
    //OD WN100设备空间
    WN_100_TYPE {
        override fun getType(): Int = 75
    },
    //MM100空间
    MM_100_TYPE {
        override fun getType(): Int = 60
    },
    //751的设备空间
    YJ_751_TYPE {
        override fun getType(): Int = 29
    }
}
