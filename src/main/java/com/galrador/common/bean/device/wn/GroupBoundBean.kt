/*
 * Carries a device group's id, name, type and extra text plus nullable device-info and serial
 * lists; @Parcelize generates its Parcelable code.
 */
package com.galrador.common.bean.device.wn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupBoundBean(
    var deviceInfoList: List<DeviceInfo>?,
    var extra: String,
    var groupId: Int,
    var groupName: String,
    var groupType: Int,
    var relationSnList: List<String>?

) : Parcelable
