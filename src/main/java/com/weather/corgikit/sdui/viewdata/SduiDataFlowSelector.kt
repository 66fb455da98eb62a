package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.WeatherClientData
import com.weather.b2c.mobile.flagshipdata.fetchOf
import com.weather.corgikit.staticassets.features.repository.CachedFeatureFlagsConfig
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.util.coroutines.DeferredValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Selects the appropriate data source (SDUI Kit or ViewData) for SDUI requests:
 * - Using SDUI Kit when the feature flag is enabled or data type is supported
 * - Using ViewData otherwise
 */
class SduiDataFlowSelector(
    private val sduiKit: DeferredValue<Weather>,
    private val viewDataProvider: ViewDataProvider,
    private val cachedFeatureFlagsConfig: CachedFeatureFlagsConfig
) {

    /**
     * Reads the data directly from ViewData.
     */
    internal fun <T : WeatherClientData> selectLegacyViewDataFlow(
        id: String,
        request: SduiViewDataRequest<T>,
    ): Flow<T?> {
        // Ignores the feature flag and the supported list.
        return request.fromViewData(viewDataProvider, id)
    }

    /**
     * Returns a Flow of nullable data, mapping each state to its value or null.
     */
    internal suspend fun <T : WeatherClientData> selectViewDataFlow(
        id: String,
        request: SduiViewDataRequest<T>,
        supportedViewData: List<String>,
        overrides: (WeatherParams) -> WeatherParams = { it },
    ): Flow<T?> {
        return selectViewDataState(id, request, supportedViewData, overrides)
            .map { it.valueOrNull() }
    }

    /**
     * Returns a Flow of DataState, providing explicit state information.
     */
    internal suspend fun <T : WeatherClientData> selectViewDataState(
        id: String,
        request: SduiViewDataRequest<T>,
        supportedViewData: List<String>,
        overrides: (WeatherParams) -> WeatherParams = { it },
    ): Flow<com.weather.b2c.mobile.flagshipdata.DataState<T>> {
        // Awaits the config instead of reading state.value as the default of shouldUseSduiKit
        // does, so routing here follows loaded flags.
        val config = cachedFeatureFlagsConfig.awaitConfig()

        // Matches on dataType.key; an empty list leaves the flag as the only way to reach SDUI
        // Kit.
        val isSupported = supportedViewData.contains(request.dataType.key)

        if (shouldUseSduiKit(isSupported, config).not()) {
            // A null from ViewData becomes NotRequested rather than an error, so absence is not a
            // failure.
            return request.fromViewData(viewDataProvider, id).map {
                if (it != null) {
                    com.weather.b2c.mobile.flagshipdata.DataState.Available(it)
                } else {
                    com.weather.b2c.mobile.flagshipdata.DataState.NotRequested
                }
            }
        }

        // Use SDUI Kit for supported types or when feature flag is enabled
        val weather = sduiKit.await()
        // Sources holds only this request's data type.
        val dataModelFlow = weather.fetchOf(
            type = request.dataType,
            sources = mapOf(request.dataType to request.source),
            overrides = overrides,
        )
        // Throws ClassCastException during collection if fetchOf emits something other than a
        // WeatherDataModel.
        return dataModelFlow
            .map { dataModel -> request.stateFromSduiModel(dataModel as WeatherDataModel) }
    }

    fun shouldUseSduiKit(
        isSupported: Boolean,
        config: FeatureFlagsConfig = cachedFeatureFlagsConfig.state.value,
    ): Boolean {
        // Either condition routes to SDUI Kit: flag off and type unlisted is the only case that
        // falls back to ViewData.
        return config.isSduiKitEnabled || isSupported
    }
}
