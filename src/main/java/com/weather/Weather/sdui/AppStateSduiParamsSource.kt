/*
 * Turns every app state emission into the weather parameters used for SDUI requests, so each state
 * change yields a fresh WeatherParams. Coordinates prefer the viewed location and fall back to the
 * current one. Postal code, country, time zone and place id come only from the viewed location and
 * stay null without one. Locale and units are each sent under two field names.
 */
package com.weather.Weather.sdui

import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.WeatherParamsSource
import com.weather.corgikit.context.AppStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppStateSduiParamsSource(
    appStateRepository: AppStateRepository,
) : WeatherParamsSource {
    // Observes the whole app state and maps each value to SDUI request parameters.
    override val params: Flow<WeatherParams> =
        appStateRepository.flow { this }.map { state ->
            WeatherParams(
                geocode =
                    state.viewedLocation?.latLng
                        ?: state.currentLocation?.latLng,
                deviceLanguage = state.deviceLanguage,
                units = state.upsxUnitsPreference,
                postalCode = state.viewedLocation?.postalCode,
                countryCode = state.viewedLocation?.countryCode,
                tz = state.viewedLocation?.ianaTimeZone,
                upsxIsRegistered = state.upsxIsRegistered,
                placeId = state.viewedLocation?.placeId,
                viewedGeocode =
                    if (state.isGpsSensorOverrideForSduiCoordinatesEnabled) {
                        // With the override on, the viewed location's original coordinates are
                        // sent, at 3-decimal precision only when the state allows it.
                        if (state.is3decimalsAllowedForSduiData) {
                            state.viewedLocation?.originalLatLng3precision
                        } else {
                            state.viewedLocation?.originalLatLng
                        }
                    } else {
                        // Without the override, this field repeats the viewed location's latLng
                        // and, unlike latLng, never falls back to the current location.
                        state.viewedLocation?.latLng
                    },
                language = state.deviceLanguage,
                upsxUnitsPreference = state.upsxUnitsPreference,
            )
        }
}
