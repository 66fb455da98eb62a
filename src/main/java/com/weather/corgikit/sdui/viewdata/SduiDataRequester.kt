/*
 * Turns an SDUI view-data request into a stream of weather data by awaiting the deferred Weather
 * client, fetching the request's data type from the request's source, and converting each emitted
 * model into request-specific state. requestViewDataFlow builds on requestViewDataState and keeps
 * only values.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.WeatherClientData
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.util.coroutines.DeferredValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Requests SDUI view data through the deferred [Weather] data client. */
class SduiDataRequester(
    private val sduiKit: DeferredValue<Weather>
) {

    /**
     * Each DataState is reduced through valueOrNull, so callers receive the value or null rather
     * than the state itself.
     */
    internal suspend fun <T : WeatherClientData> requestViewDataFlow(
        request: SduiViewDataRequest<T>,
        overrides: (WeatherParams) -> WeatherParams = { it }
    ): Flow<T?> = requestViewDataState(request, overrides).map { it.valueOrNull() }

    internal suspend fun <T : WeatherClientData> requestViewDataState(
        request: SduiViewDataRequest<T>,
        overrides: (WeatherParams) -> WeatherParams = { it }
    ): Flow<DataState<T>> {
        // Suspends until sduiKit is available. The caller's overrides are passed straight through,
        // as SduiDataFlowSelector does.
        val weatherDataFlow = sduiKit.await()
            .fetchOf(
                type = request.dataType,
                sources = mapOf(request.dataType to request.source),
                overrides = overrides,
            )
        // Each emission is cast to WeatherDataModel, so any other type throws ClassCastException
        // and ends the flow.
        return weatherDataFlow.map { weatherDataModel ->
            request.stateFromSduiModel(weatherDataModel as WeatherDataModel)
        }
    }
}
