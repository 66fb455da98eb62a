package com.weather.Weather.video;

import com.weather.util.prefs.Prefs;

/**
 * The video player's preferences (file "VIDEO_PREFS"), kept apart from the app's general
 * preferences like TwcPrefs: the corner the picture-in-picture video last settled at.
 */
public final class VideoPrefs {

    private static final Prefs<Key> INSTANCE = new Prefs<>("VIDEO_PREFS");

    private VideoPrefs() {
    }

    public static Prefs<Key> getInstance() {
        return INSTANCE;
    }

    public enum Key {
        /** Corner.toPermanentString() of the corner the picture-in-picture video settled at. */
        VIDEO_PIP_CORNER
    }
}
