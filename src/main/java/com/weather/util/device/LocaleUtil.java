package com.weather.util.device;

import java.util.Locale;

/** The device's locale, and the checks of it that decide what content the app shows. */
public final class LocaleUtil {

    private static final String US = "US";
    private static final String GB = "GB";
    private static final String ENGLISH = "en";

    private LocaleUtil() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** The language code ("en"). */
    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    /** Language and country joined by {@code separator} ("en-US"); the language alone when the locale has no country. */
    public static String getFormattedLocale(String separator) {
        Locale locale = getLocale();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + separator + country;
    }

    /** Language and country as "en_US". */
    public static String getTwoPartLocale() {
        return getFormattedLocale("_");
    }

    public static boolean isDeviceInUS() {
        return US.equalsIgnoreCase(getLocale().getCountry());
    }

    public static boolean isUs() {
        return isDeviceInUS();
    }

    public static boolean isGb() {
        return GB.equalsIgnoreCase(getLocale().getCountry());
    }

    public static boolean isDeviceInEnglish() {
        return ENGLISH.equalsIgnoreCase(getLocale().getLanguage());
    }

    public static boolean isEnglish() {
        return isDeviceInEnglish();
    }

    public static boolean isDeviceInUSEnglish() {
        return isDeviceInUS() && isDeviceInEnglish();
    }

    public static boolean isUsEnglish() {
        return isDeviceInUSEnglish();
    }

    public static boolean isDeviceInGermanyGerman() {
        Locale locale = getLocale();
        return "DE".equalsIgnoreCase(locale.getCountry()) && "de".equalsIgnoreCase(locale.getLanguage());
    }

    /** Whether the radar location tile has data for a place in {@code countryCode} (US places only). */
    public static boolean isRadarLocationTileAvailable(String countryCode) {
        return US.equalsIgnoreCase(countryCode);
    }

    /** Whether severe weather alerts are offered on this device (US devices). */
    public static boolean supportsSevereAlerts() {
        return isDeviceInUS();
    }

    /** Whether the winter storm central content is hidden (outside the US). */
    public static boolean shouldSuppressWinterStormCentralContent() {
        return !isDeviceInUS();
    }
}
