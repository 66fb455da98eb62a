/*
 * Describes an analytics feature flag that Moshi's generated adapters read from and write to JSON,
 * implementing Feature with its own Config type. Each Config entry carries an optional name and
 * description plus a free-form string-keyed map that defaults to empty. Because fetchedFromRemote
 * is transient, the adapter skips it and every decoded instance starts at false.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonClass
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version

/**
 * Feature holding analytics configuration.
 */
@JsonClass(generateAdapter = true)
data class AnalyticsFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    override val minVersion: Version? = null,
    override val maxVersion: Version? = null,
    override val enabled: Boolean,
    override val id: String,
    override val configs: List<Feature.Configuration<out Config>>? = null,
    override val rules: List<Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<AnalyticsFeature.Config> {

    companion object {
        /**
         * Default for featureType, so JSON lacking that field still decodes with this type tag.
         */
        const val TYPE = "AnalyticsFeature"
    }

    /**
     * Config to be provided in the list of [configs]
     *
     * Extension of [Feature.ConfigData]
     */
    @JsonClass(generateAdapter = true)
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val configs: Map<String, Any> = emptyMap()
    ) : Feature.ConfigData
}
