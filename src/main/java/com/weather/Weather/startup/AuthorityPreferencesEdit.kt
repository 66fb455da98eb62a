/*
 * Writes the authority given at construction into a DataStore preferences edit under the
 * LOKI_AUTHORITY key.
 */
package com.weather.Weather.startup

import androidx.datastore.preferences.core.MutablePreferences
import com.weather.corgikit.diagnostics.LOKI_AUTHORITY

class AuthorityPreferencesEdit(private val authority: String) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[LOKI_AUTHORITY] = authority
    }
}
