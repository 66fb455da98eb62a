/*
 * Models a generic feature flag decoded with kotlinx.serialization, whose variants are plain
 * strings rather than typed config objects. Callers reach those variants through
 * allConfigurations, while the typed configs list stays null.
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
 * featureType defaults to TYPE when decoded input omits it; fetchedFromRemote is transient, so it
 * is never read from or written to JSON and starts as false.
 */
@Serializable
data class BaseFeature(
    override val featureType: String = TYPE,
    val featureSubType: String,
    override val description: String? = null,
    override val name: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean? = null,
    override val id: String,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
    val configsString: List<StringConfiguration> = emptyList(),
) : Feature<BaseFeature.Config> {

    /**
     * Transient and fixed at null, so variants live only in configsString.
     */
    @Transient
    override val configs: List<Feature.Configuration<Config>>? = null

    /**
     * Returns configsString unchanged; if the field is absent from the input, the result is an
     * empty list, never null.
     */
    override val allConfigurations: List<ConfigurationGate>
        get() = configsString

    /**
     * Joins type and subtype, so with the default type and subtype "radar" the key is
     * "baseFeature:radar".
     */
    override val dedupeKey: String
        get() = "$featureType:$featureSubType"

    companion object {
        const val TYPE = "baseFeature"
    }

    @Serializable
    data class Config(override val name: String? = null, override val description: String? = null) : Feature.ConfigData

    /**
     * One string variant, gated by the same version, enabled, rule, rollout and experiment fields
     * as the feature; configString is required.
     */
    @Serializable
    data class StringConfiguration(
        override val description: String? = null,
        override val name: String? = null,
        @Serializable(with = VersionSerializer::class)
        override val minVersion: Version? = null,
        @Serializable(with = VersionSerializer::class)
        override val maxVersion: Version? = null,
        override val id: String,
        override val enabled: Boolean? = null,
        @Serializable(with = AnyValueSerializer::class)
        override val enabledExpr: Any? = null,
        val configString: String,
        override val logicalOrAcrossRules: Boolean? = null,
        override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
        override val rollout: Int? = null,
        override val experiments: List<String>? = null,
    ) : ConfigurationGate
}
