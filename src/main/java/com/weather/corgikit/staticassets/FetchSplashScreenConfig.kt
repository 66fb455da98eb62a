/*
 * Awaits the sources host's static assets, then fetches the splash screen config from their
 * initial path.
 */
package com.weather.corgikit.staticassets

internal suspend fun StaticAssetsService.fetchSplashScreenConfig() =
    getSplashScreenConfig(StaticAsset.SourcesAsset.host.staticAssets.await().initialPath)
