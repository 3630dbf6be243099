/*
 * Turns the saved "SP_LANGUAGE" value from MmkvStore, or the system locale when that value is
 * empty or "auto", into the language codes the app compares, and applies a locale to a Context or
 * to the whole app. getLocaleCode, getLanguageTag and getLanguageCode each repeat the same
 * two-branch lookup but return their own spellings, such as "cn", "zh-cn" and "zh" for Simplified
 * Chinese. getLocaleString, getLanguageIndex, isCyrillicLocale and isChineseSimplified build on
 * those results. A tag is turned into a Locale by toLocale and installed by createConfigContext or
 * updateLocaleLowApi, while applySavedLocale applies the raw saved value through the utilcode
 * library. The only shared state is the lazily filled LANGUAGE_LOCALES map.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.StringUtils;

import java.util.Locale;

/**
 * Resolves the saved "SP_LANGUAGE" preference, or the locale from com.blankj.utilcode.util.LanguageUtils.getSystemLanguage() when it is empty or
 * "auto", into several code formats that callers compare as exact strings.
 */
public class LanguageUtils {

    public static final String TAG = "LanguageUtil";
    /**
     * Code-to-locale table for getLocaleString; it starts empty and is filled on the first call of
     * that method, so reading it directly before then finds no entries.
     */
    public static final ArrayMap<String, String> LANGUAGE_LOCALES = new ArrayMap<>();

    /**
     * Holds the same key that the other readers pass as the literal "SP_LANGUAGE"; only
     * applySavedLocale reads through this constant.
     */
    public static final String KEY_LANGUAGE = "SP_LANGUAGE";

    /**
     * Uses the tag from getLanguageTag, so with nothing saved and an en_GB system locale the
     * returned context is built for "en-GB".
     */
    public static Context attachSavedLanguage(Context context) {
        return createConfigContext(context, getLanguageTag());
    }

    /**
     * Same as attachSavedLanguage but with a caller-supplied tag, which may use "-" or "_" between
     * language and region.
     */
    public static Context attachLanguage(Context context, String langTag) {
        return createConfigContext(context, langTag);
    }

