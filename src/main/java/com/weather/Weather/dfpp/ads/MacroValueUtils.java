package com.weather.Weather.dfpp.ads;

import java.util.Random;

/**
 * Values for the macros of ad and beacon URLs.
 */
public final class MacroValueUtils {

    private static final Random RANDOM = new Random();

    private MacroValueUtils() {
    }

    /**
     * A cache buster for the %%CACHEBUSTER%% and [timestamp] macros: a new random number on each
     * call, in decimal digits.
     */
    public static String getRandomString() {
        return String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
    }
}
