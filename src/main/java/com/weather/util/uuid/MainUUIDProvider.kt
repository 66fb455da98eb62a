/*
 * Returns one application UUID kept in preferences, creating and saving a random one on first use;
 * a stored null or empty string counts as absent.
 */
package com.weather.util.uuid

import com.weather.util.persistance.preferences.Prefs
import com.weather.util.persistance.preferences.SharedFilePreference
import com.weather.util.persistance.preferences.SharedFilePreference.Key.APPLICATION_UUID
import java.util.UUID

class MainUUIDProvider(val prefs: Prefs = SharedFilePreference) : UUIDProvider {

    override fun persistedUUID(): String {
        val stored = prefs.getStringOrNull(APPLICATION_UUID)

        // An empty stored string is handled like null, so it gets replaced by a new UUID.
        return if (stored.isNullOrEmpty()) {
            val uuid = UUID.randomUUID().toString()
            prefs.edit { putString(APPLICATION_UUID, uuid) }
            uuid
        } else {
            stored
        }
    }
}
