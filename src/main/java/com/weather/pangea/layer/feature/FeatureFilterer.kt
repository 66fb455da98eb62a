package com.weather.pangea.layer.feature

import com.weather.pangea.data.Feature

/**
 * Defines a filterer which can transform and filter a list of [Feature]s based on some
 * centralized criteria, such as geography, priority, or alpha level.
 *
 */
public fun interface FeatureFilterer {
    /**
     * Transform and filter a list of features to include.
     *
     * @param features the input list of [Feature]s to transform and filter
     * @return the output list of [Feature]s
     */
    public fun filterFeatures(features: List<Feature>): List<Feature>
}
