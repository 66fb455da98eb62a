/*
 * Sends one forecast request covering every requested airport and date and returns the response
 * payload, or null. Codes are cleaned and dates turned into date-only strings first. The current
 * app state then supplies language, units and partner, and everything goes to the SDUI repository
 * in a single call. A failed call is logged at debug level and becomes null instead of an
 * exception. The method suspends until the app-state flow emits, so it must run in a coroutine.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first

/**
 * Fetches 15-day hourly airport forecasts for the given airports and dates, so the flight risk
 * chip has data to read.
 *
 * A failed fetch is non-fatal: it is logged and null is returned, so the risk chip is omitted.
 */
internal class TravelAirportForecastFetcher(
    private val appStateRepository: AppStateRepository,
    private val sduiRepository: SduiRepository,
    private val logger: Logger
) {
    suspend fun fetchForecasts(
        icaoCodes: List<String>,
        dates: List<ZonedDateTime>
    ): List<FifteenDayAirportWeatherHourlyForecast>? {
        // Blank and repeated codes are dropped, so ["KJFK", "", "KJFK", "EGLL"] becomes ["KJFK",
        // "EGLL"].
        val cleanCodes = icaoCodes.filter { it.isNotBlank() }.distinct()
        // With no usable code, no request is made at all.
        if (cleanCodes.isEmpty()) return null

        // Dates whose formatted strings are equal collapse to one entry. An empty date list still
        // sends the request, with an empty list.
        val dateStrings = dates
            .map { DateFormatters.Localized.formatDateWithoutTime(it) }
            .distinct()

        // first() takes a single snapshot, so later app-state changes do not refetch.
        val params = appStateRepository.flow {
            mapOf(
                ViewDataParam.Language to deviceLanguage,
                ViewDataParam.Units to upsxUnitsPreference,
                ViewDataParam.Par to (partner ?: DEFAULT_PARTNER),
                ViewDataParam.IcaoCodes to cleanCodes,
                ViewDataParam.SelectedDates to dateStrings
            )
        }.first()

        return sduiRepository
            .getViewData(FifteenDayAirportWeatherHourlyForecastViewData::class, params)
            .onFailure { error ->
                val routines = LoggingMetaTags.routines
                // The message is built only when at least one adapter accepts debug output for
                // this tag.
                if (
                    logger.adapters.any { adapter ->
                        adapter.filter.d("TravelAirportForecastFetcher", routines)
                    }
                ) {
                    val message = "airport forecast fetch failed; risk chip will be omitted; " +
                        "error=${error}"
                    for (adapter in logger.adapters) {
                        // Each adapter's filter is checked again, so only the adapters that accept
                        // the entry receive it.
                        if (adapter.filter.d("TravelAirportForecastFetcher", routines)) {
                            adapter.d("TravelAirportForecastFetcher", routines.distinct(), message)
                        }
                    }
                }
            }
            .getOrNull()
            ?.response
    }

    private companion object {
        const val DEFAULT_PARTNER: String = "twc"
    }
}
