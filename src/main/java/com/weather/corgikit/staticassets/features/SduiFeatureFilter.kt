/*
 * Defines a serializable feature record whose configurations carry optional lists of config names,
 * module types and page keys. It plugs into the generic Feature contract with its nested Config as
 * the configuration data type. Versions, rules and the enabled expression are decoded by custom
 * serializers. The remote-fetch flag stays out of serialization and starts as false.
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
 * Each rule element goes through RuleSerializer, and enabledExpr stays untyped through
 * AnyValueSerializer. Properties with defaults may be omitted from serialized input.
 */
@Serializable
data class SduiFeatureFilter(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<
        @Serializable(with = RuleSerializer::class)
        Rule
    >?,
    override val name: String?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    // Not serialized; set at runtime when the feature comes from the remote source.
    @Transient
    override var fetchedFromRemote: Boolean? = false,
) : Feature<SduiFeatureFilter.Config> {
    /**
     * Every property defaults to null, so an empty object decodes. As a plain class, equality is
     * by identity.
     */
    @Serializable
    class Config(
        override val name: String? = null,
        val configNames: List<String>? = null,
        val moduleTypes: List<String>? = null,
        val pageKeys: List<String>? = null,
        override val description: String? = null
    ) : Feature.ConfigData

    companion object {
        /**
         * Compile-time constant holding the type string, usable where a constant expression is
         * required.
         */
        const val TYPE = "sduiFeatureFilter"
    }
}
