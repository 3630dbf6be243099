/*
 * Builds EmsSafetyParamSet protobuf messages that carry grid safety parameters and sends them
 * through CommandSender. There are three routes. The four apply* functions write fixed preset
 * values, optionally offset by increaseVariable, and sendSafetySettings and sendAllModes send
 * them. buildSafetySettings copies edited SafetyAdapterItemBean params onto builder setters found
 * by reflection. buildSafetySettingsList gathers edited values into a name-to-string map, splits
 * it into chunks and parses each chunk from JSON. Every route marks its final message with
 * pcs_send_end = 1, except sendSafetySettings when isEnd is false, and the object keeps no state
 * besides TAG.
 */
package com.galrador.s1installer.utils

import app.ble.callback.BleCommand
import app.command.CommandSender
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.galrador.s1installer.bean.SafetyAdapterItemBean
import com.google.common.base.CaseFormat
import unnamed.JtS1Sys.EmsSafetyParamSet
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale

object JT303SafetySettingsHelper {

    /**
     * Tag passed to every XlogLogger call in this object.
     */
    const val TAG = "JT303SafetySettingsHelp"

    /**
     * 功率降额 (Power Derating)
     */
    fun applyPowerDerating(
        builder: EmsSafetyParamSet.Builder,
        increaseVariable: Int = 0
    ): EmsSafetyParamSet.Builder {
        // increaseVariable shifts only the over-frequency derating values, and the froze switch
        // receives it as is. With the default 0 the preset is unchanged; with 1 the start and end
        // become 51.2 and the froze switch becomes 1. Every other field here keeps its fixed
        // value.
        return builder
            .setPcsActivePowerDeratingSwitch(1)
            .setPcsActivePowerDeratingPercent(1f)
            .setPcsActivePowerGradient(0.0033f)
            .setPcsActivePowerSoftstartSwitch(1)
            .setPcsActivePowerSoftstartTime(666)
            .setPcsOverFreqDeratingSwitch(0)
            .setPcsOverFreqDeratingPowerBased(2f + increaseVariable)
            .setPcsOverFreqDeratingStart(50.2f + increaseVariable)
            .setPcsOverFreqDeratingEnd(50.2f + increaseVariable)
            .setPcsOverFreqDeratingSlope(0.4f + increaseVariable)
            .setPcsOverFreqDeratingRecoverSlope(0.09f + increaseVariable)
            .setPcsOverFreqDeratingFrozeSwitch(increaseVariable)
            .setPcsOverFreqDeratingCutoffPower(0f + increaseVariable)
            .setPcsUnderFreqIncrementSwitch(0)
            .setPcsUnderFreqIncrementStart(49.8f)
            .setPcsUnderFreqIncrementEnd(49.8f)
            .setPcsUnderFreqIncrementSlope(0.4f)
            .setPcsUnderFreqIncrementRecoverSlope(0.09f)
            .setPcsUnderFreqIncrementFrozeSwitch(0)
            .setPcsAntiBackFlowSwitch(1)
            .setPcsOverVolDeratingSwitch(0)
            .setPcsOverVolDeratingStart(1.1f)
            .setPcsOverVolDeratingEnd(1.12f)
            .setPcsOverVolDeratingStartingPower(1f)
            .setPcsOverVolDeratingEndPower(0f)
            .setPcsOverVolDeratingTimeConst(10f)
    }

    /**
     * 并网设置 (On-grid Settings)
     */
    fun applyOnGridSettings(
        builder: EmsSafetyParamSet.Builder,
        increaseVariable: Int = 0
    ): EmsSafetyParamSet.Builder {
        // Unlike the other presets, all twelve on-grid values are offset. With increaseVariable =
        // 1, the country code becomes 5 and the wait time becomes 1001.
        return builder
            .setPcsSafetyCountryCodeSelection(4 + increaseVariable)
            .setPcsReconnectGridDetectSwitch(1 + increaseVariable)
            .setPcsOnGridWaitTime(1000 + increaseVariable)
            .setPcsHighVolOnGrid(1.1f + increaseVariable)
            .setPcsLowVolOnGrid(0.8f + increaseVariable)
            .setPcsHighFreqOnGrid(51.5f + increaseVariable)
            .setPcsLowFreqOnGrid(47.5f + increaseVariable)
            .setPcsFaultRecoverOnGridWaitTime(60000 + increaseVariable)
            .setPcsFaultRecoverHighVolOnGrid(1.1f + increaseVariable)
            .setPcsFaultRecoverLowVolOnGrid(0.85f + increaseVariable)
            .setPcsFaultRecoverHighFreqOnGrid(50.1f + increaseVariable)
            .setPcsFaultRecoverLowFreqOnGrid(47.53f + increaseVariable)
    }

