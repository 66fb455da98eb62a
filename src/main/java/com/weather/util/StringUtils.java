package com.weather.util;

import androidx.annotation.Nullable;

/** String checks. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Whether {@code text} is null, empty or only whitespace. */
    public static boolean isBlank(@Nullable CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
