/*
 * Passes the in-memory licenses asset to update and keeps the list as it is.
 */
package com.weather.corgikit.staticassets

/**
 * Returns the receiver list.
 */
internal val identityList: List<*>.() -> List<*> = { this }

internal suspend fun MainStaticAssetsRepository.loadLicenses() {
  update(
    name = "licenses",
    stateFlow = _licenses,
    asset = InMemoryAsset.LicensesAsset,
    logger = logger,
    transform = identityList,
  )
}
