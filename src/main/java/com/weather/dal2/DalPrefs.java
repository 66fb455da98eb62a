package com.weather.dal2;

import com.weather.util.prefs.Prefs;

/**
 * The data layer's preferences (file "DAL_PREFS"): the last known device coordinates and the
 * logged-in account's id.
 */
public final class DalPrefs {

    private static final Prefs<Keys> INSTANCE = new Prefs<>("DAL_PREFS");

    private DalPrefs() {
    }

    public static Prefs<Keys> getInstance() {
        return INSTANCE;
    }

    public enum Keys {
        LAST_LATITUDE,
        LAST_LONGITUDE,
        LOGGED_IN_ACCOUNT_ID,
    }
}
