/*
 * Builds the error bean list shown for a device and condenses it into a title plus a count.
 * buildErrorList looks up each raw code in the list from DeviceErrorCodeParseUtils, cloning a
 * match or creating an unknown-error bean from string resources. For product-48 types it then
 * writes serials from extraSnData onto the trailing beans. summarizeErrorTitle reads only the
 * first bean's title and the list size.
 */
package com.galrador.common.utils

import com.blankj.utilcode.util.StringUtils
import com.galrador.bean.DeviceErrorBean
import com.galrador.widgetmodule.R
import app.device.DeviceSnUtils

object ErrorCodeUtil {

    /**
     * 提取错误数据与提示语
     *
     * @param errorList 待解析的错误数据列表
     * @param isSupportOneElement 是否支持 item 只有一个元素时展示提示语
     * @return Pair<String, String> first 为 错误数据；second 为提示语；例如 second = "(2)"
     */
    fun summarizeErrorTitle(errorList: MutableList<DeviceErrorBean>, isSupportOneElement : Boolean = true): Pair<String, String>
    {
        val preErrorCount = errorList.size
        if (preErrorCount ==0 ){
            return Pair("","")

        }
        // Working on a copy keeps the title edits below off the bean in the caller's list.
        val firstItem = errorList.first().copy()
        // A title ending in ")" only loses its "(" characters; any other title loses ASCII and
        // full-width colons.
        if(errorList.first().errorTitle.endsWith(")")){
            firstItem.errorTitle = firstItem.errorTitle.replace("(","")
        }
        else{
            val newStr = firstItem.errorTitle.replace(":","")
            firstItem.errorTitle = newStr.replace("：","")
        }
        // The first character is then dropped too: "E:Fan" becomes "EFan" and then "Fan".
        firstItem.errorTitle =  firstItem.errorTitle.drop(1)
        // The count suffix is left out only for a single item when isSupportOneElement is false;
        // three errors give "(3)".
        if (preErrorCount <= 1 && !isSupportOneElement) {
            return Pair(firstItem.errorTitle, "")
        } else {
            return Pair(firstItem.errorTitle, "($preErrorCount)")
        }
    }

    @Throws(CloneNotSupportedException::class)
    fun buildErrorList(
        errorCode: IntArray,
        productType: Int,
        productModel: Int,
        extraSnData: MutableList<Pair<String, Int>> = mutableListOf(),
    ): MutableList<DeviceErrorBean> {
        val errorList = mutableListOf<DeviceErrorBean>()
        val fullList = DeviceErrorCodeParseUtils.parseErrorList(errorCode, productType, productModel)
        // The labelled return stops the inner scan at the first match and moves to the next code,
        // so the unknown-error bean is added only when nothing matched.
        errorCode.forEach codeLoop@{ code ->
            fullList.forEach { item ->
                if (item.errorCode == code) {
                    // Cloning keeps the bean in the parsed list unchanged when a serial is written
                    // later.
                    errorList.add(item.clone())
                    return@codeLoop
                }
            }
            // 不是已知的 error
            errorList.add(
                DeviceErrorBean(
                    errorTitle = String.format(StringUtils.getString(R.string.bc_err_unknown), code),
                    errorSolution = StringUtils.getString(R.string.device_err_general),
                    ArrayList(),
                    4,
                    "",
                    errorCode = code
                )
            )
        }
        // 找到该类型设备的sn
        assignErrorSn(productType, errorList,extraSnData)
        return errorList
    }

    /**
     * Only product-48 types get serials, taken in order from the first value of each pair; with 5
     * beans and 2 pairs, beans at indexes 3 and 4 receive them, and with more pairs than beans
     * only the first temp.size pairs are used.
     */
    private fun assignErrorSn(
        productType: Int,
        temp: MutableList<DeviceErrorBean>,
        extraSnData: MutableList<Pair<String, Int>> = mutableListOf()
    ) {
        val size = extraSnData.size
        if (DeviceSnUtils.isProduct48(productType)) {
            var idx = 0
            temp.forEachIndexed { index, it ->
                if(index >= (temp.size - size) && idx < extraSnData.size){
                    it.errorSn = extraSnData[idx].first
                    idx++
                }
            }
        }
    }
}
