/*
 * Stores in Prefs the last value sent to Braze for each custom attribute, so callers can skip
 * unchanged updates, and wipes those values when the Braze user changes. Attribute values are kept
 * as strings under keys prefixed "braze_attr_", and the last seen Braze user ID is kept under its
 * own key. checkUserIdChange compares the stored ID with the client's current user and clears the
 * attribute keys on a switch. shouldUpdateAttribute compares against what saveAttributeValue
 * wrote, so a value counts as unchanged only once it has been saved.
 */
package com.weather.corgikit.analytics.util

import com.braze.Braze
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs

class MainBrazeLocalUserAttributeTracker(
    private val prefs: Prefs,
    private val logger: Logger,
) : BrazeLocalUserAttributeTracker {
    companion object {
        private const val PREF_LAST_KNOWN_USER_ID = "braze_last_known_user_id"

        private const val TAG = "BrazeUserAttributeTracker"
    }

    /**
     * Wraps any raw string as a Prefs.Key, so the fixed user-ID key, the prefixed attribute keys
     * and raw keys read back from allPrefs can all be passed to Prefs.
     */
    private fun getKeyBasedOnBrazeAttrKey(attrKey: String): Prefs.Key = object : Prefs.Key {
        override val value = attrKey
    }

    private fun getLastKnownUserId(): String? = prefs.getStringOrNull(getKeyBasedOnBrazeAttrKey(PREF_LAST_KNOWN_USER_ID))

    /**
     * Checks if the user ID has changed and clears attribute prefs if it has.
     */
    override fun checkUserIdChange(client: Braze) {
        val lastKnownUserId = getLastKnownUserId()
        val currentUserId = client.currentUser?.userId

        // If user ID has changed, clear all attribute prefs.
        if (lastKnownUserId != null && currentUserId != null && lastKnownUserId != currentUserId) {
            if (logger.adapters.any { it.filter.i(TAG, LoggingMetaTags.analytics) }) {
                logger.adapters.forEach {
                    if (it.filter.i(TAG, LoggingMetaTags.analytics)) {
                        it.i(TAG, LoggingMetaTags.analytics.distinct(), "User ID changed from $lastKnownUserId to $currentUserId")
                    }
                }
            }
            clearAllBrazeAttributePrefs()
        }

        // Update the stored user ID
        if (currentUserId != null) {
            saveCurrentUserId(client)
        }
    }

    private fun saveCurrentUserId(client: Braze) {
        val currentUserId = client.currentUser?.userId
        prefs.edit {
            if (currentUserId != null) {
                putString(getKeyBasedOnBrazeAttrKey(PREF_LAST_KNOWN_USER_ID), currentUserId)
            } else {
                remove(getKeyBasedOnBrazeAttrKey(PREF_LAST_KNOWN_USER_ID))
            }
        }
    }

    /**
     * Clears all pref tracked attributes.
     */
    override fun clearAllBrazeAttributePrefs() {
        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.analytics) }) {
            logger.adapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.analytics)) {
                    it.d(TAG, LoggingMetaTags.analytics.distinct(), "Clearing all Braze attribute tracking preferences")
                }
            }
        }

        val allPrefs = prefs.allPrefs
        // Only keys with the attribute prefix are removed, so the stored user ID survives and can
        // be overwritten right after by checkUserIdChange.
        val attributesToRemove = allPrefs.keys.filter { it.startsWith("braze_attr_") }
        prefs.edit {
            attributesToRemove.forEach { remove(getKeyBasedOnBrazeAttrKey(it)) }
        }

        if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.analytics) }) {
            logger.adapters.forEach {
                if (it.filter.d(TAG, LoggingMetaTags.analytics)) {
                    it.d(TAG, LoggingMetaTags.analytics.distinct(), "Cleared ${attributesToRemove.size} Braze attribute preferences")
                }
            }
        }
    }

    /**
     * Checks if we have a stored value for a specific attribute
     */
    override fun hasAttributeValue(key: String): Boolean {
        val prefKey = getKeyBasedOnBrazeAttrKey("braze_attr_$key")
        // Any stored string counts as present, and saveAttributeValue stores every non-null value
        // as a string.
        return prefs.getStringOrNull(prefKey) != null
    }

    /**
     * Saves an attribute value for a specific key
     */
    override fun saveAttributeValue(key: String, value: Any?) {
        val prefKey = getKeyBasedOnBrazeAttrKey("braze_attr_$key")
        prefs.edit {
            // A null value deletes the key, so afterwards hasAttributeValue returns false for it.
            if (value == null) {
                remove(prefKey)
            } else {
                putString(prefKey, value.toString())
            }
        }
    }

    /**
     * Checks if an attribute value has changed compared to the stored value
     */
    override fun shouldUpdateAttribute(key: String, newValue: Any?): Boolean {
        val prefKey = getKeyBasedOnBrazeAttrKey("braze_attr_$key")
        val oldValue = prefs.getStringOrNull(prefKey)

        // Values are compared by their toString text: 5 and "5" both give "5" and count as
        // unchanged. A null newValue with no stored key gives null == null and returns false,
        // while a null newValue against a stored "5" returns true.
        val newValueString = newValue?.toString()
        return newValueString != oldValue
    }
}
