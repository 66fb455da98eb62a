/*
 * Wraps the fetched feature list in its own FeatureControl and merges it with the given control,
 * in that argument order.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl

internal fun mergeWithAllFeatures(
        control: FeatureControl,
        allFeatures: List<Feature<out Feature.ConfigData>>
): FeatureControl = mergeFeatureControls(
        control,
        FeatureControl(allFeatures)
)
