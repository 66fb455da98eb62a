/*
 * Holds the decoded feature list, empty by default, and FeatureControlSerializer handles its
 * decoding.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.serialization.FeatureControlSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FeatureControlSerializer::class)
data class FeatureControl(val features: List<Feature<out Feature.ConfigData>> = listOf())
