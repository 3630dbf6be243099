package com.galrador.efsafety

import androidx.lifecycle.MutableLiveData
import com.galrador.efsafety.bean.EFBatteryDetailInfoBean

/**
 * Where the battery safety screens get a battery pack's details and send its commands (a device
 * link implements it, e.g. battery.BatteryDetailRepository over BLE). Answers are posted to the
 * given LiveData.
 */
interface BatteryDetailProvider {

    /** Whether the pack supports being initialised (its data reset). */
    fun checkBatteryState(batterySn: String, liveData: MutableLiveData<Boolean>)

    /** The pack's details, or null when they cannot be read. */
    fun getBatteryDetailInfo(batterySn: String, liveData: MutableLiveData<EFBatteryDetailInfoBean?>)

    fun isSupportSetUseDate(batterySn: String): Boolean

    /** Sets the date the pack went into use; answers success with the updated details. */
    fun setUseDate(batterySn: String, timestamp: Long, liveData: MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>)

    /** The pack's internal resistance as shown to the user. */
    fun formatResistance(resistance: Float): String

    /** Resets the pack's recorded data as of [timestamp]; answers success with the new details. */
    fun resetBpData(batterySn: String, timestamp: Long, liveData: MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>)
}
