package com.weather.util.analytics.app;

import androidx.annotation.VisibleForTesting;

import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

/**
 * Simple class for counting events
 */
abstract class EventCounter {
    private final TwcPrefs.Keys eventKey;
    private final Prefs<TwcPrefs.Keys> prefs;

    EventCounter(TwcPrefs.Keys eventKey) {
        this(eventKey, TwcPrefs.getInstance());
    }

    @VisibleForTesting
    EventCounter(TwcPrefs.Keys eventKey, Prefs<TwcPrefs.Keys> prefs) {
        this.eventKey = eventKey;
        this.prefs = prefs;
    }

    /**
     * Increment the count
     */
    public synchronized void count() {
        // Read, increment and write run under this instance's lock so concurrent calls don't lose
        // counts; a missing key reads as 0.
        int e = prefs.getInt(eventKey, 0);
        e++;
        prefs.putInt(eventKey, e);
    }

    /**
     * Get the count and reset the pref
     *
     * @return current count since last call of {@link #remove()}
     */
    public synchronized int remove() {
        int count = prefs.getInt(eventKey, 0);
        // Clearing the key restarts the next count() from 0.
        prefs.remove(eventKey);
        return count;
    }
}
