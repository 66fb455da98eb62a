/*
 * Defines a serializable feature-flag record for privacy screens, decoded with custom serializers
 * for versions, rules and a free-form enabled expression. Its nested Config holds an optional
 * PrivacyConfig, which wraps the ads ConsentConfig. fetchedFromRemote is transient, so it is never
 * read from or written to the serialized form and is false after decoding.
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
 * Feature flag object for the privacy screens feature ([TYPE]).
 */
@Serializable
data class PrivacyScreensFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false
) : Feature<PrivacyScreensFeature.Config> {
    companion object {
        const val TYPE = "privacyScreens"
    }

    /**
     * adsConsentConfig has no default, so a privacy object without it fails to decode.
     */
    @Serializable
    data class PrivacyConfig(
        val adsConsentConfig: ConsentConfig
    )

    /**
     * Every field defaults to null, so an empty config object decodes and privacy stays null when
     * absent.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val privacy: PrivacyConfig? = null
    ) : Feature.ConfigData

    /**
     * None of the three fields has a default, so each must be present in the serialized data.
     */
    @Serializable
    data class ConsentConfig(
        val showForPurposePermission : List<String>,
        val fullPage: Map<String, String>,
        val modal: Map<String, String>
    )
}
