/*
 * Three notification switches for system, activity and device messages, all off by default.
 */
package com.galrador.bean

data class NotifiMessageConfigBean(
    var systemNotifySwitch: Boolean = false,
    var activityNotifySwitch: Boolean = false,
    var deviceNotifySwitch: Boolean = false
)
