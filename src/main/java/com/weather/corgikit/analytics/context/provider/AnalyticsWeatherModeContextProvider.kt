package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.context.AnalyticsContextProvider
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from [ContextDataRepository].
 *
 * @constructor
 * @param contextDataRepository A repository to access AppState and Screen context data points.
 */
class AnalyticsWeatherModeContextProvider(
    private val contextDataRepository: ContextDataRepository,
) : AnalyticsContextProvider {

    /**
     * Provides a map of weatherMode context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where the key is "weatherMode"
     * and values are of the corresponding context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> {
        // This reads the current value once per call and does not wait for an update, so params
        // may still be null.
        val params = contextDataRepository.contextParams.value

        // When params is null the key is still sent, with a null value.
        return mapOf(
            "weatherMode" to params?.weatherMode,
        )
    }
}
