/*
 * Bridges the suggested-time screen to the weather kit. It awaits the deferred Weather instance
 * and requests the hourly 360 forecast from the SUN source for the given geocode, units and
 * language. It then takes the first emission whose hourly state is past Loading and NotRequested.
 * A value from that emission is mapped to hour samples. Any other outcome except cancellation ends
 * in a warning log and an empty list.
 */
@file:JvmName("SuggestedTimeViewModelKt")

package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherSource
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

/**
 * Fetches the hourly forecast through the SDUI kit and maps it to samples.
 * Returns an empty list (and logs a warning) on timeout, missing data or failure.
 */
internal suspend fun fetchHourlySamplesViaKit(
    sduiKit: DeferredValue<Weather>,
    logger: Logger,
    geocode: String,
    units: String,
    language: String,
): List<SuggestedTimeHourSample> {
    return try {
        // The timeout covers both awaiting the kit and waiting for the first settled emission.
        // When it expires, withTimeoutOrNull yields null instead of throwing, so model is null and
        // the warning branch runs.
        val model = withTimeoutOrNull(FORECAST_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
            sduiKit.await().fetchOf(
                type = WeatherDataType.HourlyForecast360,
                sources = mapOf(WeatherDataType.HourlyForecast360 to WeatherSource.SUN),
            ) {
                // Only geocode, language and units are replaced on the request handed to this
                // lambda; its other fields stay as given.
                it.copy(geocode = geocode, language = language, units = units)
            }.first {
                // Skips Loading and NotRequested emissions so the fetch does not finish before the
                // request has settled.
                it.hourlyForecast360 !is DataState.Loading &&
                    it.hourlyForecast360 !is DataState.NotRequested
            }
        }

        // A null at any step of this chain, including a null model after a timeout, sends control
        // to the warning branch.
        val samples = model
            ?.hourlyForecast360
            ?.valueOrNull()
            ?.let { SuggestedTimeForecastMapper.toSamples(it) }

        if (samples != null) {
            samples
        } else {
            val message = "Hourly forecast unavailable: no data from Sun"
            // Only adapters whose filter accepts a warning for this tag and the routines tags
            // receive the message.
            logger
                .adapters
                .takeIf { adapters ->
                    adapters.any {
                        it.filter.w(HOURLY_TAG, LoggingMetaTags.routines)
                    }
                }?.forEach {
                    if (it.filter.w(HOURLY_TAG, LoggingMetaTags.routines)) {
                        it.w(HOURLY_TAG, LoggingMetaTags.routines.distinct(), message)
                    }
                }
            emptyList()
        }
    } catch (ce: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being swallowed as a failure by
        // the catch below.
        throw ce
    } catch (e: Exception) {
        val errorMessage = e.message
        // A null exception message renders as the text null in this template.
        val message = "Hourly forecast unavailable: ${errorMessage}"
        logger
            .adapters
            .takeIf { adapters ->
                adapters.any {
                    it.filter.w(HOURLY_TAG, LoggingMetaTags.routines)
                }
            }?.forEach {
                if (it.filter.w(HOURLY_TAG, LoggingMetaTags.routines)) {
                    it.w(HOURLY_TAG, LoggingMetaTags.routines.distinct(), message)
                }
            }
        emptyList()
    }
}

private const val HOURLY_TAG = "SuggestedTimeVM"
private const val FORECAST_TIMEOUT_MS = 10_000L
