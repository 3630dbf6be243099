/*
 * Rounds numbers by magnitude: each method strips the sign, rounds the absolute value and puts the
 * sign back, so results move away from zero. The ceilToStep variants round up to a multiple of
 * step, switching to multiples of ten steps past five steps. roundToStep picks its precision from
 * the size of the value and rounds through roundToScale.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RoundingUtils {


    // 向上取整
    public static double ceilToStep(double value, int step) {
        boolean isNegative = (Double.compare(value, 0) < 0);
        value = Math.abs(value);
        if (step == 0) {
            if (isNegative) {
                return -Math.ceil(value);
            }
            return Math.ceil(value);
        } else {
            // Up to five steps round up to the next whole step, beyond that to the next ten steps:
            // value 23, step 5 gives 4.6 steps and 25; value 33 gives 6.6 steps, then
            // ceil(0.66)×10 = 10 steps and 50.
            final double steps = value / step;
            final double ceil =
                    (Double.compare(steps, 5) <= 0) ? Math.ceil(steps) : Math.ceil(steps / 10) * 10;

            if (isNegative) {
                return -(ceil * step);
            }
            return ceil * step;
        }
    }


    public static double roundToStep(double price, int roundTo) {
        boolean isNegative = (Double.compare(price, 0) < 0);

        price = Math.abs(price);

        // With roundTo 0 only decimals change: 0.083 gives 0.09, 1.23 gives 1.3 and 7.2 gives 8.
        if (roundTo == 0) {
            if (Double.compare(price, 0.1) <= 0) {
                if (isNegative) {
                    return -roundToScale(price, 2);
                }
                return roundToScale(price, 2);
            } else if (Double.compare(price, 2) <= 0) {
                if (isNegative) {
                    return -roundToScale(price, 1);
                }
                return roundToScale(price, 1);
            } else {
                if (isNegative) {
                    return -roundToScale(price, 0);
                }
                return roundToScale(price, 0);
            }
        }

        final double steps = price / roundTo;
        final double ceil;
        // Precision here follows price, not the step count: price 13 with roundTo 5 gives 2.6
        // steps, rounded up to 3, so 15; price 37 gives 7.4 steps, 0.74 rounds up to 1, so 10
        // steps and 50.
        if (Double.compare(price, 0.1) <= 0) {
            ceil = roundToScale(steps, 2);
        } else if (Double.compare(price, 2) <= 0) {
            ceil = roundToScale(steps, 1);
        } else if (Double.compare(price, 20) <= 0) {
            ceil = roundToScale(steps, 0);
        } else {
            ceil = 10 * roundToScale(steps / 10, 0);
        }

        if (isNegative) {
            return -(ceil * roundTo);
        }

        return ceil * roundTo;
    }

    /**
     * Same as ceilToStep but returns int; intValue only drops the zero fraction left by Math.ceil,
     * and values beyond the int range saturate.
     */
    public static int ceilToStepInt(double value, int step) {
        boolean isNegative = (Double.compare(value, 0) < 0);
        value = Math.abs(value);
        if (step == 0) {
            if (isNegative) {
                return -Double.valueOf(Math.ceil(value)).intValue();
            }
            return Double.valueOf(Math.ceil(value)).intValue();
        } else {
            final double steps = value / step;
            final int ceil =
                    (Double.compare(steps, 5) <= 0) ? Double.valueOf(Math.ceil(steps)).intValue() : 10 * Double.valueOf(Math.ceil(steps / 10)).intValue();
            if (isNegative) {
                return -(ceil * step);
            }
            return ceil * step;
        }
    }

    public static int ceilToStepFloat(float value, int step) {
        boolean isNegative = (Float.compare(value, 0) < 0);
        value = Math.abs(value);
        if (step == 0) {
            if (isNegative) {
                return -Double.valueOf(Math.ceil(value)).intValue();
            }
            return Double.valueOf(Math.ceil(value)).intValue();
        } else {
            // The division runs in float precision before being widened for Math.ceil.
            final float steps = value / step;
            final int ceil =
                    (Float.compare(steps, 5) <= 0) ? Double.valueOf(Math.ceil(steps)).intValue() : 10 * Double.valueOf(Math.ceil(steps / 10)).intValue();
            if (isNegative) {
                return -(ceil * step);
            }
            return ceil * step;
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, and RoundingMode.UP raises any
     * discarded nonzero digit away from zero, so 2.01 at scale 0 gives 3; NaN or infinity throws
     * NumberFormatException.
     */
    public static double roundToScale(double value, int scale) {
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(scale, RoundingMode.UP);
        return bigDecimal.doubleValue();
    }

}
