/*
 * Exposes one shared counter for screen-on events, persisted under the SCREEN_ON preference key.
 */
package com.weather.util.analytics.app;

import com.weather.util.prefs.TwcPrefs;

/**
 * Counter for screen on
 */
public class ScreenOnCounter extends EventCounter {

    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static final ScreenOnCounter INSTANCE = new ScreenOnCounter(TwcPrefs.Keys.SCREEN_ON);

    private ScreenOnCounter(TwcPrefs.Keys eventKey) {
        super(eventKey);
    }

    public static ScreenOnCounter getInstance() {
        return INSTANCE;
    }
}