    /**
     * 电网保护 (Grid Protection)
     */
    fun applyGridProtection(
        builder: EmsSafetyParamSet.Builder,
        increaseVariable: Int = 0
    ): EmsSafetyParamSet.Builder {
        // Only the first fifteen values are offset: the three over- and under-voltage levels,
        // their times and the voltage recover values. The 10-minute, frequency, ride-through and
        // island settings stay fixed.
        return builder
            .setPcsOverVol1(1.25f + increaseVariable)
            .setPcsOverVol2(1.25f + increaseVariable)
            .setPcsOverVol3(1.25f + increaseVariable)
            .setPcsOverVolTime1(60 + increaseVariable)
            .setPcsOverVolTime2(60 + increaseVariable)
            .setPcsOverVolTime3(60 + increaseVariable)
            .setPcsLowVol1(0.8f + increaseVariable)
            .setPcsLowVol2(0.45f + increaseVariable)
            .setPcsLowVol3(0.5f + increaseVariable)
            .setPcsLowVolTime1(3000 + increaseVariable)
            .setPcsLowVolTime2(300 + increaseVariable)
            .setPcsLowVolTime3(500 + increaseVariable)
            .setPcsOverVolRecover(1.1f + increaseVariable)
            .setPcsLowVolRecover(0.85f + increaseVariable)
            .setPcsVolRecoverTime(1000 + increaseVariable)
            .setPcs10MinOverVol(1.1f)
            .setPcs10MinOverVolTime(100)
            .setPcsOverFreq1(51.5f)
            .setPcsOverFreq2(51.5f)
            .setPcsOverFreqTime1(60)
            .setPcsOverFreqTime2(60)
            .setPcsLowFreq1(47.5f)
            .setPcsLowFreq2(47.5f)
            .setPcsLowFreqTime1(60)
            .setPcsLowFreqTime2(60)
            .setPcsOverFreqRecover(50.1f)
            .setPcsLowFreqRecover(47.53f)
            .setPcsFreqRecoverTime(1000)
            .setPcsHvrtLvrtSwitch(0)
            .setPcsOverVolRideThroughStart1(1.155f)
            .setPcsOverVolRideThroughStart2(1.25f)
            .setPcsOverVolRideThroughProtectTime1(5500)
            .setPcsOverVolRideThroughProtectTime2(1000)
            .setPcsLowVolRideThroughStart1(0.8f)
            .setPcsLowVolRideThroughStart2(0.45f)
            .setPcsLowVolRideThroughStart3(0.25f)
            .setPcsLowVolRideThroughProtectTime1(5200)
            .setPcsLowVolRideThroughProtectTime2(3000)
            .setPcsLowVolRideThroughProtectTime3(1000)
            .setPcsHighVolRideThroughRecover(1.1f)
            .setPcsLowVolRideThroughRecover(0.85f)
            .setPcsIslandDetectSwitch(1)
    }

    /**
     * 无功功率设置 (Reactive Power Settings)
     */
    fun applyReactivePowerSettings(
        builder: EmsSafetyParamSet.Builder,
        increaseVariable: Int = 0
    ): EmsSafetyParamSet.Builder {
        // Every value is offset, and the mode select is increaseVariable itself, so it is 0 by
        // default. With 1, QuQ4 moves from -0.6 to 0.4.
        return builder
            .setPcsReactPwrModeSelect(increaseVariable)
            .setPcsReactPwrCompensation(0.0045f + increaseVariable)
            .setPcsPfValue(1f + increaseVariable)
            .setPcsReactPwrPercent(0f + increaseVariable)
            .setPcsQuV1(0.93f + increaseVariable)
            .setPcsQuV2(0.97f + increaseVariable)
            .setPcsQuV3(1.03f + increaseVariable)
            .setPcsQuV4(1.07f + increaseVariable)
            .setPcsQuQ1(0.6f + increaseVariable)
            .setPcsQuQ2(0f + increaseVariable)
            .setPcsQuQ3(0f + increaseVariable)
            .setPcsQuQ4(-0.6f + increaseVariable)
            .setPcsQuTimeConst(10f + increaseVariable)
            .setPcsCospP1(0.1f + increaseVariable)
            .setPcsCospP2(0.5f + increaseVariable)
            .setPcsCospP3(1f + increaseVariable)
            .setPcsCospPf1(-1f + increaseVariable)
            .setPcsCospPf2(-1f + increaseVariable)
            .setPcsCospPf3(-0.9f + increaseVariable)
    }

