/*
 * String checks and transforms with no state, used by input forms and display code. They cover
 * blank tests, regex validation of email, phone, URL, password, nickname, subnet mask and numbers,
 * weekday tests on yyyy/MM/dd dates, and width-based measuring and truncation. getDisplayWidth and
 * truncateToDisplayWidth share one per-UTF-16-unit weighting built on isInvalidXmlChar and
 * containsChinese. The byte-length helpers use a separate rule in which any unit above 255 counts
 * as 2.
 */
package app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {
    /**
     * Log tag for the entries that removeIllegalChars writes for each dropped character.
     */
    public static final String TAG = "StringHelper";
    // 不含标点、符号、控制字符，无连续空白，且首尾不为空白
    public static final String TEXT_WITHOUT_SYMBOLS_REGEX = "^(?!.*[\\p{P}\\p{S}\\p{C}])(?!.*\\p{Cs})(?!.*\\s{2,})\\S(?:[\\s\\S]*\\S)?$";

    // 字符串 判空
    public static boolean isEmpty(String value) {
        if (value == null || value.length() == 0)
            return true;
        return false;
    }

    /**
     * 是否为空或去除首尾空白后为空
     *
     * @param value
     * @return boolean true 是
     */
    public static boolean isBlankTrimmed(String value) {
        // String.trim strips every char up to U+0020, so a string made only of control characters
        // such as U+0001 counts as blank here but not in isBlank, which treats only
        // Character.isWhitespace chars and NUL as blank.
        if (value == null || TextUtils.isEmpty(value.trim())) {
            return true;
        }
        return false;
    }

    // 是否为空或仅包含空白字符和 \0
    public static boolean isBlank(String value) {
        if (isEmpty(value)) {
            return true;
        }
        int len = value.length();
        for (int pos = 0; pos < len; ++pos) {
            char ch = value.charAt(pos);
            if (!Character.isWhitespace(ch) && ch != '\0') {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验邮箱正则表达式
     *
     * @param email input
     * @return true 合法 ；false 不合法
     */
    public static boolean isValidEmail(String email) {
        // The local part is a letter or digit followed by groups of optional symbols, each group
        // ending in a letter, digit, underscore or dash, so 'a.b' passes but 'a.' does not. The
        // domain is 1 to 30 letters, digits or dashes, a dot, then 1 to 30 chars that may include
        // further dots and symbols, so both 'x.com' and 'x.co.uk' pass.
        String emailRegex = "^[A-Za-z\\d]+([.%~`$^*&(){}<>?\"+=!_\\\\-]*[A-Za-z_\\d-])*@[a-zA-Z\\d-]{1,30}" +
                "\\.[a-zA-Z\\d.%#~`$^*&(){}<>?\"+=!_\\\\-]{1,30}$";
        return RegexUtils.isMatch(
                emailRegex, email);
    }

    /**
     * 校验手机号：mainland China mobile numbers, 11 digits starting with 1 (the phone login and the
     * forgotten-password screens of the mainland build).
     */
    public static boolean isValidPhone(String phone) {
        return RegexUtils.isMatch("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Despite its name, checks a mainland China mobile number (the account of the mainland build):
     * every caller passes an account, none a URL.
     */
    public static boolean isValidUrl(String url) {
        return RegexUtils.isMobileExact(url);
    }

    /**
     * 校验链接正则表达式
     *
     * @param url input
     * @return true 合法 ；false 不合法
     */
    public static boolean isUrlFormat(String url) {
        // Only lowercase letters and digits are accepted in the leading host label, and path
        // segments may not contain whitespace, commas, semicolons or chars in U+4E00 to U+9FA5.
        return RegexUtils.isMatch(
                "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?([.][a-z0-9]{0,}+|/?)",
                url);
    }

    /**
     * 校验密码 8 -32 位，有数字字母和特殊字符的组合
     *
     * @param psw input
     * @return true 合法 ；false 不合法
     */
    public static boolean isValidPassword(String psw) {
        // The lookaheads demand at least one digit, one ASCII letter, and one char that is neither
        // a letter, a digit nor whitespace, and the last lookahead limits the whole string to 8 to
        // 32 non-whitespace chars. So 'abc12345!' passes, 'abcd1234' fails for lack of a symbol,
        // and any space fails.
        return RegexUtils.isMatch(
                "^.*(?=.*[0-9])(?=.*[A-Za-z])(?=.*[^0-9A-Za-z\\s])(?=^[0-9A-Za-z\\S]{8,32}$).*$", psw);
    }

    /**
     * 校验昵称
     *
     * @param nickName input
     * @return true 合法 ；false 不合法
     */
    public static boolean isValidNickname(String nickName) {
        // The negative lookahead runs before each of the 1 to 30 chars, so none of | " ? ( ) ! + &
        // = _ ' - , < > may appear, and neither may two dots in a row. ':' is barred only when
        // followed by '=', so 'a:b' passes and 'a:=b' fails; line terminators also fail because
        // '.' does not match them.
        return RegexUtils.isMatch(
                "^((?!\\||\\\"|\\:\\=|\\?|\\)|\\(|\\!|\\+|&|=|\\_|\\'|-|,|<|>|\\.{2,}).){1,30}$",
                nickName);
    }

    // 是否包含中文
    public static boolean hasChineseChar(String content) {
        // content must be non-null; a single char in U+4E00 to U+9FA5 anywhere makes the result
        // true, which is the same test containsChinese makes.
        boolean found = false;
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]"); // 中文 Unicode 范围 U+4E00 到 U+9FA5
        Matcher m = p.matcher(content);
        if (m.find()) {
            found = true;
        }
        return found;
    }

    // 移除非法字符
    public static String removeIllegalChars(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Only printable ASCII 0x20 to 0x7E and tab survive, so newlines, carriage returns and
        // every non-ASCII char are dropped: 'héllo' becomes 'hllo'.
        StringBuilder builder = new StringBuilder();
        int len = value.length();
        for (int pos = 0; pos < len; ++pos) {
            char ch = value.charAt(pos);
            if (ch > 0x1F && ch < 0x7F || ch == 0x09) {  // 可见 ASCII 字符及制表符
                builder.append(ch);
            }else {
                // Each dropped char is logged unless ExceptionFormatter.isLogDisabled() is true.
                if (!ExceptionFormatter.isLogDisabled()){
                    XlogLogger.errorTagged(TAG,"fixValue Illegal char: " + ch);
                }

            }
        }

        return builder.toString();
    }

    public static Boolean isMonday(String date) {
        // SimpleDateFormat parses leniently in the default time zone, and parse(String) reads only
        // a leading match, so text after the date is ignored. Calendar.DAY_OF_WEEK numbers Sunday
        // 1 through Saturday 7, which makes 2 Monday. An unparsable date prints a stack trace and
        // yields false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date time = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            int value = calendar.get(Calendar.DAY_OF_WEEK);
            if (value == 2) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;

    }

    public static Boolean isSaturday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date time = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            int value = calendar.get(Calendar.DAY_OF_WEEK);
            if (value == 7) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Boolean isSunday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date time = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);
            int value = calendar.get(Calendar.DAY_OF_WEEK);
            if (value == 1) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static int countChineseChars(String text) {
        // Counts UTF-16 units in the U+4E00 to U+9FA5 range; text must be non-null.
        char[] arrChar = text.toCharArray();
        int charNum = 0;
        for (char ch : arrChar) {
            if (containsChinese(String.valueOf(ch))) {
                charNum++;
            }
        }
        return charNum;
    }


    /**
     * 统计非法xml字符数
     * <p>
     * 逐个检查输入字符串中的字符，统计控制字符及 U+D800-U+DFFF 范围内的代理字符等非法XML字符的个数。
     *
     * @param text 输入字符串
     * @return 非法XML字符数
     */
    public static int countInvalidXmlChars(String text) {
        // Surrogates count once per unit, so a character outside the BMP adds 2. text must be
        // non-null.
        char[] arrChar = text.toCharArray();
        int charNum = 0;
        for (char ch : arrChar) {
            if (isInvalidXmlChar(ch)) {
                charNum++;
            }
        }
        return charNum;
    }

    /**
     * 按显示宽度截断字符串：非法XML字符计 2，中文计 3，其他计 1
     */
    public static String truncateToDisplayWidth(String input, int maxLength) {
        // Cuts input down to at most maxLength width units and returns input itself when it
        // already fits; input must be non-null. Two checks run for each char. Once the running
        // width reaches maxLength, the string ends at this char. Otherwise, if adding the next
        // char would pass maxLength, the string ends here, so a heavy char that does not fit is
        // left out.
        char[] chars = input.toCharArray();

        int length = 0;
        boolean isPreviousInvalid = false;
        // Within a run of invalid chars this flag, once updated, alternates false, true, false, so
        // it is false on the first half of each surrogate pair and true on the second. The cuts
        // use it to avoid ending on a lone first half. For example, with maxLength 4, 'ab'
        // followed by a pair reaches width 4 at the first half, which is then dropped, returning
        // 'ab'.
        boolean isPreviousPreviousInvalid = false;
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            boolean isInvalid = isInvalidXmlChar(ch);
            if (isInvalid) {
                length += 2;
                if (isPreviousInvalid && !isPreviousPreviousInvalid) {
                    isPreviousPreviousInvalid = true;
                } else {
                    isPreviousPreviousInvalid = false;
                }
                isPreviousInvalid = true;
            } else {
                if (containsChinese(String.valueOf(ch))) {
                    length += 3;
                } else {
                    length += 1;
                }
                isPreviousPreviousInvalid = false;
                isPreviousInvalid = false;
            }
            // A first char that alone reaches maxLength is still kept, so a single Chinese char
            // (width 3) with maxLength 2 returns that char.
            if (length >= maxLength) {
                if (i < chars.length - 1) {
                    if (isInvalid) {
                        if (isPreviousInvalid) {
                            if (isPreviousPreviousInvalid) {
                                char[] substr = new char[i + 1];
                                System.arraycopy(chars, 0, substr, 0, i + 1);
                                return new String(substr);
                            } else {
                                char[] substr = new char[i];
                                System.arraycopy(chars, 0, substr, 0, i);
                                return new String(substr);
                            }
                        } else {
                            char[] substr = new char[i + 1];
                            System.arraycopy(chars, 0, substr, 0, i + 1);
                            return new String(substr);
                        }
                    } else {
                        char[] substr = new char[i + 1];
                        System.arraycopy(chars, 0, substr, 0, i + 1);
                        return new String(substr);
                    }
                } else {
                    if (isInvalid) {
                        if (isPreviousInvalid) {
                            if (isPreviousPreviousInvalid) {
                                char[] substr = new char[i + 1];
                                System.arraycopy(chars, 0, substr, 0, i + 1);
                                return new String(substr);
                            } else {
                                char[] substr = new char[i];
                                System.arraycopy(chars, 0, substr, 0, i);
                                return new String(substr);
                            }
                        } else {
                            char[] substr = new char[i + 1];
                            System.arraycopy(chars, 0, substr, 0, i + 1);
                            return new String(substr);
                        }
                    } else {
                        char[] substr = new char[i + 1];
                        System.arraycopy(chars, 0, substr, 0, i + 1);
                        return new String(substr);
                    }
                }
            }
            if (i >= chars.length - 1) {
                return input;
            }
            // 预判下一个字符加入后是否超出
            int nextLength = length;
            char nextChar = chars[i + 1];
            boolean isNextInvalid = isInvalidXmlChar(nextChar);
            if (isNextInvalid) {
                nextLength += 2;
            } else if (containsChinese(String.valueOf(nextChar))) {
                nextLength += 3;
            } else {
                nextLength += 1;
            }
            if (nextLength <= maxLength) {
                continue;
            }
            // The next char would overflow here. If the current char is the first half of a pair,
            // it is dropped along with its partner; otherwise the string ends after it. For
            // example, with maxLength 5, 'abcd' followed by a Chinese char stops at width 4 and
            // returns 'abcd'.
            if (isNextInvalid) {
                if (isPreviousInvalid) {
                    if (isPreviousPreviousInvalid) {
                        char[] substr = new char[i + 1];
                        System.arraycopy(chars, 0, substr, 0, i + 1);
                        return new String(substr);
                    } else {
                        char[] substr = new char[i];
                        System.arraycopy(chars, 0, substr, 0, i);
                        return new String(substr);
                    }
                } else {
                    char[] substr = new char[i + 1];
                    System.arraycopy(chars, 0, substr, 0, i + 1);
                    return new String(substr);
                }
            } else {
                char[] substr = new char[i + 1];
                System.arraycopy(chars, 0, substr, 0, i + 1);
                return new String(substr);
            }
        }
        return input;
    }

    /**
     * Uses the same weights as truncateToDisplayWidth, so 'a' plus one Chinese char measures 4;
     * input must be non-null.
     */
    public static int getDisplayWidth(String input) {
        char[] chars = input.toCharArray();
        int length = 0;
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            boolean isInvalid = isInvalidXmlChar(ch);
            if (isInvalid) {
                length += 2;
            } else {
                if (containsChinese(String.valueOf(ch))) {
                    length += 3;
                } else {
                    length += 1;
                }
            }
        }
        return length;
    }

    /**
     * 检查字符是否为无效的XML字符。
     * <p>
     * 无效的XML字符包括控制字符，未在XML中使用的Unicode编码等。
     * 该方法接受一个字符作为参数，并返回一个布尔值，表示该字符是否为无效的XML字符。
     * 如果该字符是控制字符（0、制表符、换行和回车除外）、特殊编码字符或其他无效字符，该方法将返回true，否则返回false。
     *
     * @param ch 要检查的字符
     * @return 布尔值，表示该字符是否为无效的XML字符
     */
    public static boolean isInvalidXmlChar(char ch) {
        // A char is invalid when it is a control char other than NUL, tab, line feed and carriage
        // return (0x01 to 0x08, 0x0B, 0x0C, 0x0E to 0x1F), a surrogate half from U+D800 to U+DFFF,
        // or U+FFFE or U+FFFF. Because each half of a pair counts as invalid, the width helpers
        // weigh a supplementary character as 2 plus 2.
        return !(ch == 0x0 ||
                ch == 0x9 ||
                ch == 0xA ||
                ch == 0xD ||
                ch >= 0x20 && ch <= 0xD7FF ||
                ch >= 0xE000 && ch <= 0xFFFD ||
                ch >= 0x10000 && ch <= 0x10FFFF);
    }

    /**
     * 判断是否为有效的子网掩码
     *
     * @param value String
     * @return boolean
     */
    public static boolean isValidSubnetMask(String value) {
        if (isEmpty(value)) {
            return false;
        }
        // 子网掩码正则表达式
        String regex = "^(254|252|248|240|224|192|128|0)\\.0\\.0\\.0|255\\.(254|252|248|240|224|192|128|0)\\.0\\.0|"
                + "255\\.255\\.(254|252|248|240|224|192|128|0)\\.0|255\\.255\\.255\\.(254|252|248|240|224|192|128|0)$";
        // 编译正则表达式
        Pattern subnetMask = Pattern.compile(regex);
        // 判断是否为有效的子网掩码
        Matcher matcher = subnetMask.matcher(value);
        return matcher.matches();
    }


    /**
     * 整数（是否为数值型）
     *
     * @param str String
     * @return boolean
     */
    public static boolean isInteger(String str) {
        if (str != null && !"".equals(str)) {
            // Accepts an optional sign followed only by digits, with no size limit. '+7' and
            // '-0012' pass, '1.0' and ' 7' fail, and a twenty-digit number passes even though it
            // fits no int or long.
            return Pattern.compile("^[-\\+]?[\\d]+$").matcher(str).matches();
        }
        return false;
    }

    /**
     * 浮点数（是否为数值型）
     *
     * @param str String
     * @return boolean
     */
    public static boolean isDecimal(String str) {
        if (str != null && !"".equals(str)) {
            // Needs digits on both sides of exactly one dot: '1.5' and '-0.25' pass, while '1',
            // '.5' and '1.' fail.
            String pattern = "[+-]?[0-9]+\\.([0-9]+)";
            return Pattern.compile(pattern).matcher(str).matches();
        }
        return false;
    }

    public static boolean containsChinese(String input) {
        String pattern = "[\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(pattern);
        // With find(), the + makes no difference: the result is true as soon as one char in U+4E00
        // to U+9FA5 occurs. input must be non-null.
        return p.matcher(input).find();
    }

    public static boolean isAlwaysValid(String value){
        return true;
    }

    // 两者都为 null 或内容相同时返回 true
    public static boolean isEqual(String first, String second) {
        if (first == null && second == null) {
            return true;
        }
        return first != null && first.equals(second);
    }

    /** A name of 1 to 30 characters (the account name's limit). */
    public static boolean isLengthValid(String value) {
        // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane uses 2
        // of the 30.
        return value != null && !value.isEmpty() && value.length() <= 30;
    }

    // Null-safe equality: both null, or equal content
    public static boolean equalsNullSafe(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Weighs each UTF-16 unit above 255 as 2 and every other unit as 1, so 'a' plus a Chinese char
     * gives 3. This is not the UTF-8 byte count, in which that Chinese char alone takes 3 bytes.
     */
    public static int getByteLength(String value) {
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 255) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    /**
     * Returns the longest prefix whose weight under getByteLength's rule stays within maxLength,
     * cutting before the unit that would pass it. 'ab' plus a Chinese char with maxLength 3 gives
     * 'ab', and a maxLength of 0 or less gives the empty string for any non-empty value.
     */
    public static String truncateToByteLength(String value, int maxLength) {
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 255) {
                length += 2;
            } else {
                length += 1;
            }
            if (length > maxLength) {
                return value.substring(0, i);
            }
        }
        return value;
    }
    /**
     * len uses getByteLength's weighting, while the branch compares the plain char count with
     * maxLen. A longer value keeps its first and last four chars around separator. A shorter one
     * gets maxLen minus len spaces, prepended and appended in turn, starting on the left, so 'ab'
     * with maxLen 5 becomes two spaces, 'ab', one space. When len exceeds maxLen, as with three
     * Chinese chars and maxLen 4, padding is negative and the value comes back unchanged.
     */
    public static String maskCenter(String value, final int maxLen,String separator) {
        int len = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 255) {
                len += 2;
            } else {
                len += 1;
            }
        }

        if (value.length() > maxLen) {
            return value.substring(0, 4) + separator + value.substring(value.length() - 4, value.length());
        } else {
            int padding = maxLen - len;
            for (int i = 0; i < padding; i++) {
                if (i % 2 == 1) {
                    value = value + " ";
                } else {
                    value = " " + value;
                }
            }
            return value;
        }
    }
}
