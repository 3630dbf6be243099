package app.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Text that shrinks to fit its view: the text size runs from maxSp down to minSp (1 sp steps) so
 * that a long title or device name stays whole on one line.
 */
public final class AutoSizeText {

    private AutoSizeText() {
    }

    /** Turns on fitting for the view's text; a non-empty text replaces the current one. */
    public static void applyAutoSizePresets(TextView textView, int minSp, int maxSp, String text) {
        if (textView == null) {
            return;
        }
        textView.setMaxLines(1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSp, maxSp, 1, TypedValue.COMPLEX_UNIT_SP);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /** Shows the text, fitted between minSp and maxSp. */
    public static void setAutoSizeText(TextView textView, int minSp, int maxSp, String text) {
        if (textView == null) {
            return;
        }
        textView.setMaxLines(1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSp, maxSp, 1, TypedValue.COMPLEX_UNIT_SP);
        textView.setText(text);
    }
}
