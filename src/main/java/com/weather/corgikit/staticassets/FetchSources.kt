package com.weather.corgikit.staticassets

/**
 * Fetches the sources file.
 */
internal suspend fun StaticAssetsService.fetchSources(path: String) = getSources(path)
