/*
 * Records the last value seen for each attribute key in Prefs, so callers can skip unchanged
 * updates. They check with shouldUpdateAttribute and record with saveAttributeValue.
 */
package com.weather.corgikit.analytics.util

import com.weather.util.persistance.preferences.Prefs

class MainHightouchLocalUserAttributeTracker(private val prefs: Prefs) : HightouchLocalUserAttributeTracker {

    override fun shouldUpdateAttribute(key: String, newValue: Any?): Boolean {
        val prefKey = key.toPrefKey()
        // Values compare by toString, so 5 and "5" count as equal and null becomes "null". A key
        // never saved reads as null and always differs.
        val stringValue = newValue.toString()
        return stringValue != prefs.getStringOrNull(prefKey)
    }

    override fun saveAttributeValue(key: String, value: Any?) {
        prefs.edit {
            putString(key.toPrefKey(), value.toString())
        }
    }

    /**
     * Removes every entry in this Prefs, not only the keys written by this class.
     */
    override fun clearAllAttributePrefs() {
        prefs.clear()
    }

    private fun String.toPrefKey() = PrefKey(this)
}

/** A preference key named by the attribute itself. */
private class PrefKey(override val value: String) : Prefs.Key
