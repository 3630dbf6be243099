/*
 * Turns a battery detail record into labelled display rows and forwards battery actions to a
 * repository that posts its results into this view model's LiveData fields.
 * getBatteryInfoDetailBeanList runs each detail field through a small formatter that scales
 * energy, capacity and time into short strings, or shows "-" when the field is null. The detail
 * fetch, use-date update, init-support check and battery reset each check the serial number and
 * then pass a LiveData to mModel, which fills it. When mModel is null, those calls do nothing.
 * getProductionDateList picks one of two endpoints by package name and stores a successful list
 * through batteryModel, with the subscription tied to this view model through RxLife.
 */
package com.galrador.efsafety

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.base.BaseApplication
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.efbatterysafety.R
import com.galrador.efsafety.bean.EFBatteryDetailInfoBean
import com.galrador.efsafety.bean.EFBatteryInfoItemBean
import com.rxjava.rxlife.RxLife
import mathutil.MathUtils
import java.util.Locale
import kotlin.Pair

class BatteryInfoViewModel(
    application: Application,
) : BaseLifeViewModel(application) {
    private val TAG = BatteryInfoViewModel::class.java.simpleName
    /**
     * Default row limit for getBatteryInfoDetailBeanList: of the 15 rows, it keeps the first
     * eight, from SOH through low-temperature charge time.
     */
    val NO_EXPAND_SHOW_NUMBER = 8
    /**
     * A non-positive limit fails the "maxNumber > 0" test in getBatteryInfoDetailBeanList, so
     * passing this returns all 15 rows.
     */
    val EXPAND_SHOW_NUMBER = -1

    val alreadyGetBatteryInfoSnSet: HashSet<String> = hashSetOf<String>()

    /**
     * 本地缓存的电池详情信息
     */
    val localBatteryInfoMap = hashMapOf<String, EFBatteryDetailInfoBean>()
    val curSelectSn = MutableLiveData<String>()
    /**
     * Gets null when the serial number is null or empty. Otherwise the repository fills it.
     */
    val getBatteryDetailInfoLiveData = MutableLiveData<EFBatteryDetailInfoBean?>()
    /**
     * The first element is the success flag and the second the bean. A null serial number posts
     * (false, null) here without reaching the repository.
     */
    val setBatteryUseDateLiveData = MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>()
    /**
     * Same pair shape as setBatteryUseDateLiveData. initBattery posts (false, null) for a null
     * serial number.
     */
    val initBatteryLiveData = MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>()
    /**
     * Filled only by the repository's checkBatteryState. A null serial number posts nothing, so
     * observers keep their previous value.
     */
    val isSupportInitLiveData = MutableLiveData<Boolean>()

    /**
     * Nullable. When null, every "mModel?." call below is skipped, no LiveData gets a value,
     * isSupportSetUseDate returns false and resistance falls back to plain Float text.
     */
    var mModel: BatteryInfoRepository? = ModelProvider.batteryInfoRepository()
    /**
     * Built on first access, which in this class happens only in getProductionDateList.
     */
    val batteryModel by lazy {
        EFBatteryModel()
    }

    var timezoneId: String? = null

    /**
     * Uses the repository's resistance formatting, and Float.toString when mModel is null or the
     * call yields null. For example, 0.5f falls back to "0.5".
     */
    private fun formatBmsOhmRes(value: Float): String = mModel?.formatResistance(value) ?: value.toString()

    /**
     * Divides the raw value by 1000 and rounds with MathUtils.roundToInt, then labels the result
     * in Ah. For example, 12_000 gives 12 and "12Ah", while 1_500_000 gives 1500 and then 1.5, so
     * "1.50kAh". Negative values take the plain Ah branch.
     */
    private fun formatCap(value: Int): String {
        val capAh = MathUtils.roundToInt(value / 1000f)

        return if (capAh < 1_000) {
            // Ah
            "${String.format(Locale.ENGLISH, "%d", capAh)}Ah"
        } else if (capAh < 1_000_000) {
            // k
            "${String.format(Locale.ENGLISH, "%.2f", capAh / 1_000f)}kAh"
        } else if (capAh < 1_000_000_000) {
            // M
            "${String.format(Locale.ENGLISH, "%.2f", capAh / 1_000_000f)}MAh"
        } else {
            // G
            "${String.format(Locale.ENGLISH, "%.2f", capAh / 1_000_000_000f)}GAh"
        }
    }

    /**
     * Treats the value as Wh with no rounding step and steps the prefix every factor of 1000. For
     * example, 999 gives "999Wh" and 2_500 gives "2.50kWh". Locale.ENGLISH keeps the decimal point
     * as "." whatever the device locale.
     */
    private fun formatEnergy(value: Int): String {
        return if (value < 1_000) {
            // Wh
            "${String.format(Locale.ENGLISH, "%d", value)}Wh"
        } else if (value < 1_000_000) {
            // k
            "${String.format(Locale.ENGLISH, "%.2f", value / 1_000f)}kWh"
        } else if (value < 1_000_000_000) {
            // M
            "${String.format(Locale.ENGLISH, "%.2f", value / 1_000_000f)}MWh"
        } else {
            // G
            "${String.format(Locale.ENGLISH, "%.2f", value / 1_000_000_000f)}GWh"
        }
    }

    /**
     * Splits seconds into whole days and the whole hours left over, dropping minutes and seconds.
     * For example, 93_600 s gives day 1 and hour 2, so "1" + unit_day + "2" + short hour. Anything
     * under an hour, including negative input, shows "0" + short hour.
     */
    private fun formatTime(seconds: Int): String {
        val day = seconds / (24 * 60 * 60)
        val hour = (seconds % (24 * 60 * 60)) / (60 * 60)
        val shortHour = getApplication<Application>().getString(R.string.unit_hour_short)

        return if (day > 0) {
            // 天 时
            "$day${getApplication<Application>().getString(R.string.unit_day)}$hour$shortHour"
        } else if (hour > 0) {
            // 时
            "$hour$shortHour"
        } else {
            "0$shortHour"
        }
    }

    /**
     * Shows only which side of the 70% threshold the value is on, never the value itself. 70.0
     * gives "≥70%" and 69.9 gives "<70%". NaN fails the comparison and also gives "<70%".
     */
    private fun formatTripEff(value: Float): String {
        return if (value >= 70.000F) {
            "\u226570%"
        } else {
            "<70%"
        }
    }

    /**
     * Shows only the side of the 5% threshold. 5.0 gives "≤5%" and 5.01 gives ">5%". NaN gives
     * ">5%".
     */
    private fun formatDsgRate(value: Float): String {
        return if (value <= 5.000F) {
            "\u22645%"
        } else {
            ">5%"
        }
    }

    /**
     * Always builds 15 rows in a fixed order, and a null field still adds its row with value "-"
     * and an empty unit, so row positions never shift with missing data. Only SOH ("%") and power
     * capability ("C") set a separate unit. The formatted rows carry the unit inside the value,
     * and counts are shown bare. Reordering the blocks below changes which rows survive the
     * default limit of eight.
     */
    fun getBatteryInfoDetailBeanList(
        detailInfo: EFBatteryDetailInfoBean,
        context: Context,
        maxNumber: Int = NO_EXPAND_SHOW_NUMBER,
    ): List<EFBatteryInfoItemBean> {
        val result = arrayListOf<EFBatteryInfoItemBean>()

        // Soh
        if (detailInfo.soh != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_soh),
                    itemValue = detailInfo.soh.toString(),
                    itemUnit = "%"
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_soh),
                    itemValue = "-",
                    itemUnit = ""
                )
            )
        }

        // 累计放电电量
        if (detailInfo.accuDsgEnergy != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_dsg_energy),
                    itemValue = formatEnergy(detailInfo.accuDsgEnergy),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_dsg_energy),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 累计放电容量
        if (detailInfo.accuDsgCap != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_dsg_cap),
                    itemValue = formatCap(detailInfo.accuDsgCap),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_dsg_cap),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }
        // 深度放电次数
        if (detailInfo.deepDsgCnt != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_deep_dsg_cnt),
                    itemValue = detailInfo.deepDsgCnt.toString(),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_deep_dsg_cnt),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 高温使用时间
        if (detailInfo.highTempUseTime != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_high_temp_use_time),
                    itemValue = formatTime(detailInfo.highTempUseTime),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_high_temp_use_time),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 低温使用时间
        if (detailInfo.lowTempUseTime != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_low_temp_use_time),
                    itemValue = formatTime(detailInfo.lowTempUseTime),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_low_temp_use_time),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 高温充电时间
        if (detailInfo.highTempChgTime != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_high_temp_chg_time),
                    itemValue = formatTime(detailInfo.highTempChgTime),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_high_temp_chg_time),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 低温充电时间
        if (detailInfo.lowTempChgTime != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_low_temp_chg_time),
                    itemValue = formatTime(detailInfo.lowTempChgTime),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_low_temp_chg_time),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 累计充电电量
        if (detailInfo.accuChgEnergy != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_chg_energy),
                    itemValue = formatEnergy(detailInfo.accuChgEnergy),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_chg_energy),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 累计充电容量
        if (detailInfo.accuChgCap != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_chg_cap),
                    itemValue = formatCap(detailInfo.accuChgCap),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_accu_chg_cap),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // 快充能力
        if (detailInfo.bmsPowerCapability != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_power_capability),
                    itemValue = detailInfo.bmsPowerCapability.toString(),
                    itemUnit = "C",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_power_capability),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // BMS往返效率
        if (detailInfo.bmsRoundTripEff != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_round_trip_eff),
                    itemValue = formatTripEff(detailInfo.bmsRoundTripEff),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_round_trip_eff),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // BMS自放电率
        if (detailInfo.bmsSelfDsgRate != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_self_dsg_rate),
                    itemValue = formatDsgRate(detailInfo.bmsSelfDsgRate),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_self_dsg_rate),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // BMS欧姆内阻
        if (detailInfo.bmsOhmRes != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_ohm_res),
                    itemValue = formatBmsOhmRes(detailInfo.bmsOhmRes),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_ohm_res),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // BMS循环
        if (detailInfo.bmsCycles != null) {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_cycles),
                    itemValue = detailInfo.bmsCycles.toString(),
                    itemUnit = "",
                )
            )
        } else {
            result.add(
                EFBatteryInfoItemBean(
                    itemName = context.getString(R.string.battery_information_bms_cycles),
                    itemValue = "-",
                    itemUnit = "",
                )
            )
        }

        // Truncates only when the limit is positive and smaller than the list. With 8 it returns
        // subList(0, 8), a view backed by result, and with 0, -1 or 15 and above it returns the
        // full list. The condition also keeps subList from going out of range.
        return if (maxNumber > 0 && maxNumber < result.size) {
            result.subList(0, maxNumber)
        } else {
            result
        }
    }

    fun getBatteryDetailInfo(batterySn: String?) {
        // An empty string is treated like null here, and postValue(null) lets observers clear the
        // detail view instead of waiting.
        if (batterySn.isNullOrEmpty()) {
            getBatteryDetailInfoLiveData.postValue(null)
        } else {
            // The repository owns the request and posts the outcome into
            // getBatteryDetailInfoLiveData itself, so nothing is returned here.
            mModel?.getBatteryDetailInfo(batterySn, getBatteryDetailInfoLiveData)
        }
    }

    fun getProductionDateList() {
        // The package-name check picks the "Pro" endpoint and its matching save method. The two
        // branches are otherwise the same and must stay paired, so each list is saved through its
        // own method.
        if (isInstallApp()) {
            batteryModel.productionDateListPro()
                .to(RxLife.to(this))
                .subscribe(object : BaseResponseObserver<Any>() {
                    override fun onSuccess(baseResponse: BaseResponse<Any>) {
                        super.onSuccess(baseResponse)
                        XlogLogger.debugTagged(TAG, "productionDateListPro :${baseResponse.data}")
                        // A list is saved only when the response reports success and carries data.
                        // Any other response, and any failure, is only logged, and no LiveData is
                        // updated.
                        if (baseResponse.isSuccess && baseResponse.data != null) {
                            batteryModel.saveProductionDateListPro(baseResponse.data as List<String>)
                        }
                    }

                    // Failures go to the log after the base observer's handling. Callers get no
                    // signal, so the stored list stays whatever was saved before.
                    override fun onFailure(t: Throwable?) {
                        super.onFailure(t)
                        XlogLogger.debugTagged(TAG, "productionDateListPro throwable :${t?.message}")
                    }
                })
        }else{
            batteryModel.productionDateList()
                .to(RxLife.to(this))
                .subscribe(object : BaseResponseObserver<Any>() {
                    override fun onSuccess(baseResponse: BaseResponse<Any>) {
                        super.onSuccess(baseResponse)
                        XlogLogger.debugTagged(TAG, "productionDateList :${baseResponse.data}")
                        if (baseResponse.isSuccess && baseResponse.data != null) {
                            batteryModel.saveProductionDateList(baseResponse.data as List<String>)
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        super.onFailure(t)
                        XlogLogger.debugTagged(TAG, "productionDateList throwable :${t?.message}")
                    }
                })
        }
    }

    /**
     * 设置电池使用日期
     */
    fun setBatteryUseDate(batterySn: String?, useTimestamp: Long) {
        XlogLogger.debugTagged(TAG, "setBatteryUseDate: batterySn = $batterySn useTimestamp = $useTimestamp")

        // Only null is rejected here. An empty serial number still goes to the repository, unlike
        // in getBatteryDetailInfo.
        if (batterySn == null) {
            setBatteryUseDateLiveData.postValue(Pair(false, null))
            return
        }

        // The repository posts the (success, bean) pair into setBatteryUseDateLiveData once the
        // update finishes.
        mModel?.setUseDate(batterySn, useTimestamp, setBatteryUseDateLiveData)
    }

    /**
     * 是否支持设置电池使用日期
     */
    fun isSupportSetUseDate(batterySn: String?): Boolean {
        // A synchronous check, unlike the other repository calls here. It yields false for a null
        // serial number or a null mModel.
        if (batterySn == null) {
            return false
        }

        return mModel?.isSupportSetUseDate(batterySn) ?: false
    }

    /**
     * 是否支持电池初始化
     */
    fun isSupportInit(batterySn: String?) {
        if (batterySn == null) {
            return
        }

        // The answer arrives later through isSupportInitLiveData rather than as a return value.
        mModel?.checkBatteryState(batterySn, isSupportInitLiveData)
    }

    fun isInstallApp(): Boolean {
        // Returns true only when running inside the "com.galrador.pro" package. A null app context
        // gives false.
        val context = BaseApplication.getAppContext()
        if (context?.packageName == "com.galrador.pro") {
            return true
        }
        return false
    }

    /**
     * 电池初始化
     */
    fun initBattery(batterySn: String?, timestamp: Long) {
        XlogLogger.debugTagged(TAG, "initBattery: batterySn = $batterySn timestamp = $timestamp")

        // The guard posts (false, null) so the UI gets a failure result instead of no response. As
        // in setBatteryUseDate, an empty string is not rejected.
        if (batterySn == null) {
            initBatteryLiveData.postValue(Pair(false, null))
            return
        }

        // The repository's resetBpData gets the serial number and timestamp and posts its
        // (success, bean) result into initBatteryLiveData.
        mModel?.resetBpData(batterySn, timestamp, initBatteryLiveData)
    }
}
