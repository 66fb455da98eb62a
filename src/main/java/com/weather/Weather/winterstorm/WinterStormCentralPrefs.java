/*
 * Holds one shared preferences store named WINTER_STORM_CENTRAL_PREFS, reached through
 * getInstance, whose keys record the winter storm information card's first display, view count and
 * dismissal state.
 */
package com.weather.Weather.winterstorm;

import com.weather.util.prefs.Prefs;

public final class WinterStormCentralPrefs {

    private static final Prefs<WinterStormCentralPrefs.Keys> INSTANCE = new Prefs<>("WINTER_STORM_CENTRAL_PREFS");

    private WinterStormCentralPrefs() {

    }

    public static Prefs<WinterStormCentralPrefs.Keys> getInstance() {
        return INSTANCE;
    }

    public enum Keys {
        INFORMATION_CARD_FIRST_TIME_LAUNCH,
        WHEN_FIRST_SHOWN,
        TIMES_VIEWED,
        AUTOMATICALLY_DISMISSED_REPORTED,
        MANUALLY_DISMISSED
    }
}
