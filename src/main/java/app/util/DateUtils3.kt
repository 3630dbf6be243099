package app.util

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.format.DateFormat
import com.blankj.utilcode.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Locale-aware date formatting based on the app's language setting.
 */
object DateUtils3 {

    private val tag: String? = DateUtils3::class.simpleName

    // Skeletons passed to getBestDateTimePattern; the Int style arguments index into this array.
    private val dateFormats = arrayOf(
        "yyyyMd", "yyyyMMdd", "yyyyMMMd", "yyyyMMMMd",
        "MMMd", "Md", "MMdd", "MMMMd", "yyyyMMM", "yyyyM", "yyyyMMMM", "MMM", "MMMM", "yyyy",
        "HHmm", "HHmmss", "EEE",

        "EEEE","yyyyMd HHmm", "yyyyMd HHmmss", "yyyyMd HHmmssSSS",
        "yyyyMd HHmmss ZZZZ", "yyyyMd HHmmssSSS ZZZZ",

        "EEE yyyyMMMd HHmmss", "EEE yyyyMMMd HHmmss ZZZZ", "EEE yyyyMMMd HHmmssSSS ZZZZ",

        "MMMdd HH", "MMMd HH", "MMMd HHmm", "yyyyMMMd HHmm", "yyyyMMdd HHmm", "yyyyMMMd_HHmmss"

    )

    // Date parse
    @JvmStatic
    private fun parseDate(dateString: String?, pattern: String?, locale: Locale): Date? {
        // An empty or null input yields the current time instead of null, so callers cannot tell a
        // missing date from now.
        if (dateString == null || dateString.isEmpty()) {
            XlogLogger.errorTagged(tag, "convertStringToDate dataString empty")
            return Date()
        }
        val sdf = SimpleDateFormat(pattern, locale)
        var targetDate: Date?
        try {
            targetDate = sdf.parse(dateString)
        } catch (e: Exception) {
            XlogLogger.errorTagged(tag, "convertStringToDate error: " + e.message)
            targetDate = null
        }
        return targetDate
    }

    // get dateTime String best pattern
    @JvmStatic
    private fun getBestDatePattern(language: String, country: String, dateFormat: String): String {
        // Treats dateFormat as a skeleton, so the fields and their order are adapted to the locale
        // rather than used literally.
        return DateFormat.getBestDateTimePattern(Locale(language, country), dateFormat)
    }

    /**
     * format date
     * @param dateFormatStyle dateFormats[dateFormatStyle]
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatTimestamp(timeStamp: Long?, dateFormatStyle: Int): String {
        return formatDate(if (timeStamp == null) Date() else Date(timeStamp), dateFormatStyle)
    }

    /**
     * format date with date pattern
     * @param dateFormat array item of dateFormats
     */

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatTimestampWithPattern(timeStamp: Long?, dateFormat: String? = "yyyyMMMMd"): String {
        val nowDate = Date() // default date is now
        if (timeStamp != null) nowDate.time = timeStamp
        // An unknown pattern falls back to index 3, the "yyyyMMMMd" entry.
        val dateFormatIndex = dateFormats.indexOf(dateFormat)
        //dateFormat[3] -- yyyyMMMMd
        return formatDate(nowDate, if (dateFormatIndex == -1) 3 else dateFormatIndex)
    }

