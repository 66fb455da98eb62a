/*
 * Passes a cached-page lookup for one page, request and cache key straight to configs.cachedPage.
 */
package com.weather.corgikit.sdui.composer.sdui

class MainRemoteUIConfigsResolve14(val configs: MainRemoteUIConfigs, val pageName: String, val request: MainRemoteUIConfigs.PageRequest, val cacheKey: String) {
    suspend operator fun invoke() = configs.cachedPage(pageName, request, cacheKey)
}
