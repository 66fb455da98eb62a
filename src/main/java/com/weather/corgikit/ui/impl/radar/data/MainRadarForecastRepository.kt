/*
 * Exposes radar weather data as flows that restart whenever the key derived from app state
 * changes, so a new key cancels the fetches for the old one. Each public flow switches to per-key
 * resolve flows. resolve turns one data type's fetch into UiState: it starts at Loading, refetches
 * on each foreground refresh, and maps fetch results to Success or Error. Both public flows drop
 * repeated values and run on the default dispatcher.
 */
package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.ui.impl.UiState
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*

/**
 * A reactive [RadarForecastRepository] over the Flagship weather data, keyed by the
 * [RadarForecastKey] derived from [AppStateRepository].
 *
 * @property foregroundRefreshes each emission re-fetches the weather data; an initial fetch
 *   always happens on start.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainRadarForecastRepository(
    private val appState: AppStateRepository,
    private val weather: suspend () -> Weather,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
    private val foregroundRefreshes: Flow<Unit> = emptyFlow(),
) : RadarForecastRepository {

    // distinctUntilChanged suppresses equal states, such as a refresh that returns identical
    // observations.
    override fun currentObservations(): Flow<UiState<CurrentObservations>> = keys().flatMapLatest { key ->
        resolve(WeatherDataType.CurrentObservations, key.params) { it.currentObservations }
    }.distinctUntilChanged().flowOn(dispatchers.default)

    // combine emits once all four resolve flows have emitted, which happens at once because each
    // starts with Loading; a new RadarForecast then follows every later change in any of the four.
    override fun forecast(): Flow<RadarForecast> = keys().flatMapLatest { key ->
        combine(
            resolve(WeatherDataType.HourlyForecast360, key.hourlyParams) { it.hourlyForecast360 },
            resolve(WeatherDataType.FifteenMinuteForecast, key.params) { it.fifteenMinuteForecast },
            resolve(WeatherDataType.CurrentObservations, key.params) { it.currentObservations },
            resolve(WeatherDataType.FifteenDayDailyForecast, key.params) { it.fifteenDayDailyForecast },
        ) { hourly, fifteenMinute, observations, daily ->
            RadarForecast(key.units, hourly, fifteenMinute, observations, daily)
        }
    }.distinctUntilChanged().flowOn(dispatchers.default)

    /**
     * Derives a [RadarForecastKey] from the app state, skipping absent keys and repeats.
     */
    private fun keys(): Flow<RadarForecastKey> =
        appState.flow { radarForecastKey() }.filterNotNull().distinctUntilChanged()

    /**
     * Maps one Flagship fetch's payload through [select] into the [UiState] this feature's
     * observe functions publish.
     */
    private fun <T> resolve(
        type: WeatherDataType,
        params: WeatherParams,
        select: (WeatherDataModel) -> DataState<T>,
    ): Flow<UiState<T>> = flow {
        // Emitted before any fetch so subscribers, and combine in forecast, get a value
        // immediately.
        emit(UiState.Loading)

        // Kept across refreshes for this collection, so once a value has been shown, later
        // failures are only logged.
        var answered = false
        // onStart triggers the first fetch without waiting for a refresh; flatMapLatest cancels an
        // in-progress fetch when a new refresh arrives.
        foregroundRefreshes
            .onStart { emit(Unit) }
            .flatMapLatest {
                flow { emitAll(weather().fetchOf(type, overrides = { params })) }
                    .map { select(it) }
                    .onCompletion {
                        // A null cause means the fetch finished normally; the DecodeError added
                        // here becomes Error below only if no value was ever delivered.
                        if (it == null) emit(DataState.DecodeError("completed without a value"))
                    }
                    .catch {
                        // Rethrown so cancellation from flatMapLatest or the collector still
                        // propagates instead of becoming an error state.
                        if (it is CancellationException) throw it
                        emit(DataState.DecodeError(it.toString()))
                    }
            }
            .collect { state ->
                when (state) {
                    is DataState.Available -> {
                        answered = true
                        emit(UiState.Success(state.value))
                    }

                    // Transient states emit nothing, so the UI keeps showing Loading or the last
                    // Success.
                    DataState.Loading,
                    DataState.Offline,
                    DataState.NotRequested -> Unit

                    else -> {
                        // An error is only surfaced when no value has been delivered yet.
                        logger.w(TAG, LoggingMetaTags.sduiV2) {
                            "${type.name} has no value, answered=$answered: $state"
                        }
                        // For example, a refresh that fails after an earlier success leaves the
                        // old Success in place.
                        if (!answered) emit(UiState.Error())
                    }
                }
            }
    }

    private companion object {
        /** Tag for this repository's log lines. */
        const val TAG = "RadarForecastRepository"
    }
}
