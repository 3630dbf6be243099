/*
 * Stores a language code under the key LanguageUtils reads, wraps the application context with it,
 * and checks the first locale of the returned context's configuration, removing the key
 * afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** Screens are attached to the language the user chose in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class LanguageUtilsTest {

    @Test
    public void screensTakeTheChosenLanguage() {
        MmkvStore.getInstance().putValue(LanguageUtils.KEY_LANGUAGE, "ja");
        try {
            Context context = LanguageUtils.attachSavedLanguage(RuntimeEnvironment.getApplication());
            // Locale equality includes the country, so the stored "ja" has to come back as
            // Locale.JAPAN (ja with JP), not as a bare Japanese locale.
            assertEquals(Locale.JAPAN, context.getResources().getConfiguration().getLocales().get(0));
        } finally {
            // Removed even when the assertion fails, so later tests sharing the shadowed MMKV
            // store don't start in Japanese.
            MmkvStore.getInstance().removeKey(LanguageUtils.KEY_LANGUAGE);
        }
    }
}
