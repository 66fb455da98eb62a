/*
 * Hands the features asset and its state flow to loadFromCache.
 */
package com.weather.corgikit.staticassets

internal suspend fun MainStaticAssetsRepository.loadFeatures() {
  loadFromCache(
    name = "features",
    asset = StaticAsset.FeaturesAsset,
    stateFlow = _features,
  )
}
