/*
 * Runs the shared fetch for one page and cache key, returning the result of configs.sharedFetch
 * unchanged.
 */
package com.weather.corgikit.sdui.composer.sdui

class MainRemoteUIConfigsResolve13(val configs: MainRemoteUIConfigs, val pageName: String, val cacheKey: String, val request: MainRemoteUIConfigs.PageRequest) {
    suspend operator fun invoke() = configs.sharedFetch(pageName, cacheKey, request)
}
