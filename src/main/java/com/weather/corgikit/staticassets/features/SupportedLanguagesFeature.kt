/*
 * Describes a serializable feature-flag record for in-app supported languages, typed by its nested
 * Config. Versions, rules and enabledExpr decode through custom serializers. fetchedFromRemote is
 * transient, so serialization skips it and it falls back to false when decoded.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Class for supported languages in-app
 */
@Serializable
data class SupportedLanguagesFeature(
    override val featureType: String, // Type of the feature
    override val description: String?, // Description is optional
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?, // whether feature is enabled
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?, // Name is optional
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<SupportedLanguagesFeature.Config> {
    companion object {
        /**
         * Type key for this feature; the class does not check featureType against it.
         */
        const val TYPE = "supportedLanguages"
    }

    /**
     * Missing keys take defaults during decoding, so an empty config object yields defaultLanguage
     * "en-US" and an empty mappings map, while name and description become null.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val defaultLanguage: String = "en-US",
        val mappings: Map<String, String> = mapOf(),
    ) : Feature.ConfigData
}
