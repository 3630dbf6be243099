/*
 * Keeps an EditText holding a money amount to at most five integer and four fractional digits as
 * the user types. Each edit reaches afterTextChanged, which swaps the DigitsKeyListener so a
 * second separator cannot be typed and then trims the text in formatAmount. beforeTextChanged only
 * records whether the edit deletes the digit in front of a separator at index 1, and
 * afterTextChanged reads that flag for the same edit.
 */
package com.galrador.s1installer.utils

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import java.text.DecimalFormatSymbols

class MoneyEditTextWatcher(private val editText: EditText) : TextWatcher  {


    private val integerPartLimit = 5 // 整数位限制为5位
    private val decimalPartLimit = 4 // 小数位限制为4位

    /**
     * Set in beforeTextChanged and consumed by the afterTextChanged of the same edit.
     */
    private var isDelPreNum = false // 标志用于判断是否正在删除前置的字符

    companion object {
        const val TAG = "MoneyEdtTextWater"
    }

    /**
     * Edits the Editable in place; each replace or insert runs this watcher again, so the nested
     * pass sees the already trimmed text.
     */
    private fun formatAmount(text: Editable) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        // 获取小数点
        val decimalPoint = when {
            // A dot or a comma is recognised even when the locale separator is the other one; an
            // empty result means the text has no separator.
            text.contains(".") -> "."
            text.contains(",") -> ","
            text.contains(decimalSeparator) -> decimalSeparator
            else -> ""
        }

        if (!TextUtils.isEmpty(decimalPoint)) {
            // 检查小数点后的最大长度
            val splitArr = text.split(decimalPoint)
            if (splitArr.size > 1) {
                // 限制小数点前最大整数位为 integerPartLimit 位
                val preDecimal = splitArr[0]
                // For example "123456.7" keeps its first five digits and becomes "12345.7".
                if (preDecimal.length > integerPartLimit) {
                    val integerPart = preDecimal.substring(0, integerPartLimit)
                    text.replace(0, text.indexOf(decimalPoint), integerPart)
                } else if (preDecimal.length > 1) {
                    // Strips leading zeros: "007.5" parses to 7 and becomes "7.5".
                    if (preDecimal.startsWith("0")) {
                        val intNum = Integer.parseInt(preDecimal)
                        text.replace(0, text.indexOf(decimalPoint), intNum.toString())
                    }
                } else if (text.indexOf(decimalPoint) == 0) {
                    // An empty integer part gets a zero, so ".5" becomes "0.5" and a lone "."
                    // becomes "0.".
                    text.insert(0, "0")
                }

                // 限制小数点后最大长度为 decimalPartLimit 位
                val postDecimal = splitArr[1]
                // splitArr was taken before the integer edits, but indexOf is recomputed on the
                // current text, so "1.234567" still becomes "1.2345".
                if (postDecimal.length > decimalPartLimit) {
                    val decimalPart = postDecimal.substring(0, decimalPartLimit)
                    text.replace(text.indexOf(decimalPoint) + 1, text.length, decimalPart)
                }
            } else if (text.indexOf(decimalPoint) == 0) {
                text.insert(0, "0")
            }
        } else {
            // 限制无小数点时的金额最大长度为 integerPartLimit 位
            val wholeNum = text.toString()
            // For example "123456" becomes "12345", and the branch below turns "0012" into "12".
            if (wholeNum.length > integerPartLimit) {
                val lastValidAmount = wholeNum.substring(0, integerPartLimit)
                text.replace(0, text.length, lastValidAmount)
            } else if (wholeNum.length > 1 && wholeNum.startsWith("0")) {
                val intNum = Integer.parseInt(wholeNum)
                text.replace(0, wholeNum.length, intNum.toString())
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 在 afterTextChanged 中处理文本改变事件
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // True only when one character is removed from position 0 and a dot or comma sits right
        // after it, such as deleting the 5 of "5.25".
        isDelPreNum = (start == 0 && count == 1 && after == 0 && (s?.indexOf(".") == 1 || s?.indexOf(",") == 1))
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // The text is then ".25", so removing its first character drops the separator too and
            // leaves "25"; a lone separator skips this and becomes "0." or "0," in formatAmount.
            if (isDelPreNum && it.length > 1) {
                // 正在删除前置的字符时，删除第一个字符
                it.delete(0, 1)
                // The separator is gone, so it may be typed again.
                editText.keyListener = createKeyListener(true)
                return
            }

            // 根据是否包含小数点来设置数字键盘
            if (it.toString().contains(decimalSeparator)) {
                // Once the locale separator is present only digits are accepted, so a second
                // separator cannot be entered.
                editText.keyListener = createKeyListener(false)
            } else {
                editText.keyListener = createKeyListener(true)
            }

            // 格式化输入的金额
            formatAmount(it)
        }
    }

    /**
     * 创建对应的DigitsKeyListener
     */
    private fun createKeyListener(allowDecimal: Boolean): DigitsKeyListener {
        return if (allowDecimal) {
            DigitsKeyListener.getInstance("0123456789$decimalSeparator")
        } else {
            DigitsKeyListener.getInstance("0123456789")
        }
    }

    /**
     * Read from the default locale's DecimalFormatSymbols on every access.
     */
    private val decimalSeparator: String
        get() {
            val dfs = DecimalFormatSymbols.getInstance()
            return Character.toString(dfs.decimalSeparator)
        }
}