    /**
     * Marked for API level N_MR1 and up; it returns the new context from
     * createConfigurationContext, whereas updateLocaleLowApi pushes the locale into the given
     * context's resources and returns that same context.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static Context createConfigContext(Context context, String language) {
        Configuration configuration = context.getResources().getConfiguration();
        // The tag is split into language and region (see toLocale), so "zh-cn" gives zh_CN.
        Locale locale = toLocale(language);
        Log.d(TAG, "current Language locale = " + locale);
        // The LocaleList holds only this one locale, so no second locale is offered for resource
        // lookup.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Builds a WebView on the given context and destroys it at once; any exception from either
     * step is logged with its message and swallowed, so callers never see it.
     */
    public static void destroyWebView(Context context) {
        try {
            WebView webView = new WebView(context);
            webView.destroy();
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" for the log.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns a short code such as "cn", "jp", "ko", "zh_TW" or "us". With nothing saved, a ja_JP
     * system locale gives "jp"; a saved "kr" gives "ko"; a saved or system value with no branch,
     * "en" included, gives "us".
     */
    public static String getLocaleCode() {
        String language = MmkvStore.getInstance().getString("SP_LANGUAGE");
        // Empty, as judged by StringUtils.isEmpty, or "auto" means follow the system locale; any
        // other saved value is matched in the else branch as an exact, case-sensitive string.
        if (StringUtils.isEmpty(language) || language.equals("auto")) {
            if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("zh")) {
                String langCode = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().toString();
                // Traditional Chinese is detected from the Locale.toString text: zh_HK, zh_MO,
                // zh_TW or any locale with the Hant script gives "zh_TW", while zh_CN and plain zh
                // give "cn".
                if (langCode.contains("Hant") || langCode.contains("TW") ||  langCode.contains("HK") || langCode.contains("MO")) {
                    return "zh_TW";
                }
                return "cn";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ja")) {
                return "jp";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ko")) {
                return "ko";
            } else if (language.equals("kr")) {
                return "ko";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("es")) {
                return "es";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ru")) {
                return "ru";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("de")) {
                return "de";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("it")) {
                return "it";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("nl")) {
                return "nl";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("fr")) {
                return "fr";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("uk")) {
                return "uk";
            } else {
                return "us";
            }
        } else {
            // Saved values are looked up as stored: "zh" maps to "cn", both "ko" and "kr" map to
            // "ko", and "zh_TW" passes through unchanged.
            if (language.equals("zh")) {
                return "cn";
            } else if (language.equals("ja")) {
                return "jp";
            } else if (language.equals("ko")) {
                return "ko";
            } else if (language.equals("kr")) {
                return "ko";
            }  else if (language.equals("es")) {
                return "es";
            } else if (language.equals("ru")) {
                return "ru";
            } else if (language.equals("de")) {
                return "de";
            } else if (language.equals("it")) {
                return "it";
            } else if (language.equals("nl")) {
                return "nl";
            } else if (language.equals("fr")) {
                return "fr";
            } else if (language.equals("uk")) {
                return "uk";
            } else if (language.equals("zh_TW")) {
                return "zh_TW";
            } else {
                return "us";
            }
        }
    }

    /**
     * 获取取本地化显示语言  短语言标签：en_US
     */
    public static String getLocaleString() {
        // Filling happens only while the map is empty, so later calls reuse the same twelve
        // entries.
        if (LANGUAGE_LOCALES.isEmpty()) {
            LANGUAGE_LOCALES.put("us","en_US");
            LANGUAGE_LOCALES.put("jp","ja_JP");
            LANGUAGE_LOCALES.put("cn","zh_CN");
            LANGUAGE_LOCALES.put("fr","fr_FR");
            LANGUAGE_LOCALES.put("de","de_DE");
            LANGUAGE_LOCALES.put("it","it_IT");
            LANGUAGE_LOCALES.put("ko","ko_KR");
            LANGUAGE_LOCALES.put("ru","ru_RU");
            LANGUAGE_LOCALES.put("es","es_ES");
            LANGUAGE_LOCALES.put("nl","nl_NL");
            LANGUAGE_LOCALES.put("uk","uk_UA");
            LANGUAGE_LOCALES.put("zh_TW","zh_TW");
        }
        // Every code getLocaleCode can return is a key above, so "us" gives "en_US" and "zh_TW"
        // gives "zh_TW"; the "en_US" default only covers a code outside that set.
        String localeCode = getLocaleCode();
        return LANGUAGE_LOCALES.containsKey(localeCode) ? LANGUAGE_LOCALES.get(localeCode) : "en_US";
    }

    /**
     * Returns a hyphenated tag with a lower-case region such as "ja-jp" or "uk-ua", except
     * Traditional Chinese, which is "zh_TW" with an underscore, and English system locales in
     * Australia, Canada or Britain, which keep an upper-case region such as "en-AU". toLocale
     * accepts all of these forms.
     */
    public static String getLanguageTag() {

        String language = MmkvStore.getInstance().getString("SP_LANGUAGE");
        // Logs the system locale on every call, whichever branch is taken.
        XlogLogger.debugTagged(TAG, "systemLang:" + com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().toString());
        if (StringUtils.isEmpty(language) || language.equals("auto")) {
            if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("zh")) {
                String langCode = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().toString();
                if (langCode.contains("Hant") || langCode.contains("TW") ||  langCode.contains("HK") || langCode.contains("MO")) {
                    return "zh_TW";
                }
                return "zh-cn";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ja")) {
                return "ja-jp";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ko")) {
                return "ko-kr";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("es")) {
                return "es-es";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ru")) {
                return "ru-ru";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("de")) {
                return "de-de";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("it")) {
                return "it-it";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("nl")) {
                return "nl-nl";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("fr")) {
                return "fr-fr";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("uk")) {
                return "uk-ua";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("en")) {
                if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getCountry().equals("AU")) {
                    return "en-AU";
                } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getCountry().equals("CA")) {
                    return "en-CA";
                } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getCountry().equals("GB")) {
                    return "en-GB";
                } else {
                    return "en-us";
                }
            } else {
                return "en-us";
            }
        }else {
            // A saved "kr" has no branch here and gives "en-us", while getLocaleCode maps it to
            // "ko" and getLanguageCode keeps "kr".
            if (language.equals("zh")) {
                return "zh-cn";
            } else if (language.equals("ja")) {
                return "ja-jp";
            } else if (language.equals("ko")) {
                return "ko-kr";
            } else if (language.equals("es")) {
                return "es-es";
            } else if (language.equals("ru")) {
                return "ru-ru";
            } else if (language.equals("de")) {
                return "de-de";
            } else if (language.equals("it")) {
                return "it-it";
            } else if (language.equals("nl")) {
                return "nl-nl";
            } else if (language.equals("fr")) {
                return "fr-fr";
            } else if (language.equals("uk")) {
                return "uk-ua";
            } else if (language.equals("zh_TW")) {
                return "zh_TW";
            } else {
                return "en-us";
            }
        }
    }

    /** 获取当前语言的索引 */
    public static int getLanguageIndex() {
        // Indices run from 0 to 11, one per tag; every English tag, "en-AU", "en-CA" and "en-GB"
        // included, falls to the default 0. A system en_GB gives 0 and a saved "uk" gives 10.
        switch (getLanguageTag()) {
            case "ja-jp":
                return 2;
            case "zh-cn":
                return 1;
            case "ko-kr":
                return 3;
            case "es-es":
                return 5;
            case "ru-ru":
                return 9;
            case "de-de":
                return 4;
            case "it-it":
                return 7;
            case "nl-nl":
                return 8;
            case "uk-ua":
                return 10;
            case "fr-fr":
                return 6;
            case "zh_TW":
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Locale.forLanguageTag normalises case, so "en-us" and "en-US" give the same en_US locale;
     * langTag must not be null, since replace is called on it.
     */
    public static Locale toLocale(String langTag) {
        // Parsed as a language tag; "_" is treated like "-" so "zh_TW" gives zh_TW.
        return Locale.forLanguageTag(langTag.replace('_', '-'));
    }

    /**
     * Returns the bare language code, "en" for English and any unmatched value. Unlike
     * getLocaleCode, a saved "kr" comes back as "kr" and Simplified Chinese as "zh"; Traditional
     * Chinese is still "zh_TW" by the same Hant/TW/HK/MO test.
     */
    public static String getLanguageCode() {
        String language = MmkvStore.getInstance().getString("SP_LANGUAGE");
        if (StringUtils.isEmpty(language) || language.equals("auto")) {
            if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("zh")) {
                String langCode = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().toString();
                if (langCode.contains("Hant") || langCode.contains("TW") ||  langCode.contains("HK") || langCode.contains("MO")) {
                    return "zh_TW";
                }
                return "zh";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ja")) {
                return "ja";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ko")) {
                return "ko";
            } else if (language.equals("kr")) {
                return "kr";
            }  else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("es")) {
                return "es";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("ru")) {
                return "ru";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("de")) {
                return "de";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("it")) {
                return "it";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("nl")) {
                return "nl";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("fr")) {
                return "fr";
            } else if (com.blankj.utilcode.util.LanguageUtils.getSystemLanguage().getLanguage().equals("uk")) {
                return "uk";
            } else {
                return "en";
            }
        } else {
            // Each recognised saved value is returned as it was stored, so this branch only
            // narrows unknown values to "en".
            if (language.equals("zh")) {
                return "zh";
            } else if (language.equals("ja")) {
                return "ja";
            } else if (language.equals("ko")) {
                return "ko";
            } else if (language.equals("kr")) {
                return "kr";
            } else if (language.equals("es")) {
                return "es";
            } else if (language.equals("ru")) {
                return "ru";
            } else if (language.equals("de")) {
                return "de";
            } else if (language.equals("it")) {
                return "it";
            } else if (language.equals("nl")) {
                return "nl";
            } else if (language.equals("fr")) {
                return "fr";
            } else if (language.equals("uk")) {
                return "uk";
            } else if (language.equals("zh_TW")) {
                return "zh_TW";
            } else {
                return "en";
            }
        }
    }

    /**
     * Reads the same key through getStringOrDefault with "auto" as the fallback and applies the
     * language through the utilcode library without going through getLanguageTag; the saved text
     * must match a case label exactly.
     */
    public static void applySavedLocale() {
        String languageCode = MmkvStore.getInstance().getStringOrDefault(KEY_LANGUAGE, "auto");
        switch (languageCode) {
            case "en" :
                // The built-in constants and the new Locale calls below carry a language only, so
                // these cases set no region.
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(Locale.ENGLISH, false);
                break;
            case "zh" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(Locale.CHINESE, false);
                break;
            case "ja" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(Locale.JAPANESE, false);
                break;
            case "ko" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(Locale.KOREAN, false);
                break;
            case "de" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("de"), false);
                break;
            case "es" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("es"), false);
                break;
            case "ru" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("ru"), false);
                break;
            case "fr" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("fr"), false);
                break;
            case "it" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("it"), false);
                break;
            case "nl" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("nl"), false);
                break;
            case "uk" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("uk"), false);
                break;
            case "zh_TW" :
            // All three spellings of Traditional Chinese apply zh_TW, and this is the only case
            // that uses the one-argument applyLanguage overload.
            case "zh-HK" :
            case "zh-TW" :
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale("zh", "TW"));
                break;
            // "auto" runs com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(false), then falls into default. Stored values with no case, such
            // as "kr", leave the locale unchanged.
            case "auto":
                com.blankj.utilcode.util.LanguageUtils.applySystemLanguage(false);
            default:

                break;
        }
    }

    /**
     * Based on getLocaleCode, so it is true when the saved or system language resolves to
     * Ukrainian or Russian.
     */
    public static boolean isCyrillicLocale(){
        String appLanguage = getLocaleCode();
        return TextUtils.equals(appLanguage, "uk") || TextUtils.equals(appLanguage, "ru");
    }

    public static boolean isChineseSimplified() {
        // Exact match on "zh-cn", so Traditional Chinese ("zh_TW") returns false.
        return getLanguageTag().equals("zh-cn");
    }

    /**
     * Update locale.
     *
     * @param context   the context
     * @param localCode the local code  如zh-cn用"-"连接
     * @return the given context
     */
    public static Context updateLocaleLowApi(Context context, String localCode) {
        // Unlike createConfigContext, this edits the given context's own resources through
        // updateConfiguration and returns that same context rather than a new one.
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = toLocale(localCode);
        XlogLogger.errorTagged(TAG, "updateLocalApiLow==== " + locale.getLanguage());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }

}
