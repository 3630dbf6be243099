/*
 * Static helpers that round and format decimals held as strings, doubles or floats, mostly through
 * BigDecimal. formatScale rounds the double's shortest decimal text, while methods that build a
 * BigDecimal straight from a double round its exact binary value, so the two can differ on halfway
 * cases. formatToScale builds on formatScale and drops an all-zero fraction.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtils {
    public static final String FORMAT_PATTERN = "#0.00";
    /**
     * Shared by formatWithPattern. The pattern always prints two decimals and at least one integer
     * digit, so 3 becomes 3.00.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat(FORMAT_PATTERN);

    /**
     * Only text with exactly one dot is changed: "12.00" becomes "12" and "12.50" is returned as
     * is. A fraction that BigInteger can't parse prints the stack trace and still falls through to
     * the integer part.
     */
    public static String stripZeroDecimal(String number) {
        String result = number;
        String[] split = number.split("\\.");
        if (split != null && split.length == 2) {
            try {
                if (new BigInteger(split[1]).signum() != 0) {
                    return number;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            result = split[0];
        }
        return result;
    }

    /**
     * Commas are read as decimal points, so "2,50" parses as 2.5, formats as "2.50" and keeps its
     * fraction, while "2,00" ends as "2". Empty or unparsable input gives "".
     */
    public static String formatToScale(int scale, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            double v = Double.parseDouble(value.replace(",", "."));
            String formatScale = formatScale(scale, v);
            String[] split = formatScale.split("\\.");
            if (split.length != 2) {
                return formatScale;
            }
            return Integer.parseInt(split[1]) == 0 ? split[0] : formatScale;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatTwoDecimals(String value) {
        return formatToScale(2, value);
    }

    /**
     * Pads only a single fraction digit: "5.5" becomes "5.50", while "5" and "5.123" come back
     * unchanged.
     */
    public static String padToTwoDecimals(String value) {
        if (StringHelper.isEmpty(value)) {
            return "0.00";
        }
        String result = value;
        String[] parts = value.split("\\.");
        if (parts != null && parts.length == 2) {
            if (parts[1].length() == 1) {
                result = parts[0] + "." + parts[1] + "0";
            }
        }
        return result;
    }

    public static double floatToDouble(float a) {
        return new BigDecimal(String.valueOf(a)).doubleValue();
    }

    /**
     * Double.toString gives "NaN" or "Infinity" for those inputs, and BigDecimal rejects them, so
     * they return "". Otherwise rounding is half up on the decimal text, so 2.345 gives "2.35".
     */
    public static String formatScale(int len, double number) {
        String plainString;
        try {
            plainString = new BigDecimal(Double.valueOf(number).toString()).setScale(len, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            plainString = "";
        }
        return plainString;
    }

    /**
     * Rounds half down to two places and prints no fraction when the result is whole: 7.0 gives
     * "7", and 7.25 gives "7.25".
     */
    public static String formatDoubleSmart(double number) {
        BigDecimal decimal = new BigDecimal(number);
        double bigDecimalValue = decimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        long roundValue = Math.round(bigDecimalValue);
        double doubleSub = bigDecimalValue - roundValue;
        return doubleSub == 0.0d ? String.valueOf(Double.valueOf(bigDecimalValue).longValue()) : String.valueOf(bigDecimalValue);
    }

    /**
     * toPlainString keeps "100" out of exponent form after stripTrailingZeros, while "1.500"
     * becomes "1.5". Text that isNumeric rejects, including exponent notation, is returned
     * untouched.
     */
    public static String toPlainNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        if (isNumeric(number)) {
            BigDecimal decimal = new BigDecimal(number);
            return decimal.stripTrailingZeros().toPlainString();
        }
        return number;
    }

    public static String formatWithPattern(double number) {
        BigDecimal decimal = new BigDecimal(number);
        return decimalFormat.format(decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static String formatOneDecimal(float number) {
        return formatScale(1, number);
    }

    public static String formatDoubleTwoDecimals(double number) {
        return formatScale(2, number);
    }

    public static String formatFloatTwoDecimals(float number) {
        return formatScale(2, number);
    }

    public static String formatWithDigits(double number, int digits) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(digits);
        formatter.setMinimumFractionDigits(digits);
        return formatter.format(number);
    }

    /**
     * Accepts an optional leading minus, digits, an optional dot and optional digits, so "12."
     * passes while ".5", "+1" and "1e3" fail.
     */
    public static boolean isNumeric(String value) {
        if (value == null) {
            return false;
        }
        return value.matches("^-?\\d+\\.?\\d*");
    }

    public static double roundOneDecimal(double number) {
        return new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * A NaN or infinite input makes the BigDecimal constructor throw, which yields 0.0f here;
     * roundOneDecimal lets it propagate.
     */
    public static float roundFloatOneDecimal(float number) {
        try {
            return new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public static double roundTwoDecimals(double number) {
        return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float roundFloatTwoDecimals(float number) {
        try {
            return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0.0f;
        }
    }
}
