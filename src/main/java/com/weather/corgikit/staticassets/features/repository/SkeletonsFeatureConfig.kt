/*
 * Holds a map from skeleton keys to strings, which is empty when none is given.
 */
package com.weather.corgikit.staticassets.features.repository

data class SkeletonsFeatureConfig(val skeletons: Map<String, String> = emptyMap())
