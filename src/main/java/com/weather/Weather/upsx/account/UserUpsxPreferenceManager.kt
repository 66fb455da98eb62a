/*
 * Extends UpsxPreferenceManager with suspend refresh and create steps and a non-suspending
 * updatePreferences that takes a locale, locations and a unit.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.upsx.net.UnitType

interface UserUpsxPreferenceManager : UpsxPreferenceManager {
    suspend fun refreshPreferences()
    suspend fun createPreferences()
    fun updatePreferences(
        localeParam: String,
        locations: List<UpsxLocation>,
        unit: UnitType,
    )
}
