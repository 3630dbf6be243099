/*
 * Keeps a text field to a partial dotted IPv4 address and adds dots as the user types. filter
 * splices the incoming text into the current text and checks the result with isValidIpAddress. It
 * rejects the input by returning an empty string, accepts it unchanged by returning null, or
 * returns the typed text with a dot appended.
 */
package com.galrador.s1installer.utils

import android.text.InputFilter
import android.text.Spanned

class IpAddressInputFilter: InputFilter {

    private fun isValidIpAddress(ipAddress: String): Boolean {
        val parts = ipAddress.split(".")
        // Checks a partial address, so empty segments as in "192." pass. A fifth segment, "..", a
        // leading zero such as "01", a non-number or a value above 255 fails.
        if (parts.size > 4) return false
        if (ipAddress.contains("..")) return false

        for (part in parts) {
            if (part.isEmpty()) continue
            if (part.length > 1 && part.startsWith('0')) return false
            val num = part.toIntOrNull() ?: return false
            if (num < 0 || num > 255) return false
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
        val sb = StringBuilder(dest)
        val inputStr = source?.subSequence(start, end).toString()
        sb.replace(dstart, dend, inputStr)
        val newText = sb.toString()

        return if (isValidIpAddress(newText)) {
            val dotIndex = newText.indexOf('.')
            // With no dot yet, typing the third digit of "192" returns "2." so a dot follows it.
            // Deleting back to three digits has an empty source and gets no dot.
            if (dotIndex == -1) {
                // 第一段输入3位数字时自动加点
                if (newText.length == 3 && source != null && source.isNotEmpty()) {
                    "$inputStr."
                } else {
                    null
                }
            } else {
                var dotCount = 0
                for (i in newText.indices) {
                    if (newText[i] == '.') {
                        dotCount++
                    }
                }
                if (dotCount < 3) {
                    // Measured from the last dot: "192.168" gives 7 - 3 = 4.
                    val afterLastDotLength = sb.length - newText.lastIndexOf('.')
                    // Only single-character inserts at the end get an automatic dot, so pasted
                    // text and digits typed inside the text do not.
                    val isInserting = (end - start) == 1 && dend == (dest?.length ?: 0)
                    if (afterLastDotLength == 4 && isInserting) {
                        // Returns from filter directly, so this path skips the takeIf below.
                        return "$inputStr."
                    } else {
                        null
                    }
                } else {
                    // Once there are three dots, the last segment never gets an automatic dot.
                    null
                }
            }?.takeIf {
                // The first segment's automatic dot is kept only when the digit was typed at the end.
                dend == (dest?.length ?: 0)
            }
        } else {
            ""  // 非法就拒绝本次输入
        }
    }

}
