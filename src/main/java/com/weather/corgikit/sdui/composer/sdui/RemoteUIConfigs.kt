/*
 * Declares how callers get SDUI pages and typed UI configs as flows, prefetch pages and watch for
 * page request changes, with navigation params defaulting to an empty map.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Only sduiFlow and prefetch must be implemented. pageRequestChanges and config default to empty
 * flows that complete without emitting, so an implementation that skips them never signals changes
 * or delivers configs.
 */
interface RemoteUIConfigs {
    /**
     * Returns a flow for the primary page definition associated with the [pageName] and [navigationParam].
     *
     * @param pageName
     *      The page name.
     *
     * @param navigationParam
     *      Context params that are dynamically supplied from the calling application.
     */
    fun sduiFlow(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    ): Flow<SduiWrapper>

    /**
     * Prefetches the config for the given [pageName] and [navigationParam].
     */
    suspend fun prefetch(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    )

    /**
     * Returns a flow that emits a value when the specified page name and navigation parameters change.
     *
     * @return flow for the page with the given [pageName] and [navigationParam] parameters.
     */
    fun pageRequestChanges(
        pageName: String,
        navigationParam: Map<NavigationParam, String> = emptyMap(),
    ): Flow<Unit> = emptyFlow()

    /**
     * Returns a flow emitting the wrapped UI config.
     *
     * @param spec The UI config specification.
     * @return flow for the UI config with the given [spec].
     */
    fun <T : UiConfig> config(spec: UiConfigSpec<T>): Flow<UiConfigWrapper<T>> = emptyFlow()
}
