package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl

/**
 * Merges the [FeatureControl] with the list of [allFeatures].
 */
internal fun FeatureControl.mergeWithNonBlockingFeatures(allFeatures: List<Feature<out Feature.ConfigData>>): FeatureControl {
    // Wraps the list in a FeatureControl so both sides use mergeFeatureControls.
    return mergeFeatureControls(this, FeatureControl(allFeatures))
}
