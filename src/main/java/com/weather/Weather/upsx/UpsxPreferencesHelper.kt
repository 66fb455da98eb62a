/*
 * Keeps an in-memory copy of the account's preferences and sends edits to the server. The object's
 * init starts a coroutine that logs in and loads the preferences into preferences. The unit,
 * locale and locations getters read that field. Each update method copies it with one field
 * changed and hands the copy to updateExistingPreferences. Until that load finishes, or if logIn
 * or the fetch gives null, the getters return null and every update is silently dropped.
 */
package com.weather.Weather.upsx

import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.upsx.net.PreferenceResult
import com.weather.dal2.locations.SavedLocation

object UpsxPreferencesHelper {
    val unit: String?
        get() = preferences?.unit

    val locale: String?
        get() = preferences?.locale

    val locations: List<UpsxLocation>?
        get() = preferences?.locations

    fun updateUnit(newUnit: String) {
        preferences?.let {
            updateExistingPreferences(it.copy(unit = newUnit))
        }
    }

    fun updateLocale(newLocale: String) {
        preferences?.let {
            updateExistingPreferences(it.copy(locale = newLocale))
        }
    }

    fun updateLocations(favoriteLocations: List<SavedLocation>) {
        val upsxLocations = mutableListOf<UpsxLocation>()
        // Each saved location becomes an UpsxLocation whose order is its position in the list, so
        // the first favourite gets order 0 and the third gets 2. A null displayName is sent as an
        // empty string.
        favoriteLocations.forEachIndexed { index, location ->
            upsxLocations.add(
                UpsxLocation(
                    latLong = location.latLong,
                    name = location.displayName ?: "",
                    locationKey = location.locationKey,
                    order = index,
                )
            )
        }

        preferences?.let {
            updateExistingPreferences(it.copy(locations = upsxLocations))
        }
    }

    /**
     * Sends all three fields, not only the changed one. Runs in a coroutine and is skipped when
     * logIn gives no account. The cached preferences value is set to the new value first.
     */
    private fun updateExistingPreferences(result: PreferenceResult) {
        preferences = result
        UpsxRepository.withCoroutine {
            UpsxAccountManager.getUpsxAccount().logIn()?.let {
                it.updatePreferences(
                    locale = result.locale,
                    locations = result.locations,
                    unit = result.unit,
                )
            }
        }
    }

    var preferences: PreferenceResult? = null

    init {
        UpsxRepository.withCoroutine {
            preferences = UpsxAccountManager.getUpsxAccount().logIn()?.getPreferences()
        }
    }
}
