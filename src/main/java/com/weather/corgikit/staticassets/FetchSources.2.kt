/*
 * Awaits the sources host's static assets, then fetches sources from their initial path.
 */
package com.weather.corgikit.staticassets

internal suspend fun StaticAssetsService.fetchSources() =
    getSources(StaticAsset.SourcesAsset.host.staticAssets.await().initialPath)
