package com.weather.dal2.weatherdata

import com.weather.baselib.util.units.UnitType
import com.weather.dal2.locations.SavedLocation

/** What a [WeatherForLocation] is for: its [location], and whether the fetch succeeded. */
sealed class WeatherForLocationMetadata(val location: SavedLocation) {
    abstract val isSuccess: Boolean
}

/** The data was fetched, in the units of [unitType]. */
class WeatherForLocationSuccessMetadata(location: SavedLocation, val unitType: UnitType) :
    WeatherForLocationMetadata(location) {
    override val isSuccess: Boolean
        get() = true

    /** The air quality scale of the location's country. */
    val scale: AirQualityScale
        get() = AirQualityScale.fromCountryCode(location.isoCountryCode)

    override fun toString(): String = "WeatherForLocationSuccessMetadata(location=${location.locationKey}, unitType=$unitType)"
}

/** The fetch failed with [thrown]. */
class WeatherForLocationFailureMetadata(location: SavedLocation, val thrown: Throwable) :
    WeatherForLocationMetadata(location) {
    override val isSuccess: Boolean
        get() = false

    override fun toString(): String = "WeatherForLocationFailureMetadata(location=${location.locationKey}, thrown=$thrown)"
}
