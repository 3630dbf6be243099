// Stand-in for the Google Places SDK's AutocompletePrediction (com.google.android.libraries.places,
// not served as working code here): one place suggestion with its primary and secondary text. No
// autocomplete service runs, so the app only gets the predictions it builds itself.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    private AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public static final class Builder {
        private final String placeId;
        private String primaryText = "";
        private String secondaryText = "";

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(placeId, primaryText, secondaryText);
        }
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The style, when given, spans the whole text (the SDK spans only the matched part). */
    public SpannableString getPrimaryText(@Nullable CharacterStyle style) {
        return styled(primaryText, style);
    }

    public SpannableString getSecondaryText(@Nullable CharacterStyle style) {
        return styled(secondaryText, style);
    }

    private static SpannableString styled(String text, @Nullable CharacterStyle style) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (style != null && s.length() > 0) {
            s.setSpan(CharacterStyle.wrap(style), 0, s.length(), 0);
        }
        return s;
    }
}
