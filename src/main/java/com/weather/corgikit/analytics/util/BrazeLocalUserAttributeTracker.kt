package com.weather.corgikit.analytics.util

import com.braze.Braze

/**
 * Tracks the last value sent per attribute so unchanged values can be skipped, and drops that
 * history when the Braze user changes.
 */
interface BrazeLocalUserAttributeTracker {
    /**
     * Checks if the user ID has changed and clears attribute prefs if it has.
     */
    fun checkUserIdChange(client: Braze)

    /**
     * Clears all pref tracked attributes.
     */
    fun clearAllBrazeAttributePrefs()

    /**
     * Checks if we have a stored value for a specific attribute
     */
    fun hasAttributeValue(key: String): Boolean

    /**
     * Saves an attribute value for a specific key
     */
    fun saveAttributeValue(key: String, value: Any?)

    /**
     * Checks if an attribute value has changed compared to the stored value
     */
    fun shouldUpdateAttribute(key: String, newValue: Any?): Boolean
}
