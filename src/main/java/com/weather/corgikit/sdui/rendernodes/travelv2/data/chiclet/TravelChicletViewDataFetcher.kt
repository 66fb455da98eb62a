/*
 * Fetches the view data behind travel chiclets from the SDUI repository: airport weather risk and
 * current delays keyed by ICAO code, and turbulence keyed by flight id. Every request goes through
 * fetch, which runs it and writes one debug log line with the outcome, then returns the Result
 * unchanged. Airport requests take their params from the first app state emitted. Turbulence first
 * checks for a flight id and time window, and fails without making any request when either is
 * missing.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.chiclet

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.CurrentAirportDelaysViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.TurbulenceViewData
import com.weather.util.logging.Logger
import java.time.Instant
import kotlinx.coroutines.flow.first

class TravelChicletViewDataFetcher(
    private val appStateRepository: AppStateRepository,
    private val sduiRepository: SduiRepository,
    private val logger: Logger,
) {

    /**
     * Both airport fetches share the same params from airportParams; only the view data class
     * differs.
     */
    suspend fun fetchAirportWeatherRisk(icaoCode: String): Result<FifteenDayAirportWeatherHourlyForecastViewData> =
        fetch("airportWeatherRisk", icaoCode) {
            sduiRepository.getViewData(
                FifteenDayAirportWeatherHourlyForecastViewData::class,
                airportParams(icaoCode),
            )
        }

    suspend fun fetchCurrentAirportDelays(icaoCode: String): Result<CurrentAirportDelaysViewData> =
        fetch("currentAirportDelays", icaoCode) {
            sduiRepository.getViewData(
                CurrentAirportDelaysViewData::class,
                airportParams(icaoCode),
            )
        }

    // The only view data here fetched with a revalidation check, and the only one gated on the
    // presence of a flight plan.
    suspend fun fetchTurbulence(
        faFlightId: String?,
        startTime: Instant?,
        endTime: Instant?,
        altitudeFt: Int?,
    ): Result<TurbulenceViewData> {
        // A blank or whitespace-only id counts as missing, e.g. "  " trims to "" and becomes null.
        val flightId = faFlightId?.trim()?.takeIf { it.isNotEmpty() }
        // Altitude is not required here; only id, start and end gate the request.
        if (flightId == null || startTime == null || endTime == null) {
            logger.d("TravelChicletViewDataFetcher", LoggingMetaTags.viewModel) {
                "turbulence not requested — no flight plan to ask about: " +
                    "faFlightId=${flightId ?: "absent"}; " +
                    "start=${startTime ?: "absent"}; " +
                    "end=${endTime ?: "absent"}"
            }
            // The caller can tell "we did not ask" apart from "we asked and got nothing".
            return Result.failure(TurbulenceNotRequestedException())
        }

        // Falls back to the default cruise altitude when none has been filed.
        val altitude = altitudeFt ?: DEFAULT_CRUISE_ALTITUDE_FT
        // Tests the raw argument rather than altitude, which is never null after the fallback.
        if (altitudeFt == null) {
            logger.d("TravelChicletViewDataFetcher", LoggingMetaTags.viewModel) {
                "turbulence altitude not filed yet; using the default cruise of $altitude ft"
            }
        }
        // The log key is the trimmed flight id, not the id as passed in.
        return fetch("turbulence", flightId) {
            // Times and altitude are sent as strings, each Instant in ISO-8601 form through
            // toString, and the check passed along flags loaded data whose response is null.
            sduiRepository.getViewDataAwaitingRevalidation(
                clazz = TurbulenceViewData::class,
                viewDataParams = mapOf(
                    ViewDataParam.FaFlightId to flightId,
                    ViewDataParam.StartTime to startTime.toString(),
                    ViewDataParam.EndTime to endTime.toString(),
                    ViewDataParam.Altitude to altitude.toString(),
                ),
                recheckFresh = { it.response == null },
            )
        }
    }

    /** Runs one request and logs what came back. One line a request, whatever the outcome. */
    private suspend fun <T> fetch(
        kind: String,
        key: String,
        request: suspend () -> Result<T>,
    ): Result<T> {
        // Only failures carried inside the Result are logged; an exception thrown by request
        // itself propagates before any log line.
        val result = request()
        logger.d("TravelChicletViewDataFetcher", LoggingMetaTags.viewModel) {
            // Produces lines such as "currentAirportDelays for KJFK -> ok", or the exception text
            // on failure.
            val outcome = if (result.isSuccess) "ok" else "failed: ${result.exceptionOrNull()}"
            "$kind for $key -> $outcome"
        }
        return result
    }

    private suspend fun airportParams(icaoCode: String): Map<ViewDataParam, Any> =
        appStateRepository.flow {
            // The single ICAO code is wrapped in a one-item list for the IcaoCodes param.
            mapOf(
                ViewDataParam.IcaoCodes to listOf(icaoCode),
                ViewDataParam.Language to deviceLanguage,
            )
        }.first()

    /**
     * Holds the cruise altitude used when no altitude has been filed.
     */
    private companion object {
        // The same value goes into both the turbulence request and the fallback log message.
        const val DEFAULT_CRUISE_ALTITUDE_FT = 35_000
    }

    /**
     * Thrown — wrapped in a [Result] like any other failure — when turbulence is asked for and can
     * never be answered, because there is no flight plan to ask about.
     */
    class TurbulenceNotRequestedException : IllegalArgumentException(
        "Turbulence requires faFlightId, startTime and endTime",
    )
}
