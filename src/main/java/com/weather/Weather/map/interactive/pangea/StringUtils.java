package com.weather.Weather.map.interactive.pangea;

import android.content.res.Resources;

/**
 * StringUtils has methods for building direction strings
 */
public final class StringUtils {

    // string resources for the compass directions, clockwise from north
    private static int[] directions = {
            2131297898,
            2131297904,
            2131297901,
            2131297896,
            2131297893,
            2131297897,
            2131297913,
            2131297916,
            2131297910,
            2131297917,
            2131297918,
            2131297925,
            2131297921,
            2131297924,
            2131297907,
            2131297905,
            2131297906};

    //Don't create any StringUtils
    private StringUtils() {
    }

    public static String getStrDirectionFromAzimuth (Resources res, int azimuth) {
        // Sixteen 22.5° sectors, with +0.5 rounding to the nearest one. Example: 350 / 22.5 =
        // 15.56, +0.5 = 16.06, 16 % 16 = 0, north. Azimuth is expected non-negative.
        int idx = (int) (0.5 + (azimuth / 22.5)) % 16;
        return res.getString(directions[idx]);
    }
}
