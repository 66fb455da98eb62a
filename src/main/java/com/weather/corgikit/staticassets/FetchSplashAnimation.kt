/*
 * Awaits the sources host's static assets, then fetches the named splash animation from their
 * initial path.
 */
package com.weather.corgikit.staticassets

internal suspend fun StaticAssetsService.fetchSplashAnimation(name: String) =
    getSplashAnimation(StaticAsset.SourcesAsset.host.staticAssets.await().initialPath, name)
