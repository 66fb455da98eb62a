/*
 * Builds a best-times request from a routine's location, activity and chosen date, fetches it
 * through the weather SDK with a time limit, and turns the answer into suggested-time data.
 * getSuitability collects the inputs, hands them to fetchViaWeather, and logs any failure before
 * returning it. fetchViaWeather waits for the shared SDK, queries the SUN source and passes the
 * first usable view data through the domain mapper. Every problem, from a missing location to a
 * timeout or an empty mapping, comes back as a failed Result, while cancellation is thrown on.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.util.coroutines.DeferredValue
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fetches best-times suitability for a routine from the SUN source through the flagship-data SDK,
 * searching a [SEARCH_WINDOW_MINUTES] window that starts at the routine's suggested window start.
 * The fetch is bounded by [NETWORK_TIMEOUT_MS]; a timeout, missing data or any other error is
 * returned as a failed [Result].
 */
class MainSuggestedTimeSuitabilityProvider(
    private val sduiKit: DeferredValue<Weather>,
    private val logger: Logger,
    private val timeProvider: TimeProvider = TimeProvider.Companion
) : SuggestedTimeSuitabilityProvider {

    /**
     * The returned Result is passed on unchanged; logging is its only side effect.
     */
    override suspend fun getSuitability(routine: Routine, selectedDate: LocalDate?): Result<SuggestedTimeData> {
        // A routine without both latitude and longitude fails here, before the SDK is awaited.
        val geocode = geocode(routine)
            ?: return Result.failure(IllegalStateException("routine has no geocode for best-times"))
        val activityId = routine.activity?.id
        val durationMinutes = routine.suggestedTimeActivityDurationMinutes().toString()
        // The window start comes from the current clock, the routine's zone and the selected date,
        // which may be null.
        val windowStartUtc = suggestedTimeWindowStartUtc(
            timeProvider.millis, suggestedTimeZone(routine), selectedDate
        )

        val result = fetchViaWeather(activityId, geocode, durationMinutes, windowStartUtc)

        result.exceptionOrNull()?.let { error ->
            val tags = LoggingMetaTags.routines
            // Adapters are checked first so that the message is built only when at least one of
            // them accepts an error for this tag.
            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                val message = "Best-times suitability fetch failed: ${error.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, tags)) {
                        adapter.e(TAG, tags.distinct(), null, message)
                    }
                }
            }
        }

        return result
    }

    private suspend fun fetchViaWeather(
        activityId: String?,
        geocode: String,
        durationMinutes: String,
        windowStartUtc: String
    ): Result<SuggestedTimeData> {
        return try {
            // This suspends until the SDK instance is ready, and that wait is not covered by the
            // network timeout below.
            val weather = sduiKit.await()
            // Once the time limit passes, the block yields null instead of throwing, and that null
            // is reported as a timeout below.
            val model = withTimeoutOrNull(NETWORK_TIMEOUT_MS.milliseconds) {
                // The flow may emit updates before data arrives, so it waits for the first
                // emission whose value is best-times view data.
                weather.fetchOf(
                    WeatherDataType.BestTimes,
                    sources = mapOf(WeatherDataType.BestTimes to WeatherSource.SUN)
                ) {
                    it.copy(
                        geocode = geocode,
                        activity = activityId,
                        activitydurmin = durationMinutes,
                        windowdurmin = SEARCH_WINDOW_MINUTES.toString(),
                        windowstartutc = windowStartUtc,
                    )
                }.first { it.bestTimes.valueOrNull() is BestTimesViewData }
            }
            if (model == null) return Result.failure(IllegalStateException("best-times fetch timed out (offline?)"))

            // The type is checked again because the flow result is only known to hold some value.
            val viewData = model.bestTimes.valueOrNull() as BestTimesViewData?
                ?: return Result.failure(IllegalStateException("best-times view_data unavailable"))
            // The mapper returns null when the view data has no usable window or ratings.
            val domain = SuggestedTimeBestTimesMapper.toDomain(viewData.toInstanceData())
                ?: return Result.failure(IllegalStateException("best-times view_data had no usable window/ratings"))

            Result.success(domain)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the calling coroutine still stops, instead of the
            // cancellation turning into a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * For example, latitude 40.7 and longitude -74.0 give "40.7,-74.0".
     */
    private fun geocode(routine: Routine): String? {
        val lat = routine.location?.latitude ?: return null
        val lng = routine.location?.longitude ?: return null

        return "$lat,$lng"
    }

    private fun suggestedTimeZone(routine: Routine): ZoneId {
        // Uses the location's IANA zone; falls back to UTC when it is absent or unparseable.
        return routine.location?.ianaTimeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneOffset.UTC
    }

    companion object {
        private const val TAG = "SuggestedTimeMainProvider"

        /** Length of the hourly search window for the best-times fetch (24 hours). */
        private const val SEARCH_WINDOW_MINUTES = 1440

        /** Upper bound on the SDK fetch, after which it is treated as timed out. */
        private const val NETWORK_TIMEOUT_MS = 5_000L
    }
}
