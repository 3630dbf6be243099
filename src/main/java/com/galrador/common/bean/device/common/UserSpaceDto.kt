/*
 * A Parcelable made by @Parcelize that holds one spaceType int, which defaults to 0.
 */
package com.galrador.common.bean.device.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserSpaceDto(
    var spaceType: Int = 0
) : Parcelable