    /**
     * 构建安全设置对象
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun buildSafetySettings(data: List<SafetyAdapterItemBean>): EmsSafetyParamSet {
        // Only the fields of edited params are written; all other fields keep their protobuf
        // defaults, apart from pcs_send_end, which is set after the loop.
        val builder = EmsSafetyParamSet.newBuilder()

        data.forEach { item ->
            val paramList = item.getParamList()

            // A param is used only when modifyValue is non-empty. currentValue and defaultValue
            // act solely as fallbacks when modifyValue does not parse.
            val paramListFilter = paramList.filter { !it.modifyValue.isNullOrEmpty() }

            // The setter name is built from the snake-case paramName, e.g. "pcs_over_vol1" →
            // "set_pcs_over_vol1" → "setPcsOverVol1".
            paramListFilter.forEach { param ->
                // 将下划线命名转为小驼峰命名
                val lowerCamel = CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, "set_${param.paramName}")

                // This class is used only for the method lookup; the setter is invoked on the
                // shared builder, which has the same class.
                val builderClass = EmsSafetyParamSet.newBuilder().javaClass
                // The int types and bool are looked up with a primitive int parameter, and float
                // with a primitive float. An unknown dataType yields null and is logged, and a
                // missing method also yields null, which leads to the retry below.
                var setMethod: Method? = try {
                    // 根据数据类型获取对应的 set 方法
                    when (param.dataType) {
                        "uint8_t", "uint16_t", "uint32_t", "bool" -> builderClass.getMethod(lowerCamel, Int::class.java)
                        "float" -> builderClass.getMethod(lowerCamel, Float::class.java)
                        else -> {
                            XlogLogger.debugTagged(TAG, "getSafetySettingsData: 未识别的dataType: ${param.dataType}")
                            null
                        }
                    }
                } catch (e: NoSuchMethodException) {
                    null
                }

                // Guava keeps a letter after a digit in lower case, so "pcs_10min_over_vol" gives
                // "setPcs10minOverVol". The regex upper-cases every letter that follows a digit,
                // giving "setPcs10MinOverVol". An unknown dataType takes this path as well and is
                // logged a second time.
                if (setMethod == null) {
                    // 数字后的字母转为大写后重新查找
                    val newCamel = lowerCamel.replace("(?<=[0-9])([a-zA-Z])".toRegex()) {
                        it.groupValues[1].uppercase(Locale.getDefault())
                    }
                    XlogLogger.debugTagged(TAG, "getSafetySettingsData: newCamel = $newCamel")
                    setMethod = try {
                        when (param.dataType) {
                            "uint8_t", "uint16_t", "uint32_t", "bool" -> builderClass.getMethod(newCamel, Int::class.java)
                            "float" -> builderClass.getMethod(newCamel, Float::class.java)
                            else -> {
                                XlogLogger.debugTagged(TAG, "getSafetySettingsData: 未识别的dataType: ${param.dataType}")
                                null
                            }
                        }
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                }

                // The value falls back in order: modifyValue, then currentValue, then
                // defaultValue. For uint16_t with modifyValue "1.5", toIntOrNull gives null, so a
                // currentValue of "3" yields 3.
                if (setMethod != null) {
                    // 依次取 modifyValue、currentValue、defaultValue，按数据类型转换为浮点数或整数
                    val value: Number? = when (param.dataType) {
                        "float" -> param.modifyValue?.toFloatOrNull() ?: param.currentValue?.toFloatOrNull() ?: param.defaultValue?.toFloatOrNull()
                        "uint8_t", "uint16_t", "uint32_t", "bool" -> param.modifyValue?.toIntOrNull() ?: param.currentValue?.toIntOrNull() ?: param.defaultValue?.toIntOrNull()
                        else -> null
                    }

                    // 表达式中含 x 时按表达式换算
                    val expression = param.expression
                    // The expression is applied only when a value was parsed and the expression
                    // contains "x"; otherwise the parsed value is used as is.
                    val newValue = if (value == null || expression == null || !expression.contains("x")) {
                        value
                    } else {
                        NumberFormatUtils.applyExpression(value, expression)
                    }

                    // 反射调用 set 方法设置值
                    val result = if (newValue != null) setMethod.invoke(builder, newValue) else null
                    // The invoke call is skipped only when no value could be parsed, so a null
                    // here means none of the three strings was numeric. Exceptions thrown by
                    // invoke are not caught and propagate, as the @Throws annotation declares.
                    if (result == null) {
                        XlogLogger.errorTagged(TAG, "getSafetySettingsData: 无效 ${param.importantPrint} lowerCamel = $lowerCamel")
                    }
                } else {
                    // The param is skipped after both lookups fail, and the rest of the list
                    // continues.
                    XlogLogger.errorTagged(TAG, "Method not found: ------ 未找到 = $lowerCamel ------")
                }
            }
        }

        // pcs_send_end = 1 最后一条
        builder.setPcsSendEnd(1)

        // pcs_send_end has already been set, so this single message is marked as the final one.
        val anEnd = builder.build()
        XlogLogger.debugTagged(TAG, "safetySettings: emsSafetyParamSet = $anEnd")
        return anEnd
    }

    /**
     * 将参数 Map 按 groupSize 切分成多个子 Map
     */
    fun splitIntoGroups(params: HashMap<String, String>, groupSize: Int = 60): List<HashMap<String, String>> {
        // Chunks follow the HashMap's iteration order, not insertion order, so which keys share a
        // chunk is not fixed. 130 keys with groupSize 60 give chunks of 60, 60 and 10, and an
        // empty map gives an empty list.
        val result = mutableListOf<HashMap<String, String>>()
        val keys = params.keys.iterator()

        while (keys.hasNext()) {
            val currentMap = HashMap<String, String>()

            var count = 0
            // Each pass drains at most groupSize keys from the single shared iterator, so no key
            // appears in two chunks.
            while (count < groupSize && keys.hasNext()) {
                val key = keys.next()
                val value = params[key]
                // A null map value is stored as an empty string.
                currentMap[key] = value ?: ""
                count++
            }

            result.add(currentMap)
        }

        return result
    }

