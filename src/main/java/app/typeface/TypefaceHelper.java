/*
 * Sets a TextView's typeface from a FontWeight code, choosing a Manrope font resource by weight
 * and falling back to Typeface.DEFAULT whenever no font was picked. The language check reads the
 * application context's configuration, while fonts load through the TextView's own context.
 */
package app.typeface;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.galrador.widgetmodule.R;

import app.base.BaseApplication;

public class TypefaceHelper {
    // Manrope is applied only for English locales (extra bold always); otherwise the default typeface is used.
    public static void applyFont(TextView textView, int fontWeight) {
        Typeface typeface = null;
        // The test is contains on the language code: "en" passes and "de" does not.
        String language = BaseApplication.getAppContext().getResources().getConfiguration().locale.getLanguage();
        switch (fontWeight) {
            case FontWeight.BOLD:
                if (language.contains("en")) {
                    typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_bold);
                }
                break;
            case FontWeight.LIGHT:
                if (language.contains("en")) {
                    typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_light);
                }
                break;
            case FontWeight.REGULAR:
                if (language.contains("en")) {
                    typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_regular);
                }
                break;
            case FontWeight.EXTRABOLD:
                typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_extrabold);
                break;
            case FontWeight.EXTRALIGHT:
                if (language.contains("en")) {
                    typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_extralight);
                }
                break;
            case FontWeight.MEDIUM:
                if (language.contains("en")) {
                    typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_medium);
                }
                break;
            case FontWeight.SEMIBOLD:
                if (language.contains("en")) {
                    typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_semibold);
                }
                break;
            // UNSET (0) and any value outside 1 to 7 land here, leaving typeface null and so
            // resetting the view to the default.
            default:
                break;
        }
        // Setting DEFAULT in the else branch also clears any font an earlier call applied, so a
        // reused view never keeps a stale Manrope.
        if (typeface != null) {
            textView.setTypeface(typeface);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Weight codes passed as fontWeight; UNSET has no case of its own and so maps to the default
     * typeface.
     */
    public interface FontWeight {
        int UNSET = 0;
        int BOLD = 1;
        int LIGHT = 2;
        int REGULAR = 3;
        int EXTRABOLD = 4;
        int SEMIBOLD = 5;
        int EXTRALIGHT = 6;
        int MEDIUM = 7;
    }
}
