/*
 * Holds a Moshi-serialized definition of a "crashlytics" feature and its typed configuration
 * entries. Properties with defaults fall back when absent from the JSON, and fetchedFromRemote is
 * marked @Transient, so it is left out of serialization and starts as false.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonClass
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version

/**
 *  Feature definition for the "crashlytics" feature type.
 */
@JsonClass(generateAdapter = true)
data class CrashlyticsFeature(
    override val featureType: String,
    override val name:String?,
    override val description: String,
    override val minVersion: Version?,
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<out Config>>?,
    override val rules: List<Rule>?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    @Transient override var fetchedFromRemote:Boolean? = false,
) : Feature<CrashlyticsFeature.Config> {

    /**
     * Each of the five one-letter fields is an optional set of string-keyed maps to string sets,
     * defaulting to null so a config entry may omit any of them.
     */
    @JsonClass(generateAdapter = true)
    data class Config(
        override val name:String? = null,
        override val description: String? = null,
        val v: Set<Map<String, Set<String>>>? = null,
        val d: Set<Map<String, Set<String>>>? = null,
        val i: Set<Map<String, Set<String>>>? = null,
        val w: Set<Map<String, Set<String>>>? = null,
        val e: Set<Map<String, Set<String>>>? = null,
    ) : Feature.ConfigData

    companion object {
        /**
         * Being const, this string is inlined wherever it is referenced.
         */
        const val TYPE = "crashlytics"
    }
}
