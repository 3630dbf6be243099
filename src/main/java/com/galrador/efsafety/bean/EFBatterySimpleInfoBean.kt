package com.galrador.efsafety.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A battery pack the safety screen lists: its serial number and its warning status (0: none
 * known yet; the screen asks the battery for its early-warning flag). Passed to the screen in the
 * intent (EFBatterySafetyJumpHelper).
 */
@Parcelize
data class EFBatterySimpleInfoBean(
    val batterySn: String?,
    var status: Int = 0
) : Parcelable
