/*
 * Fetches a cached config for a spec and key straight from configs.
 */
package com.weather.corgikit.sdui.composer.sdui

internal suspend fun <T : UiConfig> resolveCachedConfig(
    configs: MainRemoteUIConfigs,
    spec: UiConfigSpec<T>,
    cacheKey: String
): Any? = configs.cachedConfig(spec, cacheKey)
