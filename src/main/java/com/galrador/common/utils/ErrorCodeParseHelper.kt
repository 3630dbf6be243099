/*
 * Turns raw error bitmasks into 1-based error code numbers and splits them against known error
 * beans. Byte arrays and ints are scanned bit by bit, lowest bit first. excludeKnownErrors keeps
 * the codes with no matching bean, and toUnknownErrorBeans wraps those codes in fallback beans
 * built from the given title and solution text.
 */
package com.galrador.common.utils

import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.bean.DeviceErrorBean

object ErrorCodeParseHelper {
    private const val TAG = "ErrorCodeParseHelper"

    /**
     * 根据错误代码byte列表进行解析 [3,0,0,0,0,0,0,0] 将返回[1,2]
     */
    fun parseErrorCodeBits(byteArray: ByteArray?): List<Int>? {
        XlogLogger.debugTagged(TAG, "parseErrorCode: byteArray = ${ByteUtils.toDisplayString(byteArray)}")
        // Null or empty input returns null, while an all-zero array returns an empty list.
        if (byteArray == null || byteArray.isEmpty()) return null
        val realErrorCodeList = mutableListOf<Int>()
        byteArray.forEachIndexed { index, byte ->
            val intValue = byte.toInt()
            for (bit in 0 until 8) {
                if (intValue shr bit and 1 == 1) {
                    println("第 ${bit + 1} 位是 1")
                    // Each byte covers eight codes: byte index 1 with bit 2 set gives 1*8+2+1 =
                    // 11.
                    realErrorCodeList.add(index * 8 + bit + 1)
                }
            }
        }
        XlogLogger.debugTagged(TAG, "parseErrorCode: realErrorCodeList = $realErrorCodeList")
        return realErrorCodeList
    }


    /**
     * 功率瓶 error 转 Int 列表
     */
    fun parsePowerGlowErrorCode(error: Int): List<Int>? {
        XlogLogger.debugTagged(TAG, "parsePowerGlowErrorCode: error = $error")
        // Zero means no error and returns null rather than an empty list.
        if (error == 0) return null
        val realErrorCodeList = mutableListOf<Int>()
        // All 32 bits are checked, including the sign bit; error 5 gives [1, 3].
        for (bit in 0 until 32) {
            if (error shr bit and 1 == 1) {
                println("第 ${bit + 1} 位是 1")
                realErrorCodeList.add(bit + 1)
            }
        }
        XlogLogger.debugTagged(TAG, "parseErrorCode: realErrorCodeList = $realErrorCodeList")
        return realErrorCodeList

    }

    /**
     * 返回在传入的errorCodeList中，未在deviceErrorList包含的错误码
     * 例如，errorCodeList=[1,2,3]，deviceErrorList=[1,2]，返回[3]
     * @param errorCodeList 错误码列表
     * @param deviceErrorList [DeviceErrorBean] 的列表
     * @return 返回在传入的errorCodeList中，未在deviceErrorList包含的错误码
     */
    fun excludeKnownErrors(errorCodeList: List<Int>, deviceErrorList: List<DeviceErrorBean>): List<Int> {
        val unknownErrorCodeList = mutableListOf<Int>()
        errorCodeList.forEach { errorCode ->
            val isContain = deviceErrorList.any { it.errorCode == errorCode }
            if (isContain.not()) {
                unknownErrorCodeList.add(errorCode)
            }
        }
        return unknownErrorCodeList
    }

    /**
     * 兜底逻辑
     * 将未在支持的 error 列表，转换成 [DeviceErrorBean]
     */
    fun toUnknownErrorBeans(unknownErrorCodeList: List<Int>, unknownTitleStr: String, unknownSolutionStr: String): List<DeviceErrorBean> {
        // The title is prefixed with the code, so code 7 gives "7-" followed by unknownTitleStr.
        return unknownErrorCodeList.map { errorCode ->
            DeviceErrorBean(errorTitle = "$errorCode-$unknownTitleStr", errorSolution = unknownSolutionStr, ArrayList(), 0, "", errorCode = errorCode)
        }
    }
}
