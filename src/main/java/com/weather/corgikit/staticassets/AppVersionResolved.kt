/*
 * True only when the filter's app version is neither null, empty nor whitespace.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeaturesRepository

internal suspend fun isAppVersionResolved(filter: FeaturesRepository.FeatureContextFilter): Boolean {
  return !filter.appSemVersion.version.isNullOrBlank()
}
