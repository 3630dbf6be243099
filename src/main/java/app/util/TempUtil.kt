/*
 * Converts temperatures between Celsius and Fahrenheit, rounding half-up through BigDecimal to a
 * requested number of decimals. The unscaled variants delegate with scale 0, and failures are
 * logged and yield 0.0.
 */
package app.util

import java.math.BigDecimal

/**
 * TempUtil 华氏度与摄氏度工具类
 */
object TempUtil {

    const val TAG = "TempUtil"

    /**
     * 摄氏度转华氏度 （不保留小数）
     */
    fun toFahrenheit(degree: Double): Double {
        return toFahrenheitScaled(degree, 0)
    }

    /**
     * 摄氏度转华氏度 （保留小数）
     */
    fun toFahrenheitScaled(degree: Double, scale: Int): Double {
        val fahrenheit = degree * 1.8 + 32
        // BigDecimal(Double) throws NumberFormatException for NaN or infinite input, which is
        // logged here and mapped to 0.0.
        return try {
            // Example: 36.6 °C gives 97.88 °F, which scale 0 rounds to 98.0.
            BigDecimal(fahrenheit).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
        } catch (e: NumberFormatException) {
            XlogLogger.errorTagged(TAG, e.message.toString())
            return 0.0
        }
    }

    /**
     * 华氏度转摄氏度 （不保留小数）
     */
    fun toCelsius(degree: Double): Double {
        return toCelsiusScaled(degree, 0)
    }

    /**
     * 华氏度转摄氏度 （保留小数）
     */
    fun toCelsiusScaled(degree: Double, scale: Int): Double {
        // Example: 100 °F gives 68 / 1.8 = 37.777..., which scale 1 rounds to 37.8.
        val fahrenheit = (degree - 32) / 1.8
        return try {
            BigDecimal(fahrenheit).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
        } catch (e: NumberFormatException) {
            XlogLogger.errorTagged(TAG, e.message.toString())
            return 0.0
        }
    }

}
