/*
 * Fetches hourly airport forecasts for a batch of airport codes and departure times in one call to
 * the fetcher, presented as a plain suspend function.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelAirportForecastFetcher
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast

import java.time.ZonedDateTime

/**
 * Adapts a [TravelAirportForecastFetcher]'s `suspend fetchForecasts(List<String>, List<ZonedDateTime>) : List<...>`
 * call into the function type `suspend (List<String>, List<ZonedDateTime>) -> List<...>`.
 */
internal class AirportForecastLookup(
    private val receiver: TravelAirportForecastFetcher,
) : suspend (List<String>, List<ZonedDateTime>) -> List<FifteenDayAirportWeatherHourlyForecast> {
    /**
     * Neither list is checked, paired or reordered here. Lengths and positions are passed to
     * `fetchForecasts` exactly as received, and so is an empty list.
     */
    override suspend fun invoke(
        iataCodes: List<String>,
        flightDepartureDateTimes: List<ZonedDateTime>,
    ): List<FifteenDayAirportWeatherHourlyForecast> = receiver.fetchForecasts(iataCodes, flightDepartureDateTimes).orEmpty()
}