    /**
     * format date
     * @param dateString String which need to format
     * @param format pattern of dateString
     * @param dateFormatStyle dateFormats[dateFormatStyle]
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatDateString(
        dateString: String?,
        format: String?,
        dateFormatStyle: Int,
        timezone: TimeZone? = null
    ) = parseDate(dateString, format, getLocale())?.let {
        formatDateTime(it, dateFormatStyle, timezone)
    } ?: ""

    /**
     * format date
     * @param dateFormatStyle dateFormats[dateFormatStyle]
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date?, dateFormatStyle: Int): String {
        return formatDateTime(date, dateFormatStyle)
    }

    /**
     * format date
     * @param dateFormatStyle dateFormats[dateFormatStyle]
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatDateTime(date: Date?, dateFormatStyle: Int, timeZone: TimeZone? = null): String {
        // getLocaleFromLanguageAndRegion
        val locale = getLocale()
        // getLocalizedPattern
        val language = locale.language
        val country = locale.country
        // dateFormatStyle must be an index within dateFormats; only getDatePattern checks the
        // range.
        val datePattern = dateFormats[dateFormatStyle]
        val bestPattern = getBestDatePattern(language, country, datePattern)
        val simpleDateFormat = SimpleDateFormat(bestPattern, locale)
        var dateStr: String
        // With no time zone given, the formatter keeps the device default zone.
        if (timeZone != null) {
            simpleDateFormat.timeZone = timeZone
        }
        try {
            dateStr = simpleDateFormat.format(date ?: Date())
        } catch (e: Exception) {
            XlogLogger.errorTagged(tag, "formatDateTime error: " + e.message)
            dateStr = ""
        }
        return dateStr
    }

    @JvmStatic
    fun getDatePattern(dateFormatStyle: Int): String {
        // An out-of-range style gives an empty pattern.
        return if (dateFormatStyle >= 0 && dateFormatStyle < dateFormats.size) {
            val locale = this.getLocale()
            val language = locale.language
            val country = locale.country
            getBestDatePattern(language, country, dateFormats[dateFormatStyle])
        } else {
            ""
        }
    }

    @JvmStatic
    fun getLocalizedPattern(dateFormatStyle: Int): String {
        // No range check here, so an invalid style throws.
        return DateFormat.getBestDateTimePattern(getLocale(), dateFormats[dateFormatStyle])
    }

    /**
     * get Locale from language and Region
     */
    @JvmStatic
    fun getLocale(): Locale {
        var languageTag: String? = getLanguageTag()
        // An empty result from getLanguageTag means no regional English override applies, so the
        // app language tag is used.
        if(TextUtils.isEmpty(languageTag)){
            languageTag = LanguageUtils.getLanguageTag()
        }
        XlogLogger.debugTagged(tag, "getLocaleFromLanguageAndRegion type: $languageTag")
        // Tags with "_" are split there, others on "-": "en-GB" gives ["en", "GB"], "zh_tw" gives
        // ["zh", "tw"].
        val typeArray: List<String> = if (languageTag!!.contains("_")) {
            languageTag.split("_")
        } else languageTag.split("-")
        // A tag with no separator, such as "fr", gives a language-only locale.
        if (typeArray.size < 1) {
            return Locale.getDefault()
        }
        val language = typeArray[0]
        // The country is upper-cased, so "tw" becomes "TW".
        val country = if (typeArray.size > 1) typeArray[1].uppercase(Locale.ROOT) else ""
        val locale: Locale = if (language.isNotEmpty() && country.isNotEmpty()) {
            Locale(language, country)
        } else if (language.isNotEmpty()) {
            Locale(language)
        } else {
            Locale.getDefault()
        }
        return locale
    }

    /**
     * Returns an English regional tag when no language is stored or it is "auto"; otherwise an empty string.
     */
    private fun getLanguageTag(): String {
        var language = MmkvStore.getInstance().getString("SP_LANGUAGE")
        XlogLogger.debugTagged(tag, "getLangTypeForDateGlobalize language: $language")
        // The override applies only when the stored value is empty or equals "auto".
        if (StringUtils.isEmpty(language) || language == "auto") {
            val locale = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage()
            if (locale.language == "en") { // eg. en-GB en-AU en-CA
                when (locale.country) {
                    "AU" -> {
                        return "en-AU"
                    }
                    "CA" -> {
                        return "en-CA"
                    }
                    "GB" -> {
                        return "en-GB"
                    }
                }
            }
        }
        // Every other case, including English in other countries, returns an empty string.
        return ""
    }
}
