/*
 * Keeps the last Hightouch user id in Prefs under one key. Callers can read it back, overwrite it
 * or remove it.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.util.persistance.preferences.Prefs

class MainHightouchLastUserIdStore(private val prefs: Prefs) : HightouchLastUserIdStore {

    /**
     * An empty stored string reads as null, so callers get either a non-empty id or nothing.
     */
    override fun get(): String? =
        prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.HightouchUserId)?.takeIf { it.isNotEmpty() }

    override fun save(userId: String) {
        prefs.edit {
            putString(MainAnalyticsIdentifierProvider.Key.HightouchUserId, userId)
        }
    }

    /**
     * After this runs, get returns null until the next save.
     */
    override fun clear() {
        prefs.edit {
            remove(MainAnalyticsIdentifierProvider.Key.HightouchUserId)
        }
    }
}
