package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.FeatureControl

/**
 * Merges this [FeatureControl] with the sources [result].
 */
internal fun FeatureControl.mergeWithSourcesResult(result: FeatureControl): FeatureControl {
    // Delegates as is; any precedence between the two lives in mergeFeatureControls.
    return mergeFeatureControls(this, result)
}
