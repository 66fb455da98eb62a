/*
 * Fetches one feature by combining the static-assets base path with the feature path and passing
 * the result to service.getFeature.
 */
package com.weather.corgikit.staticassets

import util.DiagnosticsCardUpdate

class FetchFeatureResponseTask(
    private val service: StaticAssetsService,
    private val staticAssetsPath: String,
    private val featurePath: String
) {
    suspend operator fun invoke() = service.getFeature(
        DiagnosticsCardUpdate.joinPaths(staticAssetsPath, featurePath)
    )
}
