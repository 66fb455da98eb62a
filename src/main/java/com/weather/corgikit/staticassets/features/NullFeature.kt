/*
 * Defines a serializable Feature whose every property has a default, so a no-argument instance is
 * disabled, has Version(null) bounds and holds a single UnsupportedRule. Custom serializers handle
 * the version, rule and enabledExpr fields, and fetchedFromRemote is Transient, so it is never
 * encoded and is false after decoding.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.features.rules.UnsupportedRule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * As a data class, equality and copy cover every constructor property, including the mutable
 * fetchedFromRemote.
 */
@Serializable
data class NullFeature(
    override val featureType: String = TYPE,
    override val description: String = "Used for configs unable to be decoded",
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = Version(null),
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = Version(null),
    override val enabled: Boolean = false,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule> = listOf(UnsupportedRule()),
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val name: String? = "Null",
    override val id: String = "null",
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<NullFeature.Config> {
    companion object {
        /**
         * Default for featureType, so featureType reads "null feature" unless the decoded data
         * supplies another value.
         */
        const val TYPE = "null feature"
    }

    /**
     * Used only as the type argument of configs, which defaults to null, so no Config exists
     * unless one is supplied.
     */
    @Serializable
    data class Config(
        override val name: String? = "null",
        override val description: String? = "null"
    ) : Feature.ConfigData
}
