package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable

/**
 * Defines a feature gate and its configurations.
 */
interface Feature<ConfigType> : Descriptor {
    /** The type of this feature; also used as the default dedupe key. */
    val featureType: String

    /** A unique ID. */
    val id: String

    /** Minimum version, when specified. */
    val minVersion: Version?

    /** Maximum version, when specified. */
    val maxVersion: Version?

    /** Whether the feature is enabled. */
    val enabled: Boolean?

    /** An expression which will be evaluated to determine if this feature is enabled. */
    val enabledExpr: Any?

    val configs: List<Configuration<out ConfigType>>?

    val rules: List<Rule>?

    /** Whether rules are combined with a logical OR instead of AND. */
    val logicalOrAcrossRules: Boolean?

    /**
     * An integer that defines the percentage of users who should receive this feature
     * configuration.
     */
    val rollout: Int?

    /** A [List] of experiment ID's for which this configuration should be applied. */
    val experiments: List<String>?

    /**
     * Field that indicates whether the feature instance was fetched from remote rather than from
     * cache.
     */
    var fetchedFromRemote: Boolean?

    val allConfigurations: List<ConfigurationGate>
        get() = configs.orEmpty()

    /**
     * Defaults to featureType, so two features of the same type share one key unless an
     * implementation overrides this.
     */
    val dedupeKey: String
        get() = featureType

    /**
     * Adds no members of its own; it only marks a type as configuration data that is also a
     * Descriptor.
     */
    interface ConfigData : Descriptor

    /**
     * Only id and config are required; every gate field defaults to null when omitted. Versions,
     * enabledExpr and rule elements need their own serializers because those types are not
     * serializable by default.
     */
    @Serializable
    data class Configuration<Config>(
        override val description: String? = null,
        override val name: String? = null,
        @Serializable(with = VersionSerializer::class) override val minVersion: Version? = null,
        @Serializable(with = VersionSerializer::class) override val maxVersion: Version? = null,
        override val id: String,
        override val enabled: Boolean? = null,
        @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
        val config: Config,
        override val logicalOrAcrossRules: Boolean? = null,
        override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
        override val rollout: Int? = null,
        override val experiments: List<String>? = null,
    ) : ConfigurationGate
}
