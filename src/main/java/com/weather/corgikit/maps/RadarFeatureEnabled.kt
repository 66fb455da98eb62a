/*
 * Reports a radar feature as enabled only when a feature is present and its flag is set.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.staticassets.features.FeaturesRepository.FeatureResult
import com.weather.corgikit.staticassets.features.RadarFeature

internal fun FeatureResult<RadarFeature, RadarFeature.Config>.isFeatureEnabled(): Boolean {
    return feature != null && isEnabled
}
