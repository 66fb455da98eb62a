/*
 * Resolves radar-tap lookups for insights, NWS alerts and tropical storm cards by reading the
 * current app state once, building WeatherParams from it, and passing them to a shared lookup. The
 * lookup moves to the default dispatcher, subscribes to the weather fetch flow for one data type,
 * and waits up to the timeout for the first model whose state for that type is settled. The
 * outcome becomes a Result: a timeout, a flow that ends without a settled model, or a settled
 * state without a value each fail with RadarTapLookupException. Other exceptions are returned as
 * failures, and cancellation is rethrown.
 */
package com.weather.corgikit.ui.impl.radar.data

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataSource
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.client.TropicalBentoCard
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.location.LatLngFormatter
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Main app implementation of [RadarTapDataFetcher]. Builds [WeatherParams] from [AppState]
 * and calls [fetchOf] for each data type.
 */
class MainRadarTapDataFetcher(
    private val appState: AppStateRepository,
    private val weather: suspend () -> Weather,
    private val dispatchers: AppDispatchers,
    private val logger: Logger,
    private val timeout: Duration = TAP_TIMEOUT,
) : RadarTapDataFetcher {

    override suspend fun fetchInsights(lat: Double, lng: Double): Result<Insights> {
        // first() takes a single snapshot of app state, so later state changes do not trigger a
        // new fetch; a null partner falls back to DEFAULT_PARTNER.
        val params = appState.flow {
            WeatherParams(
                geocode = LatLngFormatter.format(lat, lng),
                insightType = InsightType.SevereStorm.key,
                deviceLanguage = deviceLanguage,
                units = upsxUnitsPreference,
                par = partner ?: DEFAULT_PARTNER,
            )
        }.first()
        return lookup(WeatherDataType.Insights, params, WeatherDataModel::insights)
    }

    override suspend fun fetchNWSAlert(lat: Double, lng: Double): Result<NWSAlert> {
        // This local appState shadows the repository property and holds only the device language
        // string.
        val appState = appState.flow { deviceLanguage }.first()
        val params = WeatherParams(
            geocode = LatLngFormatter.format(lat, lng),
            deviceLanguage = appState
        )
        return lookup(
            type = WeatherDataType.NWSAlert,
            params = params,
            select = WeatherDataModel::nwsAlert,
        )
    }

    override suspend fun fetchTropicalStorms(): Result<TropicalBentoCard> {
        val params = appState.flow {
            WeatherParams(
                geocode = viewedLocation?.latLng,
                placeId = viewedLocation?.placeId,
                deviceLanguage = deviceLanguage,
                units = upsxUnitsPreference,
            )
        }.first()
        return lookup(WeatherDataType.TropicalBentoCard, params, WeatherDataModel::tropicalBentoCard)
    }

    /**
     * Fetches a single data type and waits, at most [timeout], for the first model whose
     * state for that type is settled.
     */
    private suspend fun <T> lookup(
        type: WeatherDataType,
        params: WeatherParams,
        select: (WeatherDataModel) -> DataState<T>,
    ): Result<T> = withContext(dispatchers.default) {
        try {
            // This flag starts true and is cleared only when firstOrNull returns, with a model or
            // with null. If it is still true, withTimeoutOrNull cut the block off. The flag tells
            // a timeout apart from a flow that completed without a settled model, since both leave
            // settled null.
            var reachedDeadline = true

            val settled = withTimeoutOrNull(timeout) {
                val weather = weather()
                weather.fetchOf(type) { params }.firstOrNull { model ->
                    val state = select(model)
                    val source = model.sources[type]
                    state.isSettled(source)
                }.also {
                    reachedDeadline = false
                }
            }
            // select is applied again to pull the settled state out of the matched model.
            val state = settled?.let(select)

            when {
                reachedDeadline -> Result.failure(
                    RadarTapLookupException("${type.name} timed out after $timeout")
                )
                state == null -> Result.failure(
                    RadarTapLookupException("${type.name} completed without an answer")
                )
                // Only a settled Available state reaches this branch. isSettled rejects Available
                // from a STALE source, so such a value is never returned as success.
                state is DataState.Available -> Result.success(state.value)
                else -> {
                    logger.d(TAG, LoggingMetaTags.sduiV2) { "${type.name} has no value: $state" }
                    Result.failure(RadarTapLookupException("${type.name} has no value: $state"))
                }
            }
        } catch (cause: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating; the generic Exception catch
            // below would otherwise turn it into a failed Result.
            throw cause
        } catch (cause: Exception) {
            logger.w(TAG, LoggingMetaTags.sduiV2) { "${type.name} failed: $cause" }
            Result.failure(cause)
        }
    }

    /**
     * Loading, offline and not-requested states, and available values from a stale source,
     * count as still loading; any other state is settled.
     */
    private fun DataState<*>.isSettled(source: WeatherDataSource?): Boolean = when (this) {
        // An Available state with a null source counts as settled, because null is not STALE.
        DataState.Loading,
        DataState.NotRequested,
        DataState.Offline -> false
        is DataState.Available -> source != WeatherDataSource.STALE
        else -> true
    }

    private companion object {
        const val TAG = "RadarTapDataFetcher"
        /**
         * This is the default deadline for each lookup; callers can pass a different timeout to
         * the constructor.
         */
        val TAP_TIMEOUT = 15.seconds
        const val DEFAULT_PARTNER = "twc"
    }
}
