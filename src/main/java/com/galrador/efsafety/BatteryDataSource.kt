/*
 * Declares battery queries keyed by a battery serial number. Most methods receive the caller's
 * MutableLiveData for their result instead of returning one. Only formatValue and isBatteryOnline
 * return a value directly.
 */
package com.galrador.efsafety

import androidx.lifecycle.MutableLiveData
import com.galrador.efsafety.bean.EFBatteryDetailInfoBean

/** 电池数据来源的接口 */
interface BatteryDataSource {

    /** 查询电池提前电池告警 */
    fun queryFlag(batterySn: String, liveData: MutableLiveData<Boolean>)

    /** 查询电池详情的历史数据 */
    fun queryDetailHistory(
        batterySn: String, timestamp: Long, liveData: MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>
    )

    /**
     * Takes the same parameters and result type as queryDetailHistory: a Boolean paired with a
     * detail bean that may be null.
     */
    fun queryDetailLatest(
        batterySn: String, timestamp: Long, liveData: MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>
    )

    /** 查询详情静态数据 */
    fun queryDetailInfo(batterySn: String, liveData: MutableLiveData<EFBatteryDetailInfoBean?>)

    /** 展示电量数值为字符串 */
    fun formatValue(value: Float): String

    /** 判断电池是否在线 */
    fun isBatteryOnline(batterySn: String): Boolean
}
