/*
 * Hands the sources asset and its state flow to loadFromCache.
 */
package com.weather.corgikit.staticassets

internal suspend fun MainStaticAssetsRepository.loadSources() {
  loadFromCache(
    name = "sources",
    asset = StaticAsset.SourcesAsset,
    stateFlow = _sources,
  )
}
