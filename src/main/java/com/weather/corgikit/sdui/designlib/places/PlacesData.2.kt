package com.weather.corgikit.sdui.designlib.places

import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.util.datetime.DateFormatters

/**
 * current is null when there is no current location, so it never matches a place geocode.
 */
fun AppState.placeGeocodes(): PlaceGeocodes =
    PlaceGeocodes(
        saved = savedLocations.map { it.latLng },
        recent = recentLocations.map { it.latLng },
        current = currentLocation?.latLng
    )

fun MyPlaces?.toPlacesData(geocodes: PlaceGeocodes): PlacesData {
    // Places with a null or empty geocode are dropped. With duplicate geocodes, toMap keeps the
    // last place. A null receiver gives all-empty maps.
    val allPlacesMap = this?.places.orEmpty()
        .mapNotNull { place -> place.geocode?.takeIf { it.isNotEmpty() }?.let { it to place } }
        .toMap()
    // One place can be in both saved and recent. all also keeps places listed in
    // neither.
    return PlacesData(
        saved = allPlacesMap.filterKeys { it in geocodes.saved },
        recent = allPlacesMap.filterKeys { it in geocodes.recent },
        all = allPlacesMap,
    )
}

/**
 * Keeps the previous list only while requests are out and none has answered yet. For example, 3
 * requested and 0 answered gives previous; 0 requested gives the receiver.
 */
fun <T> List<T>.carryForwardIfAwaitingData(
    previous: List<T>,
    requestedCount: Int,
    answeredCount: Int,
): List<T> =
    if (answeredCount > 0 || requestedCount == 0) this else previous

// Builds a place entry without placeId or geocode for the GPS location from the current observation and
// the daily forecast; returns null when any required value is missing.
fun synthesizeGpsPlace(
    observation: CurrentObservationsViewData?,
    dailyForecast: DailyForecastViewData?,
): MyPlaces.Place? {
    val obs = observation?.response ?: return null
    val forecast = dailyForecast?.response ?: return null
    val currentTemp = obs.temperature ?: return null
    // Falls back to the calendar-day high when the day high is missing.
    val high = forecast.temperatureMax?.firstOrNull() ?: forecast.calendarDayTemperatureMax?.firstOrNull() ?: return null
    val low = forecast.temperatureMin?.firstOrNull() ?: return null
    val iconCode = obs.iconCode ?: return null
    val updatedTime = obs.validTimeLocal?.let { DateFormatters.US.ISOFormatZZ.toText(it.date) } ?: return null
    return MyPlaces.Place(
        placeId = null,
        geocode = null,
        temperature = currentTemp,
        temperatureMax = high,
        temperatureMin = low,
        iconCode = iconCode,
        validTimeLocal = updatedTime,
    )
}
