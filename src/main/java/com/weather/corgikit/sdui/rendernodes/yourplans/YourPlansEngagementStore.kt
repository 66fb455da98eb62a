package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.util.datetime.TimeProvider
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs

/**
 * Persists the time of the most recent Your Plans engagement.
 */
class YourPlansEngagementStore(
    private val prefs: Prefs = DefaultFilePreference,
    private val timeProvider: TimeProvider = TimeProvider,
) {
    /**
     * @return millis of the most recent recorded engagement, or null when no
     *   engagement has been recorded yet.
     */
    fun lastEngagementMillis(): Long? = prefs.getLongOrNull(LAST_ENGAGEMENT_KEY)

    /**
     * Records the current time in millis as the most recent engagement.
     */
    fun recordEngagement() {
        // The timestamp comes from the injected TimeProvider, so a fixed clock can be passed in;
        // each call overwrites the previous value.
        prefs.edit { putLong(LAST_ENGAGEMENT_KEY, timeProvider.millis) }
    }

    companion object {
        val LAST_ENGAGEMENT_KEY: Prefs.Key = object : Prefs.Key {
            // Changing this string orphans values already stored under it, so lastEngagementMillis
            // returns null until the next engagement.
            override val value: String = "your_plans_last_engagement_millis"
        }
    }
}
