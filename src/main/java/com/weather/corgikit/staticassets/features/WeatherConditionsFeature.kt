/*
 * Holds one feature definition of the weather conditions kind, read from JSON through a
 * Moshi-generated adapter, and implements Feature with its nested Config as the configuration
 * payload type. Optional fields default to null, and fetchedFromRemote is marked transient, so it
 * is skipped in JSON and starts as false until set.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonClass
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version

/**
 * Data class for weather conditions feature
 */
@JsonClass(generateAdapter = true)
data class WeatherConditionsFeature (
    override val featureType: String,
    override val description: String?,
    override val minVersion: Version?,
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<out Config>>?,
    override val rules: List<Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<WeatherConditionsFeature.Config> {

    companion object {
        /**
         * Constant featureType string for this kind of feature, usable when choosing this class
         * for a parsed feature.
         */
        const val TYPE = "weatherConditions"
    }

    /**
     * Specific configuration content for this feature
     */
    @JsonClass(generateAdapter = true)
    data class Config(
            override val name: String? = null,
            override val description: String? = null) : Feature.ConfigData
}
