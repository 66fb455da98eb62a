package com.weather.corgikit.staticassets

/**
 * Always yields the same config object, so repeated calls share one instance.
 */
class FreshGlobalConfigTask(
    private val result: StaticAssetsGlobalConfig
) {
    // The incoming config is ignored; the captured result is returned.
    suspend operator fun invoke(config: StaticAssetsGlobalConfig) = result
}
