/*
 * Streams skin health data, refetched each time the location geocode changes. insights waits for
 * the deferred Weather and watches globalParams. Through mapLatest it calls getInsights for each
 * new geocode and cancels any fetch still running. getInsights waits up to five seconds for a
 * finished state and returns its value, or null on timeout or error.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth.data

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class LiveSkinHealthInsightsProvider(
    private val sduiKit: DeferredValue<Weather>,
    private val logger: Logger,
) : SkinHealthInsightsProvider {

    override fun insights(): Flow<SkinHealth?> = flow {
        emitAll(
            sduiKit.await().run {
                // distinctUntilChanged drops param updates that keep the same geocode, so only a
                // location change starts a new fetch.
                globalParams.map { globalParams ->
                    globalParams.geocode
                }.distinctUntilChanged()
                    .mapLatest {
                        getInsights()
                    }
            }
        )
    }

    private suspend fun getInsights(): SkinHealth? {
        return try {
            val weather = sduiKit.await()
            // Reads the current params instead of the emitted geocode, so the fetch uses whatever
            // params are newest when it starts.
            val params = weather.globalParams.value
            val first = withTimeoutOrNull(NETWORK_TIMEOUT_MS) {
                weather.fetchOf(WeatherDataType.SkinHealth) { params }
                    // Wait until the skin health data has finished loading.
                    .first { state ->
                        state.skinHealth !is DataState.Loading &&
                            state.skinHealth !is DataState.NotRequested
                    }
            }
            // Null means five seconds passed without a finished state; returning null instead of
            // throwing lets the flow keep running.
            if (first == null) {
                logger.w(TAG, LoggingMetaTags.module) { "SkinHealth fetch timed out (offline?)" }
                return null
            }
            first.skinHealth.valueOrNull()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.module) { "SkinHealth fetch failed: ${e.message}" }
            null
        }
    }

    companion object {
        private const val TAG = "LiveSkinHealthProvider"
        private const val NETWORK_TIMEOUT_MS = 5_000L
    }
}
