/*
 * Runs the shared config fetch for one UI config spec, cache key and request through
 * configs.sharedConfigFetch.
 */
package com.weather.corgikit.sdui.composer.sdui

class MainRemoteUIConfigsResolveConfig13<T : UiConfig>(val configs: MainRemoteUIConfigs, val spec: UiConfigSpec<T>, val cacheKey: String, val request: MainRemoteUIConfigs.PageRequest) {
    suspend operator fun invoke() = configs.sharedConfigFetch(spec, cacheKey, request)
}
