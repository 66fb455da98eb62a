/*
 * Declares per-key attribute saving, a change check, and clearing all.
 */
package com.weather.corgikit.analytics.util

interface HightouchLocalUserAttributeTracker {
    fun clearAllAttributePrefs()
    fun shouldUpdateAttribute(key: String, newValue: Any?): Boolean
    fun saveAttributeValue(key: String, value: Any?)
}
