/*
 * Static helpers that turn raw device values into display text: packed version numbers into dotted
 * strings, minute and second counts into duration labels, watt-hours into kilowatt-hours, and
 * battery percentages and remaining time into text for a BatteryBean. It also holds byte-level
 * helpers for null-terminated strings and UTF-8 checks. Unit labels come from app resources
 * through BaseApplication or StringUtils. formatSoc and setBatteryTimeText read the current
 * product from DeviceContext, so their output depends on the device selected there. The methods
 * keep no state of their own, and logHexColor chains insertSpaces and reverseWords to swap a
 * color's byte order.
 */
package com.galrador.common.utils;

import app.base.BaseApplication;
import app.device.DeviceContext;
import app.device.DeviceSnUtils;
import app.util.XlogLogger;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.BatteryBean;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FormatUtils {
    public static final String TAG = "FormatUtils";

    public static String versionToString(long software) {
        byte[] writeBuffer = new byte[4];
        for (int i = 0; i < 4; ++i) {
            writeBuffer[i] = (byte) (software >> i * 8);
        }
        try {
            String result = "";
            // Each hex round trip yields the plain decimal value of one byte, 0 to 255.
            result += Long.parseLong(Integer.toHexString(writeBuffer[3] & 0xff), 16) + ".";
            result += Long.parseLong(Integer.toHexString(writeBuffer[2] & 0xff), 16) + ".";
            result += Long.parseLong(Integer.toHexString(writeBuffer[1] & 0xff), 16) + ".";
            result += Long.parseLong(Integer.toHexString(writeBuffer[0] & 0xff), 16);
            return result;
        } catch (Exception e) {
            return String.valueOf(software);
        }
    }

    /**
     * Splits on single spaces, reverses the pieces and joins them with no separator, so "ff 11 22
     * 33 " becomes "332211ff"; split drops the trailing empty piece. Inputs whose trimmed length
     * is two or less come back unchanged, spaces included.
     */
    public static String reverseWords(String s) {
        if (s.trim().length() <= 2)
            return s;
        // Arrays.asList gives a list backed by the array, which Collections.reverse can reorder in
        // place.
        List<String> words = Arrays.asList(s.split(" "));
        Collections.reverse(words);

        StringBuffer sb = new StringBuffer();
        for (String word : words) {
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * Widens a byte without sign extension, so (byte) 0xE0 gives 224 instead of -32.
     */
    public static int toUnsigned(byte b){
        return b & (0xff);
    }

    /**
     * Only 4000, 6000, 8000 and 10000 are recognised and divided by 1000, so 6000 gives "6", a
     * space and the amp unit. Any other input, such as 5000, shows as 0 amps.
     */
    public static String formatCarChargeInput(int input) {
        XlogLogger.debugTagged(TAG, "convertCarChargeInput:" + input);
        if (input == 4000 || input == 6000 || input == 8000 || input == 10000) {
            return input / 1000 + " " + BaseApplication.getAppContext().getString(R.string.unit_amp);
        } else
            return "0" + " " + BaseApplication.getAppContext().getString(R.string.unit_amp);
    }

    /**
     * Decodes bytes as UTF-8 up to the first zero byte, or the whole array when there is none, so
     * {0x41, 0x42, 0, 0x43} gives "AB". A null array throws inside the try and yields an empty
     * string.
     */
    public static String bytesToStringUntilNull (byte[] b) {
        String key;
        try {
            int i;
            for (i = 0; i < b.length; i++) {
                if (b[i] == 0) {
                    break;
                }
            }
            key = new String(b, 0, i, StandardCharsets.UTF_8);
        } catch (Exception e) {
            key = "";
        }

        return key;
    }

    /**
     * Reverses the byte order of the hex text: 0xFF112233 becomes "ff 11 22 33 " and then
     * "#332211ff".
     */
    public static int logHexColor(int color) {
        // %08x pads to eight hex digits, so every color yields four byte pairs for insertSpaces;
        // negative ints such as 0xFF112233 print as their two's-complement bits.
        String hexColor = String.format("%08x", color);
        hexColor = insertSpaces(hexColor);
        hexColor = "#" + reverseWords(hexColor);
        com.blankj.utilcode.util.ColorUtils.string2Int(hexColor);
        // The parsed int has its bytes swapped, so 0xFF112233 comes back as 0x332211FF.
        return com.blankj.utilcode.util.ColorUtils.string2Int(hexColor);
    }

    /**
     * 0 and 1 pick their own labels; every other value, negatives included, falls through to the
     * car-mode label.
     */
    public static String dcInputModeName(int value) {
        if (value == 0) {
            return BaseApplication.getAppContext().getString(R.string.device_setting_general_dc_mode_auto);
        } else if (value == 1) {
            return BaseApplication.getAppContext().getString(R.string.device_setting_general_dc_mode_mppt);
        } else {
            return BaseApplication.getAppContext().getString(R.string.device_setting_general_dc_mode_car);
        }
    }

    /**
     * Divides as if the count were seconds, with exclusive boundaries. Above 36000 it shows whole
     * hours only (40000 gives "11h"). Above 3600 it shows hours plus leftover minutes (4000 gives
     * "1h6min"). Above 60 it shows whole minutes with the remainder dropped (150 gives "2min").
     * Otherwise it shows the raw count with "s", and exactly 3600 gives "60min".
     */
    public static String formatDuration(int minute) {
        if (minute > 36000) {
            return minute / 3600 + "h";
        }
        if (minute > 3600) {
            return minute / 3600 + "h" + minute % 3600 / 60 + "min";
        } else if (minute > 60) {
            return minute / 60 + "min";
        } else {
            return minute + "s";
        }
    }

    /**
     * Treats the input as minutes, 1440 per day, and adds no unit text to days. Above 2880 it
     * returns whole days (3000 gives "2"). Above 1440 it returns days to two decimals (2000 gives
     * "1.39"). Otherwise it returns zero-padded hours and minutes (75 gives "01:15").
     */
    public static String formatHoursMinutes(int duration) {
        if (duration > 2880) {
            return String.valueOf(duration / 1440);
        } else if (duration > 1440) {
            DecimalFormat format = new DecimalFormat("#0.00");
            // Forcing '.' keeps the separator the same in locales that default to a comma.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            return format.format((float) duration / 1440);
        } else {
            int h = duration / 60;
            int m = duration % 60;
            return (h < 10 ? "0" + h : String.valueOf(h)) + ":" + (m < 10 ? "0" + m : String.valueOf(m));
        }
    }

    /**
     * When charging on a product for which isAnyModeProduct is false, the float's text is padded
     * to at least two decimals: 45.5 gives "45.50", and 45.25 stays as it is. In every other case
     * the value is truncated to an int, so 45.9 gives "45".
     */
    public static String formatSoc(float percent, boolean isCharge) {
        if (isCharge && !DeviceSnUtils.isAnyModeProduct(DeviceContext.getInstance().getProductType(), DeviceContext.getInstance().getModel())) {
            String str = String.valueOf(percent);
            String[] items = str.split("\\.");
            if (items.length > 1) {
                StringBuilder strBuilder = new StringBuilder(str);
                int len = items[1].length();
                for (int i = 0; i < (2 - len); i++) {
                    strBuilder.append("0");
                }
                return strBuilder.toString();
            }
        }
        return String.valueOf((int) percent);
    }

    /**
     * Adds a leading zero below 10, so 7 gives "07" and 12 gives "12".
     */
    public static String padTwoDigits(int time) {
        return time < 10 ? '0' + String.valueOf(time) : String.valueOf(time);
    }

    public static String formatMinutes(int minute) {
        return minute + StringUtils.getString(R.string.unit_minute);
    }

    /**
     * Fills the bean's two text and unit slots from a time in minutes. The 99-hour cap (5940
     * minutes) is checked first and is skipped for the two product kinds tested there, which fall
     * through to the day view instead. Above 1440 it shows days and leftover hours, dropping
     * minutes (3000 gives "02" days and "02" hours). Above 60 it shows hours and minutes (125
     * gives "02" and "05"). Otherwise it shows minutes alone and clears the second slot.
     */
    public static void setBatteryTimeText(BatteryBean item, int time) {
        int productType = DeviceContext.getInstance().getProductType();
        int deviceModel = DeviceContext.getInstance().getModel();
        if ((time >= 99 * 60) && !DeviceSnUtils.isProduct14WithModel(productType, deviceModel) && !DeviceSnUtils.isProduct40(productType)) {
            item.setFirstText(String.valueOf(99));
            item.setFirstUnit(StringUtils.getString(R.string.unit_hour));
            item.setSecondUnit("");
            item.setSecondText("");
        } else if (time > 1440) {
            int day = time / 1440;
            item.setFirstText(String.valueOf(day >= 10 ? day : "0" + day));
            item.setFirstUnit(StringUtils.getString(R.string.unit_day));
            int minute = (time % 1440) / 60;
            item.setSecondText(String.valueOf(minute >= 10 ? minute : "0" + minute));
            item.setSecondUnit(StringUtils.getString(R.string.unit_hour));
        } else if (time > 60) {
            int hour = time / 60;
            item.setFirstText(String.valueOf(hour >= 10 ? hour : "0" + hour));
            item.setFirstUnit(StringUtils.getString(R.string.unit_hour));
            int minute = time % 60;
            item.setSecondText(String.valueOf(minute >= 10 ? minute : "0" + minute));
            item.setSecondUnit(StringUtils.getString(R.string.unit_minute));
        } else {
            item.setFirstText(String.valueOf(time >= 10 ? time : "0" + time));
            item.setFirstUnit(StringUtils.getString(R.string.unit_minute));
            item.setSecondUnit("");
            item.setSecondText("");
        }
    }

    /**
     * Above 1000 Wh it switches to kilowatt-hours with two decimals (1500 gives "1.50KWH");
     * exactly 1000 stays "1000WH".
     */
    public static String formatPower(int wh) {
        if (wh > 1000) {
            return formatKilowatts(wh) + "KWH";
        } else
            return wh + "WH";
    }

    /**
     * Picks a rounded chart ceiling about 10% above maxValue, never below 10. One- to three-digit
     * values round up to the next leading digit (400 → 440 → 500, 900 → 990 → 1000). Four or more
     * digits keep the leading digit and round up the second (4000 → 4400 → 4500). A second digit
     * of 9 carries over (4500 → 4950 → 5000).
     */
    public static int calcAxisMax(float maxValue) {
        int value = (int) (maxValue * 1.1f);
        if (value < 10) return 10;

        int length = String.valueOf(value).length();
        // 获取最高位数
        int leadingDigit = (int) (value / Math.pow(10, length - 1));
        if (length < 4) {
            leadingDigit++;
            return leadingDigit * (int) Math.pow(10, length - 1);
        } else {
            int rest = (int) (value % Math.pow(10, length - 1)); // 最高位以下的数字
            int secondDigit = (int) (rest / (Math.pow(10, length - 2)));  // 次高位的数字
            secondDigit++;
            // value - rest keeps only the leading digit; adding secondDigit tenths of the leading
            // place gives the rounded-up second digit.
            return (int) (value - rest + secondDigit * (Math.pow(10, length - 1)) / 10);//得到最终值
        }
    }

    /**
     * Rounds half up to exactly two decimals: 1234 gives "1.23", 1235 gives "1.24" and 500 gives
     * "0.50".
     */
    public static String formatKilowatts(int wh) {
        return new BigDecimal(wh).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Minutes above 1440 give "day", below 60 give "min", and 60 through 1440 inclusive give
     * "Hour".
     */
    public static String timeUnit(float totalTime) {
        if (totalTime > 24 * 60) {
            return "day";
        } else if (totalTime < 60) {
            return "min";
        } else {
            return "Hour";
        }
    }

    // 仅含ascii字符时返回false；末尾不完整的多字节字符视为有效
    public static boolean isValidUtf8(final byte[] pBuffer) {
        // Walks the buffer by lead byte: 0xC0–0xDF starts a 2-byte sequence, 0xE0–0xEF a 3-byte
        // one and 0xF0–0xF7 a 4-byte one, and each following byte must match 10xxxxxx. A stray
        // continuation byte, or a lead byte of 0xF8 or above, fails at once. An empty buffer
        // returns true.
        final int pBufferLen = pBuffer.length;
        boolean aIsAscii = true;     // 字符是否在ascii范围内
        int i = 0;
        while (i < pBufferLen)
        {
            final int aValue = toUnsigned(pBuffer[i]);
            // An ASCII byte decides the result only when it is the last byte, and then the answer
            // depends on whether a multibyte sequence was seen: {0x41, 0x42} gives false, {0xC3,
            // 0xA9, 0x41} gives true. A buffer that ends on a complete multibyte sequence leaves
            // the loop and returns true.
            if (aValue < 0x80)
            {
                if (i < pBufferLen - 1) {
                    i++;
                    continue;
                }
                return !aIsAscii;
            }
            else if (aValue >= 0xC0 && aValue < 0xE0)
            {
                if (i >= pBufferLen - 1) {
                    return true;
                }
                final int aByte1 = toUnsigned(pBuffer[i + 1]);
                // {0xC3, 0x41} fails here, since 0x41 & 0xC0 is 0x40.
                if ((aByte1 & 0xC0) != 0x80)
                {
                    return false;
                }
                i += 2;
            }
            else if (aValue >= 0xE0 && aValue < 0xF0)
            {
                if (i >= pBufferLen - 2) {
                    return true;
                }
                final int aByte1 = toUnsigned(pBuffer[i + 1]);
                final int aByte2 = toUnsigned(pBuffer[i + 2]);
                if ((aByte1 & 0xC0) != 0x80 || (aByte2 & 0xC0) != 0x80)
                {
                    return false;
                }
                i += 3;
            }
            else if (aValue >= 0xF0 && aValue < 0xF8)
            {
                if (i >= pBufferLen - 3) {
                    return true;
                }
                final int aByte1 = toUnsigned(pBuffer[i + 1]);
                final int aByte2 = toUnsigned(pBuffer[i + 2]);
                final int aByte3 = toUnsigned(pBuffer[i + 3]);
                if ((aByte1 & 0xC0) != 0x80 || (aByte2 & 0xC0) != 0x80 || (aByte3 & 0xC0) != 0x80)
                {
                    return false;
                }
                i += 4;
            }
            else
            {
                return false;
            }
            // Reached only after a full multibyte sequence; ASCII bytes bypass it through
            // continue.
            aIsAscii = false;
        }
        return true;
    }



    /**
     * Splits a count of seconds into zero-padded minutes and seconds, dropping fractions: 125.7
     * gives "02:05". Minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    public static String formatMinSec(float percent) {
        int minute = (int) (percent / 60);
        int sec = (int) (percent % 60);
        String m = String.valueOf(minute);
        String s = String.valueOf(sec);
        if (minute < 10) {
            m = "0" + minute;
        }

        if (sec < 10) {
            s = "0" + sec;
        }

        return m + ":" + s;
    }


    /**
     * Appends a space after every second character, so "ff112233" becomes "ff 11 22 33 " with a
     * trailing space, and "abc" becomes "ab c". Strings of two characters or fewer come back
     * unchanged.
     */
    public static String insertSpaces(String s) {
        char[] chars = s.toCharArray();
        if (s.length() <= 2)
            return s;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if ((i + 1) % 2 == 0) {
                sb.append(chars[i]).append(" ");
            } else {
                sb.append(chars[i]);
            }

        }
        return sb.toString();
    }
}
