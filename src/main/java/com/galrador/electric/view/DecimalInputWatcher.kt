/*
 * Keeps an EditText's text to a short decimal number using either '.' or ',' as the separator. The
 * key listener allows a separator only while the text has none. onTextChanged then cuts extra
 * decimal places, caps a whole number's length, puts "0" before a lone separator, reduces a
 * leading zero followed by a digit to "0", and caps the total length. After each edit,
 * afterTextChanged refreshes the key listener and then runs the optional callback.
 */
package com.galrador.electric.view

import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import kotlin.math.min

open class DecimalInputWatcher(private val editText: EditText) :
    TextWatcher {
    /**
     * Upper limit on total text length, including the separator.
     */
    val maxDigits: Int = 10
    /**
     * Upper limit on the length of text that has no separator.
     */
    val maxInteger: Int = 5
    /**
     * Number of characters allowed after the separator.
     */
    val digits: Int = 4

    /**
     * Optional hook, run after the key listener has been refreshed for the new text.
     */
    var afterTextChangedRunnable: Runnable? = null

    init {
        // Sets the key listener from the starting text, so text that already has a separator
        // blocks a second one from the start.
        updateKeyListener(editText.text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        updateKeyListener(s)
        afterTextChangedRunnable?.run()
    }

    /**
     * Allows digits plus '.' and ',' only while the text has neither. For example, "12" accepts
     * "." but "12.5" accepts only digits.
     */
    private fun updateKeyListener(str: Editable?) {
        var extraChars = ",."
        if (str?.contains(".") == true || str?.contains(",") == true) {
            extraChars = ""
        }
        editText.keyListener = DigitsKeyListener.getInstance("0123456789${extraChars}")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var str = s.toString()

        // 判断是否包含小数点，如果小数位超过 digits，则截掉多输入的字符
        if (str.contains(".")) {

            // Counts the characters after the dot. For "1.23456": 7 - 1 - 1 = 5 > 4, so the text
            // is cut to index 6, giving "1.2345".
            if (str.length - 1 - str.indexOf(".") > digits) {
                str = str.subSequence(
                    0, str.indexOf(".") + digits + 1
                ).toString()
                editText.setText(str)
                // Moves the cursor to the end of the new text; the return skips the later checks
                // for this pass.
                editText.setSelection(str.length)
                return
            }
        } else if (str.contains(",")) {
            // Same cut as for '.', measured from the comma.
            if (str.length - 1 - str.indexOf(",") > digits) {
                str = str.subSequence(
                    0, str.indexOf(",") + digits + 1
                ).toString()
                editText.setText(str)
                editText.setSelection(str.length)
                return
            }

        } else if (str.length > maxInteger) {
            // With no separator, "123456" becomes "12345".
            str = str.subSequence(0, min(str.length, maxInteger)).toString()
            editText.setText(str)
            editText.setSelection(str.length)
            return
        }

        // 如果内容为"."，则在其前面加上"0"
        if (str.trim().substring(0) == ".") {
            str = "0$str"
            editText.setText(str)
            editText.setSelection(str.length)

        } else if (str.trim().substring(0) == ",") {
            // 如果内容为","，则在其前面加上"0"
            str = "0$str"
            editText.setText(str)
            editText.setSelection(str.length)
        }

        // 如果以"0"开头且长度大于1，第二位不是"."或","，则只保留"0"
        if (str.startsWith("0")) {
            if (str.trim().length > 1) {
                val secondChar = str.substring(1, 2)
                if (secondChar == "." || secondChar == ",") {

                } else {
                    str = str.subSequence(0, 1).toString()
                    editText.setText(str)
                    editText.setSelection(str.length)
                    return
                }
            }

        }

        // 如果整个字符串的长度超过 maxDigits，则逐个删除最后一个字符
        if (str.length > maxDigits) {
            // Since the length is above maxDigits, length - 1 is at least maxDigits, so the text
            // is always cut to the first 10 characters.
            str = str.substring(0, min(str.length - 1, maxDigits))
            editText.setText(str)
            editText.setSelection(str.length)
            return
        }
    }

}
