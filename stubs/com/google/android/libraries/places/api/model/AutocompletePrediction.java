// Stand-in for the Google Places SDK's AutocompletePrediction (com.google.android.libraries.places:places
// is not served here): one autocomplete result, its place id and its primary/secondary text.
// The style argument would mark the matched characters; this stand-in returns the plain text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(@NonNull String placeId, @NonNull String primaryText, @NonNull String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    @NonNull
    public SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    @NonNull
    public SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }
}