    /**
     * 根据字符串参数构建安全设置对象
     */
    fun buildSafetySettingsList(data: List<SafetyAdapterItemBean>, countryIntCode: Int): List<EmsSafetyParamSet> {
        // Keys are the raw snake-case param names. A later param or associated field with the same
        // key overwrites the earlier entry.
        val params = HashMap<String, String>()
        data.forEach { item ->
            val paramList = item.getParamList()
            val paramListFilter = paramList.filter { !it.modifyValue.isNullOrEmpty() }
            paramListFilter.forEach { param ->
                param.modifyValue?.let { modifyValue ->
                    val parsed = modifyValue.toDoubleOrNull()
                    val expression = param.expression
                    // Every value is parsed as a Double, so an integer input such as "4" is stored
                    // as "4.0" unless an expression rewrites it.
                    val number: Number? = if (parsed != null && expression != null && expression.contains("x")) {
                        NumberFormatUtils.applyExpression(parsed, expression)
                    } else {
                        parsed
                    }
                    // If modifyValue is not numeric, nothing is stored for the param, and its
                    // associated fields are skipped because number is null.
                    if (number != null) {
                        params[param.paramName] = number.toString()
                    }
                    //如果有关联属性，也需要设置
                    param.associatedFieldList?.let { associatedFieldList ->
                        if (associatedFieldList.isNotEmpty()) {
                            // An associated field receives the parent's number after the parent's
                            // own expression has been applied. If the field has its own expression
                            // containing "x", that expression is applied on top; otherwise the
                            // field gets the same number.
                            associatedFieldList.forEach { field ->
                                if (number != null) {
                                    val fieldExpression = field.expression
                                    if (fieldExpression != null && fieldExpression.contains("x")) {
                                        params[field.field] = NumberFormatUtils.applyExpression(number, fieldExpression).toString()
                                    } else {
                                        params[field.field] = number.toString()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        XlogLogger.debugTagged(TAG, "getSafetySettingsByString: params = $params")

        val emsSafetyParamSets = mutableListOf<EmsSafetyParamSet>()

        // The country code is added only when at least one param was stored, and only when it is
        // non-negative. It is added before splitting, so it lands in exactly one chunk.
        if (!params.isEmpty()) {
            if (countryIntCode >= 0) {
                params["pcs_safety_country_code_selection"] = countryIntCode.toString()
            }
            // The default chunk size of 60 applies here.
            val splitIntoGroups = splitIntoGroups(params)
            splitIntoGroups.forEachIndexed { index, stringStringHashMap ->

                if (index == splitIntoGroups.size - 1) {
                    // Only the last chunk gets the end marker. Because it is added after
                    // splitting, that chunk can hold 61 entries.
                    stringStringHashMap["pcs_send_end"] = 1.toString()
                }
                val json = GsonUtils.toJson(stringStringHashMap)
                XlogLogger.debugTagged(TAG, "getSafetySettingsByString: paramsJson = $json")

                try {
                    val byJson = ProtoJsonUtils.fromJson(EmsSafetyParamSet::class.java, json)
                    val emsSafetyParamSet = byJson as? EmsSafetyParamSet
                    XlogLogger.debugTagged(TAG, "getSafetySettingsByString: emsSafetyParamSet = $emsSafetyParamSet")
                    // forEachIndexed is inline, so this return leaves buildSafetySettingsList
                    // itself, not just the lambda, and discards the chunks already built.
                    emsSafetyParamSet?.let {
                        emsSafetyParamSets.add(it)
                    } ?: return emptyList()
                } catch (e: Exception) {
                    XlogLogger.debugTagged(TAG, "getSafetySettingsByString: e = $e")
                    return emptyList()
                }
            }
        }

        // When nothing was edited the caller gets a lone end marker; when a chunk failed to
        // build, it gets an empty list, so no part of the settings is sent.
        if (emsSafetyParamSets.isEmpty()) {
            val builder = EmsSafetyParamSet.newBuilder().setPcsSendEnd(1)
            emsSafetyParamSets.add(builder.build())
        }

        return emsSafetyParamSets
    }

    /**
     * 根据类型解析参数值（结果不使用）
     */
    fun validateValue(dataType: String, valueStr: String) {
        when (dataType) {
            "uint8_t", "uint16_t", "uint32_t" -> valueStr.toIntOrNull()
            "float" -> valueStr.toDoubleOrNull()
            else -> null
        }
    }

    /**
     * 发送安全设置参数到设备
     */
    fun sendSafetySettings(
        mac: String?,
        sendDataMode: Int = 0,
        isEnd: Boolean = true,
        resultListener: BleCommand.BleCommandListener,
        increaseVariable: Int = 0
    ) {
        // 根据模式选择参数类别
        val builder = when (sendDataMode) {
            // Modes 1 to 4 each build one preset category, and 0 builds all four. Any other mode
            // gives an empty builder, which carries only the end flag when isEnd is true.
            1 -> applyGridProtection(EmsSafetyParamSet.newBuilder(), increaseVariable)
            2 -> applyOnGridSettings(EmsSafetyParamSet.newBuilder(), increaseVariable)
            3 -> applyPowerDerating(EmsSafetyParamSet.newBuilder(), increaseVariable)
            4 -> applyReactivePowerSettings(EmsSafetyParamSet.newBuilder(), increaseVariable)

            // 全部
            0 -> {
                // The four presets set disjoint fields, so the order of these calls does not
                // change the resulting message.
                var builder = EmsSafetyParamSet.newBuilder()
                builder = applyGridProtection(builder, increaseVariable)
                builder = applyOnGridSettings(builder, increaseVariable)
                builder = applyPowerDerating(builder, increaseVariable)
                applyReactivePowerSettings(builder, increaseVariable)
            }

            else -> EmsSafetyParamSet.newBuilder()
        }

        // When isEnd is false, pcs_send_end is left at its default, so callers sending several
        // parts pass true only for the last one.
        if (isEnd) {
            builder.setPcsSendEnd(1)
        }

        val emsSafetyParamSet = builder.build()
        XlogLogger.debugTagged(TAG, "safetySettings: emsSafetyParamSet = $emsSafetyParamSet")
        // Each call sends exactly one message. mac is passed through unchanged, even when it is
        // null.
        CommandSender.send(
            mac,
            emsSafetyParamSet,
            resultListener
        )
    }

    /**
     * 发送所有类型的安全设置（1-4序号）
     */
    fun sendAllModes(mac: String, resultListener: BleCommand.BleCommandListener) {
        // The four categories go out as four separate messages in the order 1 to 4, and only the
        // fourth, reactive power, is marked as the end. increaseVariable takes its default of 0,
        // all four calls share the same listener, and nothing in this loop waits for the listener
        // between calls.
        for (mode in 1..4) {
            sendSafetySettings(mac, mode, mode == 4, resultListener)
        }
    }

    /**
     * 构建国标代码设置
     */
    fun buildGridCodeSet(gridCodeInt: Int = 4): EmsSafetyParamSet {
        // The default code 4 equals the country code that applyOnGridSettings sets with no offset.
        // This one-field message is also marked as the end.
        val builder = EmsSafetyParamSet.newBuilder()
            .setPcsSafetyCountryCodeSelection(gridCodeInt)
            .setPcsSendEnd(1)
        val emsSafetyParamSet = builder.build()
        XlogLogger.debugTagged(TAG, "getSafetyGridCodeSet: emsSafetyParamSet = $emsSafetyParamSet")
        return emsSafetyParamSet
    }
}
