/*
 * An InputFilter that keeps an EditText's text a valid partial IPv4 address while the user types.
 * filter applies the pending edit to a copy of the current text and checks the result with
 * isValidIpAddress. It rejects an invalid edit by returning an empty string. Otherwise it keeps
 * the edit as typed (null), or adds a dot after it when a segment reaches three characters at the
 * end of the text.
 */
package com.galrador.synchronous

import android.text.InputFilter
import android.text.Spanned

class IpAddressInputFilter : InputFilter {
    /**
     * Accepts incomplete addresses: at most four segments, no "..", no leading zeros and each
     * number from 0 to 255. For example, "192.168." passes, while "01" and "256" fail.
     */
    private fun isValidIpAddress(ipAddress: String): Boolean {
        val segments = ipAddress.split(".")
        if (segments.size > 4 || ipAddress.contains("..")) {
            return false
        }

        for (segment in segments) {
            if (segment == "") {
                // 处理已输入的段单点的情况，不做处理直接继续循环
                continue
            }
            if (segment.length > 1 && segment.startsWith('0')) {
                // 处理前导0的问题
                return false
            }
            val number = segment.toIntOrNull()
            if (number == null || number < 0 || number >= 256) {
                return false
            }
        }
        return true
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The whole result is checked, not only the inserted characters, because a single digit
        // can make an existing segment too large.
        val builder = StringBuilder(dest)
        val filtered = source?.subSequence(start, end).toString()
        builder.replace(dstart, dend, filtered)
        val temp = builder.toString()
        return if (isValidIpAddress(temp)) {
            // 处理输入3个数字自动补充单点
            val dotIndex = temp.indexOf('.')
            var autoAppend: String? = null
            if (dotIndex == -1) {
                // Typing "2" at the end of "19" gives "192", so this returns "2." and the text
                // becomes "192.".
                if (temp.length == 3 && source != null && source.isNotEmpty()) {
                    autoAppend = "$filtered."
                }
            } else {
                var count = 0
                for (i in temp.indices) {
                    if (temp[i] == '.') count++
                }
                // The text ends three characters past the last dot and one character was typed
                // at the end. Typing the last 8 of "192.168" returns "8.", giving "192.168.".
                if (count < 3
                    && builder.length - temp.lastIndexOf('.') == 4
                    && end - start == 1
                    && dend == (dest?.length ?: 0)
                ) return "$filtered."
            }
            if (autoAppend != null) {
                if (dend == (dest?.length ?: 0)) return autoAppend
            }
            // null tells Android to keep the source text unchanged.
            null
        } else {
            ""
        }
    }
}
