package com.weather.util;

import androidx.annotation.Nullable;

/** Checks of ISO 3166 alpha-2 country codes (any case). */
public final class CountryCodeUtil {

    private CountryCodeUtil() {
    }

    public static boolean isUs(@Nullable String countryCode) {
        return "US".equalsIgnoreCase(countryCode);
    }

    public static boolean isJp(@Nullable String countryCode) {
        return "JP".equalsIgnoreCase(countryCode);
    }
}
