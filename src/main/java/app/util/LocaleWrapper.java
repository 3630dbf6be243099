package app.util;

import android.content.Context;

/**
 * Wraps a base context in the language the user picked (the saved "SP_LANGUAGE" setting).
 */
public class LocaleWrapper {

    public static Context wrap(Context base) {
        return LanguageUtils.attachSavedLanguage(base);
    }
}
