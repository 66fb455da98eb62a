/*
 * Passes the in-memory default loading animation asset to update with an identity transform.
 */
package com.weather.corgikit.staticassets

/**
 * Returns its receiver string unchanged.
 */
internal val identityString: String.() -> String = { this }

internal suspend fun MainStaticAssetsRepository.loadDefaultLoadingAnimation() {
  update(
    name = "defaultLoadingAnimation",
    stateFlow = _defaultLoadingAnimation,
    asset = InMemoryAsset.DefaultLoadingAnimationAsset,
    logger = logger,
    transform = identityString,
  )
}
