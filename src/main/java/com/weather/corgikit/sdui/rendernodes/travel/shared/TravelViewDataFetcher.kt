/*
 * Fetches almanac data and fifteen-day hourly airport forecast data from the SDUI repository for a
 * given set of airports and trips. Both fetch methods build the same parameter map from app state,
 * then pass it with the target view data class to getViewData and return that Result unchanged.
 * The parameters combine device language, units preference, partner, and the tracked ICAO codes
 * and selected dates stored per trip id and per airport id.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.viewdata.AlmanacOneDayViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import kotlinx.coroutines.flow.first

class TravelViewDataFetcher(
    private val appStateRepository: AppStateRepository,
    private val sduiRepository: SduiRepository
) {

    /**
     * Fetches AlmanacOneDayViewData for the given airports/trips.
     */
    suspend fun fetchAlmanac(
        airports: List<AirportModel>,
        trips: List<TripDetailsModel>
    ): Result<AlmanacOneDayViewData> {
        val params = buildAirportWeatherForecastParams(airports, trips)
        return sduiRepository.getViewData(AlmanacOneDayViewData::class, params)
    }

    /**
     * Fetches FifteenDayAirportWeatherHourlyForecastViewData for the given airports/trips.
     */
    suspend fun fetchWeatherForecast(
        airports: List<AirportModel>,
        trips: List<TripDetailsModel>
    ): Result<FifteenDayAirportWeatherHourlyForecastViewData> {
        val params = buildAirportWeatherForecastParams(airports, trips)
        return sduiRepository.getViewData(FifteenDayAirportWeatherHourlyForecastViewData::class, params)
    }

    /**
     * This suspends until the app-state flow emits. Because first() takes only that one emission,
     * state changes after the call do not alter the returned map.
     */
    private suspend fun buildAirportWeatherForecastParams(
        airports: List<AirportModel>,
        trips: List<TripDetailsModel>
    ): Map<ViewDataParam, Any?> {
        // Builds the params from the first emitted app state
        return appStateRepository.flow {
            // Trip codes come before airport codes. Ids missing from a map add nothing, and
            // duplicates are kept: trip codes [A] plus airport codes [A, B] give [A, A, B].
            val allTrackedIcao = trips.flatMap { tripsTrackedIcaoCodes[it.id] ?: emptyList() } +
                    airports.flatMap { airportsTrackedIcaoCodes[it.id] ?: emptyList() }

            // This follows the same trip-then-airport order and missing-id handling as the ICAO
            // codes.
            val allSelectedDates = trips.flatMap { tripsSelectedDates[it.id] ?: emptyList() } +
                    airports.flatMap { airportsSelectedDates[it.id] ?: emptyList() }

            mapOf(
                ViewDataParam.Language to deviceLanguage,
                ViewDataParam.Units to upsxUnitsPreference,
                ViewDataParam.Par to (partner ?: "twc"),
                ViewDataParam.IcaoCodes to allTrackedIcao,
                ViewDataParam.SelectedDates to allSelectedDates
            )
        }.first()
    }
}
