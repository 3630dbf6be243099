/*
 * Holds one silent-upgrade configuration and copies it into a new instance.
 */
package com.galrador.bean

/**
 * Needed because the generated copy() skips body properties. The map reference is shared, so edits
 * to either map show in both.
 */
fun SilenceUpgradeConfigBean.copyFromThis(): SilenceUpgradeConfigBean {
    return SilenceUpgradeConfigBean(id, zoneOffset, userId, source).also {
        it.status = status
        it.noticeFlag = noticeFlag
        it.fromTime = fromTime
        it.toTime = toTime
        it.deviceStatusMap = deviceStatusMap
    }
}

data class SilenceUpgradeConfigBean(
    var id: Long? = null,
    var zoneOffset: Int? = null,
    var userId: String? = null,
    var source: String? = null
) {
    /**
     * Body properties are left out of equals, hashCode and the generated copy.
     */
    var status: Int? = null
    var noticeFlag: Int? = null
    var fromTime: String? = null
    var toTime: String? = null
    var deviceStatusMap: MutableMap<String, Int>? = null
}
