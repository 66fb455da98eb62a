/*
 * Lists where the voice search control can appear, and parses configuration text
 * case-insensitively into a constant, falling back to UNDEFINED for unknown names.
 */
package com.weather.Weather.search.feature;

import com.google.common.base.Enums;
import com.google.common.base.Preconditions;

import java.util.Locale;

public enum VoiceSearchLocation {
    UNDEFINED,
    INSIDE_TOOLBAR,
    INSIDE_MODULE,
    INSIDE_DIALOG;

    public static VoiceSearchLocation fromString(String text) {
        return Enums.getIfPresent(VoiceSearchLocation.class, Preconditions.checkNotNull(text).toUpperCase(Locale.US)).or(UNDEFINED);
    }
}
