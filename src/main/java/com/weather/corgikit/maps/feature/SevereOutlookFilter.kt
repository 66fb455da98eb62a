/*
 * Filters a feature list down to those passing isValid, keeping their original order.
 */
package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature
import com.weather.pangea.layer.feature.FeatureFilterer

internal class SevereOutlookFilter : FeatureFilterer {

    override fun filterFeatures(features: List<Feature>): List<Feature> {
        return features.filter { it.isValid() }
    }
}
