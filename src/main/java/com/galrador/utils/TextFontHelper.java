/*
 * Sets a `TextView`'s typeface from a weight constant, using the bundled font resources. Most
 * weights load a font only when the app's language code contains `"en"`; `EXTRABOLD` loads its
 * font for every language. Whenever no font is chosen, the view is reset to `Typeface.DEFAULT`.
 */
package com.galrador.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseApplication;
import com.galrador.widgetmodule.R;

public class TextFontHelper {

  /**
   * Int constants for `setTypefaceByWeight`; a value outside 0–7 matches no case and ends in the
   * default typeface.
   */
  public interface FontWeight {

    int UNSPECIFIED = 0;
    int BOLD = 1;
    int LIGHT = 2;
    int REGULAR = 3;
    int EXTRABOLD = 4;
    int SEMIBOLD = 5;
    int EXTRALIGHT = 6;
    int MEDIUM = 7;
  }

  public static void setTypefaceByWeight(TextView textView, int fontWeight) {
    // The language comes from the application context's configuration, not from the view's
    // context, while fonts are loaded through the view's context.
    Context context = BaseApplication.getAppContext();
    Resources resources = context.getResources();
    Configuration configuration = resources.getConfiguration();
    String locale = configuration.locale.getLanguage();
    Typeface typeface = null;
    switch (fontWeight) {
      case FontWeight.UNSPECIFIED:
        break;
      case FontWeight.BOLD:
        // This is a substring test on the language code, so `"en"` matches and `"de"` does not.
        // For `"de"` with `BOLD`, the typeface stays null.
        if (locale.contains("en")) {
          typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_bold);
        }

        break;
      case FontWeight.LIGHT:
        if (locale.contains("en")) {
          typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_light);
        }

        break;
      case FontWeight.REGULAR:
        if (locale.contains("en")) {
          typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_regular);
        }

        break;
      case FontWeight.EXTRABOLD:
        // This is the only weight loaded without the language check, so it applies in every
        // language.
        typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_extrabold);
        break;

      case FontWeight.SEMIBOLD:
        if (locale.contains("en")) {
          typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_semibold);
        }
        break;
      case FontWeight.EXTRALIGHT:
        if (locale.contains("en")) {
          typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_extralight);
        }
        break;
      case FontWeight.MEDIUM:
        if (locale.contains("en")) {
          typeface = ResourcesCompat.getFont(textView.getContext(), R.font.manrope_medium);
        }
        break;
    }

    // A null typeface comes from `UNSPECIFIED`, an unknown weight or a language without `"en"`.
    // The else branch then resets any custom typeface set earlier, not just leaves it unchanged.
    if (typeface != null) {
      textView.setTypeface(typeface);
    } else {
      textView.setTypeface(Typeface.DEFAULT);
    }

  }
}
