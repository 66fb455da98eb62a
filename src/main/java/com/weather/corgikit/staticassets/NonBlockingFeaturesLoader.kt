/*
 * Hands the non-blocking asset and its state flow to loadFromCache under the name
 * nonBlockingFeatures.
 */
package com.weather.corgikit.staticassets

internal suspend fun MainStaticAssetsRepository.loadNonBlockingFeatures() {
  loadFromCache(
    name = "nonBlockingFeatures",
    asset = StaticAsset.NonBlockingAsset,
    stateFlow = _nonBlockingFeatures,
  )
}
