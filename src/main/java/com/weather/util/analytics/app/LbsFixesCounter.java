/*
 * Exposes one shared counter for location updates, persisted under the LBS_FIXES preference key.
 */
package com.weather.util.analytics.app;

import com.weather.util.prefs.TwcPrefs;

/**
 * Class for counting location updates
 */
public class LbsFixesCounter extends EventCounter {

    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static final LbsFixesCounter INSTANCE = new LbsFixesCounter(TwcPrefs.Keys.LBS_FIXES);

    private LbsFixesCounter(TwcPrefs.Keys eventKey) {
        super(eventKey);
    }

    public static LbsFixesCounter getInstance() {
        return INSTANCE;
    }
}
