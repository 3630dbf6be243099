package com.galrador.s1installer.utils

import java.math.BigDecimal

/**
 * Number text of the safety (grid-code) parameters. A parameter's expression (for example
 * "x*10") turns the value the user sets into the value the device stores, its reExpression
 * ("x/10") the stored value back into the shown one; both are arithmetic in x with + - * / and
 * parentheses.
 */
object NumberFormatUtils {

    /**
     * [value] put through [expression], of the same kind as [value] (an Int stays an Int when the
     * result is whole); the value itself when the expression can't be read.
     */
    @JvmStatic
    fun applyExpression(value: Number, expression: String): Number {
        val result = try {
            Parser(expression.replace(" ", ""), value.toDouble()).parse()
        } catch (e: IllegalArgumentException) {
            return value
        }
        return when (value) {
            is Int -> if (result == Math.rint(result)) result.toInt() else result
            is Long -> if (result == Math.rint(result)) result.toLong() else result
            is Float -> result.toFloat()
            else -> result
        }
    }

    /** The stored [value] as shown, through [reExpression], without trailing zeros. */
    @JvmStatic
    fun formatByExpression(value: Float, reExpression: String): Number {
        val result = applyExpression(value.toDouble(), reExpression).toDouble()
        val plain = BigDecimal(result.toString()).stripTrailingZeros()
        return if (plain.scale() <= 0) plain.toLong() else plain.toDouble()
    }

    /**
     * A percent value as shown: the number without trailing zeros ("95.50" gives "95.5"), or
     * null when [value] is not a number. With [trimZeros] false it is left as it is.
     */
    @JvmStatic
    fun formatPercentValue(value: String?, trimZeros: Boolean): String? {
        val number = value?.trim()?.toBigDecimalOrNull() ?: return null
        return if (trimZeros) number.stripTrailingZeros().toPlainString() else value.trim()
    }

    /**
     * A value as the safety export writes it before its unit: a percent value without trailing
     * zeros ([isPercent]), another number in plain notation; text that is not a number is kept and
     * null is empty.
     */
    @JvmStatic
    fun formatWithUnit(value: String?, isPercent: Boolean): String {
        if (value == null) return ""
        if (isPercent) return formatPercentValue(value, true) ?: value
        return value.trim().toBigDecimalOrNull()?.toPlainString() ?: value
    }

    /** A number typed with '.' or ',' as the separator, without trailing zeros ("1,500" gives "1,5"). */
    @JvmStatic
    fun formatNumber(value: String): String {
        val separator = value.indexOfAny(charArrayOf('.', ','))
        if (separator < 0) return value
        val trimmed = value.trimEnd('0')
        return if (trimmed.length - 1 == separator) trimmed.dropLast(1) else trimmed
    }

    private class Parser(private val text: String, private val x: Double) {
        private var pos = 0

        fun parse(): Double {
            val result = sum()
            require(pos == text.length) { "unexpected '${text.getOrNull(pos)}' in $text" }
            return result
        }

        private fun sum(): Double {
            var result = product()
            while (pos < text.length && (text[pos] == '+' || text[pos] == '-')) {
                result = if (text[pos++] == '+') result + product() else result - product()
            }
            return result
        }

        private fun product(): Double {
            var result = factor()
            while (pos < text.length && (text[pos] == '*' || text[pos] == '/')) {
                result = if (text[pos++] == '*') result * factor() else result / factor()
            }
            return result
        }

        private fun factor(): Double {
            require(pos < text.length) { "missing operand in $text" }
            val c = text[pos]
            return when {
                c == '-' -> { pos++; -factor() }
                c == '(' -> { pos++; val r = sum(); require(pos < text.length && text[pos] == ')') { "missing ) in $text" }; pos++; r }
                c == 'x' || c == 'X' -> { pos++; x }
                c.isDigit() || c == '.' -> {
                    val start = pos
                    while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
                    text.substring(start, pos).toDouble()
                }
                else -> throw IllegalArgumentException("unexpected '$c' in $text")
            }
        }
    }
}
