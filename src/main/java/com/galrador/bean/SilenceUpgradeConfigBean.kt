package com.galrador.bean

fun SilenceUpgradeConfigBean.copyFromThis(): SilenceUpgradeConfigBean {
    return SilenceUpgradeConfigBean(id, zoneOffset, userId, source).also {
        it.status = status
        it.noticeFlag = noticeFlag
        it.fromTime = fromTime
        it.toTime = toTime
        // The map is assigned, not duplicated, so the copy and the original share it.
        it.deviceStatusMap = deviceStatusMap
    }
}
