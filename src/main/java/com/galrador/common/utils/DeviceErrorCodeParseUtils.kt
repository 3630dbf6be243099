package com.galrador.common.utils

import android.text.Html
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.galrador.bean.DeviceErrorBean
import com.galrador.common.helper.DeviceErrorCodePaths
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale

/**
 * The error-code tables downloaded into DeviceErrorCodePaths' directory: one JSON list of
 * [DeviceErrorBean] per product, read to name the codes a device reports.
 */
object DeviceErrorCodeParseUtils {

    private const val TAG = "DeviceErrorCodeParse"

    /**
     * The table file of a product: "<productType>_<productModel>.json", else "<productType>.json"
     * (file names no file gives; guess).
     */
    const val TABLE_FILE_FORMAT = "%d_%d.json"
    const val TABLE_FILE_TYPE_FORMAT = "%d.json"

    /** The known errors among [errorCode] for the product, in the table's order. */
    fun parseErrorList(errorCode: IntArray, productType: Int, productModel: Int): List<DeviceErrorBean> {
        val dir = DeviceErrorCodePaths.getNewErrorCodeDir()
        val file = File(dir, String.format(Locale.ROOT, TABLE_FILE_FORMAT, productType, productModel))
            .takeIf { it.isFile } ?: File(dir, String.format(Locale.ROOT, TABLE_FILE_TYPE_FORMAT, productType))
        if (!file.isFile) {
            XlogLogger.debugTagged(TAG, "parseErrorList: no table for $productType/$productModel")
            return emptyList()
        }
        return try {
            val table: List<DeviceErrorBean>? =
                GsonUtils.fromJson(file.readText(), object : TypeToken<List<DeviceErrorBean>>() {}.type)
            table.orEmpty().filter { bean -> errorCode.contains(bean.errorCode) }
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "parseErrorList: ${e.message}")
            emptyList()
        }
    }

    /** A solution step as plain text (the tables may hold HTML); none is empty. */
    fun getSolutionText(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
