/*
 * Turns a change to one preference (locale, favorite locations or unit) into a full preferences
 * write. Each public method copies the device account's current preferences with one field
 * replaced and passes them to updateExistingPreferences. That method sends them to the server
 * through the logged-in user account, or, when no user account is available, stores them only
 * locally.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.UnitType
import com.weather.dal2.locations.SavedLocation

object PreferencesHelper {
    private fun updateExistingPreferences(preferences: UpsxPreferences) {
        val locale = preferences.locale
        val locations = preferences.locations
        val unit = UnitType.fromAbbreviation(preferences.unit)

        // getLoggedInUserAccount is null when the device login fails or no refresh cookie is
        // valid; only then does the elvis branch save the preferences locally on the device
        // account.
        Upsx.withLoggedInDeviceAccount { deviceUpsxAccount ->
            deviceUpsxAccount.getLoggedInUserAccount()?.updatePreferences(
                locale,
                locations,
                unit,
            ) ?: deviceUpsxAccount.savePreferences(
                locale,
                locations,
                unit,
            )
        }
    }

    fun updateLocale(newLocale: String) {
        Upsx.withLoggedInDeviceAccount { deviceUpsxAccount ->
            updateExistingPreferences(deviceUpsxAccount.preferences.copy(locale = newLocale))
        }
    }

    fun updateLocations(favoriteLocations: List<SavedLocation>) {
        // Positions are 1-based in list order, so the first favorite gets 1 and the third gets 3;
        // a location with no display name gets an empty name.
        val updatedLocations = favoriteLocations.mapIndexed { index, location ->
            UpsxLocation(
                coordinate = location.latLong,
                name = location.displayName ?: "",
                placeId = location.locationKey,
                position = index + 1
            )
        }
        Upsx.withLoggedInDeviceAccount { deviceUpsxAccount ->
            updateExistingPreferences(deviceUpsxAccount.preferences.copy(locations = updatedLocations))
        }
    }

    fun updateUnit(newUnit: String) {
        Upsx.withLoggedInDeviceAccount { deviceUpsxAccount ->
            updateExistingPreferences(deviceUpsxAccount.preferences.copy(unit = newUnit))
        }
    }
}
