/*
 * Loads the global config asset from cache into _globalConfig, supplying a default instance.
 */
package com.weather.corgikit.staticassets

internal suspend fun MainStaticAssetsRepository.loadGlobalConfig() {
    loadFromCache("globalConfig", StaticAsset.GlobalConfigAsset, _globalConfig, StaticAssetsGlobalConfig())
}
