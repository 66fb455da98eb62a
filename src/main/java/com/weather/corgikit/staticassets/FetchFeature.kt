/*
 * Requests one feature file, joining base path and name with no separator.
 */
package com.weather.corgikit.staticassets

internal suspend fun fetchFeature(service: StaticAssetsService, staticAssetsPath: String, feature: String) = service.getFeature(staticAssetsPath + feature)
