/*
 * Lists five space kinds, each overriding getType() with a distinct Int from 0 to 4 in declaration
 * order, so each code equals its ordinal.
 */
package com.galrador.common.bean.common.space

enum class SpaceSupportEnum : IType {
    DEFAULT_TYPE {
        override fun getType(): Int = 0
    },
    HOME_TYPE {
        override fun getType(): Int = 1
    },
    VEHICLE_TYPE {
        override fun getType(): Int = 2
    },
    OFFLINE_TYPE {
        override fun getType(): Int = 3
    },
    BOAT_TYPE {
        override fun getType(): Int = 4
    },
}
