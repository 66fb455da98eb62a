/*
 * Declares how the stored UPSx preferences (locale, locations and unit) are read, saved and
 * deleted; only deletePreferences suspends.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.net.UnitType

interface UpsxPreferenceManager {
    fun savePreferencesWithDefaults(): UpsxPreferences
    fun getPreferences(): UpsxPreferences
    fun savePreferences(
        locale: String,
        locations: List<UpsxLocation>,
        unit: UnitType,
    )
    suspend fun deletePreferences()
}
