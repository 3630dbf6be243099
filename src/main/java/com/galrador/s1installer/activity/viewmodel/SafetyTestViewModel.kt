/*
 * Builds a safety test table from the latest EMS change report in JT303DataHelper and posts it
 * through LiveData, along with the auto-test flag and percent. The selected tab in pos picks the
 * table. Tab 0 shows voltage trip tests, and any other tab shows frequency trip tests, whose
 * filled columns depend on the external and local frequency values. Pass or fail for each test
 * comes from a 4-bit field of one auto-test state word, and measured values are scaled and
 * formatted, with zero shown as an empty cell. sendSafetySettings writes an auto-test flag to a
 * device, and loadDeviceVersion fetches system info from the server.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseJTConnectViewModel
import com.galrador.s1installer.bean.SafetyTestItemBean
import com.galrador.s1installer.bean.SafetyTestStatus
import com.galrador.s1installer.bean.SystemDeviceInfo
import com.rxjava.rxlife.RxLife

import app.api.ApiClientFactory
import api.BaseResponseObserver
import app.ble.callback.BleCommand
import app.command.CommandSender
import app.util.NumberUtils
import app.util.XlogLogger

import io.reactivex.rxjava3.schedulers.Schedulers

import unnamed.JtS1Sys

class SafetyTestViewModel (application: Application) : BaseJTConnectViewModel(application) {
    /**
     * Selected tab: 0 means the voltage table and any other value the frequency table. It is kept
     * so refreshTestItems and reloadTestPos rebuild the same tab.
     */
    private var pos: Int = 0
    /**
     * Each load replaces the whole list; postValue lets loads run off the main thread.
     */
    val safetyTest = MutableLiveData<List<SafetyTestItemBean>>()
    val testStatus = MutableLiveData<SafetyTestStatus>()
    val deviceVersion = MutableLiveData<SystemDeviceInfo?>()

    /**
     * Three fixed rows whose four columns are, in order, OVP1, OVP2, UVP1 and UVP2. The result,
     * value and time rows built in loadTestResults use the same column order.
     */
    private val voltageHeaderRows = listOf(
        SafetyTestItemBean(
            R.string.italy_system_setting_information_test_item,
            "59.S1",
            "59.S2",
            "27.S1",
            "27.S2"
        ),
        SafetyTestItemBean(
            R.string.italy_system_setting_information_test_trip_limit_set,
            "253.0V",
            "264.5V",
            "195.5V",
            "34.5V"
        ),
        SafetyTestItemBean(
            R.string.italy_system_setting_information_test_trip_time_set,
            "603s",
            "0.2s",
            "1.5s",
            "0.2s"
        )
    )

    /**
     * A single label row whose four columns line up with the rows built in loadFrequencyTests.
     */
    private val frequencyHeaderRows = listOf(
        SafetyTestItemBean(
            R.string.italy_system_setting_information_test_item,
            "81>S1",
            "81<S1",
            "81>S2",
            "81<S2"
        )
    )

    /** Names the system this page tests: its packets arrive in getPacketLiveData. */
    fun bindDevice(bean: SystemDeviceBean?) {
        initDevice(bean)
    }

    /** Loads the test table of the current tab and the test status from the latest report. */
    fun refreshTestItems() {
        updateTestPos(pos)
    }

    /* 外部信号与本地命令频率是否均为0 */
    fun isPcsFreqZero(): Boolean {
        val data = JT303DataHelper.getEmsChangeReport()
        // Adding absolute values gives zero only when both values are zero, so -1 and 1 give 2
        // rather than cancelling out.
        return Math.abs(data.getPcsFreqExternalSignal()) +  Math.abs(data.getPcsFreqLocalCommand()) == 0
    }

    /**
     * A null pos falls back to 0, the voltage tab. The status is posted on every call, whichever
     * tab is built.
     */
    fun updateTestPos(pos: Int? = 0) {
        this.pos = pos ?: 0
        if (this.pos == 0) {
            loadTestResults()
        } else {
            loadFrequencyTests()
        }
        val data = JT303DataHelper.getEmsChangeReport()
        this.testStatus
            .postValue(SafetyTestStatus(data.getPcsAutoTestFlag(), data.getPcsAutoTestPercent()))
    }

    fun reloadTestPos() {
        updateTestPos(pos)
    }

    /**
     * code becomes PcsAutoTestFlag and PcsSendEnd is always 1. The command is sent with
     * needResponse set to false.
     */
    fun sendSafetySettings(mac: String?, code: Int, resultListener: BleCommand.BleCommandListener) {
        val paramSet = JtS1Sys.EmsSafetyParamSet.newBuilder()
            .setPcsAutoTestFlag(code)
            .setPcsSendEnd(1)
            .build()

        XlogLogger.debugTagged(TAG, "safetySettings: emsSafetyParamSet = $paramSet")
        CommandSender.send(mac, paramSet, resultListener, needResponse = false)
    }

    /* 加载电压时间测试 */
    private fun loadTestResults() {
        // Copies the fixed header rows so the shared voltageHeaderRows is never changed by the add calls
        // below.
        val list = voltageHeaderRows.toMutableList()

        // Field layout in the state word: OVP1 sits in bits 0-3 and needs no divisor, OVP2 in bits
        // 4-7, UVP1 in bits 8-11 and UVP2 in bits 12-15.
        val ovp1PassFail = parseTestResult(0x0f)
        val ovp2PassFail = parseTestResult(0x00f0, 0x0010)
        val uvp1PassFail = parseTestResult(0x0f00, 0x0100)
        val uvp2PassFail = parseTestResult(0x0f000, 0x1000)

        // The first four values are the cell texts and the last four the pass flags for the same
        // columns. A flag is true for pass, false for fail and null for testing or an unknown
        // state.
        val itemResult = SafetyTestItemBean(
            R.string.italy_system_setting_information_test_result,
            ovp1PassFail.first,
            ovp2PassFail.first,
            uvp1PassFail.first,
            uvp2PassFail.first,
            ovp1PassFail.second,
            ovp2PassFail.second,
            uvp1PassFail.second,
            uvp2PassFail.second
        )

        val data = JT303DataHelper.getEmsChangeReport()

        formatScaled(data.getPcsAvgOvpProtectValue(), "V")
        // Values are shown in volts without scaling, and a zero value becomes an empty cell. The
        // first column reads the average OVP value, which matches the OVP1 column.
        val itemValue = SafetyTestItemBean(
            R.string.italy_system_setting_information_test_trip_vac,
            formatScaled(data.getPcsAvgOvpProtectValue(), "V"),
            formatScaled(data.getPcsOvpProtectValue(), "V"),
            formatScaled(data.getPcsUvp1ProtectValue(), "V"),
            formatScaled(data.getPcsUvp2ProtectValue(), "V")
        )

        // Counts are divided by MIL_TO_SECOND_SCALE, so 1500 becomes 1.5 before it is formatted
        // with unit s.
        val itemTime = SafetyTestItemBean(
            R.string.italy_system_setting_information_test_trip_time,
            formatScaled(data.getPcsAvgOvpProtectCnt(), "s", MIL_TO_SECOND_SCALE),
            formatScaled(data.getPcsOvpProtectCnt(), "s", MIL_TO_SECOND_SCALE),
            formatScaled(data.getPcsUvp1ProtectCnt(), "s", MIL_TO_SECOND_SCALE),
            formatScaled(data.getPcsUvp2ProtectCnt(), "s", MIL_TO_SECOND_SCALE)
        )

        // These three rows follow the three header rows, so the voltage table has six rows.
        list.add(itemResult)
        list.add(itemValue)
        list.add(itemTime)
        this@SafetyTestViewModel.safetyTest.postValue(list)
    }


    /* 加載頻率測試 */
    private fun loadFrequencyTests() {
        val list = frequencyHeaderRows.toMutableList()

        val data = JT303DataHelper.getEmsChangeReport()
        // The two frequency values choose the layout of every row below. Example: external 0 and
        // local 1 give xor 1, so hasCalibration is true. Both 1 give xor 0 and sum 2, so only
        // hasBaseFreq is true. Both 0 leave every cell empty.
        val externalSTDFreq = data.getPcsFreqExternalSignal()
        val localSTDFreq = data.getPcsFreqLocalCommand()
        val hasCalibration = (externalSTDFreq xor localSTDFreq) != 0
        val hasBaseFreq =  externalSTDFreq + localSTDFreq > 0


        // The frequency results sit in bits 16-19 (over-frequency) and 20-23 (under-frequency) of
        // the state word.
        val freqOvp1PassFail =  parseTestResult(0x0f0000, 0x10000)
        val freqUvp1PassFail =  parseTestResult(0x0f00000, 0x100000)

        // Each row below repeats one choice: with hasCalibration only columns 3-4 are filled, else
        // with hasBaseFreq only columns 1-2, else none. Here the calibrated times depend on
        // localSTDFreq being exactly 1. With external 1 and local 0, both cells show "0.1s".
        val itemTimeSet = if (hasCalibration) {
            SafetyTestItemBean(
                R.string.italy_system_setting_information_test_trip_time_set,
                null,
                null,
                if (localSTDFreq == 1) "1s" else "0.1s",
                if (localSTDFreq == 1) "4s" else "0.1s"
            )
        } else {
            if (hasBaseFreq) {
                SafetyTestItemBean(
                    R.string.italy_system_setting_information_test_trip_time_set,
                    "0.1s",
                    "0.1s",
                    null, null
                )
            } else SafetyTestItemBean(
                R.string.italy_system_setting_information_test_trip_time_set,
                null, null, null, null
            )
        }

        // The measured trip times use the same column choice and are converted from counts to
        // seconds as in the voltage table.
        val itemTime = if (hasCalibration) {
            SafetyTestItemBean(
                R.string.italy_system_setting_information_test_trip_time,
                null, null,
                formatScaled(data.getPcsOfpProtectCnt(), "s", MIL_TO_SECOND_SCALE),
                formatScaled(data.getPcsUfpProtectCnt(), "s", MIL_TO_SECOND_SCALE)
            )
        } else {
            if (hasBaseFreq) {
                SafetyTestItemBean(
                    R.string.italy_system_setting_information_test_trip_time,
                    formatScaled(data.getPcsOfpProtectCnt(), "s", MIL_TO_SECOND_SCALE),
                    formatScaled(data.getPcsUfpProtectCnt(), "s", MIL_TO_SECOND_SCALE),
                    null, null
                )
            } else SafetyTestItemBean(
                R.string.italy_system_setting_information_test_trip_time,
                null, null, null, null
            )
        }

        // The pass flags take positions 5-8 and line up with the text columns, so the flags must
        // move together with the texts.
        val itemResult = if (hasCalibration) {
            SafetyTestItemBean(
                R.string.italy_system_setting_information_test_result,
                null,
                null,
                freqOvp1PassFail.first,
                freqUvp1PassFail.first,
                null, null,
                freqOvp1PassFail.second,
                freqUvp1PassFail.second,
            )
        } else {
            if (hasBaseFreq) {
                SafetyTestItemBean(
                    R.string.italy_system_setting_information_test_result,
                    freqOvp1PassFail.first,
                    freqUvp1PassFail.first,
                    null, null,
                    freqOvp1PassFail.second,
                    freqUvp1PassFail.second,
                    null, null,
                )
            } else SafetyTestItemBean(
                R.string.italy_system_setting_information_test_result,
                null, null, null, null
            )
        }

        // Frequencies are formatted unscaled with unit HZ, and a zero value becomes an empty cell.
        val itemValue = if (hasCalibration) {
            SafetyTestItemBean(
                R.string.italy_system_setting_information_test_trip_fac,
                null, null,
                formatScaled(data.getPcsOfpProtectValue(), "HZ"),
                formatScaled(data.getPcsUfpProtectValue(), "HZ"),
            )
        } else {
            if (hasBaseFreq) {
                SafetyTestItemBean(
                    R.string.italy_system_setting_information_test_trip_fac,
                    formatScaled(data.getPcsOfpProtectValue(), "HZ"),
                    formatScaled(data.getPcsUfpProtectValue(), "HZ"),
                    null, null
                )
            } else { SafetyTestItemBean(
                R.string.italy_system_setting_information_test_trip_fac,
                null, null, null, null
            )
            }
        }

        // Fixed reference frequencies for each case, placed in the same columns as the other rows.
        val itemFreq = if (hasCalibration) {
            SafetyTestItemBean(
                R.string.italy_system_setting_information_test_fac,
                null, null, "51.5HZ", "47.5HZ",
            )
        } else {
            if (hasBaseFreq) {
                SafetyTestItemBean(
                    R.string.italy_system_setting_information_test_fac,
                    "50.2HZ", "49.8HZ", null, null
                )
            } else {
                SafetyTestItemBean(
                    R.string.italy_system_setting_information_test_fac,
                    null, null, null, null
                )
            }
        }

        // The rows are appended after the frequencyHeaderRows in this fixed order, so the table layout
        // depends on it.
        list.add(itemFreq)
        list.add(itemTimeSet)
        list.add(itemResult)
        list.add(itemValue)
        list.add(itemTime)
        this@SafetyTestViewModel.safetyTest.postValue(list)
    }

    /**
     * The request is subscribed on the io scheduler and bound to this ViewModel through RxLife. On
     * success the response data is posted even if it is null. On error the failure is only logged
     * and deviceVersion keeps its previous value.
     */
    fun loadDeviceVersion(sn: String?) {
        ApiClientFactory.createApi().getSystemInfo(sn)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object :
                BaseResponseObserver<SystemDeviceInfo>() {
                override fun onSuccess(baseResponse: BaseResponse<SystemDeviceInfo>) {
                    deviceVersion.postValue(baseResponse.data)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "onError: getCurAllErrorCode" + e.message)
                }
            })
    }

    /**
     * Null or exactly 0 returns null, which shows as an empty cell. Otherwise the value is divided
     * by ratioScale, rounded to two decimals through NumberUtils, and given the unit as a suffix.
     */
    private fun formatScaled(value: Float?, unit: String, ratioScale: Float = 1f): String? {
        return if (value == null || value == 0f) null
        else NumberUtils.formatTwoDecimals(NumberUtils.formatFloatTwoDecimals(value / ratioScale)) + unit
    }

    /**
     * Picks one 4-bit field of the auto-test state and, when divisor is non-zero, divides by it to bring
     * it down to 0..15. Example: state 0x0020, mask 0x00f0, divisor 0x0010 gives 0x20 / 0x10 = 2, which
     * is pass. With divisor left at 0 the field must already sit in the lowest bits.
     */
    private fun parseTestResult(mask : Int, divisor: Int = 0): Pair<String?, Boolean?> {
        // The state is read from the report again on every call. A zero divisor skips the division
        // to avoid dividing by zero.
        val protectionResult = if (divisor == 0) (mask and JT303DataHelper.getEmsChangeReport().getPcsAutoTestState())
                                            else (mask and JT303DataHelper.getEmsChangeReport().getPcsAutoTestState())/divisor

        // Only the exact values 1, 2 and 4 are recognised. Anything else, including 0 or combined
        // bits such as 3, gives (null, null) and an empty cell.
        return when (protectionResult) {
            0x01 -> Pair(StringUtils.getString(R.string.italy_system_setting_information_test_result_testing), null)
            0x02 -> Pair(StringUtils.getString(R.string.italy_system_setting_information_test_result_pass), true)
            0x04 -> Pair(StringUtils.getString(R.string.italy_system_setting_information_test_result_fail), false)
            else -> Pair(null, null)
        }
    }

    companion object {
        const val TAG = "SafetyTest"
        /**
         * Divisor that turns protect counts into seconds for the trip time rows.
         */
        const val MIL_TO_SECOND_SCALE = 1000f
    }
}
